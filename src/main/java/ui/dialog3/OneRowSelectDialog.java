/*
 * Dialog body with one title and one notice on top of BaseSelectDialog. The setters only store
 * text, onCreate finds the two TextViews after the base has inflated the body layout, and onStart
 * copies the stored texts into them each time the dialog starts.
 */
package ui.dialog3;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralvavan.niangaomama.R;

public class OneRowSelectDialog extends BaseSelectDialog {

    public String titleText;
    public String noticeText;
    public TextView titleView;
    public TextView noticeView;

    public OneRowSelectDialog(@NonNull Context context) {
        super(context);
    }

    public void setNoticeText(String text) {
        this.noticeText = text;
    }

    public void setTitleText(String text) {
        this.titleText = text;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must come first, because it inflates the body that holds these views.
        super.onCreate(savedInstanceState);
        titleView = findViewById(R.id.base_one_row_select_dialog_title);
        noticeView = findViewById(R.id.base_one_row_select_dialog_notice);
    }

    @Override
    public void onStart() {
        super.onStart();

        titleView.setText(titleText);
        noticeView.setText(noticeText);
    }

    /**
     * Overrides the window title setter to store the resolved string for the title view instead.
     */
    @Override
    public void setTitle(int titleId) {
        this.titleText = context.getString(titleId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_one_row_select_dialog;
    }
}

/*
 * Dialog body with a title and two notice lines. The setters only store values, onCreate finds the
 * three TextViews once the base has inflated the body layout, and onStart applies the stored text
 * and optional style each time the dialog starts. The second line is hidden when it has no text.
 */
package ui.dialog3;

import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralvavan.niangaomama.R;

public class TwoRowSelectDialog extends BaseSelectDialog {
    public TextView titleView;
    public TextView firstNoticeView;
    public TextView secondNoticeView;

    public String titleText;
    /**
     * Typed as CharSequence so setFirstNotice keeps a Spanned's styling while setFirstNoticeText
     * takes plain text.
     */
    public CharSequence firstNotice;
    public String secondNotice;
    /**
     * -1 means an unset size. onStart applies the size only when it is above zero, and the color
     * once it is set.
     */
    public int secondNoticeColor = -1;
    /**
     * A separate flag is needed because -1 is also a valid ARGB int (opaque white), so the color
     * value alone cannot tell unset from white.
     */
    public boolean secondNoticeColorSet;
    public int secondNoticeSize = -1;

    public TwoRowSelectDialog(@NonNull Context context) {
        super(context);
    }

    public void setFirstNotice(Spanned firstNotice) {
        this.firstNotice = firstNotice;
    }

    public void setFirstNoticeText(String firstNotice) {
        this.firstNotice = firstNotice;
    }

    public void setSecondNotice(String secondNotice) {
        this.secondNotice = secondNotice;
    }

    public void setSecondNoticeColor(int color) {
        this.secondNoticeColor = color;
        this.secondNoticeColorSet = true;
    }

    /**
     * Passed to TextView.setTextSize, which reads it as sp; for example 14 gives 14sp.
     */
    public void setSecondNoticeSize(int size) {
        this.secondNoticeSize = size;
    }

    public void setTitleText(String text) {
        this.titleText = text;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = findViewById(R.id.base_two_row_select_dialog_title);
        firstNoticeView = findViewById(R.id.base_two_row_select_dialog_notice_one);
        secondNoticeView = findViewById(R.id.base_two_row_select_dialog_notice_two);
    }

    @Override
    public void onStart() {
        super.onStart();

        titleView.setText(titleText);
        firstNoticeView.setText(firstNotice);
        secondNoticeView.setText(secondNotice);
        // Without a set color or a size above zero, the layout's color and size remain.
        if (secondNoticeColorSet) {
            secondNoticeView.setTextColor(secondNoticeColor);
        }
        if (secondNoticeSize > 0) {
            secondNoticeView.setTextSize(secondNoticeSize);
        }
        // TextUtils.isEmpty is true for null or an empty string, so an unset notice removes the
        // line instead of leaving a blank gap.
        if (TextUtils.isEmpty(secondNotice)) {
            secondNoticeView.setVisibility(View.GONE);
        } else {
            secondNoticeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitle(int titleId) {
        // Overrides the window title setter to store the resolved string for the title view
        // instead.
        this.titleText = context.getString(titleId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_two_row_select_dialog;
    }
}

/*
 * Shows either a thank-you or a feedback title and description; showType stores the type and shows
 * the dialog, and onCreate picks the strings from it.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralvavan.niangaomama.R;

public class ThankDialog extends Dialog {

    public TextView titleText;
    public TextView descText;
    public int type = 1;

    public ThankDialog(@NonNull Context context) {
        super(context, R.style.ReviewDialog);
    }

    /**
     * Type 1 selects the thank texts and any other value the feedback texts. onCreate runs only on
     * the first show, so the type must be set before then to take effect.
     */
    public void showType(int type) {
        this.type = type;
        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_dialog_thank);
        titleText = findViewById(R.id.base_dialog_thank_top_text);
        descText = findViewById(R.id.base_dialog_thank_desc);

        if (type == 1) {
            titleText.setText(R.string.base_thank);
            descText.setText(R.string.base_thank_desc);
        } else {
            titleText.setText(R.string.base_feedback);
            descText.setText(R.string.base_feedback_desc);
        }
    }

}

/*
 * A dialog in the EvaPopDialog style that shows the math unlock-success view and passes its zone
 * clicks to the listener given at construction.
 */
package math.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dorrotor.niangaomama.math.widget.MathUnlockSuccessView;
import com.ralvavan.niangaomama.R;

public class MathUnlockSuccessDialog extends Dialog {
    public MathUnlockSuccessView successView;
    public MathUnlockSuccessView.UnlockSuccessZoneListener zoneClickListener;

    /**
     * Only stores the listener, because the success view is created later in onCreate.
     */
    public MathUnlockSuccessDialog(@NonNull Context context, MathUnlockSuccessView.UnlockSuccessZoneListener zoneClickListener) {
        super(context, R.style.EvaPopDialog);
        this.zoneClickListener = zoneClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.math_unlock_success);
        // successView stays null until the dialog is first created.
        successView = findViewById(R.id.math_unlock_success);
        successView.setOnZoneClickListener(zoneClickListener);
    }
}

/*
 * A dialog in the EvaPopDialog style that shows the math unlock-failure view and passes its zone
 * clicks to the listener given at construction.
 */
package math.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dorrotor.niangaomama.math.widget.MathUnlockFailView;
import com.ralvavan.niangaomama.R;

public class MathUnlockFailDialog extends Dialog {
    public MathUnlockFailView failView;
    public MathUnlockFailView.UnlockFailZoneListener zoneClickListener;

    /**
     * Only stores the listener, because the content view does not exist until onCreate runs.
     */
    public MathUnlockFailDialog(@NonNull Context context, MathUnlockFailView.UnlockFailZoneListener zoneClickListener) {
        super(context, R.style.EvaPopDialog);
        this.zoneClickListener = zoneClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.math_buy_course);
        // failView stays null until the dialog is first created.
        failView = findViewById(R.id.math_to_unlock);
        failView.setOnZoneClickListener(zoneClickListener);
    }
}

/*
 * Shows a two-choice dialog. The confirm zone notifies the listener, opens the app market through
 * AppUtils with the application context and closes. The cancel button notifies the listener and
 * closes. onCreate inflates the layout, wires both clicks and routes every dismissal to the
 * onDismissed hook, which does nothing here and can be overridden.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.utils.AppUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RateGuideDialog extends Dialog implements View.OnClickListener {

    /**
     * Set by either button before dismiss; stays false when the dialog is dismissed any other way.
     */
    public boolean clicked = false;

    public TextView confirmButton;
    public TextView cancelButton;
    public FrameLayout confirmZone;

    public RateGuideListener clickListener;
    /**
     * Application context taken in the constructor and handed to AppUtils.openMarket just before
     * the dialog dismisses itself.
     */
    public Context appContext;

    public RateGuideDialog(@NonNull Context context) {
        super(context, R.style.ReviewDialog);
        appContext = context.getApplicationContext();
    }

    /**
     * Must run after setContentView, or the lookups return null. confirmButton is looked up, but
     * only the surrounding confirmZone gets a click listener, so confirm clicks are matched on the
     * zone id.
     */
    public final void initViews() {
        confirmZone = findViewById(R.id.base_dialog_guide_rate_confirm_zone);
        confirmButton = findViewById(R.id.base_dialog_guide_rate_confirm);
        cancelButton = findViewById(R.id.base_dialog_guide_rate_cancel);

        confirmZone.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.base_dialog_guide_rate_confirm_zone) {
            clicked = true;

            if (clickListener != null) {
                clickListener.onConfirm();
            }

            AppUtils.openMarket(appContext);
            dismiss();
        } else if (id == R.id.base_dialog_guide_rate_cancel) {
            clicked = true;

            if (clickListener != null) {
                clickListener.onCancel();
            }
            dismiss();
        }
        // Reports every click to the analytics auto-tracker, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_dialog_guide_rate);
        initViews();

        // Installed in onCreate, so a dismiss listener set by a caller before the first show is
        // replaced; subclasses react by overriding onDismissed.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onDismissed();
            }
        });
    }

    public void onDismissed() {

    }

    public void setClickListener(RateGuideListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface RateGuideListener {
        void onConfirm();
        void onCancel();
    }
}

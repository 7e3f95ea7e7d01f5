/*
 * Shows a dialog offering to pay for the next settlement, with a transparent window background.
 * Outside touches don't close it. The pay button calls the registered listener and then dismisses
 * the dialog. The close image only dismisses. The listener may be set before or after show(),
 * because it is read when a click happens.
 */
package mall.dorrotor.com.pay.result2.pop;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.ralvavan.niangaomama.R;

import click.ThrottledClickListener;

public class PayNextSettlementDialog extends Dialog {

    public PayNextSettlementDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * May be null, in which case the pay button just dismisses.
     */
    public OnNextSettlementListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_widget_dialog_pay_next_settlement);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        findViewById(R.id.btn_pay).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (listener != null) {
                    // Runs before dismiss, so the callback sees the dialog still showing.
                    listener.onNextSettlement();
                }
                dismiss();
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Closing never calls the listener, so callers cannot tell a close from other
                // dismissals through this listener.
                dismiss();
            }
        });
    }

    public void setOnNextSettlementListener(OnNextSettlementListener listener) {
        this.listener = listener;
    }

    public interface OnNextSettlementListener {
        void onNextSettlement();
    }
}

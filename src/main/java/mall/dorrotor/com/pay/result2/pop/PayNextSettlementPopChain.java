/*
 * Runs as a PopChain step that either skips straight to the next step when the flag is false or
 * shows PayNextSettlementDialog with the given listener. When it shows the dialog it does not pass
 * to the next step, so the chain ends there.
 */
package mall.dorrotor.com.pay.result2.pop;

import android.app.Activity;

import com.ralvavan.niangaomama.pop.PopChain;

public class PayNextSettlementPopChain extends PopChain {

    public final Activity activity;
    public final boolean showDialog;
    public final PayNextSettlementDialog.OnNextSettlementListener listener;

    public PayNextSettlementPopChain(Activity activity,
                                     boolean showDialog,
                                     PayNextSettlementDialog.OnNextSettlementListener listener) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.listener = listener;
    }

    @Override
    public void process() {
        if (!showDialog) {
            passToNext();
            return;
        }

        PayNextSettlementDialog dialog = new PayNextSettlementDialog(activity);
        dialog.setOnNextSettlementListener(listener);
        // No passToNext here, and the dialog's listener doesn't reach the chain either, so later
        // popups wait indefinitely.
        dialog.show();
    }
}

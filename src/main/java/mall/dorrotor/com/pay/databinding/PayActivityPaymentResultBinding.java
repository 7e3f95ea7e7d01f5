/*
 * A minimal binding that exposes only a LinearLayout root, set through the public field; getRoot
 * returns null until it is assigned.
 */
package mall.dorrotor.com.pay.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PayActivityPaymentResultBinding implements ViewBinding {
    @NonNull
    public LinearLayout root;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}

/*
 * Wraps a LinearLayout root for a view-binding API; getRoot returns whatever the public rootLayout
 * field holds when called.
 */
package mall.dorrotor.com.pay.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PayDialogSuccessLieCouponBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootLayout;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}

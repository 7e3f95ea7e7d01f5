/*
 * Presents an HBFQItemView as this binding's root: getRoot returns the public rootHbfqItemView
 * field as it stands at call time.
 */
package mall.dorrotor.com.pay.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mall.dorrotor.com.pay.cashier.widget.HBFQItemView;

public final class PayLayoutHbfqItemViewBinding implements ViewBinding {
    @NonNull
    public HBFQItemView rootHbfqItemView;

    @Override
    @NonNull
    public HBFQItemView getRoot() {
        return rootHbfqItemView;
    }
}

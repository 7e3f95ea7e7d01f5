/*
 * A binding that only holds a root view assigned through its public field, which getRoot returns
 * as it is.
 */
package mall.dorrotor.com.pay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PayCashierChannelDividerBinding implements ViewBinding {
    @NonNull
    public View rootView;

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

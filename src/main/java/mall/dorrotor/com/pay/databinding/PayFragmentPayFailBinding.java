/*
 * Binding whose root is a FrameLayout kept in the public rootFrame field; getRoot returns that
 * field as it stands.
 */
package mall.dorrotor.com.pay.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PayFragmentPayFailBinding implements ViewBinding {
    @NonNull
    public FrameLayout rootFrame;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootFrame;
    }
}

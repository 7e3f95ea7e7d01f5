/*
 * View binding whose getRoot returns the public LinearLayout rootView field, which stays null
 * until something assigns it.
 */
package mall.dorrotor.com.mall.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MallWidgetPintuanv2CountdownBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

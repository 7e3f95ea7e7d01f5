/*
 * Holds a FrameLayout root set by callers through the public, non-final field; getRoot returns it
 * unchanged.
 */
package mall.dorrotor.com.person.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PersonFragmentMeBinding implements ViewBinding {
    @NonNull
    public FrameLayout rootLayout;

    @Override
    public @NonNull FrameLayout getRoot() {
        return rootLayout;
    }
}

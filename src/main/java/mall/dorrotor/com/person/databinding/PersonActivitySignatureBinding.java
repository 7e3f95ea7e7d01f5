/*
 * Holds a LinearLayout root that callers assign directly to the public, non-final field; getRoot
 * returns whatever is stored there.
 */
package mall.dorrotor.com.person.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PersonActivitySignatureBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootLayout;

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootLayout;
    }
}

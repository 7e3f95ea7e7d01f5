/*
 * Holds a LinearLayout root in a public mutable field, and getRoot returns whatever that field
 * currently refers to, null included.
 */
package mall.dorrotor.com.person.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PersonActivityBindWxAndPhoneBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

/*
 * Gives ViewBinding access to a LinearLayout root; getRoot returns the mutable public rootView
 * field, which is null until something assigns it.
 */
package mall.dorrotor.com.person.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PersonFragmentMeComponentGroupBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

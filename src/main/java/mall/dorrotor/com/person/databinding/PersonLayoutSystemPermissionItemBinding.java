/*
 * Gives ViewBinding access to a ConstraintLayout root; getRoot returns the public, reassignable
 * rootView field, which is null until something assigns it.
 */
package mall.dorrotor.com.person.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PersonLayoutSystemPermissionItemBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

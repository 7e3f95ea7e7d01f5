/*
 * Gives ViewBinding access to a NestedScrollView root; getRoot returns the public rootView field,
 * which stays null until something assigns it.
 */
package mall.dorrotor.com.person.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class PersonLayoutCollectEmptyBinding implements ViewBinding {
  @NonNull
  public NestedScrollView rootView;

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}

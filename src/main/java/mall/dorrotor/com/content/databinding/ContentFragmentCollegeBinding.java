/*
 * Exposes a CoordinatorLayout root via getRoot; the public non-final rootView stays null until a
 * caller assigns it.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ContentFragmentCollegeBinding implements ViewBinding {
  @NonNull
  public CoordinatorLayout rootView;

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}

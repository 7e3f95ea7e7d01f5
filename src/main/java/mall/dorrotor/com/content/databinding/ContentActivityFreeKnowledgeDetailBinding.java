/*
 * Wraps a CoordinatorLayout root as a ViewBinding; getRoot returns that typed root straight from
 * the public rootView field, which callers can reassign.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ContentActivityFreeKnowledgeDetailBinding implements ViewBinding {
  @NonNull
  public CoordinatorLayout rootView;

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}

/*
 * Wraps an ExRelativeLayout root as a ViewBinding; the field is public and non-final, and getRoot
 * simply returns its current value.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExRelativeLayout;

public final class ContentFreecourseItemListNicoradioBinding implements ViewBinding {
  @NonNull
  public ExRelativeLayout rootView;

  @Override
  @NonNull
  public ExRelativeLayout getRoot() {
    return rootView;
  }

}

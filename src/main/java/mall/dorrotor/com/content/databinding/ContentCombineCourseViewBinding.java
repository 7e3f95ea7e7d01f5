/*
 * Wraps a CombineCourseView root as a ViewBinding, so getRoot returns that custom type without
 * casting, read from the public, reassignable rootView field.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mall.dorrotor.com.content.detail.combine.item.CombineCourseView;

public final class ContentCombineCourseViewBinding implements ViewBinding {
  @NonNull
  public CombineCourseView rootView;

  @NonNull
  @Override
  public CombineCourseView getRoot() {
    return rootView;
  }
}

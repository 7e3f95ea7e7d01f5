/*
 * Wraps an ActivityCountItem root as a ViewBinding, so getRoot hands callers that custom type
 * without a cast, reading the public, reassignable rootView field.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mall.dorrotor.com.content.detail.widget.item.activity.ActivityCountItem;

public final class ContentActivityBuyCountItemBinding implements ViewBinding {
  @NonNull
  public ActivityCountItem rootView;

  @NonNull
  @Override
  public ActivityCountItem getRoot() {
    return rootView;
  }
}

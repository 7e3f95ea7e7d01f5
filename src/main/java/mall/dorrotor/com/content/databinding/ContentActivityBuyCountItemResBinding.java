/*
 * Wraps an ActivityCountResItem root as a ViewBinding; getRoot returns the custom type directly,
 * taken from the public rootView field, which callers may reassign at any time.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mall.dorrotor.com.content.detail.widget.item.activity.ActivityCountResItem;

public final class ContentActivityBuyCountItemResBinding implements ViewBinding {
  @NonNull
  public ActivityCountResItem rootView;

  @NonNull
  @Override
  public ActivityCountResItem getRoot() {
    return rootView;
  }
}

/*
 * Wraps a GroupBuyTagItemView root as a ViewBinding; getRoot returns the public, non-final field
 * exactly as last assigned by callers.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mall.dorrotor.com.content.detail.group.widget.GroupBuyTagItemView;

public final class ContentGroupBuyTagShowViewItemBinding implements ViewBinding {
  @NonNull
  public GroupBuyTagItemView rootView;

  @Override
  @NonNull
  public GroupBuyTagItemView getRoot() {
    return rootView;
  }

}

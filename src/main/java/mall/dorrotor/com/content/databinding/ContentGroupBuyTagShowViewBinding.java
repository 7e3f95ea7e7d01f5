/*
 * Wraps a GroupBuyTagView root as a ViewBinding; getRoot returns the public, non-final field
 * exactly as callers last assigned it.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mall.dorrotor.com.content.detail.group.widget.GroupBuyTagView;

public final class ContentGroupBuyTagShowViewBinding implements ViewBinding {
  @NonNull
  public GroupBuyTagView rootView;

  @Override
  @NonNull
  public GroupBuyTagView getRoot() {
    return rootView;
  }

}

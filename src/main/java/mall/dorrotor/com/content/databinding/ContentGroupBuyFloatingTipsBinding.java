/*
 * Wraps a GroupBuyBarrageView root as a ViewBinding; getRoot returns the public, non-final field
 * exactly as last assigned by callers.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mall.dorrotor.com.content.detail.group.barrage.GroupBuyBarrageView;

public final class ContentGroupBuyFloatingTipsBinding implements ViewBinding {
  @NonNull
  public GroupBuyBarrageView rootView;

  @Override
  @NonNull
  public GroupBuyBarrageView getRoot() {
    return rootView;
  }

}

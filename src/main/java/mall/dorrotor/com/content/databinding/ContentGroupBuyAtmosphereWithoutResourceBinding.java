/*
 * Wraps a GroupBuyWithoutResourceView root as a ViewBinding; no constructor sets the public field,
 * so getRoot returns whatever callers assigned.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mall.dorrotor.com.content.detail.widget.item.group.type2.GroupBuyWithoutResourceView;

public final class ContentGroupBuyAtmosphereWithoutResourceBinding implements ViewBinding {
  @NonNull
  public GroupBuyWithoutResourceView rootView;

  @Override
  @NonNull
  public GroupBuyWithoutResourceView getRoot() {
    return rootView;
  }

}

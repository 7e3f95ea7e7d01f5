/*
 * Wraps a GroupBuyWithResourceView root as a ViewBinding; no constructor sets the public field, so
 * getRoot returns whatever callers assigned.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mall.dorrotor.com.content.detail.widget.item.group.type2.GroupBuyWithResourceView;

public final class ContentGroupBuyAtmosphereWithResourceBinding implements ViewBinding {
  @NonNull
  public GroupBuyWithResourceView rootView;

  @Override
  @NonNull
  public GroupBuyWithResourceView getRoot() {
    return rootView;
  }

}

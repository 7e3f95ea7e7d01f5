/*
 * Wraps a GroupBuyAtmosphereView root as a ViewBinding; getRoot returns the public, non-final
 * field exactly as last assigned.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mall.dorrotor.com.content.detail.widget.GroupBuyAtmosphereView;

public final class ContentGroupBuyAtmosphereBinding implements ViewBinding {
  @NonNull
  public GroupBuyAtmosphereView rootView;

  @Override
  @NonNull
  public GroupBuyAtmosphereView getRoot() {
    return rootView;
  }

}

/*
 * Wraps a LimitBuyWithResourceView root as a ViewBinding; no constructor sets the public field, so
 * getRoot returns whatever callers assigned.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mall.dorrotor.com.content.detail.widget.item.limit.LimitBuyWithResourceView;

public final class ContentLimitBuyAtmosphereWithResourceBinding implements ViewBinding {
  @NonNull
  public LimitBuyWithResourceView rootView;

  @Override
  @NonNull
  public LimitBuyWithResourceView getRoot() {
    return rootView;
  }

}

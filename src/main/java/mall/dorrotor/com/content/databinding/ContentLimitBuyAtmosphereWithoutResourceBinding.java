/*
 * Wraps a LimitBuyWithOutResourceView root as a ViewBinding; no constructor sets the public field,
 * so getRoot returns whatever callers assigned.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mall.dorrotor.com.content.detail.widget.item.limit.LimitBuyWithOutResourceView;

public final class ContentLimitBuyAtmosphereWithoutResourceBinding implements ViewBinding {
  @NonNull
  public LimitBuyWithOutResourceView rootView;

  @Override
  @NonNull
  public LimitBuyWithOutResourceView getRoot() {
    return rootView;
  }

}

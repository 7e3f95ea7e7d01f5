/*
 * Wraps a LimitBuyAtmosphereView root as a ViewBinding; getRoot returns the public, non-final
 * field exactly as last assigned by callers.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mall.dorrotor.com.content.detail.widget.LimitBuyAtmosphereView;

public final class ContentLimitBuyAtmosphereBinding implements ViewBinding {
  @NonNull
  public LimitBuyAtmosphereView rootView;

  @Override
  @NonNull
  public LimitBuyAtmosphereView getRoot() {
    return rootView;
  }

}

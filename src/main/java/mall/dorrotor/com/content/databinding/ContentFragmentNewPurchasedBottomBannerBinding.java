/*
 * Exposes a NewPurBottomBannerView root via getRoot; the public non-final rootView stays null
 * until a caller assigns it.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mall.dorrotor.com.purchased.NewPurBottomBannerView;

public final class ContentFragmentNewPurchasedBottomBannerBinding implements ViewBinding {
  @NonNull
  public NewPurBottomBannerView rootView;

  @Override
  @NonNull
  public NewPurBottomBannerView getRoot() {
    return rootView;
  }
}

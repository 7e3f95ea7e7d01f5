/*
 * Binds an ExLinearLayout as the ViewBinding root, and getRoot returns the public rootView field
 * with no lookup or inflation here.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;

public final class ContentNewPurchasedGuessContentBannerBinding implements ViewBinding {
  @NonNull
  public ExLinearLayout rootView;

  @Override
  @NonNull
  public ExLinearLayout getRoot() {
    return rootView;
  }
}

/*
 * Exposes a FrameLayout root through ViewBinding; rootView is public, not final and never assigned
 * here, so getRoot returns whatever was last stored.
 */
package mall.dorrotor.com.mall.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MallGoodsCategoryPageActivityBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

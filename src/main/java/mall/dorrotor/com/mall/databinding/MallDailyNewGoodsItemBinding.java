/*
 * Binds only an ExFrameLayout root; getRoot hands back the public rootView field, which has no
 * initializer here.
 */
package mall.dorrotor.com.mall.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExFrameLayout;

public final class MallDailyNewGoodsItemBinding implements ViewBinding {
  @NonNull
  public ExFrameLayout rootView;

  @Override
  @NonNull
  public ExFrameLayout getRoot() {
    return rootView;
  }

}

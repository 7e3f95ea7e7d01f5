/*
 * Binds a layout whose root is a single TextView; getRoot returns the public rootView field, which
 * is null until assigned.
 */
package mall.dorrotor.com.mall.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MallGoodsCategoryAddCartToastBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

}

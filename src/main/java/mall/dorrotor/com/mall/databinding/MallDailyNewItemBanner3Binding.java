/*
 * Binds a layout whose root is a single ImageView; getRoot returns rootView, which is null until
 * assigned.
 */
package mall.dorrotor.com.mall.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MallDailyNewItemBanner3Binding implements ViewBinding {
  @NonNull
  public ImageView rootView;

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

}

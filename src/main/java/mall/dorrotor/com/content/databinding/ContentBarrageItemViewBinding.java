/*
 * Wraps a BarrageItemView root as a ViewBinding, so getRoot returns that custom type without a
 * cast, read from the public, reassignable rootView field.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mall.dorrotor.com.content.detail.barrage.BarrageItemView;

public final class ContentBarrageItemViewBinding implements ViewBinding {
  @NonNull
  public BarrageItemView rootView;

  @NonNull
  @Override
  public BarrageItemView getRoot() {
    return rootView;
  }
}

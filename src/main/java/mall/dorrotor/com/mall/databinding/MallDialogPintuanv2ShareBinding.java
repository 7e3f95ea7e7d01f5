/*
 * Binds a layout rooted in a FrameLayout; getRoot returns rootView, a public field that stays null
 * until set.
 */
package mall.dorrotor.com.mall.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MallDialogPintuanv2ShareBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}

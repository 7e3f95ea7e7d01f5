/*
 * Exposes a FrameLayout root via getRoot; the public non-final rootView stays null until a caller
 * assigns it.
 */
package mall.dorrotor.com.content.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ContentFragmentVideoListUserBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

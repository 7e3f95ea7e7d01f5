/*
 * Exposes a FrameLayout through getRoot, which hands back whatever the public rootView field
 * holds, for view binding users.
 */
package mall.dorrotor.com.content.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ContentWidgetPlaceholderViewStyle2Binding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}

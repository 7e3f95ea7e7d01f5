/*
 * Exposes a RelativeLayout through getRoot, which returns whatever the public rootView field
 * currently holds, for view binding users.
 */
package mall.dorrotor.com.content.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ContentWidgetUserVideoListSubscribeButtonBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}

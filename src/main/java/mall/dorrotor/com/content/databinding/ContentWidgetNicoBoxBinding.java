/*
 * Exposes a plain View through getRoot, which returns whatever the public rootView field holds,
 * for view binding users.
 */
package mall.dorrotor.com.content.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ContentWidgetNicoBoxBinding implements ViewBinding {
  @NonNull
  public View rootView;

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}

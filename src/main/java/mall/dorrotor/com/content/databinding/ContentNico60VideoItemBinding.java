/*
 * Exposes a RelativeLayout as a ViewBinding root, and getRoot returns the public rootView field
 * exactly as it is held.
 */
package mall.dorrotor.com.content.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ContentNico60VideoItemBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

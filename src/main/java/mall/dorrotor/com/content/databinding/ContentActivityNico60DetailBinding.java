/*
 * Wraps a FrameLayout root as a ViewBinding; getRoot returns the view last assigned to the public,
 * reassignable rootView field.
 */
package mall.dorrotor.com.content.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ContentActivityNico60DetailBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}

/*
 * Wraps a LinearLayout root as a ViewBinding; getRoot simply returns the view held in the public,
 * non-final rootView field.
 */
package mall.dorrotor.com.content.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ContentActivityCollegeCategoryBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}

/*
 * Exposes a FrameLayout as a view binding's root through getRoot, which returns whatever the
 * public rootView field holds.
 */
package mall.dorrotor.com.content.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ContentCourseDetailCoverBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

/*
 * Exposes a FrameLayout root via getRoot; rootView is public, non-final and null until some caller
 * sets it.
 */
package mall.dorrotor.com.content.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ContentFreecourseFragmentWeekbookBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

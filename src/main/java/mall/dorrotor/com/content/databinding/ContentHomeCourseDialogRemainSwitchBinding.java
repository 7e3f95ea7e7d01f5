/*
 * Wraps a LinearLayout root as a ViewBinding; getRoot returns the public, non-final field exactly
 * as last assigned.
 */
package mall.dorrotor.com.content.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ContentHomeCourseDialogRemainSwitchBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}

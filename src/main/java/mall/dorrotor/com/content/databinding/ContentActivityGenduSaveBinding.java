/*
 * Wraps a ConstraintLayout root as a ViewBinding; getRoot reads the public rootView field, so it
 * reflects whichever view was most recently assigned there.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContentActivityGenduSaveBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

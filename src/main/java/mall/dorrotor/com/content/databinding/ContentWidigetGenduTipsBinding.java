/*
 * Exposes a ConstraintLayout through getRoot, which returns whatever the public rootView field
 * currently holds, for view binding users.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContentWidigetGenduTipsBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

/*
 * Exposes a ConstraintLayout root via getRoot; the public non-final rootView stays null until a
 * caller assigns it.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContentFragmentGenduComposeBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

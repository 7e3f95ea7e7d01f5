/*
 * Exposes a LinearLayout root via getRoot; the public non-final rootView stays null until a caller
 * assigns it.
 */
package mall.dorrotor.com.content.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ContentFreecourseActivityV2Binding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

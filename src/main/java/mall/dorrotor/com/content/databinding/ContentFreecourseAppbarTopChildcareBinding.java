/*
 * Exposes a plain View root via getRoot; rootView is public, non-final and null until set.
 */
package mall.dorrotor.com.content.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ContentFreecourseAppbarTopChildcareBinding implements ViewBinding {
  @NonNull
  public View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

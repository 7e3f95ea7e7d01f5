/*
 * Exposes a RelativeLayout root via getRoot; the public non-final rootView stays null until a
 * caller assigns it.
 */
package mall.dorrotor.com.content.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ContentFreecourseItemListChildcareHotBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

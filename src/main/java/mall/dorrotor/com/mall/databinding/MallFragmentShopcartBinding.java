/*
 * View binding exposing only a LinearLayout root through getRoot; the public rootView field starts
 * out null.
 */
package mall.dorrotor.com.mall.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MallFragmentShopcartBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}

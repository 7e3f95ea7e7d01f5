/*
 * Exposes a LinearLayout root through ViewBinding; getRoot returns the rootView field as assigned
 * from outside, since nothing here sets it.
 */
package mall.dorrotor.com.pay.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PayWidgetLieDialogCouponItem1Binding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

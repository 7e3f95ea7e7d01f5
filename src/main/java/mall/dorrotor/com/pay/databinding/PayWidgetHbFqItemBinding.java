/*
 * Exposes a LinearLayout root through ViewBinding; getRoot returns rootView exactly as assigned,
 * since the class never sets it.
 */
package mall.dorrotor.com.pay.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PayWidgetHbFqItemBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

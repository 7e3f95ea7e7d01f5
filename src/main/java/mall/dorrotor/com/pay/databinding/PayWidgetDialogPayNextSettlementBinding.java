/*
 * Exposes a FrameLayout root through ViewBinding; getRoot returns rootView as assigned from
 * outside, since nothing here sets it.
 */
package mall.dorrotor.com.pay.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PayWidgetDialogPayNextSettlementBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

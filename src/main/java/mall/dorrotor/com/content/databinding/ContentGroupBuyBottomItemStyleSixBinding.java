/*
 * Wraps a BottomItemStyleSix root as a ViewBinding; getRoot returns the public, non-final field
 * exactly as last assigned by callers.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mall.dorrotor.com.content.detail.group.widget.base.BottomItemStyleSix;

public final class ContentGroupBuyBottomItemStyleSixBinding implements ViewBinding {
  @NonNull
  public BottomItemStyleSix rootView;

  @Override
  @NonNull
  public BottomItemStyleSix getRoot() {
    return rootView;
  }

}

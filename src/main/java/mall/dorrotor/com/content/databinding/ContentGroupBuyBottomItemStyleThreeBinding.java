/*
 * Wraps a BottomItemStyleThree root as a ViewBinding; no constructor sets the public field, so
 * getRoot returns whatever callers assigned.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mall.dorrotor.com.content.detail.group.widget.base.BottomItemStyleThree;

public final class ContentGroupBuyBottomItemStyleThreeBinding implements ViewBinding {
  @NonNull
  public BottomItemStyleThree rootView;

  @Override
  @NonNull
  public BottomItemStyleThree getRoot() {
    return rootView;
  }

}

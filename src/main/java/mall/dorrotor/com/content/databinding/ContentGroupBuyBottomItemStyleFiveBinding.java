/*
 * Wraps a BottomItemStyleFive root as a ViewBinding; no constructor sets the public field, so
 * getRoot returns whatever callers assigned.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mall.dorrotor.com.content.detail.group.widget.base.BottomItemStyleFive;

public final class ContentGroupBuyBottomItemStyleFiveBinding implements ViewBinding {
  @NonNull
  public BottomItemStyleFive rootView;

  @Override
  @NonNull
  public BottomItemStyleFive getRoot() {
    return rootView;
  }

}

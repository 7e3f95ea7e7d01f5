/*
 * Wraps a BottomItemStyleTwo root as a ViewBinding; getRoot returns the public, non-final field
 * exactly as last assigned by callers.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mall.dorrotor.com.content.detail.group.widget.base.BottomItemStyleTwo;

public final class ContentGroupBuyBottomItemStyleTwoBinding implements ViewBinding {
  @NonNull
  public BottomItemStyleTwo rootView;

  @Override
  @NonNull
  public BottomItemStyleTwo getRoot() {
    return rootView;
  }

}

/*
 * Wraps a BottomItemStyleOne root as a ViewBinding; getRoot returns the public, non-final field
 * exactly as last assigned by callers.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mall.dorrotor.com.content.detail.group.widget.base.BottomItemStyleOne;

public final class ContentGroupBuyBottomItemStyleOneBinding implements ViewBinding {
  @NonNull
  public BottomItemStyleOne rootView;

  @Override
  @NonNull
  public BottomItemStyleOne getRoot() {
    return rootView;
  }

}

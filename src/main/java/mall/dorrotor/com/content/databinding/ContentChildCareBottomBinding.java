/*
 * Wraps a SmartRefreshLayout root as a ViewBinding; getRoot returns that typed root straight from
 * the public rootView field, which callers can reassign.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ContentChildCareBottomBinding implements ViewBinding {
  @NonNull
  public SmartRefreshLayout rootView;

  @NonNull
  @Override
  public SmartRefreshLayout getRoot() {
    return rootView;
  }
}

/*
 * Holds a SmartRefreshLayout root for ViewBinding; getRoot returns the public, non-final rootView
 * field, which is null until something assigns it.
 */
package mall.dorrotor.com.person.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PersonFragmentWalletPayBinding implements ViewBinding {
  @NonNull
  public SmartRefreshLayout rootView;

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }
}

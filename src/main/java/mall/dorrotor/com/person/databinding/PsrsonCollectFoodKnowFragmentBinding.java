/*
 * View binding for the collected food-knowledge fragment, whose root is a SmartRefreshLayout
 * returned as is by getRoot.
 */
package mall.dorrotor.com.person.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PsrsonCollectFoodKnowFragmentBinding implements ViewBinding {
  @NonNull
  public SmartRefreshLayout rootView;

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

}

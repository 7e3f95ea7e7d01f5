/*
 * Exposes a SmartRefreshLayout root via getRoot; the public non-final rootView stays null until
 * some caller assigns it.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ContentFragmentNewPurchasedReadyInfoCourseBaseBinding implements ViewBinding {
  @NonNull
  public SmartRefreshLayout rootView;

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }
}

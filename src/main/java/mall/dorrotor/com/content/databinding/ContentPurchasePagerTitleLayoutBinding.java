/*
 * Implements ViewBinding around a RelativeLayout root, and getRoot yields whatever value the
 * public rootView field currently has.
 */
package mall.dorrotor.com.content.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ContentPurchasePagerTitleLayoutBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

/*
 * Implements ViewBinding over a LinearLayout root, and getRoot hands back the current value of the
 * public rootView field.
 */
package mall.dorrotor.com.content.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ContentNewPurchasedAllKnowledgeBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

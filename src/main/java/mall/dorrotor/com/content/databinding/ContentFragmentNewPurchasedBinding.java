/*
 * Exposes a RelativeLayout root via getRoot; rootView is public, non-final and null until some
 * caller sets it.
 */
package mall.dorrotor.com.content.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ContentFragmentNewPurchasedBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

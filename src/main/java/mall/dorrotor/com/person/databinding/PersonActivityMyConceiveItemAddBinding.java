/*
 * Holds only a RelativeLayout root in a public, reassignable field that getRoot returns; no child
 * views are bound.
 */
package mall.dorrotor.com.person.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PersonActivityMyConceiveItemAddBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

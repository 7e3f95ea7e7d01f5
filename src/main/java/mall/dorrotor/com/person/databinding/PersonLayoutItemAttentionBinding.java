/*
 * Wraps a RelativeLayout root for ViewBinding; getRoot returns the mutable public rootView field,
 * which is null until it is assigned.
 */
package mall.dorrotor.com.person.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PersonLayoutItemAttentionBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

/*
 * Holds an ExLinearLayout root that callers assign to the public, mutable field; getRoot returns
 * that field as it stands.
 */
package mall.dorrotor.com.person.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;

public final class PersonCollectKnowItemBinding implements ViewBinding {
  @NonNull
  public ExLinearLayout rootView;

  @Override
  @NonNull
  public ExLinearLayout getRoot() {
    return rootView;
  }
}

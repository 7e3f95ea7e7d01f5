/*
 * Exposes an ExLinearLayout root through a public, non-final field set by callers; getRoot returns
 * that field unchanged.
 */
package mall.dorrotor.com.person.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;

public final class PersonCollectOldKnowItemBinding implements ViewBinding {
  @NonNull
  public ExLinearLayout rootView;

  @Override
  @NonNull
  public ExLinearLayout getRoot() {
    return rootView;
  }
}

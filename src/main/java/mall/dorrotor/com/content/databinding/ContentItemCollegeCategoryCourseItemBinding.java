/*
 * Wraps an ExLinearLayout root as a ViewBinding; getRoot returns the public, non-final field
 * exactly as callers last assigned it.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;

public final class ContentItemCollegeCategoryCourseItemBinding implements ViewBinding {
  @NonNull
  public ExLinearLayout rootView;

  @Override
  @NonNull
  public ExLinearLayout getRoot() {
    return rootView;
  }

}

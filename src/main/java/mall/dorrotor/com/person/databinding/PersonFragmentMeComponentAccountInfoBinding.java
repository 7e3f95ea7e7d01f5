/*
 * Holds a layout's root FrameLayout for ViewBinding; getRoot returns the public, reassignable
 * rootView field, which stays null until something assigns it.
 */
package mall.dorrotor.com.person.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PersonFragmentMeComponentAccountInfoBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

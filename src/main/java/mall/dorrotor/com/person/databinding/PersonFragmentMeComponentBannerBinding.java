/*
 * Gives ViewBinding access to a layout whose root is an UltraViewPager; getRoot returns the public
 * rootView field, which stays null until something assigns it.
 */
package mall.dorrotor.com.person.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tmall.ultraviewpager.UltraViewPager;

public final class PersonFragmentMeComponentBannerBinding implements ViewBinding {
  @NonNull
  public UltraViewPager rootView;

  @Override
  @NonNull
  public UltraViewPager getRoot() {
    return rootView;
  }
}

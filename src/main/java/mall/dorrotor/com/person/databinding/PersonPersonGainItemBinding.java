/*
 * View binding for a person gain list item; getRoot returns the RelativeLayout stored in the
 * public rootView field.
 */
package mall.dorrotor.com.person.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PersonPersonGainItemBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}

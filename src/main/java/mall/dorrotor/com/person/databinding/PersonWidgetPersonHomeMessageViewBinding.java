/*
 * View binding for the person home message widget; getRoot hands back the FrameLayout held in
 * rootView.
 */
package mall.dorrotor.com.person.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PersonWidgetPersonHomeMessageViewBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}

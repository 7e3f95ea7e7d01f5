/*
 * Wraps an ActivityNoticeView root as a ViewBinding, so getRoot returns that custom type directly,
 * without a cast, from the public, reassignable rootView field.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mall.dorrotor.com.content.detail.widget.ActivityNoticeView;

public final class ContentActivityNoticeViewBinding implements ViewBinding {
  @NonNull
  public ActivityNoticeView rootView;

  @NonNull
  @Override
  public ActivityNoticeView getRoot() {
    return rootView;
  }
}

/*
 * Wraps an ActivityNoticeResItem root as a ViewBinding; getRoot returns the custom type directly,
 * read from the public rootView field, which is not final and can be reassigned.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mall.dorrotor.com.content.detail.widget.item.activity.ActivityNoticeResItem;

public final class ContentActivityBuyNoticeItemResBinding implements ViewBinding {
  @NonNull
  public ActivityNoticeResItem rootView;

  @NonNull
  @Override
  public ActivityNoticeResItem getRoot() {
    return rootView;
  }
}

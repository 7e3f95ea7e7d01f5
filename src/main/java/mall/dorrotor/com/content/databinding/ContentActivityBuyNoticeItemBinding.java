/*
 * Wraps an ActivityNoticeItem root as a ViewBinding, so getRoot yields that custom type without
 * casting; the value is whatever sits in the public rootView field.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mall.dorrotor.com.content.detail.widget.item.activity.ActivityNoticeItem;

public final class ContentActivityBuyNoticeItemBinding implements ViewBinding {
  @NonNull
  public ActivityNoticeItem rootView;

  @NonNull
  @Override
  public ActivityNoticeItem getRoot() {
    return rootView;
  }
}

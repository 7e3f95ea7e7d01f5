/*
 * Wraps a StrangerGroupItemView root as a ViewBinding; no constructor sets the public field, so
 * getRoot returns whatever callers assigned.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mall.dorrotor.com.content.detail.group.strangergroup.base.item.StrangerGroupItemView;

public final class ContentGroupBuyingListItemBinding implements ViewBinding {
  @NonNull
  public StrangerGroupItemView rootView;

  @Override
  @NonNull
  public StrangerGroupItemView getRoot() {
    return rootView;
  }

}

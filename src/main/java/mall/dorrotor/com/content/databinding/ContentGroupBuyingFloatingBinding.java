/*
 * Wraps a StrangerGroupListView root as a ViewBinding; no constructor sets the public field, so
 * getRoot returns whatever callers assigned.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mall.dorrotor.com.content.detail.group.strangergroup.list.StrangerGroupListView;

public final class ContentGroupBuyingFloatingBinding implements ViewBinding {
  @NonNull
  public StrangerGroupListView rootView;

  @Override
  @NonNull
  public StrangerGroupListView getRoot() {
    return rootView;
  }

}

/*
 * Wraps a StrangerGroupFlipperView root as a ViewBinding; no constructor sets the public field, so
 * getRoot returns whatever callers assigned.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mall.dorrotor.com.content.detail.group.strangergroup.content.StrangerGroupFlipperView;

public final class ContentGroupBuyingListBinding implements ViewBinding {
  @NonNull
  public StrangerGroupFlipperView rootView;

  @Override
  @NonNull
  public StrangerGroupFlipperView getRoot() {
    return rootView;
  }

}

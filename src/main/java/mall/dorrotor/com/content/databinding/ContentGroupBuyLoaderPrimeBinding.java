/*
 * Wraps a StrangerGroupLoadPrimeView root as a ViewBinding; no constructor sets the public field,
 * so getRoot returns whatever callers assigned.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mall.dorrotor.com.content.detail.group.strangergroup.leader.StrangerGroupLoadPrimeView;

public final class ContentGroupBuyLoaderPrimeBinding implements ViewBinding {
  @NonNull
  public StrangerGroupLoadPrimeView rootView;

  @Override
  @NonNull
  public StrangerGroupLoadPrimeView getRoot() {
    return rootView;
  }

}

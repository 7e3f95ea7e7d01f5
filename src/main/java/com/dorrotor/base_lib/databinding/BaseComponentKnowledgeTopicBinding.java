/*
 * Returns the CardView held in the public, reassignable rootView field as this binding's root.
 */
package com.dorrotor.base_lib.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class BaseComponentKnowledgeTopicBinding implements ViewBinding {
  @NonNull
  public CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}

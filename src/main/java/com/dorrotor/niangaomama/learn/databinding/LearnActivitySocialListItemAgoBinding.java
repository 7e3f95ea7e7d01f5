/*
 * Exposes a layout whose root is a SocialAgoView through ViewBinding.getRoot, which returns the
 * rootView field as assigned, null until set.
 */
package com.dorrotor.niangaomama.learn.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.niangaomama.learn.social.item.ago.SocialAgoView;

public final class LearnActivitySocialListItemAgoBinding implements ViewBinding {
  @NonNull
  public SocialAgoView rootView;

  @Override
  @NonNull
  public SocialAgoView getRoot() {
    return rootView;
  }

}

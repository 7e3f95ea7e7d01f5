/*
 * Exposes the SocialActivityClassItemView stored in the public, non-final rootView field as the
 * binding's root; no child views are bound here.
 */
package com.dorrotor.niangaomama.learn.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.niangaomama.learn.social.widget.SocialActivityClassItemView;

public final class LearnSocialClassItemViewBinding implements ViewBinding {
  @NonNull
  public SocialActivityClassItemView rootView;

  @Override
  @NonNull
  public SocialActivityClassItemView getRoot() {
    return rootView;
  }
}

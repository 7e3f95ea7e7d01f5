/*
 * Exposes the SocialActivityItemView stored in the public, non-final rootView field as the
 * binding's root; no child views are bound here.
 */
package com.dorrotor.niangaomama.learn.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.niangaomama.learn.social.widget.SocialActivityItemView;

public final class LearnSocialActivityItemViewBinding implements ViewBinding {
  @NonNull
  public SocialActivityItemView rootView;

  @Override
  @NonNull
  public SocialActivityItemView getRoot() {
    return rootView;
  }
}

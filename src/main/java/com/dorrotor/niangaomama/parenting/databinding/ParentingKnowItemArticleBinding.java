/*
 * Holds an item layout whose root is an ArticleItem view in a public field and returns it through
 * ViewBinding's getRoot.
 */
package com.dorrotor.niangaomama.parenting.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.niangaomama.parenting.need.widget.ArticleItem;

public final class ParentingKnowItemArticleBinding implements ViewBinding {
  @NonNull
  public ArticleItem rootView;

  @Override
  @NonNull
  public ArticleItem getRoot() {
    return rootView;
  }
}

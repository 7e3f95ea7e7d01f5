/*
 * Binds a column-tab layout whose root is a FrameLayout, giving callers typed references to its
 * header, search bar, tab indicator, pager and a guide ViewStub. inflate builds the view tree from
 * the layout resource and passes its root to bind. bind looks up each required child by id in a
 * fixed order and builds the binding only when it finds all of them. If any lookup fails, bind
 * throws a NullPointerException naming the first missing id, so a layout edit that removes or
 * renames one of these ids shows up at bind time rather than later.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.ralvavan.niangaomama.R;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class LibraryFragmentColumnTabBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout bgFrameLayout;

  @NonNull
  public final RelativeLayout container;

  /**
   * Holds the stub found at bind time; once the stub is inflated it leaves the hierarchy, and this
   * field still points at the stub, not at the view that replaces it.
   */
  @NonNull
  public final ViewStub guideStub;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView ivMoreTab;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final ExLinearLayout searchView;

  @NonNull
  public final EmojiconTextView tvSearchHint;

  @NonNull
  public final ViewPager viewPager;

  public LibraryFragmentColumnTabBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bgFrameLayout, @NonNull RelativeLayout container,
      @NonNull ViewStub guideStub, @NonNull MagicIndicator indicator, @NonNull ImageView ivMoreTab,
      @NonNull ImageView ivSearch, @NonNull LinearLayout llHeader,
      @NonNull ExLinearLayout searchView, @NonNull EmojiconTextView tvSearchHint,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bgFrameLayout = bgFrameLayout;
    this.container = container;
    this.guideStub = guideStub;
    this.indicator = indicator;
    this.ivMoreTab = ivMoreTab;
    this.ivSearch = ivSearch;
    this.llHeader = llHeader;
    this.searchView = searchView;
    this.tvSearchHint = tvSearchHint;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToRoot false makes inflate return the layout root rather than parent, so
   * bind searches the right tree; the root is added to parent by hand only when asked. If
   * attachToParent is true, parent must be non-null or addView throws.
   */
  @NonNull
  public static LibraryFragmentColumnTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.library_fragment_column_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the root's descendants, not the root itself, so
   * rootView must be a ViewGroup that contains every id below. For example, if both container and
   * viewPager are absent, container is checked first, so the exception names container.
   */
  @NonNull
  public static LibraryFragmentColumnTabBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below with id still set to
    // the missing view; only a complete set of views reaches the return.
    missingId: {
      id = R.id.bgFrameLayout;
      FrameLayout bgFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgFrameLayout == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.guide_stub;
      ViewStub guideStub = ViewBindings.findChildViewById(rootView, id);
      if (guideStub == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivMoreTab;
      ImageView ivMoreTab = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreTab == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.searchView;
      ExLinearLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tvSearchHint;
      EmojiconTextView tvSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHint == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a FrameLayout fails here
      // with ClassCastException even when every child exists.
      return new LibraryFragmentColumnTabBinding((FrameLayout) rootView, bgFrameLayout, container,
          guideStub, indicator, ivMoreTab, ivSearch, llHeader, searchView, tvSearchHint, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated rights slider layout, exposing its indicator container, background, title and
 * a MicroMemberRightsSliderPager as fields. inflate hands the root to bind, which looks up four
 * ids in order. bind builds the holder or throws naming the first id that is missing.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.blackcardcenter.component.MicroMemberRightsSliderPager;

/**
 * Holds the views of library_micro_member_rights_slider: background, title, the pager of rights pages and its indicator.
 */
public final class LibraryMicroMemberRightsSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout indicatorContainer;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView title;

  @NonNull
  public final MicroMemberRightsSliderPager viewPager;

  /**
   * Private; bind calls it only after all four views were found.
   */
  private LibraryMicroMemberRightsSliderBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout indicatorContainer, @NonNull ImageView ivBg, @NonNull TextView title, @NonNull MicroMemberRightsSliderPager viewPager) {
    this.rootView = rootView;
    this.indicatorContainer = indicatorContainer;
    this.ivBg = ivBg;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMicroMemberRightsSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryMicroMemberRightsSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. The addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.library_micro_member_rights_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroMemberRightsSliderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.indicator_container;
      FrameLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The view under view_pager is typed as MicroMemberRightsSliderPager. If the layout puts
      // another view class there, this assignment fails with ClassCastException rather than
      // returning null.
      MicroMemberRightsSliderPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView must be this layout's ConstraintLayout root, or this cast throws.
      return new LibraryMicroMemberRightsSliderBinding((ConstraintLayout) rootView, indicatorContainer, ivBg, title, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the library_micro_layout_slider layout, whose RelativeLayout root holds an indicator
 * FrameLayout and a SliderViewPager. inflate hands the fresh root to bind. bind checks
 * indicator_container, casts the root, then checks view_slider_vp. The holder exists only when
 * both children are present; otherwise a NullPointerException names the missing id.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.slider.widget.SliderViewPager;

public final class LibraryMicroLayoutSliderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout indicatorContainer;

  /**
   * Same instance as rootView, because bind passes the cast root view for both parameters.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final SliderViewPager viewPager;

  public LibraryMicroLayoutSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout indicatorContainer, @NonNull RelativeLayout root,
      @NonNull SliderViewPager viewPager) {
    this.rootView = rootView;
    this.indicatorContainer = indicatorContainer;
    this.root = root;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMicroLayoutSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so LayoutInflater returns the slider's own RelativeLayout instead of
    // parent, which bind needs. A null parent combined with attachToParent true makes addView
    // throw.
    View root = inflater.inflate(R.layout.library_micro_layout_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutSliderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.indicator_container;
      FrameLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A root of the wrong type therefore throws
      // ClassCastException only when indicator_container was already found.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.view_slider_vp;
      SliderViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new LibraryMicroLayoutSliderBinding((RelativeLayout) rootView, indicatorContainer, root,
          viewPager);
    }
    // id names the lookup that broke out. For example, a missing view_slider_vp gives a message
    // ending in id/view_slider_vp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

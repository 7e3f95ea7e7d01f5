/*
 * Binds the radio layout: an ExRelativeLayout root with eight child views, among them a
 * CircleImageView, a RollingViewSwitcher and a MicroCourseAudioTextView. inflate builds the tree
 * from its layout resource and hands it to bind. bind resolves the children in declaration order
 * and returns a binding only when all eight exist; otherwise it throws with the resource name of
 * the first one missing.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.dorrotor.base_lib.exposure.view.ExRelativeLayout;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.MicroCourseAudioTextView;
import com.ralvavan.niangaomama.synetro.component.childcare.widget.RollingViewSwitcher;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LibraryMicroLayoutNicoRadioBinding implements ViewBinding {
  @NonNull
  public final ExRelativeLayout rootView;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final CircleImageView ivCover;

  @NonNull
  public final ImageView ivRadioBlackBg;

  @NonNull
  public final LinearLayout llTopicContainer;

  @NonNull
  public final RollingViewSwitcher rollingSwitcher;

  /**
   * An ExLinearLayout despite the tv prefix. The view under tv_play_all must be of this class for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final ExLinearLayout tvPlayAll;

  @NonNull
  public final TextView tvTitle;

  /**
   * Looked up under view_audiotext_0, an id unlike the field name, so renaming that id in the
   * layout also means changing the lookup in bind.
   */
  @NonNull
  public final MicroCourseAudioTextView audioTextView;

  public LibraryMicroLayoutNicoRadioBinding(@NonNull ExRelativeLayout rootView,
      @NonNull FrameLayout flCover, @NonNull CircleImageView ivCover,
      @NonNull ImageView ivRadioBlackBg, @NonNull LinearLayout llTopicContainer,
      @NonNull RollingViewSwitcher rollingSwitcher, @NonNull ExLinearLayout tvPlayAll,
      @NonNull TextView tvTitle, @NonNull MicroCourseAudioTextView audioTextView) {
    this.rootView = rootView;
    this.flCover = flCover;
    this.ivCover = ivCover;
    this.ivRadioBlackBg = ivRadioBlackBg;
    this.llTopicContainer = llTopicContainer;
    this.rollingSwitcher = rollingSwitcher;
    this.tvPlayAll = tvPlayAll;
    this.tvTitle = tvTitle;
    this.audioTextView = audioTextView;
  }

  @Override
  @NonNull
  public ExRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMicroLayoutNicoRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated layout root rather than parent, because attachToRoot is false. parent
    // only lends layout params.
    View root = inflater.inflate(R.layout.library_micro_layout_nico_radio, parent, false);
    // A true flag with a null parent reaches addView on null, so callers must pass a parent
    // whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutNicoRadioBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.fl_cover;
      FrameLayout flCover = ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // CircleImageView comes from a separate library. A view of another class under iv_cover
      // throws ClassCastException at this assignment, not the missing-view error.
      CircleImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_radio_black_bg;
      ImageView ivRadioBlackBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioBlackBg == null) {
        break missingId;
      }

      id = R.id.ll_topic_container;
      LinearLayout llTopicContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTopicContainer == null) {
        break missingId;
      }

      id = R.id.rolling_switcher;
      RollingViewSwitcher rollingSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (rollingSwitcher == null) {
        break missingId;
      }

      id = R.id.tv_play_all;
      ExLinearLayout tvPlayAll = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayAll == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Checked last, so this id is reported only when every earlier child was found.
      id = R.id.view_audiotext_0;
      MicroCourseAudioTextView audioTextView = ViewBindings.findChildViewById(rootView, id);
      if (audioTextView == null) {
        break missingId;
      }

      // The root is cast to ExRelativeLayout only after all eight lookups pass.
      return new LibraryMicroLayoutNicoRadioBinding((ExRelativeLayout) rootView, flCover, ivCover,
          ivRadioBlackBg, llTopicContainer, rollingSwitcher, tvPlayAll, tvTitle, audioTextView);
    }
    // getResourceName gives the package:type/name form of the id, so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the series_activity_level3 layout, whose root is a FrameLayout, into typed final
 * references. The inflate overloads inflate the layout and pass its root to bind. bind looks up
 * eleven child views by id in a fixed order, takes rootFrame from the root itself, and then calls
 * the constructor. A missing child aborts with a NullPointerException that names its id. The two
 * ViewStub fields hold the stubs themselves, not what they later expand into.
 */
package com.dorrotor.alnefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.widget.CheckedTextView;
import com.ralvavan.niangaomama.R;

public final class SeriesActivityLevel3Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A plain View, so bind accepts any view type under this id.
   */
  @NonNull
  public final View anchor;

  /**
   * Holds the stub itself. A ViewStub replaces itself in its parent once inflated, so afterwards
   * this reference is a detached view and the inflated content must be reached through the value
   * inflate() returns.
   */
  @NonNull
  public final ViewStub clickPauseGuideStub;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout leftLay;

  /**
   * Follows the same stub rule as clickPauseGuideStub.
   */
  @NonNull
  public final ViewStub playModeGuideStub;

  /**
   * The same object as rootView, because bind assigns it from the root cast rather than from a
   * lookup.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final TextView tvCourseTitle;

  /**
   * Typed as base_lib's CheckedTextView, so the assignment in bind throws ClassCastException if
   * the layout uses a different class under this id.
   */
  @NonNull
  public final CheckedTextView tvCourseVideo;

  @NonNull
  public final CheckedTextView tvPreparation;

  @NonNull
  public final CheckedTextView tvShowProduct;

  /**
   * Stores the views unchecked, so only bind guarantees that they are non-null and that rootFrame
   * and rootView match.
   */
  public SeriesActivityLevel3Binding(@NonNull FrameLayout rootView, @NonNull View anchor,
      @NonNull ViewStub clickPauseGuideStub, @NonNull LinearLayout content,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivBack, @NonNull RelativeLayout leftLay,
      @NonNull ViewStub playModeGuideStub, @NonNull FrameLayout rootFrame,
      @NonNull TextView tvCourseTitle, @NonNull CheckedTextView tvCourseVideo,
      @NonNull CheckedTextView tvPreparation, @NonNull CheckedTextView tvShowProduct) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.clickPauseGuideStub = clickPauseGuideStub;
    this.content = content;
    this.flContainer = flContainer;
    this.ivBack = ivBack;
    this.leftLay = leftLay;
    this.playModeGuideStub = playModeGuideStub;
    this.rootFrame = rootFrame;
    this.tvCourseTitle = tvCourseTitle;
    this.tvCourseVideo = tvCourseVideo;
    this.tvPreparation = tvPreparation;
    this.tvShowProduct = tvShowProduct;
  }

  /**
   * Narrows the return type to FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved and the root is
   * left for the caller to attach.
   */
  @NonNull
  public static SeriesActivityLevel3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only to build layout params, and attaching is done manually so that bind
   * receives the new root and not the parent. Passing attachToParent true with a null parent fails
   * at parent.addView.
   */
  @NonNull
  public static SeriesActivityLevel3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.series_activity_level3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below, each setting id first, so a break leaves id naming the first
   * missing view. For example, with content and tv_preparation both absent, only content is
   * reported.
   */
  @NonNull
  public static SeriesActivityLevel3Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.anchor;
      View anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.click_pause_guide_stub;
      ViewStub clickPauseGuideStub = ViewBindings.findChildViewById(rootView, id);
      if (clickPauseGuideStub == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.left_lay;
      RelativeLayout leftLay = ViewBindings.findChildViewById(rootView, id);
      if (leftLay == null) {
        break missingId;
      }

      id = R.id.play_mode_guide_stub;
      ViewStub playModeGuideStub = ViewBindings.findChildViewById(rootView, id);
      if (playModeGuideStub == null) {
        break missingId;
      }

      // No lookup and no id update here. If rootView is not a FrameLayout, the cast throws
      // ClassCastException, not the missing-view error.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.tv_course_title;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_course_video;
      CheckedTextView tvCourseVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseVideo == null) {
        break missingId;
      }

      id = R.id.tv_preparation;
      CheckedTextView tvPreparation = ViewBindings.findChildViewById(rootView, id);
      if (tvPreparation == null) {
        break missingId;
      }

      id = R.id.tv_show_product;
      CheckedTextView tvShowProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvShowProduct == null) {
        break missingId;
      }

      // Casts the root a second time, so rootView and rootFrame end up holding the same
      // FrameLayout.
      return new SeriesActivityLevel3Binding((FrameLayout) rootView, anchor, clickPauseGuideStub,
          content, flContainer, ivBack, leftLay, playModeGuideStub, rootFrame, tvCourseTitle,
          tvCourseVideo, tvPreparation, tvShowProduct);
    }
    // getResourceName expands the id into its package:type/entry name, so the message names the
    // missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a layout with a step tip view, a view stub and a child-education video
 * view. inflate builds the layout from resources and hands the result to bind. bind looks up the
 * three children by id in a fixed order and either builds the binding or throws, naming the first
 * id it could not find. Fields are set once in the constructor and never change.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.evaluation.v2.learn.view.video.ChildEducationVideoView;
import com.dorrotor.evaluation.v2.learn.view.video.view.ChildEducationStepTipView;
import com.ralvavan.niangaomama.R;

public final class EvaluationChildEducationVideoOutsideSeekbarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ChildEducationStepTipView stepTipView;

  @NonNull
  public final ViewStub trailInfoStub;

  @NonNull
  public final ChildEducationVideoView videoView;

  public EvaluationChildEducationVideoOutsideSeekbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ChildEducationStepTipView stepTipView, @NonNull ViewStub trailInfoStub,
      @NonNull ChildEducationVideoView videoView) {
    this.rootView = rootView;
    this.stepTipView = stepTipView;
    this.trailInfoStub = trailInfoStub;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationChildEducationVideoOutsideSeekbarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the result while parent still supplies its
    // layout params; attaching is then done by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.evaluation_child_education_video_outside_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationChildEducationVideoOutsideSeekbarBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it on the first missing view: if
    // step_view is found but trail_info_stub is not, the message names trail_info_stub and video
    // is never searched for.
    missingId: {
      id = R.id.step_view;
      ChildEducationStepTipView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.trail_info_stub;
      ViewStub trailInfoStub = ViewBindings.findChildViewById(rootView, id);
      if (trailInfoStub == null) {
        break missingId;
      }

      id = R.id.video;
      ChildEducationVideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Reaching here means all three lookups succeeded; the root must really be a RelativeLayout
      // or this cast throws ClassCastException.
      return new EvaluationChildEducationVideoOutsideSeekbarBinding((RelativeLayout) rootView,
          stepView, trailInfoStub, video);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

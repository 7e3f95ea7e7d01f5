/*
 * Binds the course-detail layout. inflate builds it, and bind looks up fifteen child views by ID
 * in a fixed order before storing them with the root in one binding. The root is stored twice,
 * once as rootView and once as rootView2. A missing child stops bind with a NullPointerException
 * that names its resource.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dorrotor.evaluation.v2.learn.view.ChildEducationVideoSeekBarView;
import com.ralvavan.niangaomama.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class EvaluationChildEducationCourseDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView audioQuestionMark;

  /**
   * Looked up under the center_fl ID.
   */
  @NonNull
  public final FrameLayout centerContainer;

  /**
   * Looked up under the fl_bottom_container ID.
   */
  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView rate;

  @NonNull
  public final ImageView rateGuide;

  @NonNull
  public final RelativeLayout rlIndicatorContainer;

  @NonNull
  public final CoordinatorLayout rootContent;

  /**
   * Same object as rootView; bind casts the root instead of searching for a child.
   */
  @NonNull
  public final FrameLayout rootView2;

  @NonNull
  public final RecyclerView rvAudioList;

  @NonNull
  public final RecyclerView rvPlayList;

  @NonNull
  public final TextView tvCourseTitle;

  /**
   * Looked up under video_seek_bar; the view at that ID must be of this class, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final ChildEducationVideoSeekBarView videoSeekBar;

  @NonNull
  public final LinearLayout welcomeAudioLay;

  /**
   * Stores the views as given with no checks; bind is the path that verifies each one exists.
   */
  public EvaluationChildEducationCourseDetailBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView audioQuestionMark,
      @NonNull FrameLayout centerContainer, @NonNull FrameLayout bottomContainer,
      @NonNull MagicIndicator indicator, @NonNull ImageView ivBack, @NonNull ImageView rate,
      @NonNull ImageView rateGuide, @NonNull RelativeLayout rlIndicatorContainer,
      @NonNull CoordinatorLayout rootContent, @NonNull FrameLayout rootView2,
      @NonNull RecyclerView rvAudioList, @NonNull RecyclerView rvPlayList,
      @NonNull TextView tvCourseTitle, @NonNull ChildEducationVideoSeekBarView videoSeekBar,
      @NonNull LinearLayout welcomeAudioLay) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.audioQuestionMark = audioQuestionMark;
    this.centerContainer = centerContainer;
    this.bottomContainer = bottomContainer;
    this.indicator = indicator;
    this.ivBack = ivBack;
    this.rate = rate;
    this.rateGuide = rateGuide;
    this.rlIndicatorContainer = rlIndicatorContainer;
    this.rootContent = rootContent;
    this.rootView2 = rootView2;
    this.rvAudioList = rvAudioList;
    this.rvPlayList = rvPlayList;
    this.tvCourseTitle = tvCourseTitle;
    this.videoSeekBar = videoSeekBar;
    this.welcomeAudioLay = welcomeAudioLay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationChildEducationCourseDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluationChildEducationCourseDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so bind sees the same tree whether or not it is added to
    // parent; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.evaluation_child_education_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationChildEducationCourseDetailBinding bind(@NonNull View rootView) {
    // on the first missing child view, its resource name is reported
    int id;
    // Lookups run in listing order, and the first null ends the block, so the message names only
    // that one view. For example, if both rate and tv_course_title are absent, rate is reported
    // because it is checked first.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.audio_question_mark;
      ImageView audioQuestionMark = ViewBindings.findChildViewById(rootView, id);
      if (audioQuestionMark == null) {
        break missingId;
      }

      id = R.id.center_fl;
      FrameLayout centerContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.fl_bottom_container;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rate;
      ImageView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.rateGuide;
      ImageView rateGuide = ViewBindings.findChildViewById(rootView, id);
      if (rateGuide == null) {
        break missingId;
      }

      id = R.id.rl_indicator_container;
      RelativeLayout rlIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.root_content;
      CoordinatorLayout rootContent = ViewBindings.findChildViewById(rootView, id);
      if (rootContent == null) {
        break missingId;
      }

      // Needs no lookup and cannot fail, so id is left at root_content; the cast requires the root
      // to be a FrameLayout.
      FrameLayout rootView2 = (FrameLayout) rootView;

      id = R.id.rv_audio_list;
      RecyclerView rvAudioList = ViewBindings.findChildViewById(rootView, id);
      if (rvAudioList == null) {
        break missingId;
      }

      id = R.id.rv_play_list;
      RecyclerView rvPlayList = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayList == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.video_seek_bar;
      ChildEducationVideoSeekBarView videoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekBar == null) {
        break missingId;
      }

      id = R.id.welcome_audio_lay;
      LinearLayout welcomeAudioLay = ViewBindings.findChildViewById(rootView, id);
      if (welcomeAudioLay == null) {
        break missingId;
      }

      // The root is passed in twice, as rootView and as rootView2, both cast to FrameLayout.
      return new EvaluationChildEducationCourseDetailBinding((FrameLayout) rootView, appBarLayout,
          audioQuestionMark, centerContainer, bottomContainer, indicator, ivBack, rate, rateGuide,
          rlIndicatorContainer, rootContent, rootView2, rvAudioList, rvPlayList, tvCourseTitle,
          videoSeekBar, welcomeAudioLay);
    }
    // Reached only through a break, with id set to the ID of the view that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

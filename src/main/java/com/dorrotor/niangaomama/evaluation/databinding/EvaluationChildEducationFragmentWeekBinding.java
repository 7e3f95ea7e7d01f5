/*
 * Binds the week fragment layout, giving typed access to fourteen views under a RelativeLayout
 * root plus the included week-title block as a nested binding. inflate creates the tree and passes
 * its root to bind. bind resolves each id in declaration order, stops at the first one not found
 * and throws naming it, so a returned instance always has every field set. Several fields use
 * project view classes, so the layout must declare those exact classes under each id. A mismatch
 * fails with ClassCastException where the generic lookup result is assigned.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.evaluation.v2.learn.main.widget.AutoHeightViewPager;
import com.dorrotor.evaluation.v2.learn.main.widget.ConsumeNestedScrollView;
import com.dorrotor.evaluation.v2.learn.main.widget.EducationChildFreeView;
import com.ralvavan.niangaomama.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class EvaluationChildEducationFragmentWeekBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerAll;

  @NonNull
  public final ImageView imgBells;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final ConstraintLayout lockTipContainer;

  /**
   * Same nested_container id as the exam binding, but typed here as ConsumeNestedScrollView, so
   * this layout must declare that subclass under the id.
   */
  @NonNull
  public final ConsumeNestedScrollView nestedContainer;

  @NonNull
  public final LinearLayout recordTitle;

  @NonNull
  public final TextView recordTitleTv;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * second and stick share the EducationChildFreeView type but come from separate ids, second and
   * stick, and both are required for bind to succeed.
   */
  @NonNull
  public final EducationChildFreeView second;

  @NonNull
  public final EducationChildFreeView stick;

  @NonNull
  public final TextView tvUnlockTip;

  @NonNull
  public final AutoHeightViewPager viewPage;

  @NonNull
  public final EvaluationChildEducationItemWeekTitleBinding weekTitle;

  public EvaluationChildEducationFragmentWeekBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerAll, @NonNull ImageView imgBells, @NonNull ImageView imgBg,
      @NonNull MagicIndicator indicator, @NonNull LinearLayout indicatorContainer,
      @NonNull ConstraintLayout lockTipContainer, @NonNull ConsumeNestedScrollView nestedContainer,
      @NonNull LinearLayout recordTitle, @NonNull TextView recordTitleTv,
      @NonNull RecyclerView rvContent, @NonNull EducationChildFreeView second,
      @NonNull EducationChildFreeView stick, @NonNull TextView tvUnlockTip,
      @NonNull AutoHeightViewPager viewPage,
      @NonNull EvaluationChildEducationItemWeekTitleBinding weekTitle) {
    this.rootView = rootView;
    this.containerAll = containerAll;
    this.imgBells = imgBells;
    this.imgBg = imgBg;
    this.indicator = indicator;
    this.indicatorContainer = indicatorContainer;
    this.lockTipContainer = lockTipContainer;
    this.nestedContainer = nestedContainer;
    this.recordTitle = recordTitle;
    this.recordTitleTv = recordTitleTv;
    this.rvContent = rvContent;
    this.second = second;
    this.stick = stick;
    this.tvUnlockTip = tvUnlockTip;
    this.viewPage = viewPage;
    this.weekTitle = weekTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationChildEducationFragmentWeekBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root, which bind casts to
    // RelativeLayout; attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.evaluation_child_education_fragment_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationChildEducationFragmentWeekBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container_all is a LinearLayout here, matching the exam binding, while the combination
      // binding reads the same id as a FrameLayout.
      id = R.id.container_all;
      LinearLayout containerAll = ViewBindings.findChildViewById(rootView, id);
      if (containerAll == null) {
        break missingId;
      }

      id = R.id.img_bells;
      ImageView imgBells = ViewBindings.findChildViewById(rootView, id);
      if (imgBells == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.lock_tip_container;
      ConstraintLayout lockTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (lockTipContainer == null) {
        break missingId;
      }

      id = R.id.nested_container;
      ConsumeNestedScrollView nestedContainer = ViewBindings.findChildViewById(rootView, id);
      if (nestedContainer == null) {
        break missingId;
      }

      id = R.id.record_title;
      LinearLayout recordTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordTitle == null) {
        break missingId;
      }

      id = R.id.record_title_tv;
      TextView recordTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (recordTitleTv == null) {
        break missingId;
      }

      // The list id here is rv_content, not the rvContent id used by the combination binding, so
      // the two ids are distinct resources and not interchangeable.
      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.second;
      EducationChildFreeView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.stick;
      EducationChildFreeView stick = ViewBindings.findChildViewById(rootView, id);
      if (stick == null) {
        break missingId;
      }

      id = R.id.tv_unlock_tip;
      TextView tvUnlockTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockTip == null) {
        break missingId;
      }

      id = R.id.view_page;
      AutoHeightViewPager viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      id = R.id.weekTitle;
      // The week-title include is fetched as a plain View and is checked last. A layout missing
      // only this block therefore passes all fourteen earlier lookups before failing here.
      View weekTitle = ViewBindings.findChildViewById(rootView, id);
      if (weekTitle == null) {
        break missingId;
      }
      // The nested binding is built only after its root view is confirmed non-null, so its own
      // bind always receives a real view.
      EvaluationChildEducationItemWeekTitleBinding binding_weekTitle = EvaluationChildEducationItemWeekTitleBinding.bind(weekTitle);

      // The root cast happens only after all fifteen lookups succeed, so a layout with the wrong
      // root type and a missing child reports the missing id, not the cast.
      return new EvaluationChildEducationFragmentWeekBinding((RelativeLayout) rootView, containerAll,
          imgBells, imgBg, indicator, indicatorContainer, lockTipContainer, nestedContainer,
          recordTitle, recordTitleTv, rvContent, second, stick, tvUnlockTip, viewPage, binding_weekTitle);
    }
    // id still holds the failed lookup's value at this point, for example R.id.tv_unlock_tip when
    // only that view is absent, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

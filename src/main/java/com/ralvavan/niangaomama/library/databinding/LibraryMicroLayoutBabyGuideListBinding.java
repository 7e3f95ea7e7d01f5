/*
 * Gives typed references to a layout whose root holds two guide blocks, each with a label and a
 * title text. Both inflate methods inflate the layout and pass its root to bind. bind looks up six
 * children by id and throws an exception naming the first one absent; otherwise it builds the
 * binding. The fields come in numbered pairs, so code that fills the first block must use the
 * views ending in 1 and the second block those ending in 2.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.dorrotor.base_lib.exposure.view.ExRelativeLayout;
import com.ralvavan.niangaomama.R;

/**
 * 宝宝大图有两个
 */
public final class LibraryMicroLayoutBabyGuideListBinding implements ViewBinding {
  /**
   * Typed as ExLinearLayout, so bind requires the inflated root to be of that class.
   */
  @NonNull
  private final ExLinearLayout rootView;

  /**
   * 大图1
   */
  @NonNull
  public final ExRelativeLayout rlGuide1;

  /**
   * 大图2
   */
  @NonNull
  public final ExRelativeLayout rlGuide2;

  /**
   * 标签1
   */
  @NonNull
  public final TextView tvLabel1;

  /**
   * 标签2
   */
  @NonNull
  public final TextView tvLabel2;

  /**
   * 标题1
   */
  @NonNull
  public final TextView tvTitle1;

  /**
   * 标题2
   */
  @NonNull
  public final TextView tvTitle2;

  /**
   * Private, so instances come only from bind, after all six children were found.
   */
  private LibraryMicroLayoutBabyGuideListBinding(@NonNull ExLinearLayout rootView,
      @NonNull ExRelativeLayout rlGuide1, @NonNull ExRelativeLayout rlGuide2,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.rlGuide1 = rlGuide1;
    this.rlGuide2 = rlGuide2;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ExLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMicroLayoutBabyGuideListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryMicroLayoutBabyGuideListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and handled below, so a true value needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.library_micro_layout_baby_guide_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutBabyGuideListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A null from any lookup breaks out with id set to the id just searched. For example, if both
    // tv_label2 and tv_title1 are absent, only tv_label2 is reported, since it is checked first.
    missingId: {
      id = R.id.rl_guide1;
      ExRelativeLayout rlGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (rlGuide1 == null) {
        break missingId;
      }

      id = R.id.rl_guide2;
      ExRelativeLayout rlGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (rlGuide2 == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The root is cast to ExLinearLayout here, so a root of any other class throws a
      // ClassCastException even when every child was found.
      return new LibraryMicroLayoutBabyGuideListBinding((ExLinearLayout) rootView, rlGuide1,
          rlGuide2, tvLabel1, tvLabel2, tvTitle1, tvTitle2);
    }
    // Converts the numeric id to its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));  }
}

/*
 * Binds the beforesale age-switch dialog layout, rooted at a LinearLayout, with a close area, two
 * title texts and a join text. inflate builds the tree from the layout resource and hands its root
 * to bind, and bind can also take a tree inflated elsewhere. Either way all four children must be
 * present, or a NullPointerException names the first one absent.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class EvaluationChildEducationHomeDialogAgeSwitchBeforesaleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * FrameLayout under dialog_close; the teacher dialog binding uses the same id name, and each
   * lookup searches only its own tree.
   */
  @NonNull
  public final FrameLayout dialogCloseLayout;

  @NonNull
  public final TextView titleContentText;

  @NonNull
  public final TextView titleMonthText;

  @NonNull
  public final TextView joinText;

  public EvaluationChildEducationHomeDialogAgeSwitchBeforesaleBinding(
      @NonNull LinearLayout rootLayout, @NonNull FrameLayout dialogCloseLayout,
      @NonNull TextView titleContentText, @NonNull TextView titleMonthText,
      @NonNull TextView joinText) {
    this.rootLayout = rootLayout;
    this.dialogCloseLayout = dialogCloseLayout;
    this.titleContentText = titleContentText;
    this.titleMonthText = titleMonthText;
    this.joinText = joinText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Only this three-argument form exists here; parent supplies layout params during inflation, and
   * the view is added to it by hand only when attachToParent is true, which then needs a non-null
   * parent.
   */
  @NonNull
  public static EvaluationChildEducationHomeDialogAgeSwitchBeforesaleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.evaluation_child_education_home_dialog_age_switch_beforesale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationChildEducationHomeDialogAgeSwitchBeforesaleBinding bind(
      @NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups run dialog_close, title_content, title_month and then tv_join; a break leaves id at
    // the failed one for the message below.
    missingId: {
      id = R.id.dialog_close;
      FrameLayout dialogCloseLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseLayout == null) {
        break missingId;
      }

      id = R.id.title_content;
      TextView titleContentText = ViewBindings.findChildViewById(rootView, id);
      if (titleContentText == null) {
        break missingId;
      }

      id = R.id.title_month;
      TextView titleMonthText = ViewBindings.findChildViewById(rootView, id);
      if (titleMonthText == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView joinText = ViewBindings.findChildViewById(rootView, id);
      if (joinText == null) {
        break missingId;
      }

      // Reached only when all four lookups return views; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new EvaluationChildEducationHomeDialogAgeSwitchBeforesaleBinding(
          (LinearLayout) rootView, dialogCloseLayout, titleContentText, titleMonthText, joinText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

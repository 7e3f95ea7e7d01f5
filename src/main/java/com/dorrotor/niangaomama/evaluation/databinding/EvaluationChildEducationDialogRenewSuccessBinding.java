/*
 * Binds a dialog layout with a LinearLayout root holding a close ImageView, the receive, subtitle
 * and title text views, and a ConstraintLayout container. Only bind is offered. It resolves close,
 * receive, sub_contaienr, subtitle and title in that order and throws a NullPointerException
 * naming the first absent one. When all five are found, it returns a binding whose final fields
 * hold them.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class EvaluationChildEducationDialogRenewSuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView receive;

  /**
   * Filled from the view with id sub_contaienr. The field name and the id differ, so search for
   * that id when changing the layout.
   */
  @NonNull
  public final ConstraintLayout subContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public EvaluationChildEducationDialogRenewSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView close, @NonNull TextView receive,
      @NonNull ConstraintLayout subContainer, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.receive = receive;
    this.subContainer = subContainer;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationChildEducationDialogRenewSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.receive;
      TextView receive = ViewBindings.findChildViewById(rootView, id);
      if (receive == null) {
        break missingId;
      }

      id = R.id.sub_contaienr;
      ConstraintLayout subContaienr = ViewBindings.findChildViewById(rootView, id);
      if (subContaienr == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The local subContaienr becomes the subContainer field. The root must be a LinearLayout, or
      // the cast fails.
      return new EvaluationChildEducationDialogRenewSuccessBinding((LinearLayout) rootView, close,
          receive, subContaienr, subtitle, title);
    }
    // id still holds the id of the lookup that failed. For example, a layout lacking subtitle
    // passes three lookups, and the message names subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a dialog layout with a LinearLayout root and four children: a close FrameLayout and three
 * text views. Only bind is offered, so the caller inflates the layout itself and passes the root
 * in. bind looks up the ids in the order dialog_close, title, tv_buy, tv_tv and throws a
 * NullPointerException naming the first one that is absent. Otherwise it returns a binding whose
 * final fields hold the views found.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class EvaluationChildEducationDialogExperienceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout dialogClose;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvTv;

  public EvaluationChildEducationDialogExperienceBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dialogClose, @NonNull TextView title, @NonNull TextView tvBuy,
      @NonNull TextView tvTv) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.title = title;
    this.tvBuy = tvBuy;
    this.tvTv = tvTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the root of the inflated dialog layout and must be a LinearLayout, or the
   * cast on return fails.
   */
  @NonNull
  public static EvaluationChildEducationDialogExperienceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves id at the lookup that failed. For example, if tv_buy is missing, the message
    // names tv_buy and tv_tv is never checked.
    missingId: {
      id = R.id.dialog_close;
      FrameLayout dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_tv;
      TextView tvTv = ViewBindings.findChildViewById(rootView, id);
      if (tvTv == null) {
        break missingId;
      }

      return new EvaluationChildEducationDialogExperienceBinding((LinearLayout) rootView,
          dialogClose, title, tvBuy, tvTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

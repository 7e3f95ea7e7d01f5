/*
 * Binds the teacher dialog layout, rooted at a LinearLayout, which holds a close area, a
 * background image, a code image with its own layout, and a number text with its own layout. There
 * is no inflate method, so a caller inflates the layout and passes its root to bind. bind looks up
 * seven children by id and returns the full binding, or throws naming the first child that is
 * absent.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class EvaluationChildEducationHomeDialogTeacherBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Holds the code_lin child; codeImage is looked up separately under image_code, so each can be
   * reported missing on its own.
   */
  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final FrameLayout dialogCloseLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView codeImage;

  @NonNull
  public final LinearLayout numberLayout;

  @NonNull
  public final TextView numberText;

  public EvaluationChildEducationHomeDialogTeacherBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout codeLayout, @NonNull ConstraintLayout containerLayout,
      @NonNull FrameLayout dialogCloseLayout, @NonNull ImageView backgroundImage,
      @NonNull ImageView codeImage, @NonNull LinearLayout numberLayout,
      @NonNull TextView numberText) {
    this.rootLayout = rootLayout;
    this.codeLayout = codeLayout;
    this.containerLayout = containerLayout;
    this.dialogCloseLayout = dialogCloseLayout;
    this.backgroundImage = backgroundImage;
    this.codeImage = codeImage;
    this.numberLayout = numberLayout;
    this.numberText = numberText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EvaluationChildEducationHomeDialogTeacherBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The lookup order is fixed, with code_lin first and tv_number last; when several children are
    // absent, only the earliest in this order reaches the message.
    missingId: {
      id = R.id.code_lin;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.container;
      // The home layout also uses R.id.container, there as a CoordinatorLayout. Here the id
      // must resolve to a ConstraintLayout, or the assignment throws ClassCastException.
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      FrameLayout dialogCloseLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseLayout == null) {
        break missingId;
      }

      id = R.id.image_bg;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.image_code;
      ImageView codeImage = ViewBindings.findChildViewById(rootView, id);
      if (codeImage == null) {
        break missingId;
      }

      id = R.id.number_lin;
      LinearLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      // Built only once all seven lookups succeed; the root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new EvaluationChildEducationHomeDialogTeacherBinding((LinearLayout) rootView,
          codeLayout, containerLayout, dialogCloseLayout, backgroundImage, codeImage, numberLayout,
          numberText);
    }
    // getResourceName converts the held id to its resource name, e.g. one ending in id/number_lin
    // when that layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no binding with an unset field ever exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

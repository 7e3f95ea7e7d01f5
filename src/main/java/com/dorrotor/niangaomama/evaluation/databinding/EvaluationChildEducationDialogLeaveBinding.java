/*
 * Binds a dialog layout with a LinearLayout root holding a close FrameLayout, two LinearLayout
 * groups, six text views and an EducaionChildCountDownView. Callers either use inflate, which adds
 * the root to parent only on request, or bind an existing root. bind resolves all ten ids in a
 * fixed order and returns the binding only when every one is found. The first missing id is
 * reported by resource name in a NullPointerException. The fields are final, so a binding keeps
 * the views found at bind time.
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

import com.dorrotor.evaluation.v2.learn.main.widget.EducaionChildCountDownView;
import com.ralvavan.niangaomama.R;

public final class EvaluationChildEducationDialogLeaveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout dialogClose;

  @NonNull
  public final LinearLayout linBuy;

  @NonNull
  public final LinearLayout linLeave;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvNumber1;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final TextView tvTv;

  /**
   * The lookup result is assigned straight to this type. If the view under id viewCountDown is
   * some other class, that assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EducaionChildCountDownView viewCountDown;

  public EvaluationChildEducationDialogLeaveBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dialogClose, @NonNull LinearLayout linBuy,
      @NonNull LinearLayout linLeave, @NonNull TextView tvFree, @NonNull TextView tvNumber1,
      @NonNull TextView tvTip1, @NonNull TextView tvTip2, @NonNull TextView tvTip3,
      @NonNull TextView tvTv, @NonNull EducaionChildCountDownView viewCountDown) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.linBuy = linBuy;
    this.linLeave = linLeave;
    this.tvFree = tvFree;
    this.tvNumber1 = tvNumber1;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvTv = tvTv;
    this.viewCountDown = viewCountDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true. The inflater gets parent only to build
   * layout params, and addView attaches the root once.
   */
  @NonNull
  public static EvaluationChildEducationDialogLeaveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.evaluation_child_education_dialog_leave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from dialog_close to viewCountDown. This order decides which id is reported when
   * several are missing.
   */
  @NonNull
  public static EvaluationChildEducationDialogLeaveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dialog_close;
      FrameLayout dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.lin_buy;
      LinearLayout linBuy = ViewBindings.findChildViewById(rootView, id);
      if (linBuy == null) {
        break missingId;
      }

      id = R.id.lin_leave;
      LinearLayout linLeave = ViewBindings.findChildViewById(rootView, id);
      if (linLeave == null) {
        break missingId;
      }

      id = R.id.tv_free;
      TextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tv_number1;
      TextView tvNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber1 == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_tip3;
      TextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      id = R.id.tv_tv;
      TextView tvTv = ViewBindings.findChildViewById(rootView, id);
      if (tvTv == null) {
        break missingId;
      }

      id = R.id.viewCountDown;
      EducaionChildCountDownView viewCountDown = ViewBindings.findChildViewById(rootView, id);
      if (viewCountDown == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast assumes the layout root is a
      // LinearLayout.
      return new EvaluationChildEducationDialogLeaveBinding((LinearLayout) rootView, dialogClose,
          linBuy, linLeave, tvFree, tvNumber1, tvTip1, tvTip2, tvTip3, tvTv, viewCountDown);
    }
    // id still holds the id of the lookup that failed. For example, a layout without tv_tip2
    // passes the six earlier lookups, and the message names tv_tip2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a dialog layout with a ConstraintLayout root and ten required children, including left and
 * right, which are typed only as View. Only bind is provided, so the layout must be inflated
 * elsewhere and its root passed in. bind looks up each id from center through title and builds the
 * binding only if all are found. Otherwise it throws a NullPointerException naming the first
 * missing resource.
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

import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.ralvavan.niangaomama.R;

public final class EvaluationChildEducationDialogLeaveRenewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout center;

  @NonNull
  public final ImageView close;

  /**
   * Typed as plain View, so bind accepts any view class under id left. Callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View left;

  @NonNull
  public final TextView renew;

  /**
   * The view under renew_bg must be an RCImageView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RCImageView renewBg;

  @NonNull
  public final TextView renewTip;

  @NonNull
  public final View right;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout tipContainer;

  @NonNull
  public final TextView title;

  public EvaluationChildEducationDialogLeaveRenewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout center, @NonNull ImageView close, @NonNull View left,
      @NonNull TextView renew, @NonNull RCImageView renewBg, @NonNull TextView renewTip,
      @NonNull View right, @NonNull TextView subtitle, @NonNull LinearLayout tipContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.center = center;
    this.close = close;
    this.left = left;
    this.renew = renew;
    this.renewBg = renewBg;
    this.renewTip = renewTip;
    this.right = right;
    this.subtitle = subtitle;
    this.tipContainer = tipContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The argument must be the layout's root ConstraintLayout. Lookups search beneath it, and the
   * cast on return rejects a root of any other type.
   */
  @NonNull
  public static EvaluationChildEducationDialogLeaveRenewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break keeps id at the lookup that failed. For example, without tip_container the eight
    // lookups before it pass, and the message names tip_container.
    missingId: {
      id = R.id.center;
      ConstraintLayout center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.left;
      View left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.renew;
      TextView renew = ViewBindings.findChildViewById(rootView, id);
      if (renew == null) {
        break missingId;
      }

      id = R.id.renew_bg;
      RCImageView renewBg = ViewBindings.findChildViewById(rootView, id);
      if (renewBg == null) {
        break missingId;
      }

      id = R.id.renew_tip;
      TextView renewTip = ViewBindings.findChildViewById(rootView, id);
      if (renewTip == null) {
        break missingId;
      }

      id = R.id.right;
      View right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tip_container;
      LinearLayout tipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new EvaluationChildEducationDialogLeaveRenewBinding((ConstraintLayout) rootView,
          center, close, left, renew, renewBg, renewTip, right, subtitle, tipContainer, title);
    }
    // getResourceName gives the id in full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

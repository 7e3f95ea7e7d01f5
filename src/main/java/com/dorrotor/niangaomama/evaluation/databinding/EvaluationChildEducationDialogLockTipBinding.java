/*
 * Binds a lock-tip dialog with a LinearLayout root and two text views, tv_know and tv_lock_tip.
 * Only bind exists, so the caller inflates the layout and passes in its root. bind checks both ids
 * in that order and throws a NullPointerException naming the first missing one; otherwise it
 * returns a binding with both views set.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class EvaluationChildEducationDialogLockTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvLockTip;

  public EvaluationChildEducationDialogLockTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvKnow, @NonNull TextView tvLockTip) {
    this.rootView = rootView;
    this.tvKnow = tvKnow;
    this.tvLockTip = tvLockTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * If both views are missing, only tv_know is reported, because the lookup stops at the first
   * failure.
   */
  @NonNull
  public static EvaluationChildEducationDialogLockTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_know;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tv_lock_tip;
      TextView tvLockTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLockTip == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or the cast throws ClassCastException.
      return new EvaluationChildEducationDialogLockTipBinding((LinearLayout) rootView, tvKnow,
          tvLockTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an already inflated aftersale age-switch dialog layout, rooted at a LinearLayout, whose
 * children are two lists with their titles, an arrow image and an inner container. There is no
 * inflate method, so the caller inflates the layout and passes its root to bind. bind checks each
 * child by id and either builds the binding or throws, naming the first child that is absent.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class EvaluationChildEducationHomeDialogAgeSwitchAftersaleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * RecyclerView found under age_rv_lock; its heading is lockAgeTitle, from age_title_lock.
   */
  @NonNull
  public final RecyclerView lockAgeList;

  @NonNull
  public final RecyclerView unlockAgeList;

  @NonNull
  public final TextView lockAgeTitle;

  @NonNull
  public final TextView unlockAgeTitle;

  @NonNull
  public final ImageView arrowImage;

  /**
   * Looked up by id under the root, unlike rootLayout, which is the root view itself.
   */
  @NonNull
  public final LinearLayout containerLayout;

  public EvaluationChildEducationHomeDialogAgeSwitchAftersaleBinding(
      @NonNull LinearLayout rootLayout, @NonNull RecyclerView lockAgeList,
      @NonNull RecyclerView unlockAgeList, @NonNull TextView lockAgeTitle,
      @NonNull TextView unlockAgeTitle, @NonNull ImageView arrowImage,
      @NonNull LinearLayout containerLayout) {
    this.rootLayout = rootLayout;
    this.lockAgeList = lockAgeList;
    this.unlockAgeList = unlockAgeList;
    this.lockAgeTitle = lockAgeTitle;
    this.unlockAgeTitle = unlockAgeTitle;
    this.arrowImage = arrowImage;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EvaluationChildEducationHomeDialogAgeSwitchAftersaleBinding bind(
      @NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The lock list is checked first, then the unlock list, both titles, the arrow and the
    // container; when several are absent, only the first in this order is named.
    missingId: {
      id = R.id.age_rv_lock;
      RecyclerView lockAgeList = ViewBindings.findChildViewById(rootView, id);
      if (lockAgeList == null) {
        break missingId;
      }

      id = R.id.age_rv_unlock;
      RecyclerView unlockAgeList = ViewBindings.findChildViewById(rootView, id);
      if (unlockAgeList == null) {
        break missingId;
      }

      id = R.id.age_title_lock;
      TextView lockAgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (lockAgeTitle == null) {
        break missingId;
      }

      id = R.id.age_title_unlock;
      TextView unlockAgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (unlockAgeTitle == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.lin_contaienr;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails here with ClassCastException
      // after all six lookups have passed.
      return new EvaluationChildEducationHomeDialogAgeSwitchAftersaleBinding((LinearLayout) rootView,
          lockAgeList, unlockAgeList, lockAgeTitle, unlockAgeTitle, arrowImage, containerLayout);
    }
    // id still holds the value set just before the failing lookup, so when only arrowImage is
    // absent the message names the arrow id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

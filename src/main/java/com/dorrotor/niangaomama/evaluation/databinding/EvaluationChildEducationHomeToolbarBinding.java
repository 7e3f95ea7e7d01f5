/*
 * Holds typed references to the views of the toolbar layout so callers reach them without repeated
 * lookups. inflate builds the layout from resources and passes the new root to bind. bind finds
 * fifteen required child views by ID in a fixed order and hands them, with the root, to the
 * constructor. If any one is absent, bind throws rather than return a partly filled object, so
 * every field of an instance made by bind or inflate is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class EvaluationChildEducationHomeToolbarBinding implements ViewBinding {
  /**
   * The layout's top view. bind fills it by casting the view it is given to RelativeLayout, and
   * getRoot returns this same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerBack;

  @NonNull
  public final LinearLayout containerEducation;

  @NonNull
  public final LinearLayout containerMother;

  @NonNull
  public final LinearLayout containerRenew;

  @NonNull
  public final RelativeLayout containerShare;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgEducation;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final ImageView imgMother;

  @NonNull
  public final ImageView imgRenew;

  @NonNull
  public final ImageView imgRenewGift;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final TextView tvEducation;

  @NonNull
  public final TextView tvMother;

  @NonNull
  public final TextView tvRenew;

  /**
   * Only stores the views it is given and checks none of them; bind is the path that proves each
   * one was found before calling here.
   */
  public EvaluationChildEducationHomeToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerBack, @NonNull LinearLayout containerEducation,
      @NonNull LinearLayout containerMother, @NonNull LinearLayout containerRenew,
      @NonNull RelativeLayout containerShare, @NonNull ImageView imgBack,
      @NonNull ImageView imgEducation, @NonNull ImageView imgGift, @NonNull ImageView imgMother,
      @NonNull ImageView imgRenew, @NonNull ImageView imgRenewGift, @NonNull ImageView imgShare,
      @NonNull TextView tvEducation, @NonNull TextView tvMother, @NonNull TextView tvRenew) {
    this.rootView = rootView;
    this.containerBack = containerBack;
    this.containerEducation = containerEducation;
    this.containerMother = containerMother;
    this.containerRenew = containerRenew;
    this.containerShare = containerShare;
    this.imgBack = imgBack;
    this.imgEducation = imgEducation;
    this.imgGift = imgGift;
    this.imgMother = imgMother;
    this.imgRenew = imgRenew;
    this.imgRenewGift = imgRenewGift;
    this.imgShare = imgShare;
    this.tvEducation = tvEducation;
    this.tvMother = tvMother;
    this.tvRenew = tvRenew;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationChildEducationHomeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because LayoutInflater.inflate returns the parent
    // rather than the new root when it attaches, and bind needs the new root; a non-null parent
    // still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.evaluation_child_education_home_toolbar, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it; with
    // false the inflated root is left unattached.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in parent when bind runs, so a missing view throws after the add has
    // happened.
    return bind(root);
  }

  @NonNull
  public static EvaluationChildEducationHomeToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the error can name the missing view.
    int id;
    // A null lookup breaks out of this labeled block, skipping the return and falling through to
    // the throw below; control reaches the constructor only when all fifteen views were found.
    missingId: {
      id = R.id.container_back;
      // findChildViewById searches the root's children, not the root itself, and returns null when
      // no child has the ID. Its result is cast to the declared type on assignment, so a view with
      // this ID but another class throws ClassCastException instead of reaching the null check.
      LinearLayout containerBack = ViewBindings.findChildViewById(rootView, id);
      if (containerBack == null) {
        break missingId;
      }

      id = R.id.container_education;
      LinearLayout containerEducation = ViewBindings.findChildViewById(rootView, id);
      if (containerEducation == null) {
        break missingId;
      }

      id = R.id.container_mother;
      LinearLayout containerMother = ViewBindings.findChildViewById(rootView, id);
      if (containerMother == null) {
        break missingId;
      }

      id = R.id.container_renew;
      LinearLayout containerRenew = ViewBindings.findChildViewById(rootView, id);
      if (containerRenew == null) {
        break missingId;
      }

      id = R.id.container_share;
      RelativeLayout containerShare = ViewBindings.findChildViewById(rootView, id);
      if (containerShare == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_education;
      ImageView imgEducation = ViewBindings.findChildViewById(rootView, id);
      if (imgEducation == null) {
        break missingId;
      }

      id = R.id.img_gift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.img_mother;
      ImageView imgMother = ViewBindings.findChildViewById(rootView, id);
      if (imgMother == null) {
        break missingId;
      }

      id = R.id.img_renew;
      ImageView imgRenew = ViewBindings.findChildViewById(rootView, id);
      if (imgRenew == null) {
        break missingId;
      }

      id = R.id.img_renew_gift;
      ImageView imgRenewGift = ViewBindings.findChildViewById(rootView, id);
      if (imgRenewGift == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.tv_education;
      TextView tvEducation = ViewBindings.findChildViewById(rootView, id);
      if (tvEducation == null) {
        break missingId;
      }

      id = R.id.tv_mother;
      TextView tvMother = ViewBindings.findChildViewById(rootView, id);
      if (tvMother == null) {
        break missingId;
      }

      id = R.id.tv_renew;
      TextView tvRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvRenew == null) {
        break missingId;
      }

      // The root is never looked up, only cast, so a root that is not a RelativeLayout fails here
      // with ClassCastException even after every child was found.
      return new EvaluationChildEducationHomeToolbarBinding((RelativeLayout) rootView,
          containerBack, containerEducation, containerMother, containerRenew, containerShare,
          imgBack, imgEducation, imgGift, imgMother, imgRenew, imgRenewGift, imgShare, tvEducation,
          tvMother, tvRenew);
    }
    // id still holds the ID whose lookup failed. If container_back and container_education were
    // found but container_mother was not, the message ends with the full name getResourceName
    // gives for it, of the form package:id/container_mother.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

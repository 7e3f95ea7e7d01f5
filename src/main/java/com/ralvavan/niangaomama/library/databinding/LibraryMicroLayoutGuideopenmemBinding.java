/*
 * Binds the library_micro_layout_guideopenmem layout to typed fields. inflate builds the tree and
 * passes its root to bind. bind looks up twelve required children by id, then casts the root to
 * ExRelativeLayout and builds a holder whose thirteen final fields never change. The children
 * include a RollingViewSwitcher and three MicroGuideOpenMemItemView instances stored as memItem0
 * to memItem2. A missing child makes bind throw with the first absent id's resource name instead
 * of returning a holder.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExImageView;
import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.dorrotor.base_lib.exposure.view.ExRelativeLayout;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.childcare.widget.RollingViewSwitcher;
import com.ralvavan.niangaomama.synetro.component.guideopenmem.MicroGuideOpenMemItemView;

public final class LibraryMicroLayoutGuideopenmemBinding implements ViewBinding {
  @NonNull
  public final ExRelativeLayout rootView;

  @NonNull
  public final LinearLayout imgLin;

  @NonNull
  public final ExImageView ivImage;

  /**
   * Found under ll_body; its declared type ConstraintLayout must match the layout, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llBody;

  @NonNull
  public final ExLinearLayout llMemberHead;

  @NonNull
  public final LinearLayout llMemberLook;

  @NonNull
  public final LinearLayout llRolling;

  @NonNull
  public final RollingViewSwitcher rollingSwitcher;

  @NonNull
  public final TextView tvMemberCardName;

  @NonNull
  public final TextView tvMemberLook;

  /**
   * Found under the id viewMemItem0, so a missing-view message reports that name, not memItem0;
   * memItem1 and memItem2 follow the same pattern.
   */
  @NonNull
  public final MicroGuideOpenMemItemView memItem0;

  @NonNull
  public final MicroGuideOpenMemItemView memItem1;

  @NonNull
  public final MicroGuideOpenMemItemView memItem2;

  /**
   * Thirteen arguments in field order; the three MicroGuideOpenMemItemView and several
   * LinearLayout arguments share types, so a swapped pair would still compile.
   */
  public LibraryMicroLayoutGuideopenmemBinding(@NonNull ExRelativeLayout rootView,
      @NonNull LinearLayout imgLin, @NonNull ExImageView ivImage,
      @NonNull ConstraintLayout llBody, @NonNull ExLinearLayout llMemberHead,
      @NonNull LinearLayout llMemberLook, @NonNull LinearLayout llRolling,
      @NonNull RollingViewSwitcher rollingSwitcher, @NonNull TextView tvMemberCardName,
      @NonNull TextView tvMemberLook, @NonNull MicroGuideOpenMemItemView memItem0,
      @NonNull MicroGuideOpenMemItemView memItem1, @NonNull MicroGuideOpenMemItemView memItem2) {
    this.rootView = rootView;
    this.imgLin = imgLin;
    this.ivImage = ivImage;
    this.llBody = llBody;
    this.llMemberHead = llMemberHead;
    this.llMemberLook = llMemberLook;
    this.llRolling = llRolling;
    this.rollingSwitcher = rollingSwitcher;
    this.tvMemberCardName = tvMemberCardName;
    this.tvMemberLook = tvMemberLook;
    this.memItem0 = memItem0;
    this.memItem1 = memItem1;
    this.memItem2 = memItem2;
  }

  @Override
  @NonNull
  public ExRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMicroLayoutGuideopenmemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching returns the inflated root rather than the
    // parent, so bind receives the tree it must search.
    View root = inflater.inflate(R.layout.library_micro_layout_guideopenmem, parent, false);
    // Attaching needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutGuideopenmemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step records its id before searching, so a break leaves id on the first missing view;
    // with both img_lin and viewMemItem2 absent, the message names img_lin.
    missingId: {
      id = R.id.img_lin;
      LinearLayout imgLin = ViewBindings.findChildViewById(rootView, id);
      if (imgLin == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ExImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_body;
      ConstraintLayout llBody = ViewBindings.findChildViewById(rootView, id);
      if (llBody == null) {
        break missingId;
      }

      id = R.id.ll_member_head;
      ExLinearLayout llMemberHead = ViewBindings.findChildViewById(rootView, id);
      if (llMemberHead == null) {
        break missingId;
      }

      id = R.id.ll_member_look;
      LinearLayout llMemberLook = ViewBindings.findChildViewById(rootView, id);
      if (llMemberLook == null) {
        break missingId;
      }

      id = R.id.ll_rolling;
      LinearLayout llRolling = ViewBindings.findChildViewById(rootView, id);
      if (llRolling == null) {
        break missingId;
      }

      id = R.id.rolling_switcher;
      RollingViewSwitcher rollingSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (rollingSwitcher == null) {
        break missingId;
      }

      id = R.id.tv_member_card_name;
      TextView tvMemberCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCardName == null) {
        break missingId;
      }

      id = R.id.tv_member_look;
      TextView tvMemberLook = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberLook == null) {
        break missingId;
      }

      // The three item views are looked up in number order after the text views, so they are
      // checked only when every earlier view was present.
      id = R.id.viewMemItem0;
      MicroGuideOpenMemItemView memItem0 = ViewBindings.findChildViewById(rootView, id);
      if (memItem0 == null) {
        break missingId;
      }

      id = R.id.viewMemItem1;
      MicroGuideOpenMemItemView memItem1 = ViewBindings.findChildViewById(rootView, id);
      if (memItem1 == null) {
        break missingId;
      }

      id = R.id.viewMemItem2;
      MicroGuideOpenMemItemView memItem2 = ViewBindings.findChildViewById(rootView, id);
      if (memItem2 == null) {
        break missingId;
      }

      // The root cast happens only here, after all twelve lookups, so a root that is not an
      // ExRelativeLayout throws ClassCastException only when every child was found.
      return new LibraryMicroLayoutGuideopenmemBinding((ExRelativeLayout) rootView, imgLin, ivImage,
          llBody, llMemberHead, llMemberLook, llRolling, rollingSwitcher, tvMemberCardName,
          tvMemberLook, memItem0, memItem1, memItem2);
    }
    // getResourceName turns the saved id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

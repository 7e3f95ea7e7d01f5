/*
 * Maps the library_micro_layout_fushi layout onto twenty-four final fields: the root twice, plus
 * twenty-two children looked up by id. inflate creates the tree and passes its root to bind. bind
 * first casts the root to ConstraintLayout, then searches for the children in a fixed order. It
 * either builds the holder or throws, naming the first absent id. rootView and rootLayout end up
 * as the same object, so either can be used for the root, and no field changes after construction.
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

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.dorrotor.base_lib.exposure.view.ExTextView;
import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.dorrotor.base_lib.widget.guide.AddBabyGuideView;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.widget.MicroGuideView;

public final class LibraryMicroLayoutFushiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, because bind passes its one cast root for both; no
   * separate child lookup backs it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MicroGuideView guideContainer;

  /**
   * Found under the id iv1, so an error message for a missing one reports iv1, not imageView1; the
   * same holds for imageView2 and imageView3.
   */
  @NonNull
  public final RCImageView imageView1;

  @NonNull
  public final RCImageView imageView2;

  @NonNull
  public final RCImageView imageView3;

  @NonNull
  public final LinearLayout llBottomInfo;

  @NonNull
  public final ExLinearLayout llFood1;

  @NonNull
  public final ExLinearLayout llFood2;

  @NonNull
  public final ExLinearLayout llFood3;

  @NonNull
  public final AddBabyGuideView llNoBaby;

  @NonNull
  public final LinearLayout llTopInfo;

  @NonNull
  public final ExLinearLayout topLay;

  @NonNull
  public final ExLinearLayout totalMenuLay;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ExTextView tvFoodFirst;

  @NonNull
  public final ExTextView tvFoodSecond;

  @NonNull
  public final ExTextView tvFoodThird;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvOrderInfo;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvTime3;

  @NonNull
  public final TextView tvTip;

  /**
   * Takes twenty-four arguments, several sharing a type, so swapping two TextViews or
   * ExLinearLayouts still compiles; argument order must match the field order bind uses.
   */
  public LibraryMicroLayoutFushiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout,
      @NonNull MicroGuideView guideContainer, @NonNull RCImageView imageView1,
      @NonNull RCImageView imageView2, @NonNull RCImageView imageView3,
      @NonNull LinearLayout llBottomInfo, @NonNull ExLinearLayout llFood1,
      @NonNull ExLinearLayout llFood2, @NonNull ExLinearLayout llFood3,
      @NonNull AddBabyGuideView llNoBaby, @NonNull LinearLayout llTopInfo,
      @NonNull ExLinearLayout topLay, @NonNull ExLinearLayout totalMenuLay,
      @NonNull TextView tvDate, @NonNull ExTextView tvFoodFirst, @NonNull ExTextView tvFoodSecond,
      @NonNull ExTextView tvFoodThird, @NonNull TextView tvLabel, @NonNull TextView tvOrderInfo,
      @NonNull TextView tvTime1, @NonNull TextView tvTime2, @NonNull TextView tvTime3,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.guideContainer = guideContainer;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.llBottomInfo = llBottomInfo;
    this.llFood1 = llFood1;
    this.llFood2 = llFood2;
    this.llFood3 = llFood3;
    this.llNoBaby = llNoBaby;
    this.llTopInfo = llTopInfo;
    this.topLay = topLay;
    this.totalMenuLay = totalMenuLay;
    this.tvDate = tvDate;
    this.tvFoodFirst = tvFoodFirst;
    this.tvFoodSecond = tvFoodSecond;
    this.tvFoodThird = tvFoodThird;
    this.tvLabel = tvLabel;
    this.tvOrderInfo = tvOrderInfo;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTime3 = tvTime3;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object as rootLayout.
    return rootView;
  }

  @NonNull
  public static LibraryMicroLayoutFushiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout parameters
    // while returning the root itself, which is the view bind needs to search.
    View root = inflater.inflate(R.layout.library_micro_layout_fushi, parent, false);
    // A true flag requires a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutFushiBinding bind(@NonNull View rootView) {
    // Casting before any lookup means a root of the wrong type fails with ClassCastException at
    // once, without searching for any children.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    // Breaks out with the id of the first required view that is missing.
    int id;
    // A break skips the constructor call and leaves id holding the failing lookup's id, so the
    // message below names the first of the twenty-two that is absent, in the order listed here.
    missingId: {
      id = R.id.guide_container;
      MicroGuideView guideContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideContainer == null) {
        break missingId;
      }

      id = R.id.iv1;
      RCImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      RCImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      RCImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.ll_bottom_info;
      LinearLayout llBottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBottomInfo == null) {
        break missingId;
      }

      // The three llFood containers are looked up in number order, so if llFood2 and llFood3 are
      // both missing the error reports llFood2.
      id = R.id.llFood1;
      ExLinearLayout llFood1 = ViewBindings.findChildViewById(rootView, id);
      if (llFood1 == null) {
        break missingId;
      }

      id = R.id.llFood2;
      ExLinearLayout llFood2 = ViewBindings.findChildViewById(rootView, id);
      if (llFood2 == null) {
        break missingId;
      }

      id = R.id.llFood3;
      ExLinearLayout llFood3 = ViewBindings.findChildViewById(rootView, id);
      if (llFood3 == null) {
        break missingId;
      }

      // This id must resolve to an AddBabyGuideView; findChildViewById returns it under a generic
      // type, so a view of another class under this id fails with ClassCastException on
      // assignment.
      id = R.id.ll_no_baby;
      AddBabyGuideView llNoBaby = ViewBindings.findChildViewById(rootView, id);
      if (llNoBaby == null) {
        break missingId;
      }

      id = R.id.ll_top_info;
      LinearLayout llTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTopInfo == null) {
        break missingId;
      }

      id = R.id.top_lay;
      ExLinearLayout topLay = ViewBindings.findChildViewById(rootView, id);
      if (topLay == null) {
        break missingId;
      }

      id = R.id.total_menu_lay;
      ExLinearLayout totalMenuLay = ViewBindings.findChildViewById(rootView, id);
      if (totalMenuLay == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_food_first;
      ExTextView tvFoodFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodFirst == null) {
        break missingId;
      }

      id = R.id.tv_food_second;
      ExTextView tvFoodSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodSecond == null) {
        break missingId;
      }

      id = R.id.tv_food_third;
      ExTextView tvFoodThird = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodThird == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_info;
      TextView tvOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderInfo == null) {
        break missingId;
      }

      id = R.id.tv_time1;
      TextView tvTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tv_time2;
      TextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.tv_time3;
      TextView tvTime3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime3 == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded, so every argument here is non-null,
      // matching the NonNull fields.
      return new LibraryMicroLayoutFushiBinding(rootLayout, rootLayout, guideContainer,
          imageView1, imageView2, imageView3, llBottomInfo, llFood1, llFood2, llFood3, llNoBaby,
          llTopInfo, topLay, totalMenuLay, tvDate, tvFoodFirst, tvFoodSecond, tvFoodThird, tvLabel,
          tvOrderInfo, tvTime1, tvTime2, tvTime3, tvTip);
    }
    // getResourceName expands the saved id into its full resource name, so the exception message
    // identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

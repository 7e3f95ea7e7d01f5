/*
 * View binding for one bottom navigation item, holding its RelativeLayout root and seven children:
 * a button, two Lottie animation views, two image views, a plain View and a text view. Only the
 * three-argument inflate exists, so callers always choose the parent and whether to attach. bind
 * resolves each child by ID in a fixed order and stops at the first one that is absent.
 */
package com.ralvavan.niangaomama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvavan.niangaomama.R;

public final class AppLayoutBottomNavigationItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnShopcarNumber;

  @NonNull
  public final LottieAnimationView ivAnim;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed as plain View, so without a cast it offers only generic View operations.
   */
  @NonNull
  public final View tvGuideRed;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final LottieAnimationView wholeAnim;

  @NonNull
  public final ImageView wholeIcon;

  public AppLayoutBottomNavigationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnShopcarNumber, @NonNull LottieAnimationView ivAnim,
      @NonNull ImageView ivIcon, @NonNull View tvGuideRed, @NonNull TextView tvText,
      @NonNull LottieAnimationView wholeAnim, @NonNull ImageView wholeIcon) {
    this.rootView = rootView;
    this.btnShopcarNumber = btnShopcarNumber;
    this.ivAnim = ivAnim;
    this.ivIcon = ivIcon;
    this.tvGuideRed = tvGuideRed;
    this.tvText = tvText;
    this.wholeAnim = wholeAnim;
    this.wholeIcon = wholeIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppLayoutBottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned view is the item's own root and never the
    // parent. Attaching is done separately below, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.app_layout_bottom_navigation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppLayoutBottomNavigationItemBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the error after the labeled block can report
    // which view was absent.
    int id;
    missingId: {
      // Checked in constructor-parameter order. A single absent child skips every later lookup and
      // goes straight to the exception.
      id = R.id.btn_shopcar_number;
      Button btnShopcarNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnShopcarNumber == null) {
        break missingId;
      }

      id = R.id.iv_anim;
      LottieAnimationView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_guide_red;
      View tvGuideRed = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideRed == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.whole_anim;
      LottieAnimationView wholeAnim = ViewBindings.findChildViewById(rootView, id);
      if (wholeAnim == null) {
        break missingId;
      }

      id = R.id.whole_icon;
      ImageView wholeIcon = ViewBindings.findChildViewById(rootView, id);
      if (wholeIcon == null) {
        break missingId;
      }

      // Reached only when all seven lookups return a view. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new AppLayoutBottomNavigationItemBinding((RelativeLayout) rootView, btnShopcarNumber,
          ivAnim, ivIcon, tvGuideRed, tvText, wholeAnim, wholeIcon);
    }
    // Converts the numeric id to its resource name for the message. For example, a missing text
    // view reports a name of the form package:id/tv_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

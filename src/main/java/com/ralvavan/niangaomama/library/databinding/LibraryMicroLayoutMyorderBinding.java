/*
 * Binds the my-order layout: an ExFrameLayout root with seventeen child views, five of them
 * MicroOrderItemView instances found under separate ids. inflate builds the tree from the layout
 * resource and delegates to bind. bind resolves each child id in a fixed sequence and either
 * constructs the binding or throws a NullPointerException naming the first id it could not find.
 * All fields are final and assigned once by the constructor, so the references stay fixed for the
 * binding's lifetime.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExFrameLayout;
import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.dorrotor.base_lib.exposure.view.ExRelativeLayout;
import com.dorrotor.base_lib.exposure.view.ExTextView;
import com.dorrotor.base_lib.widget.DinBoldTextView;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.myorder.MicroOrderItemView;

public final class LibraryMicroLayoutMyorderBinding implements ViewBinding {
  @NonNull
  public final ExFrameLayout rootView;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final ImageView ivAllOrderShadow;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ExLinearLayout llBody;

  @NonNull
  public final ExRelativeLayout rlGroupBuyV2;

  /**
   * Typed as ExLinearLayout despite the rl prefix. The declared type, not the name, is what the
   * view under this id must be.
   */
  @NonNull
  public final ExLinearLayout rlHead;

  @NonNull
  public final DinBoldTextView tvAccountAmount;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final DinBoldTextView tvCouponCount;

  @NonNull
  public final ExTextView tvInvite;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each of the five fields of this class is looked up by its own id, so the entries are told
   * apart only by the id they carry in the layout.
   */
  @NonNull
  public final MicroOrderItemView viewAllOrder;

  @NonNull
  public final MicroOrderItemView viewOrderWaitPay;

  @NonNull
  public final MicroOrderItemView viewOrderWaitRate;

  @NonNull
  public final MicroOrderItemView viewOrderWaitSend;

  @NonNull
  public final MicroOrderItemView viewOrderWaitSign;

  /**
   * Assigns the views with no validation. Going through bind is what ensures none is null.
   */
  public LibraryMicroLayoutMyorderBinding(@NonNull ExFrameLayout rootView,
      @NonNull CardView cardImage, @NonNull ImageView ivAllOrderShadow, @NonNull ImageView ivImage,
      @NonNull ExLinearLayout llBody, @NonNull ExRelativeLayout rlGroupBuyV2,
      @NonNull ExLinearLayout rlHead, @NonNull DinBoldTextView tvAccountAmount,
      @NonNull TextView tvCountdown, @NonNull DinBoldTextView tvCouponCount,
      @NonNull ExTextView tvInvite, @NonNull TextView tvPayment, @NonNull TextView tvTitle,
      @NonNull MicroOrderItemView viewAllOrder, @NonNull MicroOrderItemView viewOrderWaitPay,
      @NonNull MicroOrderItemView viewOrderWaitRate, @NonNull MicroOrderItemView viewOrderWaitSend,
      @NonNull MicroOrderItemView viewOrderWaitSign) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.ivAllOrderShadow = ivAllOrderShadow;
    this.ivImage = ivImage;
    this.llBody = llBody;
    this.rlGroupBuyV2 = rlGroupBuyV2;
    this.rlHead = rlHead;
    this.tvAccountAmount = tvAccountAmount;
    this.tvCountdown = tvCountdown;
    this.tvCouponCount = tvCouponCount;
    this.tvInvite = tvInvite;
    this.tvPayment = tvPayment;
    this.tvTitle = tvTitle;
    this.viewAllOrder = viewAllOrder;
    this.viewOrderWaitPay = viewOrderWaitPay;
    this.viewOrderWaitRate = viewOrderWaitRate;
    this.viewOrderWaitSend = viewOrderWaitSend;
    this.viewOrderWaitSign = viewOrderWaitSign;
  }

  @Override
  @NonNull
  public ExFrameLayout getRoot() {
    // Returns the root narrowed to ExFrameLayout, the same object bind was given.
    return rootView;
  }

  @NonNull
  public static LibraryMicroLayoutMyorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root rather than parent.
    // parent, if present, still supplies layout params.
    View root = inflater.inflate(R.layout.library_micro_layout_myorder, parent, false);
    // Calls addView on parent without a null check, so this flag must be false when parent is
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutMyorderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // A failed lookup breaks out with id left at the missing view's id. Code after this block runs
    // only on such a break.
    missingId: {
      id = R.id.cardImage;
      // The order of these lookups decides which id is reported when several are absent. cardImage
      // is checked first.
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.iv_all_order_shadow;
      ImageView ivAllOrderShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivAllOrderShadow == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llBody;
      ExLinearLayout llBody = ViewBindings.findChildViewById(rootView, id);
      if (llBody == null) {
        break missingId;
      }

      id = R.id.rlGroupBuyV2;
      ExRelativeLayout rlGroupBuyV2 = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupBuyV2 == null) {
        break missingId;
      }

      id = R.id.rlHead;
      // The generic lookup result is cast to the declared type on assignment. A view of another
      // class under this id therefore throws ClassCastException instead of being reported missing.
      ExLinearLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.tv_account_amount;
      DinBoldTextView tvAccountAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountAmount == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_coupon_count;
      DinBoldTextView tvCouponCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCount == null) {
        break missingId;
      }

      id = R.id.tvInvite;
      ExTextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tvPayment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The order entries are checked last, so a layout lacking both tvTitle and viewAllOrder
      // reports tvTitle.
      id = R.id.viewAllOrder;
      MicroOrderItemView viewAllOrder = ViewBindings.findChildViewById(rootView, id);
      if (viewAllOrder == null) {
        break missingId;
      }

      id = R.id.viewOrderWaitPay;
      MicroOrderItemView viewOrderWaitPay = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderWaitPay == null) {
        break missingId;
      }

      id = R.id.viewOrderWaitRate;
      MicroOrderItemView viewOrderWaitRate = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderWaitRate == null) {
        break missingId;
      }

      id = R.id.viewOrderWaitSend;
      MicroOrderItemView viewOrderWaitSend = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderWaitSend == null) {
        break missingId;
      }

      id = R.id.viewOrderWaitSign;
      MicroOrderItemView viewOrderWaitSign = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderWaitSign == null) {
        break missingId;
      }

      // Casting rootView happens after all seventeen lookups, so a wrong root class is noticed
      // only once every child exists.
      return new LibraryMicroLayoutMyorderBinding((ExFrameLayout) rootView, cardImage,
          ivAllOrderShadow, ivImage, llBody, rlGroupBuyV2, rlHead, tvAccountAmount, tvCountdown,
          tvCouponCount, tvInvite, tvPayment, tvTitle, viewAllOrder, viewOrderWaitPay,
          viewOrderWaitRate, viewOrderWaitSend, viewOrderWaitSign);
    }
    // Resolves the int id to its full resource name so the message identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

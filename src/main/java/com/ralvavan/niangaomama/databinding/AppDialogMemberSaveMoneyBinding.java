/*
 * View binding for the member save-money dialog layout, holding references to its ConstraintLayout
 * root and eleven child views. Both inflate overloads inflate the layout, optionally add it to a
 * parent, and pass the root to bind. bind looks up each child by ID and builds the binding only
 * when every one is found. Callers then read the public final fields instead of calling
 * findViewById themselves.
 */
package com.ralvavan.niangaomama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.widget.DinBoldTextView;
import com.ralvavan.niangaomama.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class AppDialogMemberSaveMoneyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView bottomBtn;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvExpireDesc;

  @NonNull
  public final TextView tvExpireTip;

  @NonNull
  public final EmojiconTextView tvNickName;

  @NonNull
  public final DinBoldTextView tvPrice;

  @NonNull
  public final DinBoldTextView tvPriceUnit;

  @NonNull
  public final DinBoldTextView tvPriceWithDot;

  @NonNull
  public final TextView tvSaveMoneyTitle;

  public AppDialogMemberSaveMoneyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull TextView bottomBtn, @NonNull CircleImageView ivAvatar, @NonNull ImageView ivClose,
      @NonNull TextView tvExpireDesc, @NonNull TextView tvExpireTip,
      @NonNull EmojiconTextView tvNickName, @NonNull DinBoldTextView tvPrice,
      @NonNull DinBoldTextView tvPriceUnit, @NonNull DinBoldTextView tvPriceWithDot,
      @NonNull TextView tvSaveMoneyTitle) {
    this.rootView = rootView;
    this.bg = bg;
    this.bottomBtn = bottomBtn;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.tvExpireDesc = tvExpireDesc;
    this.tvExpireTip = tvExpireTip;
    this.tvNickName = tvNickName;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
    this.tvPriceWithDot = tvPriceWithDot;
    this.tvSaveMoneyTitle = tvSaveMoneyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppDialogMemberSaveMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. With a null parent, the layout params of the
    // layout's root element are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppDialogMemberSaveMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so the inflater returns the layout's
    // own root rather than the parent. When attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.app_dialog_member_save_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppDialogMemberSaveMoneyBinding bind(@NonNull View rootView) {
    // id records the lookup in progress. After a break out of the labeled block, the error message
    // can then name the exact view that was not found.
    int id;
    // Lookups run in constructor-parameter order. The first child not found breaks out of the
    // block, so IDs after it are never checked.
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottom_btn;
      TextView bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_expire_desc;
      TextView tvExpireDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireDesc == null) {
        break missingId;
      }

      id = R.id.tv_expire_tip;
      TextView tvExpireTip = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTip == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      EmojiconTextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      DinBoldTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      DinBoldTextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_price_with_dot;
      DinBoldTextView tvPriceWithDot = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceWithDot == null) {
        break missingId;
      }

      id = R.id.tv_save_money_title;
      TextView tvSaveMoneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveMoneyTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast requires the passed view to be the
      // layout's ConstraintLayout root; any other view type throws ClassCastException.
      return new AppDialogMemberSaveMoneyBinding((ConstraintLayout) rootView, bg, bottomBtn,
          ivAvatar, ivClose, tvExpireDesc, tvExpireTip, tvNickName, tvPrice, tvPriceUnit,
          tvPriceWithDot, tvSaveMoneyTitle);
    }
    // getResourceName turns the stored numeric id into its full resource name. For example, a
    // missing close button gives a message ending in a name of the form package:id/iv_close,
    // thrown as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the member savings layout, whose root is an ExConstraintLayout. inflate
 * creates the layout from R.layout.library_layout_micro_member_save_money without attaching,
 * optionally adds the root to parent, and passes the root to bind. bind looks up ten required
 * child views in a fixed order and builds the binding only when every one is present; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExConstraintLayout;
import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.dorrotor.base_lib.widget.DinBoldTextView;
import com.ralvavan.niangaomama.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class LibraryLayoutMicroMemberSaveMoneyBinding implements ViewBinding {
  /**
   * The root view returned by getRoot; bind fills it by casting the root, so a root of any other
   * type causes a ClassCastException.
   */
  @NonNull
  public final ExConstraintLayout root;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ExLinearLayout clickDetailLayout;

  @NonNull
  public final ImageView memberBgImage;

  @NonNull
  public final TextView saveMoneyTitleText;

  @NonNull
  public final TextView clickTextView;

  @NonNull
  public final EmojiconTextView nickNameText;

  @NonNull
  public final DinBoldTextView priceView;

  @NonNull
  public final DinBoldTextView priceUnitView;

  @NonNull
  public final DinBoldTextView priceWithDotView;

  /**
   * Stores references only and checks nothing; bind is what guarantees each argument was actually
   * found.
   */
  public LibraryLayoutMicroMemberSaveMoneyBinding(@NonNull ExConstraintLayout root,
      @NonNull ImageView arrowImage, @NonNull CircleImageView avatarImage,
      @NonNull ExLinearLayout clickDetailLayout, @NonNull ImageView memberBgImage,
      @NonNull TextView saveMoneyTitleText, @NonNull TextView clickTextView,
      @NonNull EmojiconTextView nickNameText, @NonNull DinBoldTextView priceView,
      @NonNull DinBoldTextView priceUnitView, @NonNull DinBoldTextView priceWithDotView) {
    this.root = root;
    this.arrowImage = arrowImage;
    this.avatarImage = avatarImage;
    this.clickDetailLayout = clickDetailLayout;
    this.memberBgImage = memberBgImage;
    this.saveMoneyTitleText = saveMoneyTitleText;
    this.clickTextView = clickTextView;
    this.nickNameText = nickNameText;
    this.priceView = priceView;
    this.priceUnitView = priceUnitView;
    this.priceWithDotView = priceWithDotView;
  }

  @Override
  @NonNull
  public ExConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LibraryLayoutMicroMemberSaveMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns this layout's root rather than parent, while parent is
    // still used to create the root's layout parameters.
    View root = inflater.inflate(R.layout.library_layout_micro_member_save_money, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryLayoutMicroMemberSaveMoneyBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it holds the id that was not found.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the earliest, starting
      // with arrow, is reported.
      id = R.id.arrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.ll_click_detail;
      ExLinearLayout clickDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (clickDetailLayout == null) {
        break missingId;
      }

      id = R.id.member_bg;
      ImageView memberBgImage = ViewBindings.findChildViewById(rootView, id);
      if (memberBgImage == null) {
        break missingId;
      }

      id = R.id.save_money_title;
      TextView saveMoneyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (saveMoneyTitleText == null) {
        break missingId;
      }

      id = R.id.tv_click_text;
      TextView clickTextView = ViewBindings.findChildViewById(rootView, id);
      if (clickTextView == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      EmojiconTextView nickNameText = ViewBindings.findChildViewById(rootView, id);
      if (nickNameText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      DinBoldTextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      DinBoldTextView priceUnitView = ViewBindings.findChildViewById(rootView, id);
      if (priceUnitView == null) {
        break missingId;
      }

      id = R.id.tv_price_with_dot;
      DinBoldTextView priceWithDotView = ViewBindings.findChildViewById(rootView, id);
      if (priceWithDotView == null) {
        break missingId;
      }

      // All ten lookups succeeded; the root cast happens only here, so a missing child is reported
      // before a wrong root type.
      return new LibraryLayoutMicroMemberSaveMoneyBinding((ExConstraintLayout) rootView,
          arrowImage, avatarImage, clickDetailLayout, memberBgImage, saveMoneyTitleText,
          clickTextView, nickNameText, priceView, priceUnitView, priceWithDotView);
    }
    // For example, if arrow, iv_avatar and ll_click_detail are found but member_bg is not, id
    // equals R.id.member_bg and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

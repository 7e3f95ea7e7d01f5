/*
 * Binds the member-card recycler item layout to fifteen typed fields: the root plus fourteen
 * children. inflate builds the view tree from the layout resource unattached, adds it to the
 * parent only on request, and passes it to bind. bind looks up every child by ID in a fixed order
 * and either builds the binding from all of them or throws, naming the first ID it could not find.
 * Every field is final, so the views a binding holds are the ones found when it was built.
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
import com.dorrotor.base_lib.exposure.view.ExImageView;
import com.dorrotor.base_lib.widget.DinBoldTextView;
import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.dorrotor.base_lib.widget.image.RatioCornerImageView;
import com.ralvavan.niangaomama.R;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class LibraryMicroLayoutRecyclerItemMemberCardBinding implements ViewBinding {
  @NonNull
  public final ExConstraintLayout rootView;

  /**
   * A nested ExConstraintLayout found by ID, separate from rootView, which is the layout's own
   * root.
   */
  @NonNull
  public final ExConstraintLayout clSaveAccount;

  @NonNull
  public final RCImageView avatar;

  @NonNull
  public final RatioCornerImageView cardBg;

  @NonNull
  public final ImageView containerBg;

  @NonNull
  public final RatioCornerImageView memberStatus;

  @NonNull
  public final RatioCornerImageView memberYear;

  @NonNull
  public final ImageView saveAmountArrow;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView daysToExpire;

  @NonNull
  public final EmojiconTextView name;

  @NonNull
  public final ExImageView renew;

  @NonNull
  public final DinBoldTextView saveAccount;

  @NonNull
  public final TextView saveAccountTitle;

  @NonNull
  public final TextView saveAccountUnit;

  /**
   * Assigns each view as passed, without checks. bind is the path that ensures every argument was
   * found, so direct callers must supply non-null views from this layout.
   */
  public LibraryMicroLayoutRecyclerItemMemberCardBinding(@NonNull ExConstraintLayout rootView,
      @NonNull ExConstraintLayout clSaveAccount, @NonNull RCImageView avatar,
      @NonNull RatioCornerImageView cardBg, @NonNull ImageView containerBg,
      @NonNull RatioCornerImageView memberStatus, @NonNull RatioCornerImageView memberYear,
      @NonNull ImageView saveAmountArrow, @NonNull TextView date, @NonNull TextView daysToExpire,
      @NonNull EmojiconTextView name, @NonNull ExImageView renew,
      @NonNull DinBoldTextView saveAccount, @NonNull TextView saveAccountTitle,
      @NonNull TextView saveAccountUnit) {
    this.rootView = rootView;
    this.clSaveAccount = clSaveAccount;
    this.avatar = avatar;
    this.cardBg = cardBg;
    this.containerBg = containerBg;
    this.memberStatus = memberStatus;
    this.memberYear = memberYear;
    this.saveAmountArrow = saveAmountArrow;
    this.date = date;
    this.daysToExpire = daysToExpire;
    this.name = name;
    this.renew = renew;
    this.saveAccount = saveAccount;
    this.saveAccountTitle = saveAccountTitle;
    this.saveAccountUnit = saveAccountUnit;
  }

  @Override
  @NonNull
  public ExConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMicroLayoutRecyclerItemMemberCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the item's own root and uses parent only for layout
    // params. With true it would return the parent, and bind would then search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.library_micro_layout_recycler_item_member_card, parent, false);
    // Attaching happens here instead, and only when requested, which needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child makes this throw after the root is already
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutRecyclerItemMemberCardBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out of this block to the error path. Success returns from inside it,
    // so the code after the block runs only on failure.
    missingId: {
      // Lookups run in declaration order and stop at the first miss: if tv_date and tv_renew were
      // both absent, the error would name tv_date, because it is checked first.
      id = R.id.cl_save_account;
      ExConstraintLayout clSaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (clSaveAccount == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // findChildViewById is generic, so the target type here is an unchecked cast. A view with
      // this ID but another class throws ClassCastException instead of reaching the missing-ID
      // error.
      RCImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_card_bg;
      RatioCornerImageView cardBg = ViewBindings.findChildViewById(rootView, id);
      if (cardBg == null) {
        break missingId;
      }

      id = R.id.iv_container_bg;
      ImageView containerBg = ViewBindings.findChildViewById(rootView, id);
      if (containerBg == null) {
        break missingId;
      }

      id = R.id.iv_member_status;
      RatioCornerImageView memberStatus = ViewBindings.findChildViewById(rootView, id);
      if (memberStatus == null) {
        break missingId;
      }

      id = R.id.iv_member_year;
      RatioCornerImageView memberYear = ViewBindings.findChildViewById(rootView, id);
      if (memberYear == null) {
        break missingId;
      }

      id = R.id.iv_save_amount_arrow;
      ImageView saveAmountArrow = ViewBindings.findChildViewById(rootView, id);
      if (saveAmountArrow == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_days_to_expire;
      TextView daysToExpire = ViewBindings.findChildViewById(rootView, id);
      if (daysToExpire == null) {
        break missingId;
      }

      id = R.id.tv_name;
      EmojiconTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_renew;
      ExImageView renew = ViewBindings.findChildViewById(rootView, id);
      if (renew == null) {
        break missingId;
      }

      id = R.id.tv_save_account;
      DinBoldTextView saveAccount = ViewBindings.findChildViewById(rootView, id);
      if (saveAccount == null) {
        break missingId;
      }

      id = R.id.tv_save_account_title;
      TextView saveAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (saveAccountTitle == null) {
        break missingId;
      }

      id = R.id.tv_save_account_unit;
      TextView saveAccountUnit = ViewBindings.findChildViewById(rootView, id);
      if (saveAccountUnit == null) {
        break missingId;
      }

      // Casts the root to ExConstraintLayout only here, after all fourteen lookups succeed; a root
      // of another type fails at this point with ClassCastException.
      return new LibraryMicroLayoutRecyclerItemMemberCardBinding((ExConstraintLayout) rootView,
          clSaveAccount, avatar, cardBg, containerBg, memberStatus, memberYear, saveAmountArrow,
          date, daysToExpire, name, renew, saveAccount, saveAccountTitle, saveAccountUnit);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, and throws
    // Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as NullPointerException, so a binding with a null field is never
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

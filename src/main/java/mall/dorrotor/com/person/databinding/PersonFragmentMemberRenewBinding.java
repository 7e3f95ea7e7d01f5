/*
 * Gives typed access to a membership renewal layout rooted at a LinearLayout: title, member and
 * original prices, saved amount, discount tip, future-time text, details and privacy texts,
 * agreement image and layout, a RecyclerView of rights, and the containers grouping them. inflate
 * creates the layout without attaching it, attaches it with addView if asked, then calls bind.
 * bind finds each required child by ID and passes them to the constructor. All fields are final
 * and set once, and a missing child makes bind throw instead of returning a partial binding.
 */
package mall.dorrotor.com.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class PersonFragmentMemberRenewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView agreeImage;

  @NonNull
  public final RelativeLayout agreeLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final ImageView detailsImage;

  @NonNull
  public final TextView discountTipText;

  @NonNull
  public final LinearLayout discountTipLayout;

  @NonNull
  public final TextView futureTimeText;

  @NonNull
  public final TextView memberPriceText;

  @NonNull
  public final TextView originPriceText;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final LinearLayout policyLayout;

  @NonNull
  public final LinearLayout renewLayout;

  /**
   * Only the view reference is held here; this class sets no adapter or layout manager, so whoever
   * uses the binding must do that before items can show.
   */
  @NonNull
  public final RecyclerView rightsList;

  @NonNull
  public final TextView saveAmountText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters are grouped by view type, not by field order, and bind passes its arguments by
   * position. Runs of same-typed parameters, such as the seven TextViews from detailsText to
   * titleText, would still compile if swapped but would show prices or texts in the wrong views.
   */
  public PersonFragmentMemberRenewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView agreeImage, @NonNull ImageView backgroundImage,
      @NonNull ImageView detailsImage, @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout discountTipLayout, @NonNull LinearLayout policyLayout,
      @NonNull LinearLayout renewLayout, @NonNull RelativeLayout agreeLayout,
      @NonNull RecyclerView rightsList, @NonNull TextView detailsText,
      @NonNull TextView discountTipText, @NonNull TextView futureTimeText,
      @NonNull TextView originPriceText, @NonNull TextView privacyText,
      @NonNull TextView memberPriceText, @NonNull TextView saveAmountText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.agreeImage = agreeImage;
    this.agreeLayout = agreeLayout;
    this.backgroundImage = backgroundImage;
    this.bottomLayout = bottomLayout;
    this.detailsText = detailsText;
    this.detailsImage = detailsImage;
    this.discountTipText = discountTipText;
    this.discountTipLayout = discountTipLayout;
    this.futureTimeText = futureTimeText;
    this.memberPriceText = memberPriceText;
    this.originPriceText = originPriceText;
    this.privacyText = privacyText;
    this.policyLayout = policyLayout;
    this.renewLayout = renewLayout;
    this.rightsList = rightsList;
    this.saveAmountText = saveAmountText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because otherwise addView is called on
   * it and a null parent raises NullPointerException.
   */
  @NonNull
  public static PersonFragmentMemberRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new layout's own root instead of parent. A
    // non-null parent still supplies layout params, so the root's layout attributes are kept.
    View root = inflater.inflate(R.layout.person_fragment_member_renew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, but it searches only the subtree of root, so whether
    // the view is attached does not change the lookups.
    return bind(root);
  }

  /**
   * Looks up seventeen children in a fixed order and stops at the first that is missing. For
   * example, if img_bg is absent, img_agree is found, id becomes R.id.img_bg, the null check
   * breaks, and the message names img_bg without checking the other fifteen.
   */
  @NonNull
  public static PersonFragmentMemberRenewBinding bind(@NonNull View rootView) {
    // This is always the ID of the lookup in progress, so after a break it still points at the
    // child that came back null.
    int id;
    // Every null check leaves this labeled block for the throw below, and the return inside it is
    // the only way to skip that throw.
    missingId: {
      id = R.id.img_agree;
      ImageView agreeImage = ViewBindings.findChildViewById(rootView, id);
      if (agreeImage == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.img_details;
      ImageView detailsImage = ViewBindings.findChildViewById(rootView, id);
      if (detailsImage == null) {
        break missingId;
      }

      id = R.id.lin_bottom;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.lin_discount_tip;
      LinearLayout discountTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountTipLayout == null) {
        break missingId;
      }

      id = R.id.lin_policy;
      LinearLayout policyLayout = ViewBindings.findChildViewById(rootView, id);
      if (policyLayout == null) {
        break missingId;
      }

      id = R.id.lin_renew;
      LinearLayout renewLayout = ViewBindings.findChildViewById(rootView, id);
      if (renewLayout == null) {
        break missingId;
      }

      id = R.id.rel_agree;
      RelativeLayout agreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreeLayout == null) {
        break missingId;
      }

      id = R.id.rv_rights;
      RecyclerView rightsList = ViewBindings.findChildViewById(rootView, id);
      if (rightsList == null) {
        break missingId;
      }

      id = R.id.tv_detailes;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.tv_discount_tip;
      TextView discountTipText = ViewBindings.findChildViewById(rootView, id);
      if (discountTipText == null) {
        break missingId;
      }

      id = R.id.tv_member_future_time;
      TextView futureTimeText = ViewBindings.findChildViewById(rootView, id);
      if (futureTimeText == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView originPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originPriceText == null) {
        break missingId;
      }

      id = R.id.tv_pravicy;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.tv_price_member;
      TextView memberPriceText = ViewBindings.findChildViewById(rootView, id);
      if (memberPriceText == null) {
        break missingId;
      }

      id = R.id.tv_save_amount;
      TextView saveAmountText = ViewBindings.findChildViewById(rootView, id);
      if (saveAmountText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only after all lookups succeed, so a root of
      // another type fails here with ClassCastException, not with a missing-ID error.
      return new PersonFragmentMemberRenewBinding((LinearLayout) rootView, agreeImage,
          backgroundImage, detailsImage, bottomLayout, discountTipLayout, policyLayout,
          renewLayout, agreeLayout, rightsList, detailsText, discountTipText, futureTimeText,
          originPriceText, privacyText, memberPriceText, saveAmountText, titleText);
    }
    // getResourceName gives the full package:type/name of the missing ID for the message, and it
    // throws Resources.NotFoundException if the ID is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

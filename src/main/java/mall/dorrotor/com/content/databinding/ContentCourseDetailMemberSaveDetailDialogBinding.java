/*
 * Inflates or wraps the member save-detail dialog layout and exposes its ten required child views
 * as typed final fields. inflate builds the layout, optionally adds it to a parent and then hands
 * the new root to bind. bind looks up each child id in a fixed order and throws with the name of
 * the first one that is absent. Otherwise it casts the root to LinearLayout and calls the
 * constructor. Because inflate always finishes through bind, a layout that lacks any of these ids
 * fails at inflation time, not later when a field is read.
 */
package mall.dorrotor.com.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class ContentCourseDetailMemberSaveDetailDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView buyTip;

  @NonNull
  public final LinearLayout renewSaveLayout;

  @NonNull
  public final LinearLayout memberBuy;

  @NonNull
  public final LinearLayout memberPriceLine;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final TextView renewMark;

  @NonNull
  public final TextView saveAll;

  @NonNull
  public final TextView saveFirst;

  @NonNull
  public final TextView saveMember;

  @NonNull
  public final TextView saveTitle;

  public ContentCourseDetailMemberSaveDetailDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buyTip, @NonNull LinearLayout renewSaveLayout,
      @NonNull LinearLayout memberBuy, @NonNull LinearLayout memberPriceLine,
      @NonNull TextView originalPrice, @NonNull TextView renewMark, @NonNull TextView saveAll,
      @NonNull TextView saveFirst, @NonNull TextView saveMember, @NonNull TextView saveTitle) {
    this.rootView = rootView;
    this.buyTip = buyTip;
    this.renewSaveLayout = renewSaveLayout;
    this.memberBuy = memberBuy;
    this.memberPriceLine = memberPriceLine;
    this.originalPrice = originalPrice;
    this.renewMark = renewMark;
    this.saveAll = saveAll;
    this.saveFirst = saveFirst;
    this.saveMember = saveMember;
    this.saveTitle = saveTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCourseDetailMemberSaveDetailDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false makes inflate return the new root rather than the parent, while a
    // non-null parent still supplies layout params for that root. Attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.content_course_detail_member_save_detail_dialog, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCourseDetailMemberSaveDetailDialogBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookups run from buy_tip to save_title. A null at any step skips the remaining lookups
    // and the return, and jumps to the throw with id still set to that step's resource.
    missingId: {
      id = R.id.buy_tip;
      TextView buyTip = ViewBindings.findChildViewById(rootView, id);
      if (buyTip == null) {
        break missingId;
      }

      id = R.id.ll_renew_save;
      LinearLayout renewSaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (renewSaveLayout == null) {
        break missingId;
      }

      id = R.id.member_buy;
      LinearLayout memberBuy = ViewBindings.findChildViewById(rootView, id);
      if (memberBuy == null) {
        break missingId;
      }

      id = R.id.memberprice_line;
      LinearLayout memberPriceLine = ViewBindings.findChildViewById(rootView, id);
      if (memberPriceLine == null) {
        break missingId;
      }

      id = R.id.original_price;
      TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.renew_mark;
      TextView renewMark = ViewBindings.findChildViewById(rootView, id);
      if (renewMark == null) {
        break missingId;
      }

      id = R.id.save_all;
      TextView saveAll = ViewBindings.findChildViewById(rootView, id);
      if (saveAll == null) {
        break missingId;
      }

      id = R.id.save_first;
      TextView saveFirst = ViewBindings.findChildViewById(rootView, id);
      if (saveFirst == null) {
        break missingId;
      }

      id = R.id.save_member;
      TextView saveMember = ViewBindings.findChildViewById(rootView, id);
      if (saveMember == null) {
        break missingId;
      }

      id = R.id.save_title;
      TextView saveTitle = ViewBindings.findChildViewById(rootView, id);
      if (saveTitle == null) {
        break missingId;
      }

      // Runs only after all ten children are found. The cast requires the layout's top view to be
      // a LinearLayout, otherwise it throws a ClassCastException.
      return new ContentCourseDetailMemberSaveDetailDialogBinding((LinearLayout) rootView, buyTip,
          renewSaveLayout, memberBuy, memberPriceLine, originalPrice, renewMark, saveAll,
          saveFirst, saveMember, saveTitle);
    }
    // Example: if ll_renew_save is absent, id still holds that value here, so the message ends
    // with the name in package:id/ll_renew_save form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

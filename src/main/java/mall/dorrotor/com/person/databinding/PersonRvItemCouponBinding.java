/*
 * Wraps the inflated coupon list item, a ConstraintLayout root with desc, limit, repeat-number and
 * value TextViews plus two images, behind typed fields. inflate delegates to bind, which resolves
 * all six children before constructing, so a returned binding never has a null field. A broken
 * layout fails with the missing view's resource name. There is no one-argument inflate, so callers
 * always choose the parent and attach flag themselves.
 */
package mall.dorrotor.com.person.databinding;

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

import com.ralvavan.niangaomama.R;

public final class PersonRvItemCouponBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView couponDesc;

  @NonNull
  public final TextView couponLimit;

  @NonNull
  public final ImageView couponRepeatBg;

  @NonNull
  public final TextView couponRepeatNumber;

  @NonNull
  public final TextView couponValue;

  @NonNull
  public final ImageView imgBg;

  public PersonRvItemCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView couponDesc, @NonNull TextView couponLimit, @NonNull ImageView couponRepeatBg,
      @NonNull TextView couponRepeatNumber, @NonNull TextView couponValue,
      @NonNull ImageView imgBg) {
    this.rootView = rootView;
    this.couponDesc = couponDesc;
    this.couponLimit = couponLimit;
    this.couponRepeatBg = couponRepeatBg;
    this.couponRepeatNumber = couponRepeatNumber;
    this.couponValue = couponValue;
    this.imgBg = imgBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The ConstraintLayout passed at construction, exposed through the ViewBinding contract.
    return rootView;
  }

  @NonNull
  public static PersonRvItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the item root, while a non-null
    // parent still lets the layout's width and height params be resolved against it.
    View root = inflater.inflate(R.layout.person_rv_item_coupon, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonRvItemCouponBinding bind(@NonNull View rootView) {
    // Looks up each required child view in order; the first missing one is reported by its id.
    int id;
    // Trace: if coupon_desc through coupon_repeat_number resolve but coupon_value is absent, the
    // break leaves id at R.id.coupon_value, so the message names that view, not the last one
    // found.
    missingId: {
      id = R.id.coupon_desc;
      TextView couponDesc = ViewBindings.findChildViewById(rootView, id);
      if (couponDesc == null) {
        break missingId;
      }

      id = R.id.coupon_limit;
      TextView couponLimit = ViewBindings.findChildViewById(rootView, id);
      if (couponLimit == null) {
        break missingId;
      }

      id = R.id.coupon_repeat_bg;
      ImageView couponRepeatBg = ViewBindings.findChildViewById(rootView, id);
      if (couponRepeatBg == null) {
        break missingId;
      }

      id = R.id.coupon_repeat_number;
      TextView couponRepeatNumber = ViewBindings.findChildViewById(rootView, id);
      if (couponRepeatNumber == null) {
        break missingId;
      }

      id = R.id.coupon_value;
      TextView couponValue = ViewBindings.findChildViewById(rootView, id);
      if (couponValue == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new PersonRvItemCouponBinding((ConstraintLayout) rootView, couponDesc, couponLimit,
          couponRepeatBg, couponRepeatNumber, couponValue, imgBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

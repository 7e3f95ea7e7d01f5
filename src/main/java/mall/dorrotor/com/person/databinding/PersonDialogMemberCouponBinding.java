/*
 * Wraps the inflated member-coupon dialog layout so callers reach its two images, RecyclerView and
 * three TextViews through typed fields instead of repeated lookups. Both inflate overloads funnel
 * into bind, which resolves every child before constructing. As a result, a returned binding has
 * every field set, and a layout that lacks a child fails at once. Fields are final and assigned
 * only by the constructor.
 */
package mall.dorrotor.com.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class PersonDialogMemberCouponBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final RecyclerView rvCoupon;

  @NonNull
  public final TextView seeCoupon;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvTitle;

  public PersonDialogMemberCouponBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageBg,
      @NonNull ImageView imageClose, @NonNull RecyclerView rvCoupon, @NonNull TextView seeCoupon,
      @NonNull TextView tvCoupon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageBg = imageBg;
    this.imageClose = imageClose;
    this.rvCoupon = rvCoupon;
    this.seeCoupon = seeCoupon;
    this.tvCoupon = tvCoupon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout the binding was built around, the view a dialog would use as its
    // content.
    return rootView;
  }

  @NonNull
  public static PersonDialogMemberCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonDialogMemberCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here and done by hand below, so inflate returns the layout's own
    // root rather than the parent, which is what bind needs to cast.
    View root = inflater.inflate(R.layout.person_dialog_member_coupon, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; true with a null parent throws on
      // this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonDialogMemberCouponBinding bind(@NonNull View rootView) {
    // Looks up each required child view in order; the first missing one is reported by its id.
    int id;
    // For example, if both images are found but rv_coupon is not, id still holds R.id.rv_coupon at
    // the break, and that name goes into the exception message.
    missingId: {
      id = R.id.image_bg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.rv_coupon;
      RecyclerView rvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rvCoupon == null) {
        break missingId;
      }

      id = R.id.see_coupon;
      TextView seeCoupon = ViewBindings.findChildViewById(rootView, id);
      if (seeCoupon == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new PersonDialogMemberCouponBinding((LinearLayout) rootView, imageBg, imageClose,
          rvCoupon, seeCoupon, tvCoupon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

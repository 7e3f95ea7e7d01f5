/*
 * Binds the trade coupon list item layout, whose root is a FrameLayout, to typed references for a
 * container, a use area, a price label and a validity-time label. inflate creates the tree
 * detached, optionally attaches it, then calls bind. bind casts the root first, then requires four
 * children by ID. A missing child throws a NullPointerException with the resource name.
 */
package mall.dorrotor.com.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.widget.DinBoldTextView;
import com.ralvavan.niangaomama.R;

public final class PayRecyclerItemPayTradeLieCouponBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final FrameLayout rlUseContainer;

  @NonNull
  public final DinBoldTextView tvPrice;

  @NonNull
  public final TextView tvValidTime;

  /**
   * Always the same object as rootView; bind passes the cast root for both parameters.
   */
  @NonNull
  public final FrameLayout couponFrame;

  /**
   * couponFrame is the second parameter but is assigned last, so positional callers must follow
   * this signature and not the field order.
   */
  public PayRecyclerItemPayTradeLieCouponBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout couponFrame, @NonNull LinearLayout llContainer,
      @NonNull FrameLayout rlUseContainer, @NonNull DinBoldTextView tvPrice,
      @NonNull TextView tvValidTime) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.rlUseContainer = rlUseContainer;
    this.tvPrice = tvPrice;
    this.tvValidTime = tvValidTime;
    this.couponFrame = couponFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayRecyclerItemPayTradeLieCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false while still naming the parent yields correct layout params without
    // attaching the view.
    View root = inflater.inflate(R.layout.pay_recycler_item_pay_trade_lie_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayRecyclerItemPayTradeLieCouponBinding bind(@NonNull View rootView) {
    // Casting up front means a non-FrameLayout root fails with ClassCastException before any ID
    // lookup is tried.
    FrameLayout couponFrame = (FrameLayout) rootView;
    // Each required child is looked up in turn; the first missing one ends in the error below.
    int id;
    missingId: {
      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rlUseContainer;
      FrameLayout rlUseContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlUseContainer == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      DinBoldTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvValidTime;
      TextView tvValidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvValidTime == null) {
        break missingId;
      }

      return new PayRecyclerItemPayTradeLieCouponBinding(couponFrame, couponFrame, llContainer,
          rlUseContainer, tvPrice, tvValidTime);
    }
    // For example, if only tvValidTime is missing, the three earlier lookups succeed, id is
    // R.id.tvValidTime, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the red-packet list item layout to typed view references. inflate builds the view tree
 * from the layout resource and passes its root to bind. bind casts that root to FrameLayout, finds
 * five required children by ID and stores them, with the root, in an immutable holder. bind can
 * also be called directly on a view inflated elsewhere. A missing child stops binding with a
 * NullPointerException naming the absent ID, so a holder is returned only when every field is
 * present.
 */
package mall.dorrotor.com.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

import mall.dorrotor.com.pay.result2.pop.redpacket.CountDownTextView;

public final class PayRecyclerItemPayRedpacketBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final LinearLayout packetContainer;

  @NonNull
  public final TextView gainCouponText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final CountDownTextView timeText;

  /**
   * Refers to the same FrameLayout object as rootView, because bind passes the root in both
   * positions.
   */
  @NonNull
  public final FrameLayout redpacketFrame;

  /**
   * The parameter order differs from the field order: redpacketFrame comes second and cancelIcon
   * third, so positional arguments must follow this list.
   */
  public PayRecyclerItemPayRedpacketBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout redpacketFrame, @NonNull ImageView cancelIcon,
      @NonNull LinearLayout packetContainer, @NonNull TextView gainCouponText,
      @NonNull TextView priceText, @NonNull CountDownTextView timeText) {
    this.rootView = rootView;
    this.cancelIcon = cancelIcon;
    this.packetContainer = packetContainer;
    this.gainCouponText = gainCouponText;
    this.priceText = priceText;
    this.timeText = timeText;
    this.redpacketFrame = redpacketFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayRecyclerItemPayRedpacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params suited to the parent's type. Passing
    // false keeps the view detached until the explicit addView below.
    View root = inflater.inflate(R.layout.pay_recycler_item_pay_redpacket, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayRecyclerItemPayRedpacketBinding bind(@NonNull View rootView) {
    // The cast runs before any child lookup, so a root that is not a FrameLayout fails with
    // ClassCastException rather than the missing-view error.
    FrameLayout redpacketFrame = (FrameLayout) rootView;
    // Each required child is looked up in turn; the first missing one ends in the error below.
    int id;
    missingId: {
      id = R.id.iv_redpacket_cancel;
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = R.id.ll_packet_container;
      LinearLayout packetContainer = ViewBindings.findChildViewById(rootView, id);
      if (packetContainer == null) {
        break missingId;
      }

      id = R.id.tv_redpacket_gain_coupon;
      TextView gainCouponText = ViewBindings.findChildViewById(rootView, id);
      if (gainCouponText == null) {
        break missingId;
      }

      id = R.id.tv_redpacket_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_redpacket_time;
      CountDownTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new PayRecyclerItemPayRedpacketBinding(redpacketFrame, redpacketFrame, cancelIcon,
          packetContainer, gainCouponText, priceText, timeText);
    }
    // id still holds the last ID that was tried. For example, if only the price text is absent, id
    // is R.id.tv_redpacket_price and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

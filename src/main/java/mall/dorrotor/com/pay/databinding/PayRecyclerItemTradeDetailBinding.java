/*
 * Binds the trade-detail list item layout to typed references for a payment-method container and
 * six text views covering delivery, amount and payment information. inflate creates the view tree
 * from the layout resource, attaches it only on request, and delegates to bind. bind requires
 * seven children, checked one after another, and returns an immutable holder only when all of them
 * exist. Otherwise it throws a NullPointerException with the first missing resource's name. The
 * root is cast to LinearLayout only after the lookups succeed.
 */
package mall.dorrotor.com.pay.databinding;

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

public final class PayRecyclerItemTradeDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout payWayLayout;

  @NonNull
  public final TextView deliveryText;

  @NonNull
  public final TextView deliveryInfoText;

  @NonNull
  public final TextView payAmountText;

  @NonNull
  public final TextView payAmountDetailText;

  @NonNull
  public final TextView paymentText;

  @NonNull
  public final TextView paymentInfoText;

  /**
   * The parameters are in the same order as the fields, and each is kept by reference in a final
   * field.
   */
  public PayRecyclerItemTradeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout payWayLayout, @NonNull TextView deliveryText,
      @NonNull TextView deliveryInfoText, @NonNull TextView payAmountText,
      @NonNull TextView payAmountDetailText, @NonNull TextView paymentText,
      @NonNull TextView paymentInfoText) {
    this.rootView = rootView;
    this.payWayLayout = payWayLayout;
    this.deliveryText = deliveryText;
    this.deliveryInfoText = deliveryInfoText;
    this.payAmountText = payAmountText;
    this.payAmountDetailText = payAmountDetailText;
    this.paymentText = paymentText;
    this.paymentInfoText = paymentInfoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayRecyclerItemTradeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attachment happens separately so that bind
    // always receives a detached root when attachToParent is false.
    View root = inflater.inflate(R.layout.pay_recycler_item_trade_detail, parent, false);
    // Requesting attachment requires a non-null parent, since addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayRecyclerItemTradeDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the error below.
    int id;
    missingId: {
      // Lookups follow this fixed sequence. When several views are absent, only the earliest
      // missing ID is reported.
      id = R.id.ll_pay_way;
      LinearLayout payWayLayout = ViewBindings.findChildViewById(rootView, id);
      if (payWayLayout == null) {
        break missingId;
      }

      id = R.id.tv_delivery;
      TextView deliveryText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryText == null) {
        break missingId;
      }

      id = R.id.tv_delivery_info;
      TextView deliveryInfoText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoText == null) {
        break missingId;
      }

      id = R.id.tv_pay_amount;
      TextView payAmountText = ViewBindings.findChildViewById(rootView, id);
      if (payAmountText == null) {
        break missingId;
      }

      id = R.id.tv_pay_amount_detail;
      TextView payAmountDetailText = ViewBindings.findChildViewById(rootView, id);
      if (payAmountDetailText == null) {
        break missingId;
      }

      id = R.id.tv_payment;
      TextView paymentText = ViewBindings.findChildViewById(rootView, id);
      if (paymentText == null) {
        break missingId;
      }

      id = R.id.tv_payment_info;
      TextView paymentInfoText = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoText == null) {
        break missingId;
      }

      // The cast happens after all children are found. If the root is not a LinearLayout, the
      // error is a ClassCastException, not a missing-view message.
      return new PayRecyclerItemTradeDetailBinding((LinearLayout) rootView, payWayLayout,
          deliveryText, deliveryInfoText, payAmountText, payAmountDetailText, paymentText,
          paymentInfoText);
    }
    // If tv_payment and tv_payment_info are both absent, id stops at R.id.tv_payment, because the
    // break happens at the first failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

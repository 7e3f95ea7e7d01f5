/*
 * Binds the payment-success list item layout to typed references for its three buttons, two
 * containers and two text views. inflate creates the tree from the layout resource without
 * attaching it, optionally adds it to the parent, then delegates to bind. bind looks up seven
 * required children in a fixed order and builds an immutable holder only when all of them exist.
 * If any is missing, it throws a NullPointerException naming that resource. The root is expected
 * to be a LinearLayout.
 */
package mall.dorrotor.com.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.widget.DinBoldTextView;
import com.ralvavan.niangaomama.R;

public final class PayRecyclerItemPaySuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button openMallButton;

  @NonNull
  public final Button openOrderButton;

  @NonNull
  public final Button openRedpacketButton;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final LinearLayout orderTipContainer;

  @NonNull
  public final DinBoldTextView blackcardDiscountText;

  @NonNull
  public final TextView orderTipText;

  /**
   * Each argument is stored as-is in a final field, so the holder's references never change after
   * construction.
   */
  public PayRecyclerItemPaySuccessBinding(@NonNull LinearLayout rootView,
      @NonNull Button openMallButton, @NonNull Button openOrderButton,
      @NonNull Button openRedpacketButton, @NonNull LinearLayout btnContainer,
      @NonNull LinearLayout orderTipContainer, @NonNull DinBoldTextView blackcardDiscountText,
      @NonNull TextView orderTipText) {
    this.rootView = rootView;
    this.openMallButton = openMallButton;
    this.openOrderButton = openOrderButton;
    this.openRedpacketButton = openRedpacketButton;
    this.btnContainer = btnContainer;
    this.orderTipContainer = orderTipContainer;
    this.blackcardDiscountText = blackcardDiscountText;
    this.orderTipText = orderTipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayRecyclerItemPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the new root, and false defers attachment to the step
    // below, so the view is added at most once.
    View root = inflater.inflate(R.layout.pay_recycler_item_pay_success, parent, false);
    // With attachToParent true, a null parent would make this call fail, so callers asking for
    // attachment must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayRecyclerItemPaySuccessBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the error below.
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several children are missing: only the
      // first absent one in this sequence appears in the message.
      id = R.id.btn_pay_success_fragment_open_mall;
      Button openMallButton = ViewBindings.findChildViewById(rootView, id);
      if (openMallButton == null) {
        break missingId;
      }

      id = R.id.btn_pay_success_fragment_open_order;
      Button openOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (openOrderButton == null) {
        break missingId;
      }

      id = R.id.btn_pay_success_fragment_open_redpacket;
      Button openRedpacketButton = ViewBindings.findChildViewById(rootView, id);
      if (openRedpacketButton == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.ll_order_tip;
      LinearLayout orderTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderTipContainer == null) {
        break missingId;
      }

      // The discount text uses the library's DinBoldTextView type, so the layout entry with this
      // ID must be that class or a subclass for the assignment to hold.
      id = R.id.tv_blackcard_discount;
      DinBoldTextView blackcardDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (blackcardDiscountText == null) {
        break missingId;
      }

      id = R.id.tv_order_tip;
      TextView orderTipText = ViewBindings.findChildViewById(rootView, id);
      if (orderTipText == null) {
        break missingId;
      }

      // Unlike the FrameLayout-rooted bindings, this class casts the root only here, after all
      // seven lookups succeed. A non-LinearLayout root therefore throws ClassCastException only
      // once every child has been found.
      return new PayRecyclerItemPaySuccessBinding((LinearLayout) rootView, openMallButton,
          openOrderButton, openRedpacketButton, btnContainer, orderTipContainer,
          blackcardDiscountText, orderTipText);
    }
    // If the open-order button is absent, for example, id equals
    // R.id.btn_pay_success_fragment_open_order at this point, and getResourceName yields its full
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

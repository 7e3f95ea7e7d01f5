/*
 * Binds the member pricing item, a LinearLayout root, plus thirteen child views: bill and VIP
 * tips, gift and VIP images, coupon and member-bill rows, a black-card period discount block, a
 * coupon RecyclerView, a coupon tip, three price texts and a savings text. inflate produces a
 * detached root, attaches it only on request, and defers to bind. bind resolves the thirteen child
 * IDs one after another and returns a binding only when every one is found; the first missing ID
 * ends the lookup with a NullPointerException naming it.
 */
package mall.dorrotor.com.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.widget.DinBoldTextView;
import com.ralvavan.niangaomama.R;

public final class PayRecyclerItemPayMemberBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView billTipText;

    @NonNull
    public final ImageView giftImage;

    @NonNull
    public final ImageView vipImage;

    @NonNull
    public final LinearLayout couponLayout;

    @NonNull
    public final LinearLayout memberBillLayout;

    @NonNull
    public final ConstraintLayout blackcardVipPeriodDiscountLayout;

    /**
     * Only the RecyclerView reference is held here; this binding sets neither its adapter nor its
     * layout manager.
     */
    @NonNull
    public final RecyclerView couponRecyclerView;

    @NonNull
    public final TextView couponTipText;

    @NonNull
    public final DinBoldTextView priceText;

    @NonNull
    public final DinBoldTextView priceUnitText;

    @NonNull
    public final DinBoldTextView priceWithDotText;

    @NonNull
    public final TextView save1Text;

    @NonNull
    public final TextView vipTipText;

    /**
     * Assigns each argument to its same-named field, with rootView becoming rootLayout; nothing is
     * checked here, so only bind guarantees all are non-null.
     */
    public PayRecyclerItemPayMemberBinding(@NonNull LinearLayout rootView,
            @NonNull TextView billTipText, @NonNull ImageView giftImage,
            @NonNull ImageView vipImage, @NonNull LinearLayout couponLayout,
            @NonNull LinearLayout memberBillLayout,
            @NonNull ConstraintLayout blackcardVipPeriodDiscountLayout,
            @NonNull RecyclerView couponRecyclerView, @NonNull TextView couponTipText,
            @NonNull DinBoldTextView priceText, @NonNull DinBoldTextView priceUnitText,
            @NonNull DinBoldTextView priceWithDotText, @NonNull TextView save1Text,
            @NonNull TextView vipTipText) {
        this.rootLayout = rootView;
        this.billTipText = billTipText;
        this.giftImage = giftImage;
        this.vipImage = vipImage;
        this.couponLayout = couponLayout;
        this.memberBillLayout = memberBillLayout;
        this.blackcardVipPeriodDiscountLayout = blackcardVipPeriodDiscountLayout;
        this.couponRecyclerView = couponRecyclerView;
        this.couponTipText = couponTipText;
        this.priceText = priceText;
        this.priceUnitText = priceUnitText;
        this.priceWithDotText = priceWithDotText;
        this.save1Text = save1Text;
        this.vipTipText = vipTipText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PayRecyclerItemPayMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; attachment happens below through addView when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.pay_recycler_item_pay_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PayRecyclerItemPayMemberBinding bind(@NonNull View rootView) {
        // Tracks the ID of the lookup in progress so the error path after the block can name it.
        int id;
        // Each of the thirteen checks breaks out of this labeled block on a null result; reaching
        // the return means all were found.
        missingId: {
            id = R.id.bill_tip;
            TextView billTipText = ViewBindings.findChildViewById(rootView, id);
            if (billTipText == null) {
                break missingId;
            }

            id = R.id.image_gift;
            ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
            if (giftImage == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView vipImage = ViewBindings.findChildViewById(rootView, id);
            if (vipImage == null) {
                break missingId;
            }

            id = R.id.lin_coupon;
            LinearLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
            if (couponLayout == null) {
                break missingId;
            }

            id = R.id.lin_member_bill;
            LinearLayout memberBillLayout = ViewBindings.findChildViewById(rootView, id);
            if (memberBillLayout == null) {
                break missingId;
            }

            // findChildViewById returns a generically typed view, so a view of another type under
            // this ID fails with ClassCastException at this assignment rather than yielding null.
            id = R.id.ll_blackcard_vip_period_discount;
            ConstraintLayout blackcardVipPeriodDiscountLayout = ViewBindings.findChildViewById(rootView, id);
            if (blackcardVipPeriodDiscountLayout == null) {
                break missingId;
            }

            id = R.id.rv_coupon;
            RecyclerView couponRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (couponRecyclerView == null) {
                break missingId;
            }

            id = R.id.tv_coupon_tip;
            TextView couponTipText = ViewBindings.findChildViewById(rootView, id);
            if (couponTipText == null) {
                break missingId;
            }

            // The price views are found under tv_price, tv_price_unit and tv_price_with_dot;
            // lookups stay within rootView's descendants, so only this item's views match.
            id = R.id.tv_price;
            DinBoldTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.tv_price_unit;
            DinBoldTextView priceUnitText = ViewBindings.findChildViewById(rootView, id);
            if (priceUnitText == null) {
                break missingId;
            }

            id = R.id.tv_price_with_dot;
            DinBoldTextView priceWithDotText = ViewBindings.findChildViewById(rootView, id);
            if (priceWithDotText == null) {
                break missingId;
            }

            id = R.id.tv_save1;
            TextView save1Text = ViewBindings.findChildViewById(rootView, id);
            if (save1Text == null) {
                break missingId;
            }

            // Last lookup: if every earlier view exists but tv_vip_tip does not, the exception
            // message carries tv_vip_tip's resource name.
            id = R.id.tv_vip_tip;
            TextView vipTipText = ViewBindings.findChildViewById(rootView, id);
            if (vipTipText == null) {
                break missingId;
            }

            // The cast of rootView to LinearLayout runs only after all children are found, so a
            // root of another type fails here with ClassCastException.
            return new PayRecyclerItemPayMemberBinding((LinearLayout) rootView, billTipText,
                    giftImage, vipImage, couponLayout, memberBillLayout,
                    blackcardVipPeriodDiscountLayout, couponRecyclerView, couponTipText, priceText,
                    priceUnitText, priceWithDotText, save1Text, vipTipText);
        }
        // getResourceName maps the stored numeric id to its full resource name, giving a readable
        // message instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

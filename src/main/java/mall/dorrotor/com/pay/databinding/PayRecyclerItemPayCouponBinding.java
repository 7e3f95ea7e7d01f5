/*
 * Binds the pay-coupon list item, a LinearLayout root holding a discount text and a
 * limit-description text, to typed fields. inflate builds the view tree detached, adds it to the
 * parent only on request, then calls bind, which looks up tv_discount and then tv_limitDesc and
 * throws a NullPointerException naming the first one it cannot find.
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

/**
 * 支付页-支付优惠券
 */

public final class PayRecyclerItemPayCouponBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final TextView limitDescText;

    public PayRecyclerItemPayCouponBinding(@NonNull LinearLayout rootView,
            @NonNull TextView discountText, @NonNull TextView limitDescText) {
        this.rootLayout = rootView;
        this.discountText = discountText;
        this.limitDescText = limitDescText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PayRecyclerItemPayCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater size the root from parent's layout
        // params while this method decides attachment itself.
        View root = inflater.inflate(R.layout.pay_recycler_item_pay_coupon, parent, false);
        // Requires a non-null parent when attachToParent is true, despite the @Nullable annotation
        // on parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PayRecyclerItemPayCouponBinding bind(@NonNull View rootView) {
        int id;
        // Any break leaves this block with id naming the failed lookup; the return inside is
        // reached only when both views exist.
        missingId: {
            id = R.id.tv_discount;
            TextView discountText = ViewBindings.findChildViewById(rootView, id);
            if (discountText == null) {
                break missingId;
            }

            id = R.id.tv_limitDesc;
            TextView limitDescText = ViewBindings.findChildViewById(rootView, id);
            if (limitDescText == null) {
                break missingId;
            }

            return new PayRecyclerItemPayCouponBinding((LinearLayout) rootView, discountText,
                    limitDescText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the payment cashier screen's views: the pay button, a loading layer
 * with its icon and text, a content container, a list, a title bar binding, and the price and
 * time-limit texts. inflate builds the layout and passes its root to bind, which looks up each
 * view by ID and throws on the first one it cannot find. getRoot returns the top ConstraintLayout.
 */
package mall.dorrotor.com.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.databinding.BaseWidgetViewTitleBinding;
import com.ralvavan.niangaomama.R;

public final class PayActivityPaymentCashierBinding implements ViewBinding {
    /**
     * The same view that was passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnPay;

    @NonNull
    public final ConstraintLayout clLoadingLayer;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final LinearLayout llContentContainer;

    @NonNull
    public final RecyclerView rv;

    /**
     * A nested binding wrapped around the included title bar view, not a plain view.
     */
    @NonNull
    public final BaseWidgetViewTitleBinding titleBar;

    @NonNull
    public final TextView tvLoading;

    @NonNull
    public final TextView tvPayPaymentPrice;

    @NonNull
    public final TextView tvPayPaymentTimeLimit;

    @NonNull
    public final TextView tvPayPaymentTimeLimitDesc;

    public PayActivityPaymentCashierBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnPay, @NonNull ConstraintLayout clLoadingLayer,
            @NonNull ImageView ivLoading,
            @NonNull LinearLayout llContentContainer, @NonNull RecyclerView rv,
            @NonNull BaseWidgetViewTitleBinding titleBar, @NonNull TextView tvLoading,
            @NonNull TextView tvPayPaymentPrice,
            @NonNull TextView tvPayPaymentTimeLimit,
            @NonNull TextView tvPayPaymentTimeLimitDesc) {
        this.rootView = rootView;
        this.btnPay = btnPay;
        this.clLoadingLayer = clLoadingLayer;
        this.ivLoading = ivLoading;
        this.llContentContainer = llContentContainer;
        this.rv = rv;
        this.titleBar = titleBar;
        this.tvLoading = tvLoading;
        this.tvPayPaymentPrice = tvPayPaymentPrice;
        this.tvPayPaymentTimeLimit = tvPayPaymentTimeLimit;
        this.tvPayPaymentTimeLimitDesc = tvPayPaymentTimeLimitDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so no parent adds its layout params and nothing is attached.
     */
    @NonNull
    public static PayActivityPaymentCashierBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with attachToRoot false, and the root is added to parent only
     * on request, so bind always receives the layout's own root. Passing attachToParent true with
     * a null parent makes addView throw.
     */
    @NonNull
    public static PayActivityPaymentCashierBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pay_activity_payment_cashier, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the views in a fixed order and stores each ID in id before searching. The first
     * null breaks out of the labelled block, so id then names exactly that view. rootView must
     * itself be a ConstraintLayout, or the final cast throws ClassCastException.
     */
    @NonNull
    public static PayActivityPaymentCashierBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.btn_pay;
            Button btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }

            id = R.id.cl_loading_layer;
            ConstraintLayout clLoadingLayer = ViewBindings.findChildViewById(rootView, id);
            if (clLoadingLayer == null) {
                break missingId;
            }

            id = R.id.iv_loading;
            ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.ll_content_container;
            LinearLayout llContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContentContainer == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The title bar view is wrapped in its own binding before the remaining lookups go on.
            BaseWidgetViewTitleBinding binding_titleBar = BaseWidgetViewTitleBinding.bind(titleBar);

            id = R.id.tv_loading;
            TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) {
                break missingId;
            }

            id = R.id.tv_pay_payment_price;
            TextView tvPayPaymentPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPayPaymentPrice == null) {
                break missingId;
            }

            id = R.id.tv_pay_payment_timeLimit;
            TextView tvPayPaymentTimeLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvPayPaymentTimeLimit == null) {
                break missingId;
            }

            id = R.id.tv_pay_payment_timeLimit_desc;
            TextView tvPayPaymentTimeLimitDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvPayPaymentTimeLimitDesc == null) {
                break missingId;
            }

            return new PayActivityPaymentCashierBinding((ConstraintLayout) rootView, btnPay,
                    clLoadingLayer, ivLoading, llContentContainer, rv, binding_titleBar, tvLoading,
                    tvPayPaymentPrice, tvPayPaymentTimeLimit, tvPayPaymentTimeLimitDesc);
        }
        // Reached only through a break. getResourceName turns the missing ID into a readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

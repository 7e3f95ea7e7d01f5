/*
 * Binds the Wx pay channel row: a check icon, a channel icon and a memo text under a LinearLayout
 * root. The row is inflated without attaching and then bound by an ID lookup that throws on the
 * first missing child.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class PayCashierChannelWxBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivCheckWxPay;

    @NonNull
    public final ImageView ivWxPayIcon;

    @NonNull
    public final TextView tvWxPayMemo;

    public PayCashierChannelWxBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivCheckWxPay, @NonNull ImageView ivWxPayIcon,
            @NonNull TextView tvWxPayMemo) {
        this.rootView = rootView;
        this.ivCheckWxPay = ivCheckWxPay;
        this.ivWxPayIcon = ivWxPayIcon;
        this.tvWxPayMemo = tvWxPayMemo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated without attaching and added to parent only when attachToParent is
     * true, which then needs a non-null parent.
     */
    @NonNull
    public static PayCashierChannelWxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pay_cashier_channel_wx, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the check icon, the channel icon and then the memo, storing each ID in id first.
     * The first null breaks out of the labelled block. Unlike the Alipay row, the root is not kept
     * as a separate field; it is only cast for rootView and must be a LinearLayout.
     */
    @NonNull
    public static PayCashierChannelWxBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.iv_check_wx_pay;
            ImageView ivCheckWxPay = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckWxPay == null) {
                break missingId;
            }

            id = R.id.iv_wx_pay_icon;
            ImageView ivWxPayIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivWxPayIcon == null) {
                break missingId;
            }

            id = R.id.tv_wx_pay_memo;
            TextView tvWxPayMemo = ViewBindings.findChildViewById(rootView, id);
            if (tvWxPayMemo == null) {
                break missingId;
            }

            return new PayCashierChannelWxBinding((LinearLayout) rootView, ivCheckWxPay,
                    ivWxPayIcon, tvWxPayMemo);
        }
        // Reached only through a break; the message carries the resource name of the missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

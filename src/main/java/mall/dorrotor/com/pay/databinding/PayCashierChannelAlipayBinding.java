/*
 * Binds the Alipay channel row: a check icon, a memo text and the row itself. The row is inflated
 * without attaching and then bound by an ID lookup that throws on the first missing child.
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

public final class PayCashierChannelAlipayBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivCheckAliPay;

    /**
     * The same object as rootView, because bind uses the root itself as the container.
     */
    @NonNull
    public final LinearLayout llAliPayContainer;

    @NonNull
    public final TextView tvAliPayMemo;

    public PayCashierChannelAlipayBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivCheckAliPay, @NonNull LinearLayout llAliPayContainer,
            @NonNull TextView tvAliPayMemo) {
        this.rootView = rootView;
        this.ivCheckAliPay = ivCheckAliPay;
        this.llAliPayContainer = llAliPayContainer;
        this.tvAliPayMemo = tvAliPayMemo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument inflate exists. Passing attachToParent true needs a non-null
     * parent, or addView throws.
     */
    @NonNull
    public static PayCashierChannelAlipayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pay_cashier_channel_alipay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the check icon, then the memo; the container needs no lookup. A missing child
     * breaks out with id set to it, and the exception names that resource. The root must be a
     * LinearLayout for both casts to succeed.
     */
    @NonNull
    public static PayCashierChannelAlipayBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.iv_check_ali_pay;
            ImageView ivCheckAliPay = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckAliPay == null) {
                break missingId;
            }

            LinearLayout llAliPayContainer = (LinearLayout) rootView;

            id = R.id.tv_ali_pay_memo;
            TextView tvAliPayMemo = ViewBindings.findChildViewById(rootView, id);
            if (tvAliPayMemo == null) {
                break missingId;
            }

            return new PayCashierChannelAlipayBinding((LinearLayout) rootView, ivCheckAliPay,
                    llAliPayContainer, tvAliPayMemo);
        }
        // Reached only through a break, with id naming the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

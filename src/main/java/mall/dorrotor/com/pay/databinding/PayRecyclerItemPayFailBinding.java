/*
 * Binds the payment-failure item, a LinearLayout root with retry and open-order buttons, a
 * first-line row, a countdown text and a timeout description, to final typed fields. inflate
 * creates the tree unattached, adds it to parent only when asked, and passes it to bind. bind
 * checks the five child IDs in declaration order and builds the binding only when all are present;
 * otherwise it throws a NullPointerException carrying the resource name of the first ID it could
 * not find.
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

import com.ralvavan.niangaomama.R;

/**
 * 支付结果-支付失败
 */

public final class PayRecyclerItemPayFailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final Button againPayButton;

    @NonNull
    public final Button openOrderButton;

    @NonNull
    public final LinearLayout line1Layout;

    @NonNull
    public final TextView countdownText;

    @NonNull
    public final TextView timeoutDescText;

    public PayRecyclerItemPayFailBinding(@NonNull LinearLayout rootView,
            @NonNull Button againPayButton, @NonNull Button openOrderButton,
            @NonNull LinearLayout line1Layout, @NonNull TextView countdownText,
            @NonNull TextView timeoutDescText) {
        // The root passed in as rootView is stored as rootLayout and is the same object getRoot
        // returns.
        this.rootLayout = rootView;
        this.againPayButton = againPayButton;
        this.openOrderButton = openOrderButton;
        this.line1Layout = line1Layout;
        this.countdownText = countdownText;
        this.timeoutDescText = timeoutDescText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PayRecyclerItemPayFailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the caller's attachToParent choice is applied by the explicit
        // addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.pay_recycler_item_pay_fail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PayRecyclerItemPayFailBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a failed lookup breaks to the shared error path with id still set to that
        // lookup's ID.
        missingId: {
            id = R.id.btn_pay_fail_fragment_again_pay;
            Button againPayButton = ViewBindings.findChildViewById(rootView, id);
            if (againPayButton == null) {
                break missingId;
            }

            id = R.id.btn_pay_fail_fragment_open_order;
            Button openOrderButton = ViewBindings.findChildViewById(rootView, id);
            if (openOrderButton == null) {
                break missingId;
            }

            id = R.id.ll_pay_fail_line1;
            LinearLayout line1Layout = ViewBindings.findChildViewById(rootView, id);
            if (line1Layout == null) {
                break missingId;
            }

            id = R.id.tv_pay_fail_fragment_countdown;
            TextView countdownText = ViewBindings.findChildViewById(rootView, id);
            if (countdownText == null) {
                break missingId;
            }

            // Example: if tv_pay_fail_fragment_countdown and tv_pay_payment_timeout_desc are both
            // absent, the exception names only the countdown ID, since lookups stop at the first
            // miss.
            id = R.id.tv_pay_payment_timeout_desc;
            TextView timeoutDescText = ViewBindings.findChildViewById(rootView, id);
            if (timeoutDescText == null) {
                break missingId;
            }

            return new PayRecyclerItemPayFailBinding((LinearLayout) rootView, againPayButton,
                    openOrderButton, line1Layout, countdownText, timeoutDescText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

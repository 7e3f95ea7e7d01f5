/*
 * Binds the installment channel layout. Its root is itself an HBFQView, so rootView and hbView
 * always refer to the same object.
 */
package mall.dorrotor.com.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavan.niangaomama.R;

import mall.dorrotor.com.pay.cashier.widget.HBFQView;

public final class PayCashierChannelHbBinding implements ViewBinding {
    @NonNull
    public final HBFQView rootView;

    @NonNull
    public final HBFQView hbView;

    public PayCashierChannelHbBinding(@NonNull HBFQView rootView, @NonNull HBFQView hbView) {
        this.rootView = rootView;
        this.hbView = hbView;
    }

    @Override
    @NonNull
    public HBFQView getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching. Passing attachToParent true needs a non-null parent, or addView
     * throws.
     */
    @NonNull
    public static PayCashierChannelHbBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pay_cashier_channel_hb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * There is no child lookup here. A null root throws a NullPointerException with the message
     * rootView, and a root of any other type fails the cast.
     */
    @NonNull
    public static PayCashierChannelHbBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        HBFQView hbView = (HBFQView) rootView;

        return new PayCashierChannelHbBinding((HBFQView) rootView, hbView);
    }
}

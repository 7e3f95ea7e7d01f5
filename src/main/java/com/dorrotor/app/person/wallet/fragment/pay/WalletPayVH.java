/*
 * Row holder for the payment list. It looks up the type, order, amount and date views once when it
 * is built, so each WalletPayAdapter bind only sets values. The casts throw ClassCastException if
 * the layout ids point to other view kinds.
 */
package com.dorrotor.app.person.wallet.fragment.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class WalletPayVH extends RecyclerView.ViewHolder {
    public TextView typeView;
    public LinearLayout orderLayout;
    public TextView amountView;
    public TextView dateView;

    public WalletPayVH(View itemView) {
        super(itemView);
        initViews();
    }

    public final void initViews() {
        typeView = (TextView) itemView.findViewById(R.id.tv_wallet_pay_type);
        orderLayout = (LinearLayout) itemView.findViewById(R.id.ll_wallet_pay_order);
        amountView = (TextView) itemView.findViewById(R.id.tv_wallet_pay_amount);
        dateView = (TextView) itemView.findViewById(R.id.tv_wallet_pay_date);
    }
}

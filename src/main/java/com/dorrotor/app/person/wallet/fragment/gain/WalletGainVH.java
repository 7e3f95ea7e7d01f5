/*
 * Holds the three text views of one gain row, looked up once so WalletGainAdapter can set text
 * without repeating findViewById.
 */
package com.dorrotor.app.person.wallet.fragment.gain;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class WalletGainVH extends RecyclerView.ViewHolder{

    public TextView typeView;
    public TextView dateView;
    public TextView amountView;

    public WalletGainVH(View itemView) {
        super(itemView);
        // Runs after super(itemView), which sets the itemView that bindViews searches.
        bindViews();
    }

    public final void bindViews() {
        typeView = itemView.findViewById(R.id.tv_wallet_gain_type);
        dateView = itemView.findViewById(R.id.tv_wallet_gain_date);
        amountView = itemView.findViewById(R.id.tv_wallet_gain_amount);
    }
}

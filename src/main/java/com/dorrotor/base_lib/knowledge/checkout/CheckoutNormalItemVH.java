/*
 * Holds the name, price and icon views of one checkout row. The constructor finds the views first,
 * then attaches the click listener to the icon only, not to the whole row. A tap calls
 * listener.onClick() when the listener is non-null.
 */
package com.dorrotor.base_lib.knowledge.checkout;

import checkout.ClickCallback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class CheckoutNormalItemVH extends RecyclerView.ViewHolder {

    //上下文
    public Context context;
    public ClickCallback listener;

    //名称
    public TextView nameText;
    //价格
    public TextView priceText;
    //小图标
    public ImageView iconView;

    public CheckoutNormalItemVH(@NonNull View itemView, Context context, ClickCallback listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;

        findViews();

        bindClickListener();
    }

    /**
     * Only the icon is clickable; when the adapter sets it to GONE the row has no click target.
     */
    public final void bindClickListener() {
        iconView.setOnClickListener(v -> {
            if (null != listener) {
                listener.onClick();
            }
        });
    }

    /**
     * Must run before bindClickListener, which dereferences iconView.
     */
    public final void findViews() {

        nameText = itemView.findViewById(R.id.tv_normal_item_name);

        priceText = itemView.findViewById(R.id.tv_normal_item_price);

        iconView = itemView.findViewById(R.id.iv_normal_item_show);

    }
}

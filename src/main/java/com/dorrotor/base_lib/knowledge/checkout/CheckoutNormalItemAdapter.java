/*
 * DelegateAdapter for one checkout discount row, shown only while price is positive. Its label
 * depends on type, from 1 to 5. setPrice, or setDiscountPrice after widening an int, stores the
 * amount and notifies the adapter so getItemCount is checked again. Rows are built as
 * CheckoutNormalItemVH with this adapter's context and listener.
 */
package com.dorrotor.base_lib.knowledge.checkout;

import checkout.ClickCallback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ralvavan.niangaomama.R;

/**
 * 结算-普通条目，如优惠项
 */
public class CheckoutNormalItemAdapter extends DelegateAdapter.Adapter<CheckoutNormalItemVH> {

    //数据
    public int type;//1：黑卡首单立减、2：活动优惠、3：黑卡优惠、4：选择优惠券、5：账户抵扣
    /**
     * The row exists only when this is above zero; e.g. setPrice(0) or a negative value hides it.
     */
    public long price;

    public Context context;
    /**
     * Passed to each view holder, which calls it when the row's icon is tapped.
     */
    public ClickCallback listener;

    public CheckoutNormalItemAdapter(int type, Context context, ClickCallback listener) {
        this.type = type;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {

        // 0 items removes the row entirely instead of drawing an empty one.
        return price > 0 ? 1 : 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {

        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public CheckoutNormalItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.base_checkout_normal_item, parent, false);

        return new CheckoutNormalItemVH(itemView, context, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckoutNormalItemVH holder, int position) {

        // Every branch from 1 to 5 writes "- ¥ " + price, e.g. 15 gives "- ¥ 15", and hides the
        // icon. A type outside 1 to 5 leaves the holder's views as they were.
        if (type == 1) {

            holder.nameText.setText("黑卡首单立减");

            holder.priceText.setText("- ¥ " + price);

            // With the icon GONE, the holder's icon click listener cannot be tapped for this type.
            holder.iconView.setVisibility(View.GONE);

        } else if (type == 2) {

            holder.nameText.setText("活动优惠");

            holder.priceText.setText("- ¥ " + price);

            holder.iconView.setVisibility(View.GONE);

        } else if (type == 3) {

            holder.nameText.setText("黑卡优惠");

            holder.priceText.setText("- ¥ " + price);

            holder.iconView.setVisibility(View.GONE);

        } else if (type == 4) {

            holder.nameText.setText("选择优惠券");

            holder.priceText.setText("- ¥ " + price);

            holder.iconView.setVisibility(View.GONE);

        } else if (type == 5) {

            holder.nameText.setText("账户抵扣");

            holder.priceText.setText("- ¥ " + price);

            holder.iconView.setVisibility(View.GONE);
        }
    }

    public void setPrice(long price) {

        this.price = price;

        // Notifying is needed because the item count can change between 0 and 1.
        notifyDataSetChanged();
    }

    /** The discount shown on the row; same as {@link #setPrice(long)}. */
    public void setDiscountPrice(int discountPrice) {
        // The int is widened to long with no change in value.
        setPrice(discountPrice);
    }
}

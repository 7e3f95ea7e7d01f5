/*
 * Holds the views of one order row. bind fills them from an OnlineOrderItemBean and keeps that
 * bean. A click builds a ProductDetail from the bean, sends it through
 * MessageService.sendProductMessage, and then calls the listener, which OnlineOrderActivity uses
 * to close itself. The click handler reads the bean at click time, so a recycled holder sends
 * whichever row it currently shows.
 */
package com.ralvavan.niangaomama.online.order.recycler;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.ralvavan.niangaomama.R;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.msg.MessageService;

import click.ThrottledClickListener;
import media.glide.ImageLoader;
import trade.LoadMoreListener;

public class OnlineOrderViewHolder extends RecyclerView.ViewHolder {
    public final TextView orderIdView;
    public final TextView tagView;
    public final TextView statusView;
    public final RCImageView iconView;
    public final TextView titleView;
    public final TextView descView;
    public final TextView priceView;
    public final TextView numView;

    public LoadMoreListener orderItemClickListener;
    /**
     * Set by every bind call, null included. The click handler reads it when the click happens.
     */
    public OnlineOrderItemBean itemBean;

    public OnlineOrderViewHolder(@NonNull View itemView) {
        super(itemView);

        orderIdView = itemView.findViewById(R.id.library_activity_online_order_item_order);
        tagView = itemView.findViewById(R.id.library_activity_online_order_item_tag_text);
        statusView = itemView.findViewById(R.id.library_activity_online_order_item_status);

        iconView = itemView.findViewById(R.id.library_activity_online_order_item_icon);
        titleView = itemView.findViewById(R.id.library_activity_online_order_item_middle_title);
        descView = itemView.findViewById(R.id.library_activity_online_order_item_middle_desc);

        priceView = itemView.findViewById(R.id.library_activity_online_order_item_right_price);
        numView = itemView.findViewById(R.id.library_activity_online_order_item_right_num);

        itemView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // A click before any bind, or after binding null, sends nothing and does not call
                // the listener.
                if (itemBean != null) {
                    ProductDetail.Builder builder = new ProductDetail.Builder();

                    // Only non-empty fields go to the builder, so a missing name, description or
                    // icon is simply left unset.
                    if (!TextUtils.isEmpty(itemBean.getName())) {
                        builder.setTitle(itemBean.getName());
                    }
                    if (!TextUtils.isEmpty(itemBean.getDesc())) {
                        builder.setDesc(itemBean.getDesc());
                    }
                    if (!TextUtils.isEmpty(itemBean.getIconUrl())) {
                        builder.setPicture(itemBean.getIconUrl());
                    }
                    // The order id becomes the note only when it is positive. For example, 0 or -1
                    // sends no note.
                    if (itemBean.getOrderId() > 0) {
                        builder.setNote(itemBean.getOrderId() + "");
                    }
                    builder.setShow(1);

                    ProductDetail detail = builder.build();
                    MessageService.sendProductMessage(detail);

                    // Runs only after the product message has been sent.
                    if (orderItemClickListener != null) {
                        orderItemClickListener.onLoadMore();
                    }
                }
            }
        });
    }

    public void bind(OnlineOrderItemBean itemBean) {
        this.itemBean = itemBean;
        // Binding null clears itemBean, which makes clicks do nothing, but the texts and image
        // from the previous row stay on screen.
        if (itemBean != null) {
            try {
                String orderStr = itemBean.getOrderIdStr();
                String tagStr = itemBean.getTagString();
                String statusStr = itemBean.getStatusString();
                String iconUrl = itemBean.getIconUrl();
                String title = itemBean.getName();
                String desc = itemBean.getDesc();
                String price = itemBean.getPrice();
                // For example, a count of 3 shows as "x 3".
                String num = "x " + itemBean.getNum();

                orderIdView.setText(orderStr);
                // An empty or null tag removes the tag view from layout. A recycled holder must
                // set it back to VISIBLE, which the else branch does.
                if (TextUtils.isEmpty(tagStr)) {
                    tagView.setVisibility(View.GONE);
                } else {
                    tagView.setVisibility(View.VISIBLE);
                    tagView.setText(tagStr);
                }

                statusView.setText(statusStr);

                // The request is tied to itemView, and the image goes into the rounded-corner
                // iconView.
                ImageLoader.withView(itemView)
                        .load(iconUrl)
                        .into(iconView);
                titleView.setText(title);
                descView.setText(desc);

                priceView.setText(price);
                numView.setText(num);
            } catch (Exception e) {
                NLog.e(e);
            }

        }
    }

    /**
     * Called by the adapter when it creates this holder. Later changes to the adapter's listener
     * do not reach this holder.
     */
    public void setOnOrderItemClickListener(LoadMoreListener listener) {
        this.orderItemClickListener = listener;
    }
}

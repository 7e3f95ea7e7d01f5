/*
 * Holds the image, description and price views of one course row. The constructor stores context
 * and callback, finds the views, then puts a click listener on the whole row. A tap calls
 * listener.onClick() when a listener exists; with a null listener taps do nothing.
 */
package com.dorrotor.base_lib.knowledge.checkout;

import checkout.ClickCallback;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.ralvavan.niangaomama.R;

public class CheckoutKnowledgeDescVH extends RecyclerView.ViewHolder {

    public Context context;
    public ClickCallback listener;

    //课程图片
    public RCImageView imageView;
    //课程介绍
    public TextView descText;
    //课程价格
    public TextView priceText;

    public CheckoutKnowledgeDescVH(@NonNull View itemView, Context context, ClickCallback listener) {
        super(itemView);

        this.context = context;

        this.listener = listener;

        findViews();

        bindClickListener();
    }

    /**
     * listener is read when the tap happens, so reassigning the public field changes later taps.
     */
    public final void bindClickListener() {

        itemView.setOnClickListener(v -> {

            if (null != listener) {

                listener.onClick();
            }
        });
    }

    /**
     * These ids must exist in the layout the adapter inflates; otherwise the fields are null.
     */
    public final void findViews() {

        imageView = itemView.findViewById(R.id.iv_knowledge_image);

        descText = itemView.findViewById(R.id.tv_knowledge_desc);

        priceText = itemView.findViewById(R.id.tv_knowledge_price);
    }
}

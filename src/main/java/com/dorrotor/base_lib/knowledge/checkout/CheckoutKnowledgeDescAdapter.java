/*
 * vlayout DelegateAdapter section that always reports one course-description row, laid out by a
 * LinearLayoutHelper. onCreateViewHolder inflates the row and passes context and click callback to
 * CheckoutKnowledgeDescVH, which wires the tap. onBindViewHolder leaves the row as inflated until
 * refreshData sets dataMarker and calls notifyDataSetChanged. After that it loads the cover image,
 * unless the context is reported destroyed, and sets the description and price texts.
 */
package com.dorrotor.base_lib.knowledge.checkout;

import checkout.ClickCallback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.ralvavan.niangaomama.R;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

public class CheckoutKnowledgeDescAdapter extends DelegateAdapter.Adapter<CheckoutKnowledgeDescVH> {

    public final Context context;
    /**
     * Handed to every view holder; a tap anywhere on the row calls it.
     */
    public final ClickCallback clickListener;

    /**
     * Null until refreshData; onBindViewHolder checks only whether it is non-null.
     */
    public Object dataMarker;

    public CheckoutKnowledgeDescAdapter(Context context, ClickCallback clickListener) {

        this.context = context;

        this.clickListener = clickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {

        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public CheckoutKnowledgeDescVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.base_checkout_knowledge_desc_item, parent, false);

        return new CheckoutKnowledgeDescVH(itemView, context, clickListener);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull CheckoutKnowledgeDescVH holder, int position) {

        // Before refreshData the row keeps its inflated layout contents.
        if (null == dataMarker) {

            return;
        }

        // The image load is skipped when ActivityStackUtils reports the context destroyed; the
        // texts below are still set.
        if (!ActivityStackUtils.isContextDestroyed(context)) {

            //课程封面图片
            ImageLoader.with(holder.imageView)
                    .load(R.color.base_00BBBB)
                    .apply(ImageOptions.defaultOptions(context))
                    .into(holder.imageView);
        }

        //课程介绍
        holder.descText.setText("1111111");

        holder.priceText.setText("2222");
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshData() {

        // Any non-null object works, because only its presence is checked.
        dataMarker = new Object();

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        // Always 1, even before refreshData, so the row is laid out from the start.
        return 1;
    }
}

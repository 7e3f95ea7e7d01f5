/*
 * Lays out a bean's coupon list as a fixed-column grid of images, one item per list entry. Each
 * bind sizes the cell to an equal share of the screen width, loads a width-resized image and hides
 * the status icon. A tap is routed through the guest navigator, which forwards the coupon to an
 * optional listener, and every bind also reports the item for exposure.
 */
package com.ralvavan.niangaomama.synetro.component.coupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.dorrotor.base_lib.synetro.MicroCouponBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ViewLayoutUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;

import app.synetro.MicroCouponListener;

import app.guest.GuestNavigator;

import click.ThrottledClickListener;

import media.glide.ImageLoader;

/**
 * description: 优惠券列表
 */
public class MicroCouponListAdapter extends BaseMicroAdapter<MicroCouponListBean, MicroCouponListVH> {

    /**
     * Optional; taps are dropped when no listener has been set.
     */
    public MicroCouponListener callback;

    public MicroCouponListAdapter(Context context, MicroCouponListBean componentData) {
        super(context, componentData);
    }

    public void setCallback(MicroCouponListener callback) {
        this.callback = callback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The helper is built once and cached, so later column changes in the bean do not reshape
        // an existing grid.
        if (layoutHelper == null) {
            GridLayoutHelper layoutHelper = new GridLayoutHelper(componentData.getColumn());
            layoutHelper.setAutoExpand(false);
            this.layoutHelper = layoutHelper;
        }
        return layoutHelper;
    }
    
    @NonNull
    @Override
    public MicroCouponListVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_recycler_item_coupon,
                parent, false);
        return new MicroCouponListVH(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MicroCouponListVH holder, @SuppressLint("RecyclerView") int position) {
        // Binding stops early for a missing bean or empty list, leaving the recycled view as it
        // was.
        if (componentData == null || CollectionUtils.isCollectionEmpty(componentData.getList())) {
            return;
        }
        MicroCouponBean couponBean = componentData.getList().get(position);
        // Entries without an image are skipped entirely, including the click listener and exposure
        // report.
        if (couponBean == null || TextUtils.isEmpty(couponBean.getImage())) {
            return;
        }
        // Integer share of the screen, for example 1080 / 3 gives 360 px per cell; a column of
        // zero makes this division throw.
        int width = ScreenUtils.getScreenWidth() / componentData.getColumn();
        try {
            // Height follows the image's ratio at this width; a failure is logged and the image
            // still loads.
            ViewLayoutUtils.applyHeightByRatio(holder.itemView, width, couponBean.getImage());
        } catch (Exception e) {
            NLog.e(e);
        }

        // Skips loading when the context is already destroyed, since the loader is bound to that
        // context.
        if (!ActivityStackUtils.isContextDestroyed(context)) {
            ImageLoader.with(context)
                    .load(ImageUrlUtils.resizeImageWidth(couponBean.getImage(), width))
                    .into(holder.cellImage);
        }

        holder.statusImage.setVisibility(View.INVISIBLE);
        holder.cellImage.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The coupon handler is passed as the route's first callback, with an empty second
                // callback and false as the flag.
                GuestNavigator.INSTANCE.route(3, () -> {
                    onCouponClick(couponBean);
                }, false, () -> {

                });
                // Runs right after the route call on every tap, with the same position and item
                // view.
                onViewDisplayed(position, holder.itemView);
            }

            /**
             * 卡券点击事件
             */
            private void onCouponClick(MicroCouponBean couponBean) {
                if (callback != null) {
                    callback.onCouponClick(couponBean);
                }
            }
            
        });
        // Reported on every bind, so a recycled cell reports again each time it is rebound.
        exposeComponent(position, couponBean, holder.itemView);
    }

    @Override
    public int getItemCount() {
        // Zero items for a null bean or empty list, otherwise one item per list entry.
        return componentData == null || CollectionUtils.isCollectionEmpty(componentData.getList()) ? 0 : componentData.getList().size();
    }

}

/*
 * Shows one optional banner image in a vlayout list and routes taps to its link. setBannerImage
 * supplies the banner, and the row exists only when it has a non-empty image URL. Binding sizes
 * the image view from the screen width and the image, loads it, attaches the click handler and
 * sets the two dividers from the constructor flags. skipLink dispatches the link, then records
 * tracking events; the page entry is tracked only when setPopupPosition gave a non-empty position.
 */
package com.ralvavan.fushi.home.food.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.banner.FushiIndexBannerBean;
import com.dorrotor.base_lib.tracker.bean.freecourse.PopupClickBean;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.ViewLayoutUtils;
import com.ralvavan.fushi.home.food.viewholder.FuShiBannerVH;
import com.ralvavan.niangaomama.R;

import app.trace.DalveRixTracker;

import app.exposure2.Tracker;

import media.glide.ImageLoader;

/**
 * banner adapter
 */
public class FuShiBannerAdapter extends DelegateAdapter.Adapter<FuShiBannerVH> {

    public final LayoutInflater inflater;
    public final Context context;
    /**
     * Holds the constructor's showTopDivider value and drives the top divider; showBadge likewise
     * holds showBottomDivider and drives the bottom divider.
     */
    public final boolean showPrimary;
    public final boolean showBadge;
    public FushiIndexBannerBean.BannerImageBean bannerImage;
    /**
     * Read once at construction, so later changes in screen width are not picked up.
     */
    public final int screenWidth;
    public String popupPosition;

    public FuShiBannerAdapter(Context context, boolean showTopDivider, boolean showBottomDivider) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.showPrimary = showTopDivider;
        this.showBadge = showBottomDivider;
        screenWidth = ScreenUtils.getScreenWidth();
    }

    private void skipLink() {
        H5LinkSkipper.getInstance().dispatchUrl(bannerImage.getLink());

        // The page entry is tracked only when a popup position was set; the click event below is
        // sent either way, even with a null or empty position.
        if (!TextUtils.isEmpty(popupPosition)) {
            DalveRixTracker.instance.trackPageEntry(bannerImage.getLocationTag());
        }
        PopupClickBean.Builder builder = new PopupClickBean.Builder();
        builder.element_id(bannerImage.getImage());
        builder.popup_type(bannerImage.getLocationTag());
        builder.ad_link(bannerImage.getLink());
        builder.element_name("跳转链接");
        builder.popup_position(popupPosition);
        Tracker.CommonTracker.trackPopupClickBean(builder.build());
    }


    @Override
    public int getItemCount() {
        // A banner without an image gives no row, so binding normally sees a non-null banner.
        return null != bannerImage && !TextUtils.isEmpty(bannerImage.getImage()) ? 1 : 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull FuShiBannerVH holder, int position) {
        try {
            if (null == bannerImage) {
                return;
            }
            String image = bannerImage.getImage();
            // The inner try lets a failed height calculation be logged while the image still
            // loads.
            try {
                ViewLayoutUtils.applyHeightByRatio(holder.getImage(), screenWidth, image);
            } catch (Exception e) {
                NLog.e(e);
            }
            //加载图片
            ImageLoader.with(context).load(image).into(holder.getImage());

            // The listener is reattached on each bind and reads bannerImage at tap time, so it
            // always follows the latest banner that was set.
            RxHelper.viewClick(() -> skipLink(), holder.itemView);
            holder.getTopDivider().setVisibility(showPrimary ? View.VISIBLE : View.GONE);
            holder.getBottomDivider().setVisibility(showBadge ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @NonNull
    @Override
    public FuShiBannerVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.fushi_adapter_home_banner_item, parent, false);
        return new FuShiBannerVH(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setBannerImage(FushiIndexBannerBean.BannerImageBean bannerImage) {
        this.bannerImage = bannerImage;
        notifyDataSetChanged();
    }

    public void setPopupPosition(String popupPosition) {
        this.popupPosition = popupPosition;
    }

}

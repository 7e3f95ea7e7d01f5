/*
 * Shows at most one banner image in a vlayout list, sized to the screen width less side margins,
 * and opens the banner's jump URL when tapped. The owner sets the banner and an optional
 * click-tracking builder. The item count, the bind and the click handler all read these fields
 * when they run, so the adapter must be refreshed after setting them for changes to show.
 */
package com.dorrotor.niangaomama.learn.index.ask.askdetail.component;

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
import com.dorrotor.base_lib.net.res.learn.EarlyLeanBannerBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ViewLayoutUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import app.trace.BannerTracker;

import app.exposure2.Tracker;

import media.glide.ImageLoader;

import click.ThrottledClickListener;

public class AskDetailBannerAdapter extends DelegateAdapter.Adapter<AskDetailBannerVH> {
    public final Context context;
    /**
     * Mutable after construction; the click listener reads this field at tap time, so a later
     * setBanner changes where an already bound cover navigates.
     */
    public EarlyLeanBannerBean banner;
    /**
     * Optional; when null, taps still navigate but send no tracking events.
     */
    public CommonAppElementClickBean.Builder clickBuilder;

    public AskDetailBannerAdapter(Context context) {
        this.context = context;
    }

    public void setBanner(EarlyLeanBannerBean banner) {
        this.banner = banner;
    }

    /**
     * A banner counts only if it is present, has isOpen equal to 1 and has a non-empty cover URL;
     * any other isOpen value hides it.
     */
    public boolean hasBanner() {
        return banner != null && banner.getIsOpen() == 1 && !TextUtils.isEmpty(banner.getFrontCover());
    }

    @Override
    public int getItemCount() {
        return hasBanner() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull AskDetailBannerVH holder, int position) {
        // Checked again here because the banner may have changed since the count was read; the row
        // is then collapsed rather than left with stale content.
        if (!hasBanner()) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);

        // Screen width less 16 dp on each side; for example, a 1080 px screen where 16 dp is 48 px
        // gives 984 px.
        int width = ScreenUtils.getScreenWidth() - ScreenUtils.intDpToPx( 16) * 2;
        // Sizing failures are only logged, so the image still loads at whatever height the view
        // already has.
        try {
            ViewLayoutUtils.applyHeightByRatio(holder.cover, width, banner.getFrontCover());
        } catch (Exception e) {
            NLog.e(e);
        }

        ImageLoader.with(holder.cover)
                .load(ImageUrlUtils.resizeImageWidth(banner.getFrontCover(), width))
                .into(holder.cover);

        holder.cover.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                H5LinkSkipper.getInstance().dispatchUrl(banner.getAppJumpUrl());
                if (clickBuilder != null) {
                    Tracker.CommonTracker.trackElementClickBuilder(clickBuilder);
                    BannerTracker.INSTANCE.trackBanner(clickBuilder.getPage_name());
                }
            }
        });
    }

    @NonNull
    @Override
    public AskDetailBannerVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.learn_layout_recycler_item_image, parent, false);
        return new AskDetailBannerVH(view);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public void setClickBuilder(CommonAppElementClickBean.Builder clickBuilder) {
        this.clickBuilder = clickBuilder;
    }
}

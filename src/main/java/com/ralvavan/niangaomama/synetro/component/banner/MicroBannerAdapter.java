/*
 * Shows a single full-width banner image that stays hidden until its executor reports that it may
 * be shown. Creating the adapter attaches a MicroBannerExecutor, which later calls setaBooleanShow
 * and asks for a rebind. Binding then either collapses the row or sizes the image to the screen
 * width, loads the picture at that width, and wires click and exposure tracking for position 0.
 */
package com.ralvavan.niangaomama.synetro.component.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.AliOssPhotoUtils;
import com.dorrotor.base_lib.utils.MicroViewUtil;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.component.base.MicroNodeUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Description: banner 广告位 组件
 */
public class MicroBannerAdapter extends BaseMicroAdapter<MicroBannerBean, MicroBannerVH> {

    /**
     * Starts false, so the banner is collapsed until the executor delivers a true result.
     */
    private boolean isShow = false;

    public MicroBannerAdapter(Context context, MicroBannerBean data) {
        super(context, data);
        setAsyncDataExecutor(new MicroBannerExecutor(this));
    }

    @Override
    public MicroBannerVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_recycler_item_image, parent, false);
        return new MicroBannerVH(view);
    }

    @Override
    public void onBindViewHolder(final MicroBannerVH holder, int position) {
        // Both the row and the image are set to GONE so the always-present single item takes no
        // space while hidden.
        if (data == null || !isShow) {
            holder.itemView.setVisibility(View.GONE);
            holder.iv.setVisibility(View.GONE);
            return;
        }

        holder.itemView.setVisibility(View.VISIBLE);
        holder.iv.setVisibility(View.VISIBLE);

        int width = ScreenUtils.getScreenWidth();

        // A sizing failure is only logged, so the image keeps whatever height its layout already
        // had.
        try {
            MicroViewUtil.setViewHeight(holder.iv, width, data.getPicture());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Skips the image load when the host context is destroyed; sizing and listeners are still
        // applied.
        if (!ActivityUtils.isDestroy(context)) {
            Glide.with(context).load(AliOssPhotoUtils.limitWidthSize(data.getPicture(), width)).into(holder.iv);
        }

        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MicroNodeUtil.onMicroImageClick(MicroBannerAdapter.this, data.getMicroImageBean());
                recordExViewClick(0, holder.itemView);
                //无埋点-组件点击事件
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        initExposure(0, data.getMicroImageBean(), holder.itemView);
    }

    @Override
    public int getItemCount() {
        // Always one row, even while hidden; visibility is handled in onBindViewHolder rather than
        // by removing the item.
        return 1;
    }

    public boolean isaBooleanShow() {
        return isShow;
    }

    public void setaBooleanShow(boolean show) {
        isShow = show;
    }
}

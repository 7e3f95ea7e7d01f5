/*
 * Binds a single row that rolls through live notices. onBindViewHolder copies the bean's list into
 * a RollingViewAdapter whose item views are filled by wrapperLiveNoticeItemView, which sets each
 * item's data, click routing and exposure. Flipping starts only for two or more items, the more
 * icon opens the play list, and the holder's notice animation is started on each bind.
 * getItemCount keeps the row out of the list unless data has a non-empty list.
 */
package com.ralvavan.niangaomama.synetro.component.livenotice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotor.base_lib.base.tourist.GuestEngine;
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.synetro.MicroLiveBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.component.base.ExLiveNoticeItemView;
import com.ralvavan.niangaomama.synetro.component.base.MicroNodeUtil;
import com.ralvavan.niangaomama.synetro.component.childcare.widget.RollingViewAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class MicroLiveNoticeAdapter extends BaseMicroAdapter<MicroLiveNoticeBean, MicroLiveNoticeViewHolder> {

    public MicroLiveNoticeAdapter(Context context, MicroLiveNoticeBean microComponentBean) {
        super(context, microComponentBean);
    }

    @Override
    public MicroLiveNoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.library_micro_layout_live_notice, null);
        return new MicroLiveNoticeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MicroLiveNoticeViewHolder holder, int position) {
        if (data == null) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            // A fresh list is built on each bind, so a null list on the bean reaches the rolling
            // adapter as an empty one.
            List<MicroLiveBean> list = new ArrayList<>();
            if (!CollectionUtils.isEmpty(data.getList())) {
                list.addAll(data.getList());
            }
            holder.rollingViewSwitcher.setAdapter(new RollingViewAdapter<MicroLiveBean>(context, list) {
                @Override
                public View getView(Context context, View view, int position) {
                    ExLiveNoticeItemView itemView = new ExLiveNoticeItemView(context);
                    wrapperLiveNoticeItemView(itemView, getRollingItemData(position), position);
                    return itemView;
                }
            });
            // With a single item there is nothing to roll to, so flipping starts only for sizes
            // above one.
            if (CollectionUtils.size(list) > 1) {
                holder.rollingViewSwitcher.startFlipping();
            }

            RxHelper.viewClick(holder.ivMore, 2000, aVoid -> {
                ARouterEx.Live.skipToPlayList().navigation(holder.itemView.getContext());
            });
            holder.ivNotice.playAnimation();
        }


    }

    public void wrapperLiveNoticeItemView(ExLiveNoticeItemView itemView, MicroLiveBean bean, int position){
        itemView.setData(bean);
        itemView.setOnClickListener(v -> {
            recordExViewClick(position, itemView);
            // Status 2 opens the play screen for the live id. Any other status opens a web page
            // built from the app host plus live/detail, with the live id as the query. Both
            // navigations go through GuestEngine.pretreatmentMethod with the same arguments.
            if(bean.getLiveStatus() == 2){
                GuestEngine.INSTANCE.pretreatmentMethod(3, () -> ARouterEx.Live.skipToPlay(bean.getLiveId()).navigation(itemView.getContext()), true, null);
            }else{
                GuestEngine.INSTANCE.pretreatmentMethod(3, () -> ARouterEx.Base.skipToNormalWebPage(AppUrlAddress.getAppHostUrl() + "live/detail?liveId=" + bean.getLiveId()).navigation(itemView.getContext()) , true, null);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        initExposure(position, MicroNodeUtil.createMicroNodeBeanLiveNotice(), itemView);
    }

    @Override
    public int getItemCount() {
        // Returns 1 only when data is non-null and its list holds at least one entry, otherwise 0,
        // so the whole row is left out.
        return data == null ? 0 : (data.getList() == null || data.getList().size() <= 0 ? 0 : 1);
    }
}

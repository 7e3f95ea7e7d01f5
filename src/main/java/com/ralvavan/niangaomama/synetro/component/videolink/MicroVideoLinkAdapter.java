/*
 * Shows one video link at a time, picked from the bean's list by how many whole days have passed
 * since its reset play date. The row count is 1 when the list has entries and 0 otherwise. Binding
 * checks the same condition, so a null bean or an empty list shows nothing.
 */
package com.ralvavan.niangaomama.synetro.component.videolink;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.synetro.MicroImageBean;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.component.base.MicroNodeUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 微页面视频链接组件，每天轮换展示列表中的一项
 */
public class MicroVideoLinkAdapter extends BaseMicroAdapter<MicroVideoLinkBean, MicroVideoLinkVH> {

    public MicroVideoLinkAdapter(Context context, MicroVideoLinkBean data) {
        super(context, data);
    }

    @Override
    public MicroVideoLinkVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_videolink, parent, false);
        return new MicroVideoLinkVH(itemView);
    }

    @Override
    public void onBindViewHolder(MicroVideoLinkVH holder, int position) {
        // Any exception thrown while binding, such as from the list lookup, is caught and printed,
        // and the row is left as it was.
        try {
            if (data == null || CollectionUtils.isEmpty(data.getList())) {
                return;
            }
            //按距重置日期的天数轮换展示
            long diffDay = getDiffDay(data.getResetPlayDate());
            int size = data.getList().size();
            // The double modulo keeps the index within 0 to size-1 even when diffDay is negative.
            // With size 3, diffDay 7 gives 7 % 3 = 1. A diffDay of -1 gives -1 % 3 = -1, then (-1
            // + 3) % 3 = 2.
            int index = (int) (((diffDay % size) + size) % size);
            MicroImageBean bean = data.getList().get(index);
            if (bean == null) {
                return;
            }
            holder.tvTitle.setText(bean.getTitle());

            if (!ActivityUtils.isDestroy(context))
                Glide.with(context)
                        .load(bean.getImage())
                        .into(holder.ivCover);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MicroNodeUtil.onMicroImageClick(MicroVideoLinkAdapter.this, bean);
                    // Position 0 is passed because this adapter shows exactly one row.
                    MicroVideoLinkAdapter.this.recordExViewClick(0, holder.itemView);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            initExposure(0,bean,holder.itemView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts whole days between midnight of the parsed date, in the default time zone, and now.
     * Division truncates toward zero, so 36 hours later gives 1. A ParseException leaves the
     * result at 0, which selects the first entry.
     */
    private long getDiffDay(String dateStr) {
        long days = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = format.parse(dateStr);
            Date currentDate = new Date(System.currentTimeMillis());
            days = (currentDate.getTime() - date.getTime()) / (24 * 3600 * 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }

    @Override
    public int getItemCount() {
        return (data == null || CollectionUtils.isEmpty(data.getList())) ? 0 : 1;
    }
}

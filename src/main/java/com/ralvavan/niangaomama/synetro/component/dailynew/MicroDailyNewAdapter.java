/*
 * Shows one daily-new card and chooses between today's and tomorrow's list from the server time.
 * It also rotates which entry of that list supplies the background across adapter instances, using
 * a counter stored through LoginUtils. The constructor fixes both the list and the index, so
 * binding only reads them; getItemCount returns 0 for an empty list, which is why binding can
 * index the list without a check.
 */
package com.ralvavan.niangaomama.synetro.component.dailynew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.bean.MicroDailyNewBean;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.PictureUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.glide.GlideHelper;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Calendar;
import java.util.List;

/**
 * daily new 组件 Adapter
 */

public class MicroDailyNewAdapter extends BaseMicroAdapter<MicroDailyNewBean, MicroDailyNewVH> {

    /**
     * Index into dailyBeanList for the entry shown by this instance; fixed in the constructor.
     */
    private int count;//显示背景图片计数
    private List<MicroDailyNewBean.DailyBean> dailyBeanList;

    public MicroDailyNewAdapter(Context context, MicroDailyNewBean data, long serverDate) {
        super(context, data);

        //根据时间判断使用今日还是明日数据
        long time = 0;
        // Builds today's local 10:00 timestamp. If that fails, time stays 0 and the today list is
        // used.
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 10);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            time = calendar.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tomorrow's list is used only when the server time is past today's 10:00 and the current
        // daily date is before it. For example, a server time of 11:00 and a daily date from
        // yesterday select getTomorrowNew.
        if (time > 0 && time < serverDate && data.getCurrentDailyDate() < time) {
            dailyBeanList = data.getTomorrowNew();
        } else {
            dailyBeanList = data.getTodayNew();
        }

        if (!CollectionUtils.isEmpty(dailyBeanList)) {
            //更新背景图片计数
            count = LoginUtils.getMicroDailyNewDrawableCount();
            // Wraps the stored counter back into range. With 3 entries, a stored 2 gives index 2
            // and saves 3; the next adapter sees 3, resets to 0, and saves 1.
            if (count >= dailyBeanList.size()) {
                count = 0;
            }
            LoginUtils.setMicroDailyNewDrawableCount(count + 1);
        }
    }

    @Override
    public MicroDailyNewVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_daily_new, parent, false);
        return new MicroDailyNewVH(view);
    }

    @Override
    public void onBindViewHolder(final MicroDailyNewVH holder, int position) {

        // Safe only because getItemCount returns 0 when the list is empty, so no bind happens
        // then.
        final MicroDailyNewBean.DailyBean dailyBean = dailyBeanList.get(count);

        //处理图片尺寸
        try {
            int[] size = PictureUtils.handlerImageInfo(dailyBean.getBackground());
            // Resizes only when the second value divided by the first is below 1. For {1000, 500}
            // on a 1080px screen where 16dp is 48px, the height becomes 0.5 × 1032 = 516. Ratios
            // of 1 or more keep the layout's height.
            if (size != null && size.length == 2 && size[0] != 0) {
                float w2hfloat = (float) size[1] / size[0];
                if (w2hfloat < 1) {
                    holder.dailyImage.getLayoutParams().height = (int) (w2hfloat * (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(16)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Glide.with(context).load(dailyBean.getBackground()).apply(GlideHelper.getNormalOptions(context)).into(holder.dailyImage);

        final long dailyNewItemId = dailyBean.getDailyNewItemId();

        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the daily-new page for this entry, passing the channelCodeMall value
                // inherited from the base adapter.
                ARouterEx.Mall.skipToDailyNew(dailyNewItemId, channelCodeMall).navigation();
                recordExViewClick(0, holder.itemView);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //曝光
        initExposure(0, dailyBean, holder.itemView);
    }

    @Override
    public int getItemCount() {

        if (CollectionUtils.isEmpty(dailyBeanList)) {
            return 0;
        } else {
            return 1;
        }
    }

}

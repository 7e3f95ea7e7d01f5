/*
 * Provides a vlayout adapter with at most one banner row for the daily-new page. The row exists
 * only while the held image bean has a non-empty image URL. Binding sizes the row from the screen
 * width and that URL, then loads a width-resized copy of the image. If the bean has a link, a
 * throttled click opens it, with the channel code appended, and reports an element click. The
 * activity sets the bean and channel code and then notifies the adapter.
 */
package mall.dorrotor.com.mall.dailynew;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.res.banner.DailyNewBannerBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.ViewLayoutUtils;
import com.ralvavan.niangaomama.R;

import app.exposure2.Tracker;

import media.glide.ImageLoader;

import click.ThrottledClickListener;

public class DailyNewBannerAdapter extends DelegateAdapter.Adapter<DailyNewBannerViewHolder> {
    public final Context mContext;
    public String channelCode;
    public DailyNewBannerBean.ImageBean imageBean;// 轮播图

    public DailyNewBannerAdapter(Context context) {
        this.mContext = context;
    }

    public void setImageBean(DailyNewBannerBean.ImageBean imageBean) {
        this.imageBean = imageBean;
    }

    @Override
    public int getItemCount() {
        // Returns 0 or 1 only: a null bean, or a bean with an empty image URL, hides the row
        // entirely.
        if (imageBean != null && !TextUtils.isEmpty(imageBean.getImage())) {
            return 1;
        }
        return 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public DailyNewBannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.mall_daily_new_item_banner3, parent, false);
        return new DailyNewBannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DailyNewBannerViewHolder holder, int position) {
        // The same check as getItemCount, so binding does nothing when there is no usable image.
        if (null != imageBean && !TextUtils.isEmpty(imageBean.getImage())) {
            final int screenWidth = ScreenUtils.getScreenWidth();
            try {
                // A failure here is logged, and the image still loads into whatever height the
                // view already has.
                ViewLayoutUtils.applyHeightByRatio(holder.itemView, screenWidth, imageBean.getImage());
            } catch (Exception e) {
                NLog.e(e);
            }

            // Skips image loading when the hosting activity is already destroyed.
            if (!ActivityStackUtils.isContextDestroyed(mContext)) {
                ImageLoader.with(mContext).load(ImageUrlUtils.resizeImageWidth(imageBean.getImage(), screenWidth)).into(holder.imageView);
            }

            // Without a link, this bind attaches no click listener.
            if (!TextUtils.isEmpty(imageBean.getLink())) {
                final String link = imageBean.getLink();
                holder.imageView.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        String finalLink = link;
                        // With a channel code such as "abc", the link gains a channelCodeMall=abc
                        // parameter after any existing query. With no channel code, the link is
                        // dispatched unchanged.
                        if(!TextUtils.isEmpty(channelCode)) {
                            Uri uri = Uri.parse(link);
                            finalLink = uri.buildUpon().appendQueryParameter("channelCodeMall", channelCode).build().toString();
                        }
                        H5LinkSkipper.getInstance().dispatchUrl(finalLink);
                        Tracker.CommonTracker.trackElementClickBuilder(new CommonAppElementClickBean.Builder()
                                .pageTitle("每日新品")
                                .elementName("活动banner"));
                    }
                });
            }
        }
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }


}

/*
 * Shows a full-width banner card with a title, an optional subtitle and an image whose height
 * follows the aspect ratio parsed from the image URL. bindItem hides the row when the item has no
 * image banner. Otherwise it fills the texts, refreshes the read style, sizes the image view with
 * applyAspectRatio before loading the resized image, and sets a debounced click listener that
 * records the display, sets the user group and marks the item read. bannerWidth and bannerHeight
 * are fixed once per holder from the screen width.
 */
package com.ralvavan.niangaomama.synetro.component.feedstream.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.dorrotor.base_lib.net.feedstream.bean.banner.MicroFeedBannerBean;
import com.dorrotor.base_lib.utils.ImageSizeUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamAdapter;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamHelper;
import com.ralvavan.niangaomama.synetro.component.feedstream.bean.MicroFeedStreamComponentBean;

import feedstream.DebouncedItemClickListener;

import media.glide.ImageLoader;

import app.synetro.track.FeedStreamTracker;

public class FeedStreamBannerViewHolder extends BaseFeedStreamViewHolder {

    public final RCImageView bannerImage;
    public final TextView titleView;
    public final TextView subtitleView;

    public final int bannerWidth;
    public final int bannerHeight;


    public FeedStreamBannerViewHolder(View itemView) {
        super(itemView);
        bannerImage = itemView.findViewById(R.id.iv_banner);
        titleView = itemView.findViewById(R.id.tv_title);
        subtitleView = itemView.findViewById(R.id.tv_subtitle);
        // Screen width minus 30dp on each side; for a 1080px screen at density 3, that is 1080 -
        // 180 = 900, and bannerHeight is (int)(900 / 3.67) = 245.
        bannerWidth = ScreenUtils.getScreenWidth() - ScreenUtils.intDpToPx(30) * 2;
        bannerHeight = (int) (bannerWidth / 3.67F);
    }

    @Override
    public void bindItem(FeedStreamDataBean dataBean, FeedStreamItemBean data, final MicroFeedStreamAdapter adapter, final int position) {
        MicroFeedBannerBean bean = data.getImageBanner();
        // 没有 banner 的 cardTitle 也不要
        if (bean == null) {
            setItemVisible(false);
            return;
        }

        setItemVisible(true);
        titleView.setText(data.getCardTitle());

        // 卡片描述（横幅）
        boolean hideExplain = TextUtils.isEmpty(data.getCardExplain());
        // An empty or null explanation hides the subtitle. The text is set only when the subtitle
        // is shown, so a hidden subtitle keeps its old text.
        subtitleView.setVisibility(hideExplain ? View.GONE : View.VISIBLE);
        if (!hideExplain) {
            subtitleView.setText(data.getCardExplain());
        }

        // 更新已读未读状态
        MicroFeedStreamHelper.getInstance().updateReadStyle(titleView, subtitleView, 1, data);

        // The height is set before the image request so the row already has its final size while
        // the placeholder shows.
        applyAspectRatio(bannerImage, bannerWidth, bean.getFrontCover());

        ImageLoader
                .with(bannerImage)
                .load(ImageUrlUtils.resizeImageWidth(bean.getFrontCover(), bannerWidth))
                .error(R.drawable.library_feed_stream_error_image)
                .placeholder(R.drawable.library_feed_stream_error_image)
                .into(bannerImage);

        itemView.setOnClickListener(new DebouncedItemClickListener(data) {
            @Override
            public void onItemClick(View v, FeedStreamItemBean item) {
                // 标记已经展示（用于统计）
                adapter.onViewDisplayed(position, itemView);
                // 设置用户分组信息
                FeedStreamTracker.getInstance().setUserGroup(adapter.getComponentData());
                // 标记已读
                MicroFeedStreamHelper.getInstance().markAsRead(item, position, adapter);
            }
        });
    }

    /**
     * Height is the target width times the URL's second size over its first. For example, sizes
     * {750, 300} and width 900 give 900 * 300 / 750 = 360, with integer division rounding down. If
     * there is no result, the length is not 2 or either value is 0, bannerHeight is used. A
     * failure is logged and leaves the height unchanged.
     */
    public final void applyAspectRatio(View targetView, int targetWidth, String imageUrl) {
        try {
            int[] sizes = ImageSizeUtils.parseSizeFromUrl(imageUrl);

            int willUpdateHeight;
            if(sizes != null && sizes.length == 2 && sizes[0] != 0 && sizes[1] != 0) {
                willUpdateHeight = targetWidth * sizes[1] / sizes[0];
            } else {
                willUpdateHeight = bannerHeight;
            }

            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            params.height = willUpdateHeight;
            targetView.setLayoutParams(params);
        } catch (Exception e) {
            NLog.e(e);
        }
    }
}

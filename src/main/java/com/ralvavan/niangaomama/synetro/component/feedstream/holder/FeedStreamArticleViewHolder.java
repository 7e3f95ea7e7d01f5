/*
 * Shows an article-style card with a cover image, a title and a page-view count, filled from one
 * of two beans depending on the item's server type. bindItem picks the bean: type 1 uses the
 * child-rearing bean, type 2 uses the article bean, and any other type hides the row. The two
 * binder methods fill the same three views in the same way. After binding, the title's read style
 * is refreshed, and a debounced click listener records the display for statistics, sets the user
 * group from the adapter's component data and marks the item read.
 */
package com.ralvavan.niangaomama.synetro.component.feedstream.holder;

import android.view.View;
import android.widget.TextView;

import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.dorrotor.base_lib.net.feedstream.bean.baike.MicroFeedChildRearingBean;
import com.dorrotor.base_lib.net.feedstream.bean.fushi.article.MicroFeedFuShiArticleBean;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamAdapter;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamHelper;
import com.ralvavan.niangaomama.synetro.component.feedstream.bean.MicroFeedStreamComponentBean;

import feedstream.DebouncedItemClickListener;

import media.glide.ImageLoader;

import app.synetro.track.FeedStreamTracker;

public class FeedStreamArticleViewHolder extends BaseFeedStreamViewHolder {

    public final TextView titleView;
    public final RCImageView coverImage;
    public final TextView playCountView;

    public FeedStreamArticleViewHolder(View itemView) {
        super(itemView);

        coverImage = itemView.findViewById(R.id.iv_cover);
        titleView = itemView.findViewById(R.id.tv_title);
        playCountView = itemView.findViewById(R.id.tv_play_count);
    }

    @Override
    public void bindItem(FeedStreamDataBean dataBean, FeedStreamItemBean itemBean, final MicroFeedStreamAdapter adapter, final int position) {
        // For example, server type 2 makes the row visible and then binds the bean from getArticle
        // into the shared views.
        switch (itemBean.getServerType()) {
            case 1:
                setItemVisible(true);
                bindChildRearing(itemBean.getChildRearingLibrary());
                break;
            case 2:
                setItemVisible(true);
                bindFuShiArticle(itemBean.getArticle());
                break;
            default:
                setItemVisible(false);
                // Returning here skips the read-style update and the click listener below.
                return;
        }

        // 更新已读未读状态
        MicroFeedStreamHelper.getInstance().updateReadStyle(titleView, null, -1, itemBean);

        // Each bind replaces the listener, so the adapter and position it uses are those of the
        // latest bind.
        itemView.setOnClickListener(new DebouncedItemClickListener(itemBean) {
            @Override
            public void onItemClick(View v, FeedStreamItemBean item) {
                // 标记已经展示（用于统计）
                adapter.onViewDisplayed(position, itemView);

                FeedStreamTracker.getInstance().setUserGroup(adapter.getComponentData());
                // 标记已读
                MicroFeedStreamHelper.getInstance().markAsRead(item, position, adapter);
            }
        });
    }

    /**
     * A null bean hides the view with GONE only; the wrap-content height set just before by
     * setItemVisible is left unchanged.
     */
    public final void bindChildRearing(MicroFeedChildRearingBean bean) {
        if(bean == null){
            itemView.setVisibility(View.GONE);
            return;
        }

        itemView.setVisibility(View.VISIBLE);
        // The cover URL is resized to a width taken from a dimension resource, and the same
        // drawable serves as placeholder and as error image.
        ImageLoader.with(coverImage)
                .load(ImageUrlUtils.resizeImageWidth(bean.getNodeFrontCover(),
                        itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.library_synetro_feed_stream_image_width1)))
                .error(R.drawable.library_feed_stream_error_image)
                .placeholder(R.drawable.library_feed_stream_error_image)
                .into(coverImage);
        titleView.setText(bean.getNodeTitle());
        playCountView.setText(bean.getPageviewNumStr());
    }

    /**
     * Same steps as bindChildRearing, but reading the article bean's cover, title and page-view
     * count.
     */
    public final void bindFuShiArticle(MicroFeedFuShiArticleBean bean) {
        if(bean == null){
            itemView.setVisibility(View.GONE);
            return;
        }

        itemView.setVisibility(View.VISIBLE);
        ImageLoader.with(coverImage)
                .load(ImageUrlUtils.resizeImageWidth(bean.getArticleFrontCover(),
                        itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.library_synetro_feed_stream_image_width1)))
                .error(R.drawable.library_feed_stream_error_image)
                .placeholder(R.drawable.library_feed_stream_error_image)
                .into(coverImage);
        titleView.setText(bean.getArticleTitle());
        playCountView.setText(bean.getPageviewNumStr());
    }
}

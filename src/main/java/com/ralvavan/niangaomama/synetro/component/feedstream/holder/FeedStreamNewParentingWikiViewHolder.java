/*
 * Binds a parenting wiki card: title, a subtitle built from a fixed label and the introduction, a
 * play count and a cover image. The row and the cover are separate click targets with separate ids
 * derived from the position; a row click only reports and marks the item read, while a cover click
 * also opens the course subpage URL. reportExposure records the row under the base id and exposes
 * the cover under the cover id with that same subpage URL attached.
 */
package com.ralvavan.niangaomama.synetro.component.feedstream.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.synetro.MicroConvertExBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.dorrotor.base_lib.net.feedstream.bean.parentingwiki.MicroFeedParentingWikiBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamAdapter;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamHelper;

import media.glide.ImageLoader;

import app.config.ApiUrls;
import app.garrorex.SyneTroUtils;
import app.synetro.track.FeedStreamTracker;
import feedstream.DebouncedItemClickListener;

public class FeedStreamNewParentingWikiViewHolder extends BaseFeedStreamViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView playCountView;
    public final RCImageView coverView;

    public FeedStreamNewParentingWikiViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
        subtitleView = itemView.findViewById(R.id.tv_subtitle);
        playCountView = itemView.findViewById(R.id.tv_play_count);
        coverView = itemView.findViewById(R.id.iv_cover);
    }

    @Override
    public void bindItem(FeedStreamDataBean element, FeedStreamItemBean item, MicroFeedStreamAdapter adapter, final int position) {
        MicroFeedParentingWikiBean parentingWikiBean = item.getParentingWiki();
        if (parentingWikiBean == null) {
            // A missing wiki bean hides the row and skips binding; a later bind with data makes it
            // visible again.
            setItemVisible(false);
            return;
        } else {
            setItemVisible(true);
        }

        titleView.setText(parentingWikiBean.getNodeTitle());

        // 更新已读样式
        MicroFeedStreamHelper.getInstance().updateReadStyle(titleView, subtitleView, 1, item);

        // The subtitle is the label alone, or the label, the 丨 separator and the introduction when
        // one is present, e.g. 百科丨X.
        StringBuilder introductionBuilder = new StringBuilder("百科");
        if (!TextUtils.isEmpty(parentingWikiBean.getIntroduction())) {
            introductionBuilder.append("丨").append(parentingWikiBean.getIntroduction());
        }
        subtitleView.setText(introductionBuilder);

        // The cover URL asks for an image at the weekbook image width from resources; the wiki
        // error image shows if loading fails.
        ImageLoader.with(coverView)
                .load(ImageUrlUtils.resizeImageWidth(parentingWikiBean.getBookFrontCover(), itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.library_synetro_feed_stream_weekbook_image_width)))
                .error(R.drawable.library_feed_stream_error_image_baike)
                .placeholder(R.drawable.library_feed_stream_error_image).into(coverView);
        playCountView.setText(parentingWikiBean.getPageviewNumStr());

        itemView.setOnClickListener(new DebouncedItemClickListener(item) {
            @Override
            public void onItemClick(View v, FeedStreamItemBean item) {
                adapter.onViewDisplayed(getBaseId(position), itemView);
                FeedStreamTracker.getInstance().setUserGroup(adapter.getComponentData());

                // 培育点击已读
                MicroFeedStreamHelper.getInstance().markAsRead(item, position, adapter);
            }
        });
        RxHelper.clickView(() -> handleClick(adapter, position, item), coverView);
    }

    @Override
    public void reportExposure(int position, MicroFeedStreamAdapter adapter, FeedStreamItemBean item, FeedStreamDataBean data) {
        // Without the data bean there is no algorithm id to report, so nothing is tracked for the
        // row or the cover.
        if (data == null) {
            return;
        }

        FeedStreamTracker.getInstance().trackItemClick(getBaseId(position), adapter, item, itemView, data.getAlgoId());

        // The cover exposure gets the subpage URL only when the item has a wiki bean; otherwise no
        // build URL is set here.
        if (coverView != null) {
            MicroConvertExBean itemBean = SyneTroUtils.buildFeedStreamItem(item, adapter.getComponentData(), data.getAlgoId());
            if (item.getParentingWiki() != null) {
                itemBean.setBuildUrl(ApiUrls.parentingChannelSubpageUrl(item.getParentingWiki().getNodeCourseId()));
            }
            adapter.exposeComponent(getCoverId(position), itemBean, coverView);
        }
    }

    private void handleClick(MicroFeedStreamAdapter adapter, int position, FeedStreamItemBean item) {
        adapter.onViewDisplayed(getCoverId(position), coverView);
        // This is the same subpage URL that reportExposure attaches to the cover's exposure item.
        String url = ApiUrls.parentingChannelSubpageUrl(item.getParentingWiki().getNodeCourseId());
        H5LinkSkipper.getInstance().dispatchUrl(url);
        FeedStreamTracker.getInstance().setUserGroup(adapter.getComponentData());

        // 培育点击已读
        MicroFeedStreamHelper.getInstance().markAsRead(item, position, adapter);
    }

    /**
     * Ids are spaced 1000 apart per position above 1,000,000, with the cover one above the base:
     * position 3 gives base 1,003,000 and cover 1,003,001.
     */
    public final int getCoverId(int position) {
        return 1_000_000 + position * 1_000 + 1;
    }

    public final int getBaseId(int position) {
        return 1_000_000 + position * 1_000;
    }
}

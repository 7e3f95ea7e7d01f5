/*
 * Shows the main feed as a list whose rows all come from one FeedStreamDataBean. The
 * MainFeedDataExecutor set up in the constructor replaces that bean on refresh and appends to it
 * on load-more. MicroFeedStreamHelper picks each row's view type and creates its holder. The click
 * handlers turn a tapped short video or post into an item and pass it to exposeComponent.
 */
package com.ralvavan.niangaomama.synetro.component.feedstream;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.dorrotor.base_lib.net.feedstream.bean.post.MicroFeedPostBean;
import com.dorrotor.base_lib.net.feedstream.bean.shortvideo.MicroFeedShortVideoBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.synetro.SyneTroFragment;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.component.feedstream.bean.MicroFeedStreamComponentBean;
import com.ralvavan.niangaomama.synetro.component.feedstream.dataexecutor.MainFeedDataExecutor;
import com.ralvavan.niangaomama.synetro.component.feedstream.holder.BaseFeedStreamViewHolder;
import com.ralvavan.niangaomama.synetro.component.feedstream.holder.FeedStreamDefaultViewHolder;

import app.garrorex.SyneTroUtils;

/**
 * 主feed流数据填充+视图展示
 */
public class MicroFeedStreamAdapter extends BaseMicroAdapter<MicroFeedStreamComponentBean, BaseFeedStreamViewHolder> {

    /**
     * Null means the list has zero items; the executor replaces this on refresh and appends to its
     * list on load-more.
     */
    public FeedStreamDataBean feedStreamData;


    public MicroFeedStreamAdapter(SyneTroFragment syneTroFragment, MicroFeedStreamComponentBean componentBean) {
        super(syneTroFragment.getContext2(), componentBean);
        // The executor keeps this adapter and writes every fetched page back into it.
        setSubscription(new MainFeedDataExecutor(syneTroFragment, this));
    }

    public FeedStreamDataBean getFeedStreamData() {
        return feedStreamData;
    }

    public void setFeedStreamData(FeedStreamDataBean feedStreamData) {
        this.feedStreamData = feedStreamData;
    }

    public FeedStreamItemBean getItemAt(int position) {
        // Returns null only when the list is empty; otherwise position must lie between 0 and
        // getItemCount() minus one, because the list is indexed directly.
        return getItemCount() > 0 ? feedStreamData.getData().get(position) : null;
    }

    public int countItems(FeedStreamDataBean dataBean) {
        // Counts any bean, not only the one shown; the executor uses it to size a new page before
        // storing it.
        return dataBean == null ? 0 : CollectionUtils.sizeOf(dataBean.getData());
    }

    @Override
    public int getItemCount() {
        return feedStreamData == null ? 0 : CollectionUtils.sizeOf(feedStreamData.getData());
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        FeedStreamItemBean itemBean = getItemAt(position);
        // The item passed to the helper may be null, and the type it returns is the one
        // onCreateViewHolder later receives.
        viewType = MicroFeedStreamHelper.getInstance().getViewType(itemBean);

        return viewType;
    }

    @NonNull
    @Override
    public BaseFeedStreamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return MicroFeedStreamHelper.getInstance().createViewHolder(parent, viewType, mRecyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseFeedStreamViewHolder holder, final int position) {
        FeedStreamItemBean itemBean = getItemAt(position);
        // A missing item or a default holder only hides the row and binds no data to it.
        if (itemBean == null || holder instanceof FeedStreamDefaultViewHolder) {
            holder.setItemVisible(false);
        } else {
            holder.setItemVisible(true);
            holder.bindItem(feedStreamData, itemBean, this, position);
            // 101 / 102 are the header and footer placeholder items
            if (itemBean.getResourceType() != 101 && itemBean.getResourceType() != 102) {
                // Exposure is reported after binding, and only for content rows.
                holder.reportExposure(position, this, itemBean, feedStreamData);
            }
        }
    }

    /**
     * 点击短视频
     */
    public void onShortVideoClick(int componentPosition,int feedMarkId, FeedStreamItemBean feedItemBean, MicroFeedShortVideoBean shortVideo, View imageView) {
        if (feedStreamData !=null){
            // Does nothing until a feed is loaded, because the algo id comes from it; the built
            // item goes out with the component position minus one and the tapped view.
            exposeComponent(componentPosition-1, SyneTroUtils.buildShortVideoItem(feedStreamData.getAlgoId(), feedItemBean, shortVideo, componentData, feedMarkId), imageView);
        }
    }

    /**
     * 点击图文
     */
    public void onPostClick(int componentPosition, int feedMarkId, FeedStreamItemBean feedItemBean, MicroFeedPostBean post, View imageView) {
        if (feedStreamData !=null) {
            // Same path as the short video click, but it builds a post item.
            exposeComponent(componentPosition - 1, SyneTroUtils.buildPostItem(feedStreamData.getAlgoId(), feedItemBean, post, componentData, feedMarkId), imageView);
        }
    }
}

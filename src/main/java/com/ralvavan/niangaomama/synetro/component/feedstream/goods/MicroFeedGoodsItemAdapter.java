/*
 * A RecyclerView adapter that lists the posts of one feed-stream item as goods cards. Before use,
 * the caller fills in the public fields: the context, the parent feed item, that item's position
 * in the outer stream, and the outer stream adapter. A click opens the post's article detail page
 * and tells the outer adapter that the card was displayed. It also marks the parent item as read
 * and reports the click to Sensors analytics.
 */
package com.ralvavan.niangaomama.synetro.component.feedstream.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.dorrotor.base_lib.net.feedstream.bean.post.MicroFeedPostBean;
import com.dorrotor.base_lib.utils.ArticleRouter;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroRecyclerAdapter;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamAdapter;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MicroFeedGoodsItemAdapter extends BaseMicroRecyclerAdapter<MicroFeedGoodsItemViewHolder> {
    public Context context;

    public FeedStreamItemBean feedStreamItem;

    public int streamPosition;

    public MicroFeedStreamAdapter streamAdapter;

    @NonNull
    @Override
    public MicroFeedGoodsItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context field, not parent.getContext(), so the field must be set
        // before the list is laid out.
        View itemView = LayoutInflater.from(context).inflate(R.layout.library_micro_feed_stream_item_goods, parent, false);
        return new MicroFeedGoodsItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MicroFeedGoodsItemViewHolder holder, int position) {
        MicroFeedPostBean post = getPostAt(position);

        if(post == null) {
            // Hides the card for a missing post. Visibility is reset to VISIBLE below because
            // holders are recycled, and a reused holder could otherwise stay hidden.
            holder.itemView.setVisibility(View.GONE);
            return;
        }

        holder.itemView.setVisibility(View.VISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ArticleRouter.articleDetailPostcard(post.getPostId()).navigation(context);

                if (streamAdapter != null) {
                    // Passes the position captured at bind time together with this card's view.
                    // The outer adapter is optional, so a null value skips this step.
                    streamAdapter.onViewDisplayed(position, holder.itemView);
                }

                // The read mark applies to the whole parent feed item at streamPosition in the
                // outer stream, not to the clicked post.
                MicroFeedStreamHelper.getInstance().markAsRead(feedStreamItem, streamPosition, streamAdapter);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns no rows until a feed item is assigned, so getPostAt is never reached with a null
        // item.
        if (feedStreamItem == null) {
            return 0;
        }

        return CollectionUtils.sizeOf(feedStreamItem.getPost());
    }

    /**
     * Assumes feedStreamItem and its post list are present. It should only be called with
     * positions below getItemCount.
     */
    public final MicroFeedPostBean getPostAt(int position) {
        return feedStreamItem.getPost().get(position);
    }
}

/*
 * Lists the posts of one feed-stream item as course cards, built from the early-learn item layout.
 * The public fields must be assigned by the owner before the list binds: the context, the parent
 * item, its index in the outer stream, and the outer stream adapter. Tapping a card navigates to
 * the post's article detail and informs the outer adapter of the shown view. It then marks the
 * parent item read and sends a Sensors click event.
 */
package com.ralvavan.niangaomama.synetro.component.feedstream.pelroria;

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

public class MicroFeedPelroRiaItemAdapter extends BaseMicroRecyclerAdapter<MicroFeedPelroRiaItemViewHolder> {
    public Context context;

    public FeedStreamItemBean feedStreamItem;

    public int streamPosition;

    public MicroFeedStreamAdapter streamAdapter;

    @NonNull
    @Override
    public MicroFeedPelroRiaItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // LayoutInflater.from needs the context field to be set before the first holder is
        // created.
        View itemView = LayoutInflater.from(context).inflate(R.layout.library_micro_feed_stream_item_early_learn, parent, false);
        return new MicroFeedPelroRiaItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MicroFeedPelroRiaItemViewHolder holder, int position) {
        MicroFeedPostBean post = getPostAt(position);

        if(post == null) {
            // An absent post collapses the card. The next line restores visibility because
            // recycled holders keep the state they had before.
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
                    // The position given is the one captured when the card was bound. Nothing is
                    // sent when no outer adapter is attached.
                    streamAdapter.onViewDisplayed(position, holder.itemView);
                }

                // Marks the enclosing feed item at streamPosition as read, not the individual
                // post.
                MicroFeedStreamHelper.getInstance().markAsRead(feedStreamItem, streamPosition, streamAdapter);

                // Reports the click to Sensors analytics, together with the
                // @SensorsDataInstrumented annotation on onClick.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A missing parent item gives an empty list, which keeps getPostAt from dereferencing
        // null.
        if (feedStreamItem == null) {
            return 0;
        }

        return CollectionUtils.sizeOf(feedStreamItem.getPost());
    }

    /**
     * Reads the post list directly, so callers must stay within getItemCount.
     */
    public final MicroFeedPostBean getPostAt(int position) {
        return feedStreamItem.getPost().get(position);
    }
}

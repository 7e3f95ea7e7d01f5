/*
 * Shows one feed item's posts as rows, each with the author avatar, a shortened author name and a
 * resized post image, and opens the post's detail page on click. The stream adapter, this feed
 * item's position in it and the item passed to setFeedStreamItem are shared by every row.
 * getItemCount reads the post list from that item, so no rows appear until setFeedStreamItem is
 * called. A click goes through GuestNavigator; openPost then routes to the article, reports the
 * row to the stream adapter and marks the feed item as read.
 */
package com.ralvavan.niangaomama.synetro.component.feedstream.post;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.dorrotor.base_lib.net.feedstream.bean.post.MicroFeedPostBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.ArticleRouter;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroRecyclerAdapter;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamAdapter;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamHelper;

import app.guest.GuestNavigator;

import media.glide.ImageLoader;

public class MicroFeedPostItemAdapter extends BaseMicroRecyclerAdapter<MicroFeedPostItemViewHolder> {
    public final Context context;
    public final MicroFeedStreamAdapter streamAdapter;
    /**
     * Position of the owning feed item in the stream adapter. It is passed with each post's own
     * position when reporting and marking as read.
     */
    public final int feedPosition;
    /**
     * Source of all rows. While it is null the adapter reports zero rows.
     */
    public FeedStreamItemBean feedStreamItem;

    public MicroFeedPostItemAdapter(Context context, MicroFeedStreamAdapter streamAdapter, int feedPosition) {
        this.context = context;
        this.streamAdapter = streamAdapter;
        this.feedPosition = feedPosition;
    }

    private void dispatchClick(MicroFeedPostBean post, MicroFeedPostItemViewHolder holder, int postPosition) {
        openPost(post, holder, postPosition);
    }

    /**
     * Hands the open action to GuestNavigator.route as a callback, so dispatchClick runs only when
     * that call invokes it.
     */
    private void dispatchClickThrottled(MicroFeedPostBean post, MicroFeedPostItemViewHolder holder, int postPosition) {
        GuestNavigator.INSTANCE.route(3, () -> {
            dispatchClick(post, holder, postPosition);
        }, true, null);
    }

    @Override
    public void onBindViewHolder(@NonNull MicroFeedPostItemViewHolder holder, int position) {
        final MicroFeedPostBean post = getPostAt(position);
        // Holders are reused, so a null post hides the row and a non-null post sets it visible
        // again.
        if (post == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }

        holder.itemView.setVisibility(View.VISIBLE);

        ImageLoader.with(holder.authorAvatar)
                .load(post.getAuthorAvatar())
                .error(R.drawable.base_share_ic_launcher)
                .placeholder(R.drawable.library_feed_stream_error_image)
                .into(holder.authorAvatar);

        holder.title.setText(abbreviateName(post.getAuthorName()));

        // Requests the post image at the pixel width of the post image dimension resource.
        ImageLoader.with(holder.postImage)
                .load(ImageUrlUtils.resizeImageWidth(
                        post.getPostImage(),
                        context.getResources().getDimensionPixelOffset(R.dimen.library_synetro_feed_stream_post_image_width)))
                .error(R.drawable.library_feed_stream_error_image)
                .placeholder(R.drawable.library_feed_stream_error_image)
                .into(holder.postImage);

        // The click handler captures the post and position from this bind.
        RxHelper.viewClick(() -> dispatchClickThrottled(post, holder, position), holder.itemView);

        // Runs on every bind, not only on click, and passes both the feed position and the post
        // position.
        if (streamAdapter != null) {
            streamAdapter.onPostClick(feedPosition, position, feedStreamItem, post, holder.itemView);
        }
    }

    @NonNull
    @Override
    public MicroFeedPostItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.library_micro_feed_stream_item_post, parent, false);
        return new MicroFeedPostItemViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setFeedStreamItem(FeedStreamItemBean feedStreamItem) {
        this.feedStreamItem = feedStreamItem;
        // Refreshes every row, since the new item's post list can differ entirely in size and
        // content.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Only the feed item is null-checked here. CollectionUtils.sizeOf is given the post list
        // directly.
        return feedStreamItem == null ? 0 : CollectionUtils.sizeOf(feedStreamItem.getPost());
    }

    public final void openPost(MicroFeedPostBean post, MicroFeedPostItemViewHolder holder, int postPosition) {
        ArticleRouter.articleDetailPostcard(post.getPostId()).navigation(context);
        if (streamAdapter != null) {
            streamAdapter.onViewDisplayed(postPosition, holder.itemView);
        }
        // Marks the whole feed item as read, not the single post, using the stream-level position.
        MicroFeedStreamHelper.getInstance().markAsRead(feedStreamItem, feedPosition, streamAdapter);
    }

    /**
     * Expects feedStreamItem to be set. Binding only calls this while getItemCount is above zero.
     */
    public final MicroFeedPostBean getPostAt(int position) {
        return feedStreamItem.getPost().get(position);
    }

    public final String abbreviateName(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        // Keeps the first five characters and adds an ellipsis, so "Alexandra" (9 characters)
        // becomes "Alexa...". A name of five characters or fewer is returned unchanged.
        return name.length() > 5 ? name.substring(0, 5) + "..." : name;
    }
}

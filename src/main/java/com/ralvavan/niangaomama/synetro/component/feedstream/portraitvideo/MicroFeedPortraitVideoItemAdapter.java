/*
 * Feeds a nested list with the short videos of one feed-stream item. The outer stream row index is
 * fixed at construction in position, while onBindViewHolder's position is the video's index within
 * the card, and the two are passed on separately when reporting clicks, displays and reads to the
 * stream adapter. setFeedItem swaps the item and redraws all rows. Each bound row sizes its cover
 * from the dimensions encoded in the cover URL and loads the image. On a throttled tap it converts
 * the video into a lore list item and navigates to the video list.
 */
package com.ralvavan.niangaomama.synetro.component.feedstream.portraitvideo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.dorrotor.base_lib.net.feedstream.bean.shortvideo.MicroFeedShortVideoBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.nico60.HomeLoreRes;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ImageSizeUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroRecyclerAdapter;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamAdapter;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamHelper;

import media.glide.ImageLoader;

public class MicroFeedPortraitVideoItemAdapter extends BaseMicroRecyclerAdapter<MicroFeedPortraitVideoItemViewHolder> {

    public final Context context;
    public final int position;
    public FeedStreamItemBean feedItem;
    public final MicroFeedStreamAdapter streamAdapter;
    /**
     * Pixel sizes are read once from dimension resources. Every cover gets exactly imageWidth as
     * its width, and imageHeight caps its height.
     */
    public final int imageWidth;
    public final int imageHeight;

    public MicroFeedPortraitVideoItemAdapter(Context context, MicroFeedStreamAdapter streamAdapter, int position) {
        this.context = context;
        this.streamAdapter = streamAdapter;
        this.position = position;
        this.imageWidth = context.getResources().getDimensionPixelOffset(R.dimen.library_synetro_feed_stream_portrait_video_image_width);
        this.imageHeight = context.getResources().getDimensionPixelOffset(R.dimen.library_synetro_feed_stream_portrait_video_image_height);
    }

    @Override
    public int getItemCount() {
        // With no item set yet the list is empty, so no bind reaches getVideoAt.
        if (feedItem == null) {
            return 0;
        }
        return CollectionUtils.sizeOf(feedItem.getShortVideo());
    }

    @NonNull
    @Override
    public MicroFeedPortraitVideoItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.library_micro_feed_stream_item_portrait_video, parent, false);
        return new MicroFeedPortraitVideoItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MicroFeedPortraitVideoItemViewHolder holder, int position) {
        MicroFeedShortVideoBean video = getVideoAt(position);
        // A null entry in the video list hides its row. Visibility is set back on every bind
        // because rows are recycled.
        if (video == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);

        adjustCoverSize(holder.coverView, video.getFrontCoverUrl());

        int imageWidth = context.getResources().getDimensionPixelOffset(R.dimen.library_synetro_feed_stream_portrait_video_image_width);
        String url = ImageUrlUtils.resizeImageWidth(video.getFrontCoverUrl(), imageWidth);
        ImageLoader.with(holder.coverView)
                .load(url)
                .error(R.drawable.library_feed_stream_error_image)
                .placeholder(R.drawable.library_feed_stream_error_image)
                .into(holder.coverView);
        holder.nameView.setText(video.getRelaTitle());
        // Taps go through a throttled click with a 1000 ms interval; the video and the inner
        // position are captured for this bind.
        RxHelper.throttleClickWithInterval(() -> {
            openVideo(video, position, holder);
        }, 1000L, holder.itemView);

        if (streamAdapter != null) {
            // The video is reported with a 1-based index (inner position + 1) alongside the outer
            // row, each time the row is bound.
            streamAdapter.onShortVideoClick(this.position, position + 1, feedItem, video, holder.itemView);
        }
    }

    public final void adjustCoverSize(ImageView imageView, String url) {
        int[] imageSize = ImageSizeUtils.parseSizeFromUrl(url);
        int height = imageHeight;
        // The parsed pair is read as width then height. The height scales with the fixed width and
        // is capped at imageHeight: width 200 and a URL size of 400x600 give 200*600/400 = 300,
        // cut to 260 if imageHeight is 260. Without a usable pair, or with a zero side, the cap
        // itself is used.
        if (imageSize != null && imageSize.length == 2 && imageSize[0] != 0 && imageSize[1] != 0) {
            // Integer arithmetic truncates, so a scaled height of 299.9 becomes 299.
            int adjustHeight = imageWidth * imageSize[1] / imageSize[0];
            height = Math.min(adjustHeight, imageHeight);
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = imageWidth;
        imageView.setLayoutParams(layoutParams);
    }

    private void openVideo(MicroFeedShortVideoBean video, int position, MicroFeedPortraitVideoItemViewHolder holder) {
        HomeLoreRes.LoreVOListItem loreVOListItem = toLoreItem(video);
        // The route receives both the converted item and its content id.
        RouterPostcards.navigateNico60List(true, true, null, 0, loreVOListItem.getContentId(), 0, loreVOListItem)
                .navigation(context);
        // The read mark applies to the whole card using the outer row index, while the display
        // report below uses the inner video index.
        MicroFeedStreamHelper.getInstance().markAsRead(feedItem, this.position, streamAdapter);

        BaseMicroAdapter microAdapter = streamAdapter;
        if (microAdapter != null) {
            microAdapter.onViewDisplayed(position, holder.itemView);
        }
    }

    public final HomeLoreRes.LoreVOListItem toLoreItem(MicroFeedShortVideoBean video) {
        HomeLoreRes.LoreVOListItem loreVOListItem = new HomeLoreRes.LoreVOListItem();
        loreVOListItem.setRelaId(video.getRelaId());
        loreVOListItem.setContentName(video.getContentName());
        loreVOListItem.setTitle(video.getRelaTitle());
        loreVOListItem.setFrontCoverUrl(video.getFrontCoverUrl());
        loreVOListItem.setContentId(video.getContentId());
        loreVOListItem.setPraiseNum(video.getPraiseNum());
        loreVOListItem.setPraiseNumStr(video.getPraiseNumStr());
        loreVOListItem.setPlayNum(video.getPlayNum());
        loreVOListItem.setPlayNumStr(video.getPlayNumStr());
        loreVOListItem.setShareNum(video.getShareNum());
        loreVOListItem.setShareNumStr(video.getShareNumStr());
        return loreVOListItem;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setFeedItem(FeedStreamItemBean feedItem) {
        this.feedItem = feedItem;
        notifyDataSetChanged();
    }

    /**
     * Assumes feedItem and its video list are present; RecyclerView only asks for positions below
     * getItemCount.
     */
    public final MicroFeedShortVideoBean getVideoAt(int position) {
        return feedItem.getShortVideo().get(position);
    }
}

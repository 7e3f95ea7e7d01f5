/*
 * Feeds a RecyclerView with gallery videos. Each row inflates post_gallery_video_item and shows
 * the video's cover through ImageLoader and its formatted duration. Taps go to an optional
 * VideoItemClickListener. The list and the listener are plain fields set from outside, and the
 * adapter only reads the list when the RecyclerView asks for counts and bindings.
 */
package com.dorrotor.app.post.video.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.bean.VideoItem;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.ListUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.TimeUtils;
import com.ralvavan.niangaomama.R;

import java.util.List;

import media.glide.ImageLoader;

import app.video3.VideoItemClickListener;

public class GalleryVideoAdapter extends RecyclerView.Adapter<GalleryVideoViewHolder>{
    public final Context context;

    /**
     * Read on every count and bind, and replacing it through setVideos does not by itself make the
     * RecyclerView redraw.
     */
    public List<VideoItem> videos;
    public VideoItemClickListener itemClickListener;

    public GalleryVideoAdapter(Context context) {
        this.context = context;
    }

    public void setVideos(List<VideoItem> videos) {
        this.videos = videos;
    }

    public void setItemClickListener(VideoItemClickListener listener ) {
        this.itemClickListener = listener;
    }

    /**
     * The null check keeps the listener optional, so taps that arrive before setItemClickListener
     * are dropped.
     */
    private void  dispatchItemClick(VideoItem videoItem){
        if(itemClickListener != null ){
            itemClickListener.onVideoItemClick(videoItem);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row index, so an id names a position in the current list rather than a
        // particular video.
        return position ;
    }

    @Override
    public int getItemCount() {
        return ListUtils.sizeOf(videos);
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryVideoViewHolder holder, int position) {
        // Returns before videos.get when a bind happens with no list loaded.
        if(ListUtils.isCollectionEmpty(videos)) {
            return;
        }
        VideoItem video = videos.get(position);
        // The lambda captures this row's VideoItem, so a recycled holder that is rebound to
        // another position reports its new video on tap.
        RxHelper.setOnClick(() -> dispatchItemClick(video), holder.itemView);

        ImageLoader.with(holder.cover).load(video).into(holder.cover);
        holder.durationView.setText(TextViewUtils.nullToEmpty(TimeUtils.formatPlayTime(video.getDuration())));
    }

    @NonNull
    @Override
    public GalleryVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.post_gallery_video_item,parent,false);
        return new GalleryVideoViewHolder(v);
    }
}

/*
 * A Glide ModelLoader that turns a VideoItem into a Bitmap thumbnail. buildLoadData pairs a cache
 * key built from the VideoItem with a fetcher for it. The fetcher first asks MediaStore for a mini
 * thumbnail by video id, then decodes one from the file path if that gives nothing. It reports the
 * bitmap or the failure through Glide's callback.
 */
package com.dorrotor.base_lib.utils.glide;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.bean.VideoItem;

public class VideoThumbnailLoader implements ModelLoader<VideoItem, Bitmap> {

    @Override
    public LoadData<Bitmap> buildLoadData(VideoItem videoItem, int width, int height, Options options) {
        // The key is the VideoItem itself, so cache hits depend on its equals and hashCode. Width,
        // height and options are ignored, so every requested size gets the same key and the same
        // mini-size source.
        return new LoadData<>(new ObjectKey(videoItem),
                new VideoThumbnailDataFetcher(videoItem));
    }

    @Override
    public boolean handles(VideoItem videoItem) {
        // Accepts every VideoItem, so this loader is tried for all of them.
        return true;
    }

    private static class VideoThumbnailDataFetcher implements DataFetcher<Bitmap> {

        private final VideoItem video;

        VideoThumbnailDataFetcher(VideoItem video) {
            this.video = video;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super Bitmap> callback) {
            try {
                // The application-wide context from BaseApplication is used, so the fetch does not
                // depend on the caller's context.
                Bitmap bitmap = MediaStore
                        .Video
                        .Thumbnails
                        .getThumbnail(
                                BaseApplication.get().getApplicationContext().getContentResolver(),
                                video.getVideoId(),
                                MediaStore.Video.Thumbnails.MINI_KIND,
                                null);
                if (bitmap == null){
                    // Fallback when MediaStore holds no thumbnail for the id: decodes a frame from
                    // the file at the video path.
                    bitmap =ThumbnailUtils.createVideoThumbnail(video.getVideoPath(),MediaStore.Video.Thumbnails.MINI_KIND);
                }

                if (bitmap != null) {
                    callback.onDataReady(bitmap);
                } else {
                    // Both sources gave null, so Glide is told the load failed instead of being
                    // handed a null bitmap.
                    callback.onLoadFailed(new NullPointerException("bitmap 无法加载"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from either source is reported through the callback, so the
                // request ends in failure rather than being left without an answer.
                callback.onLoadFailed(e);
            }
        }

        /**
         * Nothing is held open between calls, so there is nothing to release.
         */
        @Override
        public void cleanup() {

        }

        /**
         * The work runs start to finish inside loadData, so there is nothing in progress to stop.
         */
        @Override
        public void cancel() {

        }

        @Override
        public Class<Bitmap> getDataClass() {
            return Bitmap.class;
        }

        @Override
        public DataSource getDataSource() {
            // LOCAL tells Glide the bitmap was made on the device rather than fetched remotely.
            return DataSource.LOCAL;
        }

    }
}

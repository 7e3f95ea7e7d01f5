/*
 * Lets Glide turn a VideoItem into a Bitmap thumbnail. The fetcher first asks MediaStore for the
 * mini thumbnail by video id. If that yields nothing or throws, it decodes a frame from the video
 * file path with ThumbnailUtils. The outcome goes once to the Glide callback, either as data or as
 * a failure.
 */
package media.glide;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.bean.VideoItem;
import com.dorrotor.base_lib.utils.nlog.NLog;

public class VideoThumbnailLoader implements ModelLoader<VideoItem, Bitmap> {
    @Nullable
    @Override
    public LoadData<Bitmap> buildLoadData(@NonNull VideoItem videoItem, int width, int height, @NonNull Options options) {
        // The VideoItem itself is the cache key, so cache hits depend on its equals and hashCode.
        // Width, height and options are ignored, and the mini size is used on both paths.
        return new LoadData<>(new ObjectKey(videoItem), new DataFetcher<Bitmap>() {
            @Override
            public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Bitmap> callback) {
                Bitmap bitmap = null;
                try {
                    ContentResolver resolver = BaseApplication.getInstance().getApplicationContext().getContentResolver();
                    // An id of zero or below skips the MediaStore lookup and goes straight to the
                    // file-path fallback.
                    if (videoItem.getVideoId() > 0) {
                        bitmap = MediaStore.Video.Thumbnails.getThumbnail(resolver, videoItem.getVideoId(), MediaStore.Images.Thumbnails.MINI_KIND, null);
                    }
                } catch (Exception e) {
                    // The error is only logged so that the fallback below still runs.
                    NLog.e(e);
                }

                //当bitmap获取不到时，直接创建
                if (bitmap == null) {
                    try {
                        bitmap = ThumbnailUtils.createVideoThumbnail(videoItem.getVideoPath(), MediaStore.Video.Thumbnails.MINI_KIND);
                    } catch (Exception e) {
                        NLog.e(e);
                    }
                }

                if (bitmap != null) {
                    callback.onDataReady(bitmap);
                } else {
                    // Both routes failed, so Glide receives a failure instead of a null bitmap.
                    callback.onLoadFailed(new NullPointerException("bitmap 无法加载"));
                }
            }

            // Nothing is held open between calls, so there is nothing to release here. Cancel
            // cannot stop a lookup that is already running.
            @Override
            public void cleanup() {

            }

            @Override
            public void cancel() {

            }

            @Override
            @NonNull
            public Class<Bitmap> getDataClass() {
                return Bitmap.class;
            }

            @Override
            @NonNull
            public DataSource getDataSource() {
                return DataSource.LOCAL;
            }
        });
    }

    @Override
    public boolean handles(@NonNull VideoItem videoItem) {
        // Every VideoItem is accepted; an item with no usable id or path fails inside loadData
        // instead.
        return true;
    }
}

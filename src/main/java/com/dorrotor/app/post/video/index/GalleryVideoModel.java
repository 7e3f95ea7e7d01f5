/*
 * Queries the device's MediaStore for videos through a LoaderManager CursorLoader tied to the host
 * activity. Each row becomes a VideoItem, and rows with no duration, no path or a missing file are
 * dropped. The result is stored in localVideos and passed to OnLoadVideoListener. The listener
 * must be set before the load finishes to get the callback, and it is called only when at least
 * one usable video is found.
 */
package com.dorrotor.app.post.video.index;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.dorrotor.base_lib.bean.VideoItem;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryVideoModel {
    private static final String LOG_TAG = "GalleryVideoModel";

    public AppCompatActivity mHostActivity;

    /**
     * Columns are read by name with getColumnIndexOrThrow, so their order in this array does not
     * matter.
     */
    public final String[] PROJECTION = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DATE_ADDED,
    };

    /**
     * Replaced only when a load yields a non-empty list. Empty or failed loads keep the previous
     * value.
     */
    List<VideoItem> localVideos;

    OnLoadVideoListener onLoadVideoListener;


    public GalleryVideoModel(AppCompatActivity hostActivity) {
        this.mHostActivity = hostActivity;
    }

    public void setOnLoadVideoListener(OnLoadVideoListener onLoadVideoListener) {
        this.onLoadVideoListener = onLoadVideoListener;
    }

    /**
     * Loader id 0 is reused: if a loader with this id already exists, LoaderManager keeps it and
     * delivers its existing data instead of building a new query.
     */
    public void loadVideo() {
        mHostActivity.getSupportLoaderManager().initLoader(0, null, mCursorLoaderCallbacks);
    }

    private LoaderManager.LoaderCallbacks<Cursor> mCursorLoaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Sorted by DATE_ADDED descending, so the newest videos come first.
            return new CursorLoader(mHostActivity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    PROJECTION, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            try {
                ArrayList<VideoItem> allVideoList = new ArrayList<>();

                if (data != null) {
                    // Resets the cursor before iterating, since the same cursor can be delivered
                    // again after a configuration change and may already be at its end.
                    data.moveToPosition(-1);
                    while (data.moveToNext()) {
                        // Get the field values
                        long videoId = data.getLong(data.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                        String videoPath = data.getString(data.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        int duration = data.getInt(data.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                        long videoSize = data.getLong(data.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                        String videoMimeType = data.getString(data.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                        long videoAddTime = data.getLong(data.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED));

                        // Example: a row with duration 0, a null path, or a path whose file has
                        // been deleted is skipped.
                        if (duration > 0 && videoPath != null) {
                            File videoFile = new File(videoPath);
                            if (videoFile.exists()) {
                                VideoItem videoItem = new VideoItem();
                                // The content URI is built from the row id, e.g. the external
                                // video URI with the id appended as its last path segment.
                                Uri videoUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId);
                                videoItem.setVideoUri(videoUri.toString());
                                videoItem.setVideoPath(videoPath);
                                videoItem.setDuration(duration);
                                videoItem.setSize(videoSize);
                                videoItem.setVideoId(videoId);
                                videoItem.setAddTime(videoAddTime);
                                videoItem.setMimeType(videoMimeType);
                                allVideoList.add(videoItem);
                            }
                        }
                    }

                    // With no usable videos, the listener is not called at all.
                    if (!CollectionUtils.isEmpty(allVideoList)) {
                        GalleryVideoModel.this.localVideos = allVideoList;
                        if (onLoadVideoListener != null) {
                            onLoadVideoListener.onLoadVideo(localVideos);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    };


    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface OnLoadVideoListener {
        void onLoadVideo(List<VideoItem> videos);
    }
}

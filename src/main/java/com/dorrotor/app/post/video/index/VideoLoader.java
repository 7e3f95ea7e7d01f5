/*
 * Loads the device's external videos from MediaStore through a CursorLoader, newest first, and
 * hands them to a listener as VideoItem objects. Call setOnLoadVideoListener before load, because
 * results are passed only to the listener set when they arrive. Rows with no positive duration, or
 * with a missing file, are dropped. The listener is called only when at least one video is left,
 * so an empty or failed query reports nothing.
 */
package com.dorrotor.app.post.video.index;

import android.content.ContentUris;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.dorrotor.base_lib.bean.VideoItem;
import com.dorrotor.base_lib.utils.ListUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoLoader {
  public VideoLoadListener listener;
  public List<VideoItem> videos;
  public AppCompatActivity activity;

  /**
   * Columns are read back by name with getColumnIndexOrThrow, so their order here does not matter,
   * but each column read below must be listed.
   */
  public final String[] projection = new String[] {
      MediaStore.Video.Media._ID,
      MediaStore.Video.Media.DATA,
      MediaStore.Video.Media.SIZE,
      MediaStore.Video.Media.DURATION,
      MediaStore.Video.Media.DATA,
      MediaStore.Video.Media._ID,
      MediaStore.Video.Media.MIME_TYPE,
      MediaStore.Video.Media.DATE_ADDED};

  public VideoLoader(AppCompatActivity activity) {
    this.activity = activity;
  }

  /**
   * 获取视频
   */
  public LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int i, @Nullable Bundle bundle) {
      // The query has no selection, so every video is returned, with the most recently added
      // first.
      return new CursorLoader(activity,
          MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
          projection,
          null,
          null,
          MediaStore.Video.Media.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {

    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
      try {
        ArrayList<VideoItem> videoItems = new ArrayList<>();
        if (cursor != null) {
          // 遍历数据集
          cursor.moveToPosition(-1);
          while (cursor.moveToNext()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
            String videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
            long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
            String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
            long addTime =cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED));

            if (duration <= 0) {
              continue;
            }
            // Rows without a DATA path, or whose file no longer exists on disk, are skipped.
            if (videoPath == null || !new File(videoPath).exists()) {
              continue;
            }
            VideoItem videoItem = new VideoItem();
            // Builds the item's content URI by adding the row id to the external video URI, for
            // example .../video/media/42 for id 42.
            videoItem.setVideoUri(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id).toString());
            videoItem.setVideoPath(videoPath);
            videoItem.setDuration(duration);
            videoItem.setSize(size);
            videoItem.setVideoId(id);
            videoItem.setAddTime(addTime);
            videoItem.setMimeType(mimeType);

            videoItems.add(videoItem);
          }
          if (!ListUtils.isCollectionEmpty(videoItems)) {
            // Keeps the last non-empty result. An empty scan leaves videos unchanged and calls no
            // listener.
            videos = videoItems;
            if (null != listener) {
              listener.onVideosLoaded(videoItems);
            }
          }
        }
      } catch (Exception e) {
        // Any failure while reading rows is only printed, and the listener is not called.
        e.printStackTrace();
      }
    }
  };

  /**
   * 加载视频
   */
  public void load() {
    // Uses loader id 0 on the activity's loader manager. A second call reuses the existing loader
    // instead of starting a new query.
    activity.getSupportLoaderManager().initLoader(0, null, loaderCallbacks);
  }

  /**
   * 设置视频加载监听
   */
  public void setOnLoadVideoListener(VideoLoadListener listener) {
    this.listener = listener;
  }

  /**
   * 加载视频 回调监听
   */
  public interface VideoLoadListener {
    void onVideosLoaded(List<VideoItem> videos);
  }
}

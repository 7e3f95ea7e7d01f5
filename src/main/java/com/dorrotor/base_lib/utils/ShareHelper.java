/*
 * Detects fresh screenshots while a page is active and passes their path to the page's callback.
 * The call order is attach, then start, then pause (and start again later), then release. attach
 * needs a callback that is itself a Context, otherwise start does nothing. Each media-store change
 * runs checkScreenshot on the main looper. It queries the newest image and reports it only if its
 * path contains "screenshot", it was added in the last 10 seconds, and it differs from the last
 * path reported.
 */
package com.dorrotor.base_lib.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * 截屏分享：页面可见期间监听相册新增图片，发现刚生成的截屏时把图片路径交给页面（onShareImage）。
 */
public class ShareHelper {

    public interface ShareCallback {
        /** 检测到截屏，path 为图片路径 */
        void onShareImage(String path);

        /** 用户选择了分享渠道 */
        void showShareChannel(String shareChannel);
    }

    private ShareCallback callback;
    private Context context;
    private ContentObserver observer;
    private String lastPath;

    /**
     * Only a callback that is a Context supplies the context, and its application context is the
     * one stored. The callback reference itself stays held until release.
     */
    public ShareHelper attach(ShareCallback callback) {
        this.callback = callback;
        if (callback instanceof Context) {
            this.context = ((Context) callback).getApplicationContext();
        }
        return this;
    }

    public ShareHelper start() {
        // Without a context it does nothing. An existing observer means it is already started, so
        // repeated calls never register twice.
        if (context == null || observer != null) {
            return this;
        }
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                checkScreenshot();
            }
        };
        try {
            context.getContentResolver().registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
        } catch (Exception e) {
            // Resetting observer after a failed registration lets a later start try again, and
            // keeps pause from unregistering an observer that was never registered.
            observer = null;
        }
        return this;
    }

    public void pause() {
        if (context != null && observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
        }
        // observer is cleared even when context is null, so a following start can register again.
        observer = null;
    }

    public void release() {
        pause();
        // After release, checkScreenshot returns early and start does nothing until attach is
        // called again.
        callback = null;
        context = null;
    }

    private void checkScreenshot() {
        if (context == null || callback == null) {
            return;
        }
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        // Sorts by DATE_ADDED descending, so the first row is the newest image. try-with-resources
        // closes the cursor. Any exception from the query is printed and swallowed.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            // Column indexes follow the projection order: 0 is DATA, 1 is DATE_ADDED.
            String path = cursor.getString(0);
            long addedSeconds = cursor.getLong(1);
            // DATE_ADDED is in seconds, hence the division by 1000. With now at 1000010 s, an
            // image added at 1000001 (9 s ago) counts as recent, but one added at 1000000 (10 s
            // ago) does not.
            boolean recent = System.currentTimeMillis() / 1000 - addedSeconds < 10;
            // lastPath makes repeated change notifications for the same newest image report it
            // only once.
            if (path != null && recent && path.toLowerCase().contains("screenshot") && !path.equals(lastPath)) {
                lastPath = path;
                callback.onShareImage(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Builds the data for the audio notification and sends it on. First it finds a local copy of the
 * track's cover image. It downloads and caches the image the first time, then packs the title, the
 * play state and whether there is a next or previous track into an AudioNtfBean. That bean goes to
 * AudioNotificationReceiver. The cover path is stored per cover URL through SharePreferenceUtils,
 * so later runs skip the download while that file still exists. A failed cover step only loses the
 * image; any other failure is printed and nothing is sent.
 */
package com.dorrotor.lib.audioplayer.client.notification;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.utils.FileUtils;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;
import com.dorrotor.lib.audioplayer.client.notification.bean.AudioNtfBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.server.AudioNotificationReceiver;

import java.io.File;

public class AudioNotificationRunnable implements Runnable {


    private final AudioBean audioBean;
    private final boolean isPlaying;
    private final boolean hasNext;
    private final boolean hasPrev;
    private final Context context;


    public AudioNotificationRunnable(AudioBean audioBean, boolean isPlaying, boolean hasNext, boolean hasPrev) {
        this.audioBean = audioBean;
        this.isPlaying = isPlaying;
        this.hasNext = hasNext;
        this.hasPrev = hasPrev;
        // Holds the application context, not a caller's context, so a queued runnable keeps no
        // screen alive.
        this.context = BaseApplication.get().getApplicationContext();
    }

    @Override
    public void run() {
        if (null == audioBean) {
            return;
        }

        try {

            String coverUrl = audioBean.getFrontCover();
            // This is whatever path was saved for this URL before; the existence check decides
            // whether it is still usable or must be fetched again.
            String saveCoverPath = SharePreferenceUtils.getCachePath(coverUrl);
            try {
            if (!FileUtils.isFileExists(saveCoverPath)) {
                // submit().get() blocks until Glide has the file, so run() must execute on a
                // background thread. Glide's get() refuses the main thread, and the catch below
                // would then just drop the cover.
                File bitmapCacheFile = Glide.with(context)
                        .downloadOnly()
                        .load(audioBean.getFrontCover())
                        .submit()
                        .get();
                if (null != bitmapCacheFile) {
                    String saveDir = context.getCacheDir() + "/content_cover_cache";
                    String coverPath = bitmapCacheFile.getAbsolutePath();
                    String cacheName = bitmapCacheFile.getName();
                    // The copy in content_cover_cache, not Glide's own cache file, is the path
                    // that gets recorded and shown.
                    saveCoverPath = FileUtils.copyFileToDir(coverPath, saveDir, cacheName);

                    SharePreferenceUtils.setCachePath(coverUrl, saveCoverPath);
                }
            }
            } catch (Exception e) {
                // Without a cover the notification is still shown.
                e.printStackTrace();
            }

            // If the download failed, saveCoverPath is still the value read from
            // SharePreferenceUtils above.
            AudioNtfBean notiBean = new AudioNtfBean.Builder()
                    .withImageFilePath(saveCoverPath)
                    .withTitle(audioBean.getCourseTitle())
                    .withPlaying(isPlaying)
                    .withHasNext(hasNext)
                    .withHasPrev(hasPrev)
                    .build();

            AudioNotificationReceiver.Companion.intentNotifyAudio(context, notiBean);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

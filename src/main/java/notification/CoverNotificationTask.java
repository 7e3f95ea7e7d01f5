/*
 * Runnable that starts an audio notification for one AudioBean after resolving its cover image to
 * a local file. The cover URL serves as a preferences key whose value is a cached file path. When
 * that file is missing, the image is downloaded through ImageLoader, copied into
 * content_cover_cache under the app cache directory, and the new path is saved under the same key.
 * run waits on the download with get(), so it blocks whichever thread executes it.
 */
package notification;

import android.content.Context;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.FileUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.lib.audioplayer.client.notification.bean.AudioNtfBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.server.AudioNotificationService;

import java.io.File;

import media.glide.ImageLoader;

public class CoverNotificationTask implements Runnable {

    public final AudioBean audio;
    public final boolean ongoing;
    public final boolean alertOnce;
    public final boolean withProgress;
    public final Context appContext;

    public CoverNotificationTask(AudioBean audio, boolean ongoing, boolean alertOnce, boolean withProgress) {
        this.audio = audio;
        this.ongoing = ongoing;
        this.alertOnce = alertOnce;
        this.withProgress = withProgress;
        // Taken once from the application singleton, so the task holds the application context
        // rather than a caller's.
        appContext = BaseApplication.getInstance().getApplicationContext();
    }

    @Override
    public void run() {
        // A null audio makes the task a no-op and no notification is started.
        if (audio == null) {
            return;
        }
        try {
            // The cover URL itself is the preferences key; its value is the path of a previously
            // cached copy.
            String imagePath = AppPreferences.getSpValueByKey(audio.getFrontCover());
            try {
            // Download only when the stored path does not point to an existing file, e.g. on first
            // use or after the cache directory was cleared; get() blocks until the download
            // finishes or fails.
            if (!FileUtils.isFileExists(imagePath)) {
                File file = ImageLoader.with(appContext).downloadOnly().load(audio.getFrontCover()).submit().get();
                if (file != null) {
                    // The downloaded file is copied into the cache folder and its new path is
                    // saved under the cover URL, so later runs skip the download.
                    imagePath = FileUtils.copyFileToDir(file.getAbsolutePath(), appContext.getCacheDir() + "/content_cover_cache", file.getName());
                    AppPreferences.putSpValueByKey(audio.getFrontCover(), imagePath);
                }
            }
            } catch (Exception e) {
                // Without a cover the notification is still shown.
                NLog.e(e);
            }
            // show notification
            AudioNtfBean ntfBean = new AudioNtfBean.Builder()
                    .withImageFilePath(imagePath)
                    .withTitle(audio.getCourseTitle())
                    .withPlaying(ongoing)
                    .withHasNext(alertOnce)
                    .withHasPrev(withProgress)
                    .build();

            // The bean maps the constructor flags positionally: ongoing as playing, alertOnce as
            // has-next and withProgress as has-prev. Any failure while reading preferences,
            // building the bean or starting the notification is logged by the outer catch, and no
            // notification is started.
            AudioNotificationService.startNotification(appContext, ntfBean);
        } catch (Exception e) {
            NLog.e(e);
        }
    }
}

/*
 * Builds and posts the audio player's ongoing notification through one shared instance. The
 * instance is created when the class loads: it captures the application context and
 * NotificationManager and registers the id_audio channel. showNotification lazily creates one
 * AudioNotificationBuilder, binds each AudioNtfBean into its custom views and posts the result. It
 * either promotes the given Service to foreground or, when no Service is given, notifies directly.
 * buildNotification reads that builder's views, so it only works after showNotification has
 * created it. The cancel methods likewise use stopForeground when a Service is given and
 * NotificationManager.cancel otherwise.
 */
package notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.audio.notification.AudioNotificationBuilder;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.lib.audioplayer.client.notification.bean.AudioNtfBean;
import com.dorrotor.lib.audioplayer.server.AudioNotificationService;

/**
 * 显示音频通知栏
 */
public class NotificationHelper {

    /**
     * Eager instance; it relies on BaseApplication.getInstance() already being set up when this
     * class is first used.
     */
    public static final NotificationHelper INSTANCE = new NotificationHelper();
    public final Context context;
    /**
     * Null until the first showNotification; afterwards the same builder is reused and only its
     * notification id changes.
     */
    public AudioNotificationBuilder notificationBuilder;
    public NotificationManager manager;

    public NotificationHelper() {
        context = BaseApplication.getInstance().getApplicationContext();
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        createChannel();
    }

    public static NotificationHelper getInstance() {
        return INSTANCE;
    }

    /**
     * With a Service, stopForeground(true) removes its notification and notificationId is not
     * used; without one, the given id is cancelled.
     */
    public void cancelNotification(int notificationId, Service notificationService) {
        if (notificationService != null) {
            notificationService.stopForeground(true);
        } else {
            manager.cancel(notificationId);
        }
    }

    /**
     * Without a Service, the builder's current id is cancelled; if showNotification never ran,
     * nothing happens.
     */
    public void stopForegroundNotification(Service notificationService) {
        if (notificationService != null) {
            notificationService.stopForeground(true);// 参数为 true 时同时移除通知栏内容

        } else if (notificationBuilder != null) {
            manager.cancel(notificationBuilder.getNotificationId());
        }
    }

    @SuppressLint("WrongConstant")
    public void createChannel() {
        // Notification channels exist only from API 26; this channel has default importance and
        // its sound is cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("id_audio", "音频通知", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("音频通知。关闭通知后，音频可能无法正常在后台播放。");
            channel.setSound(null, null);
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * Both intents target AudioNotificationService with request code 1; their different actions
     * keep them separate PendingIntents, because PendingIntent matching compares the action but
     * not the extras.
     */
    public final PendingIntent createDeleteIntent(Context context, int notificationId) {
        Intent deleteIntent = new Intent(context, AudioNotificationService.class);
        deleteIntent.setAction("com.dorrotor.lib.audioplayer.notification.canceled");
        deleteIntent.putExtra("notification_id", notificationId);
        return PendingIntent.getService(context, 1, deleteIntent, getPendingIntentFlags());
    }

    public final PendingIntent createContentIntent(Context context, int notificationId) {
        Intent intent = new Intent(context, AudioNotificationService.class);
        intent.setAction("android.txfy.action.notificationapp");
        intent.putExtra("notification_id", notificationId);
        return PendingIntent.getService(context, 1, intent, getPendingIntentFlags());
    }

    /**
     * From API 31 an explicit mutability flag is required, so only FLAG_IMMUTABLE is used there;
     * below that, FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent.
     */
    public int getPendingIntentFlags() {
        final int flags;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            flags = PendingIntent.FLAG_IMMUTABLE;
        }

        return flags;
    }
    /**
     * Requires notificationBuilder to be set, since its compact and big views fill the
     * notification. Below API 26 the channel-less builder constructor is used. The small icon
     * depends on AppUtils.isNicobox, and the result is ongoing, silent and at maximum priority.
     */
    @SuppressLint({"LaunchActivityFromNotification"})
    public final Notification buildNotification(Context notificationService, int notificationId) {
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(notificationService, "id_audio");
        } else {
            builder = new NotificationCompat.Builder(notificationService);
        }
        builder.setSmallIcon(AppUtils.isNicobox(notificationService) ? com.ralvavan.niangaomama.R.mipmap.nicobox_ic_launcher : com.ralvavan.niangaomama.R.mipmap.base_ic_launcher)
                .setWhen(System.currentTimeMillis())
                .setOngoing(true)
                .setSound(null)
                .setCustomContentView(notificationBuilder.getCompactView())
                .setCustomBigContentView(notificationBuilder.getBigView())
                .setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setContentIntent(createContentIntent(notificationService, notificationId));
        builder.setDeleteIntent(createDeleteIntent(notificationService, notificationId));
        return builder.build();
    }

    /**
     * Example: a first call with id 7 creates the builder for 7 and sets the ticker; a later call
     * with id 9 retargets the same builder to 9 and sets no ticker.
     */
    public void showNotification(AudioNtfBean ntfBean, Service notificationService) {
        boolean newNotification = false;
        if (notificationBuilder == null) {
            newNotification = true;
            notificationBuilder = new AudioNotificationBuilder(context, ntfBean.getNotificationId());
        } else {
            notificationBuilder.setNotificationId(ntfBean.getNotificationId());
        }
        notificationBuilder.bindAudioInfo(ntfBean);
        Notification notification = buildNotification(context, ntfBean.getNotificationId());
        // Assigning replaces every flag the builder set, leaving only FLAG_ONGOING_EVENT.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        // contentView is also set directly, to the same compact view passed to
        // setCustomContentView.
        notification.contentView = notificationBuilder.getCompactView();
        if (newNotification) {
            notification.tickerText = notificationBuilder.getContentTitle();//在状态栏显示的滚动信息
        }
        try {
            // With a Service, the notification is posted through startForeground under the bean's
            // id; otherwise it is a plain notify. Any exception is printed and swallowed.
            if (notificationService != null) {
                notificationService.startForeground(ntfBean.getNotificationId(), notification);
            } else {
                manager.notify(ntfBean.getNotificationId(), notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

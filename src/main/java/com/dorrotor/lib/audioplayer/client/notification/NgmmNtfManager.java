/*
 * Posts and cancels the ongoing audio player notification through the system NotificationManager.
 * A single instance is created eagerly. It takes the application context and registers the silent
 * audio channel in its constructor, so on Android 8.0+ the channel exists before the first post.
 * notifyAudio refreshes one AudioRemoteViewsHolder that it keeps across calls, then builds a
 * notification from that holder's small and large custom views. It attaches broadcast
 * PendingIntents for tap and dismiss. Each broadcast's action is picked by notification id, and an
 * extra says what happened. PushAutoTrackHelper is given each notify and each PendingIntent
 * creation as well.
 */
package com.dorrotor.lib.audioplayer.client.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.lib.audioplayer.client.notification.bean.AudioNtfBean;
import com.dorrotor.lib.audioplayer.client.notification.view.AudioRemoteViewsHolder;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class NgmmNtfManager {

    /**
     * Created when the class loads, which calls BaseApplication.get(), so this class must not be
     * touched before the application object exists.
     */
    private static final NgmmNtfManager ourInstance = new NgmmNtfManager();
    public static NgmmNtfManager getInstance() {
        return ourInstance;
    }

    private final Context context;

    protected NotificationManager mSystemNotifyMgr;

    /**
     * The channel name and description are the text users see in the system notification settings.
     */
    private static final String CHANNEL_NAME_AUDIO = "音频通知";
    public static final String CHANNEL_ID_AUDIO = "id_audio";
    private static final String CHANNEL_DESCRIPTION_AUDIO = "音频通知。关闭通知后，音频可能无法正常在后台播放。";

    /**
     * PendingIntents compare actions but ignore extras. The open and dismiss intents share an
     * action, so they need different request codes to stay separate. Negative values also keep
     * them clear of the holder's counter, which counts up from 0.
     */
    private static final int OPEN_REQUEST_CODE = -1;
    private static final int CANCEL_REQUEST_CODE = -2;
    private AudioRemoteViewsHolder audioRemoteViewsHolder;


    private NgmmNtfManager() {
        context = BaseApplication.get().getApplicationContext();
        mSystemNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        createNotificationChannel();
    }

    /**
     * Only API 26+ has channels. Creating a channel that already exists keeps the user's own
     * changes to it, so calling this again is harmless.
     */
    public void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel channel = new NotificationChannel(CHANNEL_ID_AUDIO, CHANNEL_NAME_AUDIO, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(CHANNEL_DESCRIPTION_AUDIO);
            // No sound, so each re-post for a play or pause change stays silent.
            channel.setSound(null, null);
            mSystemNotifyMgr.createNotificationChannel(channel);
        }
    }

    /**
     * The first call creates the views holder. Later calls reuse it with the new id, which must be
     * set before updateRemoteViews so its button intents use the matching broadcast action.
     */
    public void notifyAudio(AudioNtfBean audioNtfBean) {
        boolean rebuildRemoteViewsHolder = false;
        if (null == audioRemoteViewsHolder) {
            rebuildRemoteViewsHolder = true;
            audioRemoteViewsHolder = new AudioRemoteViewsHolder(context, audioNtfBean.getNotificationId());
        } else {
            audioRemoteViewsHolder.setNotificationId(audioNtfBean.getNotificationId());
        }
        audioRemoteViewsHolder.updateRemoteViews(audioNtfBean);

        final Notification notification = initAudioNotification(context, audioNtfBean.getNotificationId());
        // Assignment, not OR, so the flags that build() produced are replaced by the ongoing flag
        // alone.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notification.contentView = audioRemoteViewsHolder.getContentView();

        // The ticker text is set only on the post that created the holder, not on each play-state
        // update.
        if (rebuildRemoteViewsHolder) {
            notification.tickerText = audioRemoteViewsHolder.getTickerText();
        }

        // If posting fails, the error is printed and the notification is simply not shown; the
        // caller is not told.
        try {
            mSystemNotifyMgr.notify(audioNtfBean.getNotificationId(), notification);
            PushAutoTrackHelper.onNotify(mSystemNotifyMgr, audioNtfBean.getNotificationId(), notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs audioRemoteViewsHolder to be already built and updated, as notifyAudio ensures,
     * because its views are read here.
     */
    private Notification initAudioNotification(Context context, int notificationId) {
        final NotificationCompat.Builder builder;
        // Android 8.0 及以上版本走这段逻辑，指定渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context, CHANNEL_ID_AUDIO);
        } else {
            builder = new NotificationCompat.Builder(context);
        }
        // PRIORITY_MAX only matters below Android 8.0; from 8.0 the channel's IMPORTANCE_DEFAULT
        // governs.
        builder.setSmallIcon(AppUtils.isNicoboxApp(context) ? R.mipmap.nicobox_ic_launcher : R.mipmap.base_ic_launcher)
                .setWhen(System.currentTimeMillis())
                .setOngoing(true)
                .setSound(null)
                .setCustomContentView(audioRemoteViewsHolder.getContentView())
                .setCustomBigContentView(audioRemoteViewsHolder.getBigContentView())
                .setPriority(NotificationCompat.PRIORITY_MAX);
        final PendingIntent openPendingIntent = getDefaultIntent(context, notificationId);
        builder.setContentIntent(openPendingIntent);

        PendingIntent cancelPendingIntent = getCancelIntent(context, notificationId);
        builder.setDeleteIntent(cancelPendingIntent);
        return builder.build();
    }

    private PendingIntent getDefaultIntent(Context context, int notificationId) {
        // NOTIFY_ID_AUDIO maps to ACTION_NOTIFY_AUDIO, and any other id maps to
        // ACTION_NOTIFY_AUDIO_ASSENCE. The dismiss intent and the holder's buttons use the same
        // rule.
        Intent intent = new Intent(notificationId == NotificationConstants.NOTIFY_ID_AUDIO
                ? NotificationConstants.ACTION_NOTIFY_AUDIO
                : NotificationConstants.ACTION_NOTIFY_AUDIO_ASSENCE);
        intent.putExtra(NotificationConstants.ACTION_AUDIO_EXTRA, NotificationConstants.ACTION_CLICK_OPEN_AUDIO);
        int flag =  getPendingIntentFlag();
        PushAutoTrackHelper.hookIntentGetBroadcast(context, OPEN_REQUEST_CODE, intent, flag);
        PendingIntent completePendingIntent = PendingIntent.getBroadcast(context, OPEN_REQUEST_CODE, intent, flag);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(completePendingIntent, context, OPEN_REQUEST_CODE, intent, flag);
        return completePendingIntent;
    }

    private PendingIntent getCancelIntent(Context context, int notificationId) {
        Intent intent = new Intent(notificationId == NotificationConstants.NOTIFY_ID_AUDIO
                ? NotificationConstants.ACTION_NOTIFY_AUDIO
                : NotificationConstants.ACTION_NOTIFY_AUDIO_ASSENCE);
        intent.putExtra(NotificationConstants.ACTION_AUDIO_EXTRA, NotificationConstants.ACTION_CANCEL);
        int flag =  getPendingIntentFlag();
        PushAutoTrackHelper.hookIntentGetBroadcast(context, CANCEL_REQUEST_CODE, intent, flag);
        PendingIntent completePendingIntent = PendingIntent.getBroadcast(context, CANCEL_REQUEST_CODE, intent, flag);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(completePendingIntent, context, CANCEL_REQUEST_CODE, intent, flag);
        return completePendingIntent;
    }


    /**
     * Android 12 (S) makes every PendingIntent state whether it is mutable, so from S on
     * FLAG_IMMUTABLE is returned instead of FLAG_UPDATE_CURRENT.
     */
    public int getPendingIntentFlag() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                ? PendingIntent.FLAG_UPDATE_CURRENT
                : PendingIntent.FLAG_IMMUTABLE;
    }

    public void cancel(int notificationId) {
        mSystemNotifyMgr.cancel(notificationId);
    }

    /**
     * Cancels the id that the holder last carried. Before the first notifyAudio there is no
     * holder, so it does nothing.
     */
    public void cancel() {
        if (null != audioRemoteViewsHolder) {
            mSystemNotifyMgr.cancel(audioRemoteViewsHolder.getNotificationId());
        }
    }
}

/*
 * Fills the collapsed and expanded RemoteViews of the audio notification from an AudioNtfBean and
 * wires their buttons to broadcasts. Each updateRemoteViews call throws both views away and
 * inflates new ones. getContentView and getBigContentView therefore return null until the first
 * update. The collapsed layout has no previous button. The expanded one shows iv_before and
 * iv_next, or iv_no_before and iv_no_next in their place, according to hasPrev and hasNext.
 */
package com.dorrotor.lib.audioplayer.client.notification.view;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.utils.BitmapUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.lib.audioplayer.client.notification.NgmmNtfManager;
import com.dorrotor.lib.audioplayer.client.notification.NotificationConstants;
import com.dorrotor.lib.audioplayer.client.notification.bean.AudioNtfBean;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AudioRemoteViewsHolder implements IRemoteViewsHolder<AudioNtfBean> {

    private final Context context;

    private RemoteViews remoteViews;
    private RemoteViews bigRemoteViews;

    /**
     * Decides the broadcast action in createPendingIntent, so it must be set before
     * updateRemoteViews for a new id to take effect.
     */
    private int notificationId = 0;

    /**
     * Next request code, never reset. One update makes 9 PendingIntents (4 collapsed, 5 expanded).
     * The first update uses codes 0 to 8 and the second uses 9 to 17, which keeps every button's
     * intent distinct despite the shared action.
     */
    private int code = 0;

    private AudioNtfBean audioNtfBean;

    public AudioRemoteViewsHolder(Context context, int notifyId) {
        this.notificationId = notifyId;
        this.context = context;
    }

    public void setNotificationId(int notifyId) {
        this.notificationId = notifyId;
    }

    public int getNotificationId() {
        return notificationId;
    }

    @Override
    public RemoteViews getBigContentView() {
        return bigRemoteViews;
    }

    @Override
    public RemoteViews getContentView() {
        return remoteViews;
    }

    @Override
    public CharSequence getTickerText() {
        // Before any update there is no bean, so the ticker is an empty string.
        if (null != audioNtfBean)
            return audioNtfBean.getTitle();
        return "";
    }

    @Override
    public void updateRemoteViews(AudioNtfBean data) {
        this.audioNtfBean = data;
        // Fresh RemoteViews each time, because RemoteViews keeps adding actions; reusing them
        // would keep the old ones.
        remoteViews = new RemoteViews(BaseApplication.get().getApplicationContext().getPackageName(), R.layout.ngmm_player_widget_audio_notification);
        bigRemoteViews = new RemoteViews(BaseApplication.get().getApplicationContext().getPackageName(), R.layout.ngmm_player_widget_audio_notification_big);

        remoteViews.setTextViewText(R.id.tv_title, data.getTitle());
        remoteViews.setTextColor(R.id.tv_title, ContextCompat.getColor(context, R.color.base_grey727));
        // Start and pause swap places: while playing only pause shows, otherwise only start.
        remoteViews.setViewVisibility(R.id.iv_start, data.isPlaying() ? View.GONE : View.VISIBLE);
        remoteViews.setViewVisibility(R.id.iv_pause, data.isPlaying() ? View.VISIBLE : View.GONE);
        remoteViews.setOnClickPendingIntent(R.id.iv_next, createPendingIntent(NotificationConstants.ACTION_AUDIO_NEXT));
        remoteViews.setOnClickPendingIntent(R.id.iv_close, createPendingIntent(NotificationConstants.ACTION_CANCEL));
        remoteViews.setOnClickPendingIntent(R.id.iv_start, createPendingIntent(NotificationConstants.ACTION_AUDIO_START));
        remoteViews.setOnClickPendingIntent(R.id.iv_pause, createPendingIntent(NotificationConstants.ACTION_AUDIO_PAUSE));
        // Exactly one of iv_next and iv_no_next is visible.
        remoteViews.setViewVisibility(R.id.iv_next, data.isHasNext() ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.iv_no_next, data.isHasNext() ? View.GONE : View.VISIBLE);


        bigRemoteViews.setTextViewText(R.id.tv_title, data.getTitle());
        bigRemoteViews.setTextColor(R.id.tv_title, ContextCompat.getColor(context, R.color.base_grey727));
        bigRemoteViews.setViewVisibility(R.id.iv_start, data.isPlaying() ? View.GONE : View.VISIBLE);
        bigRemoteViews.setViewVisibility(R.id.iv_pause, data.isPlaying() ? View.VISIBLE : View.GONE);
        bigRemoteViews.setOnClickPendingIntent(R.id.iv_next, createPendingIntent(NotificationConstants.ACTION_AUDIO_NEXT));
        bigRemoteViews.setOnClickPendingIntent(R.id.iv_before, createPendingIntent(NotificationConstants.ACTION_AUDIO_PREV));
        bigRemoteViews.setOnClickPendingIntent(R.id.iv_close, createPendingIntent(NotificationConstants.ACTION_CANCEL));
        bigRemoteViews.setOnClickPendingIntent(R.id.iv_start, createPendingIntent(NotificationConstants.ACTION_AUDIO_START));
        bigRemoteViews.setOnClickPendingIntent(R.id.iv_pause, createPendingIntent(NotificationConstants.ACTION_AUDIO_PAUSE));
        bigRemoteViews.setViewVisibility(R.id.iv_next, data.isHasNext() ? View.VISIBLE : View.GONE);
        bigRemoteViews.setViewVisibility(R.id.iv_before, data.isHasPrev() ? View.VISIBLE : View.GONE);
        bigRemoteViews.setViewVisibility(R.id.iv_no_next, data.isHasNext() ? View.GONE : View.VISIBLE);
        bigRemoteViews.setViewVisibility(R.id.iv_no_before, data.isHasPrev() ? View.GONE : View.VISIBLE);

        //cover

        setImageViewResource(R.id.iv_cover, data.getImageFilePath(), data.getImageResId());
    }


    /**
     * A non-empty path is decoded to a bitmap for both views. Otherwise the resource id is used
     * with 5dp padding on the small view and 10dp on the large one. Any exception is printed and
     * the cover keeps the layout's own image.
     */
    private void setImageViewResource(@IdRes int viewId, String imageFilePath, @DrawableRes int resId) {
        try {
            if (!TextUtils.isEmpty(imageFilePath)) {
                final Bitmap bitmap = BitmapUtils.decodeBitmap(imageFilePath, 360 , 192);
                remoteViews.setImageViewBitmap(viewId, bitmap);
                bigRemoteViews.setImageViewBitmap(viewId, bitmap);

            } else {
                remoteViews.setImageViewResource(viewId, resId);
                bigRemoteViews.setImageViewResource(viewId, resId);

                remoteViews.setViewPadding(viewId, ScreenUtils.intDpToPx(5), ScreenUtils.intDpToPx(5), ScreenUtils.intDpToPx(5), ScreenUtils.intDpToPx(5));
                bigRemoteViews.setViewPadding(viewId, ScreenUtils.intDpToPx(10), ScreenUtils.intDpToPx(10), ScreenUtils.intDpToPx(10), ScreenUtils.intDpToPx(10));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private PendingIntent createPendingIntent(@NonNull String action) {
        // Same id-to-action rule as the manager; the specific control action travels in the extra.
        Intent intent = new Intent(notificationId == NotificationConstants.NOTIFY_ID_AUDIO
                ? NotificationConstants.ACTION_NOTIFY_AUDIO
                : NotificationConstants.ACTION_NOTIFY_AUDIO_ASSENCE);
        intent.putExtra(NotificationConstants.ACTION_AUDIO_EXTRA, action);
        Context context1 = context;
        // Post-increment: when code is 4, this intent gets 4 and the next one gets 5.
        int requestCode = code;
        code ++;
        // Reaching the manager singleton creates it if it does not exist yet, and that also
        // registers the channel.
        int flag = NgmmNtfManager.getInstance().getPendingIntentFlag();
        PushAutoTrackHelper.hookIntentGetBroadcast(context1, requestCode, intent, flag);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context1, requestCode, intent, flag);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context1, requestCode, intent, flag);
        return pendingIntent;
    }

}

/*
 * Builds the custom collapsed and expanded RemoteViews for an audio playback notification from an
 * AudioNtfBean. bindAudioInfo creates both views, fills in the title and the play, pause, next and
 * previous state, and wires each button to a PendingIntent from createPendingIntent. It then sets
 * the cover through setCoverImage, which writes into both views. Each PendingIntent targets
 * AudioNotificationService with an action string and the notification id in the "notification_id"
 * extra. The getters only hand back the views and id held here, so they return null views until
 * bindAudioInfo has run.
 */
package app.audio.notification;

import notification.NotificationHelper;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.utils.ImageUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.lib.audioplayer.client.notification.bean.AudioNtfBean;
import com.dorrotor.lib.audioplayer.server.AudioNotificationService;
import com.ralvavan.niangaomama.R;

/**
 * 音频通知栏的自定义布局
 */
public class AudioNotificationBuilder {

    /**
     * Used as the target context for service intents and for resolving the title color.
     */
    public final Context context;
    public RemoteViews compactView; // 收缩的布局
    public RemoteViews bigView; // 展开的布局
    public AudioNtfBean audioInfo; //音频信息
    /**
     * Incremented by every createPendingIntent call, so each PendingIntent gets its own request
     * code. One bindAudioInfo call creates 9 intents (4 collapsed, 5 expanded), so the counter
     * rises by 9 per bind. Without distinct codes, the matching intents in the two views would
     * resolve to the same system PendingIntent.
     */
    public int pendingRequestCode = 0;
    /**
     * Copied into the extras of each intent when it is created, so a later setNotificationId does
     * not change intents already built.
     */
    public int notificationId; //通知栏的Id

    public AudioNotificationBuilder(Context context, int notificationId) {
        this.notificationId = notificationId;
        this.context = context;
    }

    /**
     * 创建PendingIntent
     */
    public final PendingIntent createPendingIntent(String actionFlag) {
        Intent intent = new Intent(context, AudioNotificationService.class);
        intent.setAction(actionFlag);
        intent.putExtra("notification_id", notificationId);
        // The current request code is used and then incremented. The flags come from
        // NotificationHelper.
        return PendingIntent.getService(context, pendingRequestCode++, intent, NotificationHelper.getInstance().getPendingIntentFlags());
    }

    public RemoteViews getBigView() {
        return bigView;
    }

    public RemoteViews getCompactView() {
        return compactView;
    }

    public int getNotificationId() {
        return notificationId;
    }

    /**
     * Returns an empty string until audio info has been bound.
     */
    public CharSequence getContentTitle() {
        if (audioInfo != null) {
            return audioInfo.getTitle();
        } else {
            return "";
        }
    }

    /**
     * 设置封面图片
     */
    public final void setCoverImage(int viewId, String imageFilePath, @DrawableRes int defaultResId) {
        try {
            if (!TextUtils.isEmpty(imageFilePath)) {
                Bitmap cover = ImageUtils.decodeSampledBitmap(imageFilePath, 360, 192);
                compactView.setImageViewBitmap(viewId, cover);
                bigView.setImageViewBitmap(viewId, cover);
            } else {
                compactView.setImageViewResource(viewId, defaultResId);
                bigView.setImageViewResource(viewId, defaultResId);
                int f5 = ScreenUtils.intDpToPx(5);
                int f10 = ScreenUtils.intDpToPx(10);

                compactView.setViewPadding(viewId, f5, f5, f5, f5);
                bigView.setViewPadding(viewId, f10, f10, f10, f10);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Affects only PendingIntents created after this call.
     */
    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    /**
     * 添加音频信息
     */
    public void bindAudioInfo(AudioNtfBean info) {
        audioInfo = info;

        // 展示自定义的布局
        compactView = new RemoteViews(BaseApplication.getInstance().getApplicationContext().getPackageName(), R.layout.ngmm_player_widget_audio_notification);
        bigView = new RemoteViews(BaseApplication.getInstance().getApplicationContext().getPackageName(), R.layout.ngmm_player_widget_audio_notification_big);

        // 收缩的布局
        compactView.setTextViewText(R.id.tv_title, info.getTitle());
        compactView.setTextColor(R.id.tv_title, ContextCompat.getColor(context, R.color.base_grey727));
        // Start and pause are mutually exclusive: while playing, only pause is visible, otherwise
        // only start.
        compactView.setViewVisibility(R.id.iv_start, info.isPlaying() ? View.GONE : View.VISIBLE);
        compactView.setViewVisibility(R.id.iv_pause, info.isPlaying() ? View.VISIBLE : View.GONE);

        compactView.setOnClickPendingIntent(R.id.iv_next, createPendingIntent("com.dorrotor.lib.audioplayer.notification.audio.next"));
        compactView.setOnClickPendingIntent(R.id.iv_close, createPendingIntent("com.dorrotor.lib.audioplayer.notification.canceled"));
        compactView.setOnClickPendingIntent(R.id.iv_start, createPendingIntent("com.dorrotor.lib.audioplayer.notification.audio.start"));
        compactView.setOnClickPendingIntent(R.id.iv_pause, createPendingIntent("com.dorrotor.lib.audioplayer.notification.audio.pause"));
        // A next button or its disabled placeholder is shown, never both. The collapsed layout has
        // no previous button.
        compactView.setViewVisibility(R.id.iv_next, info.isHasNext() ? View.VISIBLE : View.GONE);
        compactView.setViewVisibility(R.id.iv_no_next, info.isHasNext() ? View.GONE : View.VISIBLE);

        // 展开的布局
        bigView.setTextViewText(R.id.tv_title, info.getTitle());
        bigView.setTextColor(R.id.tv_title, ContextCompat.getColor(context, R.color.base_grey727));
        bigView.setViewVisibility(R.id.iv_start, info.isPlaying() ? View.GONE : View.VISIBLE);
        bigView.setViewVisibility(R.id.iv_pause, info.isPlaying() ? View.VISIBLE : View.GONE);

        bigView.setOnClickPendingIntent(R.id.iv_next, createPendingIntent("com.dorrotor.lib.audioplayer.notification.audio.next"));
        // Only the expanded layout gets a previous action, shown or replaced by its placeholder
        // according to isHasPrev.
        bigView.setOnClickPendingIntent(R.id.iv_before, createPendingIntent("com.dorrotor.lib.audioplayer.notification.audio.prev"));
        bigView.setOnClickPendingIntent(R.id.iv_close, createPendingIntent("com.dorrotor.lib.audioplayer.notification.canceled"));
        bigView.setOnClickPendingIntent(R.id.iv_start, createPendingIntent("com.dorrotor.lib.audioplayer.notification.audio.start"));
        bigView.setOnClickPendingIntent(R.id.iv_pause, createPendingIntent("com.dorrotor.lib.audioplayer.notification.audio.pause"));

        bigView.setViewVisibility(R.id.iv_next, info.isHasNext() ? View.VISIBLE : View.GONE);
        bigView.setViewVisibility(R.id.iv_before, info.isHasPrev() ? View.VISIBLE : View.GONE);

        bigView.setViewVisibility(R.id.iv_no_next, info.isHasNext() ? View.GONE : View.VISIBLE);
        bigView.setViewVisibility(R.id.iv_no_before, info.isHasPrev() ? View.GONE : View.VISIBLE);

        // 设置相关的图片
        int coverId = R.id.iv_cover;
        // Runs last because it needs both views to exist.
        setCoverImage(coverId, audioInfo.getImageFilePath(), audioInfo.getImageResId());
    }
}

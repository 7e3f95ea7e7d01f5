/*
 * Keeps a playback notification in step with one of two players and turns notification actions
 * into player commands. Callers either start the service with an intent carrying an AudioNtfBean
 * or bind to it with a specific action. Both paths store the bean in the static currentBean and
 * redraw the notification through NotificationHelper. onStartCommand then reads the bean's
 * notification id to pick a target: 1111111 sends actions to the AudioPlayerStub singleton, and
 * 1111112 sends them to the NotificationBinder made on bind. onDestroy and onUnbind unregister any
 * screen monitor and clear the shared bean and binder.
 */
package com.dorrotor.lib.audioplayer.server;

import notification.NotificationBinder;
import notification.NotificationHelper;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.dorrotor.base_lib.utils.GalleryNavigator;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.MainThreadUtils;
import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.base_lib.utils.ScreenStateMonitor;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.RouteNavigator;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.lib.audioplayer.client.notification.bean.AudioNtfBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;

public class AudioNotificationService extends Service {
    /**
     * Created lazily in onBind and cleared on unbind or destroy, so it is null while the service
     * is only started; every use checks for null first.
     */
    public NotificationBinder playbackBinder;
    /**
     * Set only when the device check in onCreate passes; otherwise it stays null, which
     * releaseNotifier tolerates.
     */
    public ScreenStateMonitor playbackNotifier;
    /**
     * Static, so the screen listener and the static getter both see the bean last posted by start
     * or bind; it outlives the instance until onDestroy or onUnbind clears it.
     */
    public static AudioNtfBean currentBean;

    public static AudioNtfBean getCurrentBean() {
        return currentBean;
    }

    /**
     * Static accessor that the anonymous screen listener uses to reach the instance field.
     */
    public static NotificationBinder getPlaybackBinder(AudioNotificationService audioNotificationService) {
        return audioNotificationService.playbackBinder;
    }

    /**
     * Sends the cancel action through startService. onStartCommand then resets or pauses the
     * player chosen by currentBean's id and removes the notification after a delay. Exceptions
     * from startService are logged, not rethrown.
     */
    public static void cancelNotification(Context context) {
        try {
            Intent intent = new Intent(context, AudioNotificationService.class);
            intent.setAction("com.dorrotor.lib.audioplayer.notification.canceled");
            context.startService(intent);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * This action string must match the one checked at the top of onStartCommand, or the bean is
     * neither stored nor shown.
     */
    public static void startNotification(Context context, AudioNtfBean ntfBean) {
        try {
            Intent intent = new Intent("action_Notify_audio");
            intent.putExtra("AudioNtfBean", ntfBean);
            intent.setClass(context, AudioNotificationService.class);
            context.startService(intent);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * 移除通知栏
     */
    private void removeNotification(int notificationId) {
        NotificationHelper.getInstance().cancelNotification(notificationId, this);
    }

    /**
     * Same call as removeNotification, used on the 1111112 path.
     */
    private void removeEducationNotification(int notificationId) {
        NotificationHelper.getInstance().cancelNotification(notificationId, this);
    }

    /**
     * Called from both onDestroy and onUnbind, so it may run twice; errors from unregistering are
     * caught and logged.
     */
    private void releaseNotifier() {
        try {
            if (playbackNotifier != null) {
                playbackNotifier.unregisterReceiver();
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only this action gets a binder; any other bind intent throws, so clients must set it.
        String action = intent.getAction();
        if ("action_notify_child_education_audio".equals(action)) {
            try {
                // If reading or showing the bean fails, the error is logged and the binder is
                // still returned.
                currentBean = (AudioNtfBean) intent.getSerializableExtra("AudioNtfBean");
                //刷新通知栏显示
                NotificationHelper.getInstance().showNotification(currentBean, this);
            } catch (Exception e) {
                NLog.e(e);
            }
            // One binder is reused across binds until onUnbind clears it.
            if (playbackBinder == null) {
                playbackBinder = new NotificationBinder(this);
            }
            return playbackBinder;
        }
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The screen monitor and its listener are set up only when this device check passes.
        if (GalleryNavigator.isOppoFamily()) {
            //监听屏幕亮灭
            playbackNotifier = new ScreenStateMonitor(this);
            playbackNotifier.setScreenListener(new ScreenStateMonitor.ScreenListener() {
                @Override
                public void onScreenOn() {
                    try {
                        // For id 1111111 the notification is redrawn only while AudioPlayerStub is
                        // playing; for 1111112 only while the bound binder reports playing; any
                        // other id does nothing.
                        if (AudioNotificationService.getCurrentBean() != null) {
                            switch (AudioNotificationService.getCurrentBean().getNotificationId()) {
                                case 1111111:
                                    if (AudioPlayerStub.getInstance().isPlaying()) {
                                        NotificationHelper.getInstance().showNotification(AudioNotificationService.getCurrentBean(), AudioNotificationService.this);
                                    }
                                    return;
                                case 1111112:
                                    if (AudioNotificationService.getPlaybackBinder(AudioNotificationService.this) != null && AudioNotificationService.getPlaybackBinder(AudioNotificationService.this).isPlaying()) {
                                        NotificationHelper.getInstance().showNotification(AudioNotificationService.getCurrentBean(), AudioNotificationService.this);
                                    }
                                    return;
                                default:
                                    return;
                            }
                        }
                    } catch (Exception e) {
                        NLog.e(e);
                    }
                }

                @Override
                public void onScreenOff() {
                }
            });
            //注册屏幕亮灭广播
            playbackNotifier.registerReceiver();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseNotifier();

        // With the static bean cleared, a later start that carries only a control action falls
        // back to the 1111111 path.
        currentBean = null;
        playbackBinder = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A notify intent stores its bean first, so the routing below in the same call uses the
        // new id.
        if (("action_Notify_audio").equals(intent.getAction())) {
            try {
                currentBean = (AudioNtfBean) intent.getSerializableExtra("AudioNtfBean");
                //刷新通知栏显示
                NotificationHelper.getInstance().showNotification(currentBean, this);
            } catch (Exception e) {
                NLog.e(e);
            }
        }
        String action = intent.getAction();
        // An intent with no action does nothing here, and the method still returns
        // START_NOT_STICKY.
        if (!TextUtils.isEmpty(action)) {
            // Default when no bean is stored. For example, once onDestroy has cleared currentBean,
            // a pause action still goes to AudioPlayerStub.
            int notificationId = 1111111;
            if (currentBean != null) {
                notificationId = currentBean.getNotificationId();
            }
            if (1111111 == notificationId) {
                switch (action) {
                    case "com.dorrotor.lib.audioplayer.notification.audio.start":
                        AudioPlayerStub.getInstance().resume();
                        break;
                    case "com.dorrotor.lib.audioplayer.notification.audio.pause":
                        AudioPlayerStub.getInstance().pause();
                        break;
                    case "com.dorrotor.lib.audioplayer.notification.audio.next":
                        AudioPlayerStub.getInstance().release();
                        break;
                    case "com.dorrotor.lib.audioplayer.notification.audio.prev":
                        AudioPlayerStub.getInstance().stopPlayback();
                        break;
                    case "com.dorrotor.lib.audioplayer.notification.canceled":
                        AudioPlayerStub.getInstance().reset();
                        //延迟移除通知栏
                        int finalNotificationId = notificationId;
                        MainThreadUtils.getMainHandler().postDelayed(() -> {
                            removeNotification(finalNotificationId);
                        }, 300);

                        break;
                    case "android.txfy.action.notificationapp":
                        // Tapping the notification opens a screen chosen by the current audio,
                        // checked in this order: no audio opens the main home, then learn music,
                        // then early baby care (passing course, relation and source ids), then
                        // parenting channel, and anything else opens the second playing screen.
                        AudioBean currentAudio = AudioPlayerStub.getInstance().getCurrentAudio();
                        if (currentAudio == null) {
                            //通知栏依然是显示的，点击应该直接跳转到首页
                            RouteNavigator.buildDefaultMainHome()
                                    .navigation();
                            break;
                        } else if (currentAudio.isLearnMusic()) {
                            LearnRouter.buildMusicPlayingDefault()
                                    .navigation();
                            break;
                        } else if (currentAudio.isLearnEarlyBabyCare()) {
                            long courseId = currentAudio.getCourseId();
                            long audioId = currentAudio.getRelationId();

                            LearnRouter.buildNewbornCourse(courseId, audioId, currentAudio.getSourceId())
                                    .navigation();
                        } else if (currentAudio.isParentingChannel()) {
                            RouterPostcards.navigateAudioPlaying()
                                    .navigation(ActivityStackUtils.getTopActivity());
                        } else {
                            RouterPostcards.navigateAudioPlayingV2()
                                    .navigation(ActivityStackUtils.getTopActivity());
                        }
                        break;
                    default:
                        break;
                }
            } else if (1111112 == notificationId) {
                // This path reaches only the bound binder; if no client is bound, start and pause
                // actions are ignored.
                switch (action) {
                    case "com.dorrotor.lib.audioplayer.notification.audio.start":
                        if (playbackBinder != null) {
                            playbackBinder.togglePlayback(true);
                        }
                        break;
                    case "com.dorrotor.lib.audioplayer.notification.audio.pause":
                        if (playbackBinder != null) {
                            playbackBinder.togglePlayback(false);
                        }
                        break;
                    case "com.dorrotor.lib.audioplayer.notification.canceled":
                        //延迟移除通知栏
                        int finalNotificationId1 = notificationId;
                        MainThreadUtils.getMainHandler().postDelayed(() -> {
                            removeEducationNotification(finalNotificationId1);
                        }, 300);
                        if (playbackBinder != null) {
                            playbackBinder.togglePlayback(false);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // Not sticky: if the process is killed, the system does not recreate the service to
        // redeliver these commands.
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinding clears the same state as onDestroy, so later control actions see no bean and
        // no binder.
        releaseNotifier();

        currentBean = null;
        playbackBinder = null;
        return super.onUnbind(intent);
    }

}

/*
 * Binder stub for AudioServiceHolder that relays play, pause and state queries to an AudioService
 * and drives the notification of the AudioNotificationService given at construction. player is
 * null until setAudioService and again after reset; pause, start and isPlaying check for that,
 * while togglePlayback relies on its catch. unbind schedules teardown on the main thread 300 ms
 * later: the foreground notification is removed, the service is stopped and its reference dropped.
 * updateTrack posts through NotificationHelper using whatever service reference is current.
 */
package notification;

import android.os.RemoteException;

import com.dorrotor.base_lib.utils.MainThreadUtils;
import com.dorrotor.lib.audioplayer.client.notification.bean.AudioNtfBean;
import com.dorrotor.lib.audioplayer.server.AudioNotificationService;

import app.audio.ipc.AudioService;
import app.audio.ipc.AudioServiceHolder;

public class NotificationBinder extends AudioServiceHolder.Stub {

    /**
     * Null until setAudioService and again after reset.
     */
    public AudioService player;
    public AudioNotificationService service;

    public NotificationBinder(AudioNotificationService service) {
        this.service = service;
    }

    /**
     * Removes the foreground notification, stops the service and clears the reference; later
     * updateTrack calls then pass null, so NotificationHelper uses NotificationManager instead of
     * startForeground. If service is already null, the helper cancels by id and the following
     * stopSelf throws, which the catch prints.
     */
    private void stopForegroundService() {
        try {
            NotificationHelper.getInstance().stopForegroundNotification(service);
            service.stopSelf();
            service = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unbind() {
        // Teardown is posted to the main handler 300 ms later instead of running on the calling
        // thread.
        MainThreadUtils.getMainHandler().postDelayed(this::stopForegroundService, 300);
    }

    /**
     * Accepts playback parameters but ignores all of them.
     */
    @Override
    public void setPlaybackParams(int index, long time, boolean hasNext, float hasPrevious, double isPlaying, String totalDuration) {
    }

    @Override
    public void setAudioService(AudioService player) {
        this.player = player;
    }

    /**
     * Unlike pause and start, this has no null check on player; a null player throws inside the
     * try and the exception is only printed.
     */
    public void togglePlayback(boolean playOrPause) {

        try {
            if (playOrPause) {
                player.start();
            } else {
                player.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports false when no player is attached.
     */
    @Override
    public boolean isPlaying() throws RemoteException {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    @Override
    public void pause() throws RemoteException {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * Detaches the player; pause and start then do nothing and isPlaying returns false.
     */
    @Override
    public void reset() {
        player = null;
    }

    @Override
    public void start() throws RemoteException {
        if (player != null) {
            player.start();
        }
    }

    /**
     * Shows the notification with a drawable resource id as its image and text as its title;
     * has-next is set to false twice and has-prev is not set. Failures from the helper are
     * printed, not thrown.
     */
    @Override
    public void updateTrack(boolean playOrPause, String text, int id) {
        try {
            NotificationHelper.getInstance().showNotification(new AudioNtfBean.Builder()
                    .withImageResId(id)
                    .withHasNext(false)
                    .withPlaying(playOrPause)
                    .withHasNext(false)
                    .withTitle(text)
                    .build(), service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

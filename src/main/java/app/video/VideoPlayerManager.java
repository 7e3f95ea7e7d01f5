/*
 * Keeps one shared reference to the current video player, held in a holder-class singleton. attach
 * swaps in a new view and pauses the previous one. The page and player checks compare against that
 * reference. The release methods release the player and clear the field.
 */
package app.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;

import app.player8.MediaSource;

import dyp.com.library.view.BaseVideoView;

import video.player.VideoPlayer;

/**
 * 视频管理类
 */
public class VideoPlayerManager {

    public VideoPlayer player;

    /**
     * The instance is created when this nested class is first initialized, which the JVM does once
     * and thread-safely.
     */
    public static final class InstanceHolder {
        public static final VideoPlayerManager INSTANCE = new VideoPlayerManager();
        public static VideoPlayerManager getInstance() {
            return INSTANCE;
        }
    }

    public static VideoPlayerManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private VideoPlayerManager() {
    }

    public void attach(BaseVideoView videoView) {
        if (videoView == null) {
            return;
        }
        VideoPlayer preVideoPlayer = player;
        // Attaching the view that is already current does nothing, so it is not paused.
        if (preVideoPlayer == videoView) {
            return;
        }
        if (preVideoPlayer != null) {
            preVideoPlayer.pauseVideo();
        }
        player = videoView;
    }

    public BaseVideoView getVideoView(){
        if (player instanceof BaseVideoView) {
            return (BaseVideoView) player;
        }
        return null;
    }

    /**
     * Compares pageName with the simple class name of the view's context. For example,
     * "MainActivity" matches a view whose context is a MainActivity.
     */
    public boolean isCurrentPage(String pageName) {
        if (player instanceof BaseVideoView && !TextUtils.isEmpty(pageName)) {
            BaseVideoView videoView = (BaseVideoView) player;
            Context context = videoView.getContext();
            if (context != null) {
                return pageName.equals(context.getClass().getSimpleName());
            }
        }
        return false;
    }

    public boolean isCurrentPlayer(VideoPlayer videoPlayer) {
        if (videoPlayer == null) {
            return false;
        }
        BaseVideoView currPlayer = getVideoView();
        return currPlayer != null && currPlayer == videoPlayer;
    }

    /**
     * 返回键按下时，若当前页面的播放器可处理，则交由播放器处理并返回 true
     */
    public boolean onBackPressed(int keyCode, String pageName) {
        boolean isHandled = false;
        if (player == null) {
            return isHandled;
        }
        // Only a back key on a full-screen player in the named page counts as handled. Handling it
        // turns looping off.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && player.isFullScreen()
                && isCurrentPage(pageName)){
            player.setLooping(false);
            isHandled = true;
        }
        return isHandled;
    }

    /**
     * 暂停视频播放
     */
    public void pause() {
        if (player != null && player instanceof BaseVideoView) {
            player.pauseVideo();
        }
    }

    /**
     * 视频播放器释放
     */
    public void releaseByToken(MediaSource source) {
        if (source == null) {
            return;
        }
        // A token mismatch leaves the current player untouched. With no player attached, release
        // is called and does nothing.
        if (player != null && !source.equals(player.getVideoToken())) {
            return;
        }
        release();
    }

    /**
     * 视频播放器释放
     */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void releaseIfCurrent(BaseVideoView video) {
        // The comparison is by identity; passing null while no player is attached also matches and
        // just leaves the field null.
        if (video == player) {
            if (player != null) {
                player.release();
            }
            player = null;
        }
    }
}

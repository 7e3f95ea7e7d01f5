/*
 * Keeps a single process-wide reference to the video player currently in use. switchPlayer stops
 * the previous player and returns its underlying player to PlayerPool before storing the new one.
 * stopPlayer does the same and clears the reference, while pausePlayer only pauses.
 */
package video.player2;

import app.player8.PlayerProvider;
import app.player9.PlayerPool;

import video.playback.AliPlayerWrapper;
import video.player.VideoPlayer;

import com.dorrotor.base_lib.utils.nlog.NLog;

import dyp.com.library.nico.douyin.base.DypVideoView;
import dyp.com.library.view.BaseVideoView;

/**
 * 播放控制类
 */
public class VideoPlayerManager {
    /**********************使用单例模式，这样保证播放器被管理*********************************/
    //静态内部类单例模式
    public static final class InstanceHolder {
        /**
         * The holder class is initialised on the first getInstance call, which the JVM makes
         * thread-safe without explicit locking.
         */
        public static final VideoPlayerManager instance = new VideoPlayerManager();
    }

    /*提供公开方法访问单例*/
    public static VideoPlayerManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Null until a player is switched in, and null again after stopPlayer.
     */
    public VideoPlayer currentPlayer;

    /*切换播放器*/
    public void switchPlayer(VideoPlayer newPlayer) {
        // A null argument leaves the current player running and still registered.
        if (newPlayer == null)
            return;

        // Passing the player that is already current still stops it and releases its pooled player
        // before it is stored again.
        if (currentPlayer != null) {
            currentPlayer.stop();

            PlayerProvider playerFactory = currentPlayer.getPlayerFactory();
            if (playerFactory != null) {
                // The provider's player must be an AliPlayerWrapper or this cast throws; its inner
                // player is handed back to the shared pool.
                AliPlayerWrapper where = (AliPlayerWrapper) playerFactory.getPlayer();
                if (where != null)
                    PlayerPool.getInstance().releasePlayer(where.getPlayer());
            }

            NLog.info(DypVideoView.TAG, "********* " + currentPlayer.toString() + "管理器找到了之前的VideoView，进行了stop操作 **********");
        }
        currentPlayer = newPlayer;
    }

    /*暂停播放器*/
    public void pausePlayer() {
        if (currentPlayer != null) {
            if (currentPlayer instanceof BaseVideoView ) {
                currentPlayer.pauseVideo();
            } else {
                currentPlayer.pauseVideo();
            }
        }
    }

    /*停止播放器*/
    public void stopPlayer() {
        if (currentPlayer != null) {
            currentPlayer.stop();

            PlayerProvider playerFactory = currentPlayer.getPlayerFactory();
            if (playerFactory != null) {
                AliPlayerWrapper where = (AliPlayerWrapper) playerFactory.getPlayer();
                if (where != null)
                    PlayerPool.getInstance().releasePlayer(where.getPlayer());
            }

            // Clearing the reference makes later pause and stop calls do nothing until another
            // switchPlayer.
            currentPlayer = null;
        }
    }

}

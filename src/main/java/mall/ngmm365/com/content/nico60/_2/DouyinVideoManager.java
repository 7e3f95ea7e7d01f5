/*
 * Keeps one process-wide record of the video view that currently owns playback. Binding a
 * different view stops the previous one and returns its Aliyun player to the shared player pool,
 * so only one view plays at a time. Pause, resume, stop and the fullscreen back-key check are all
 * forwarded to whichever view is bound, and each quietly does nothing while none is bound.
 */
package mall.ngmm365.com.content.nico60._2;

import android.util.Log;
import android.view.KeyEvent;

import com.dorrotor.lib.video.AliVideoPlayerPool;
import com.dorrotor.lib.video.ali.AliVideoPlayerWrapper;

import dyp.com.library.manager.NicoVideoManager;
import dyp.com.library.nico.douyin.base.DypVideoView;
import dyp.com.library.player.IVideoPlayerFactory;
import dyp.com.library.view.BaseVideoView;
import dyp.com.library.view.IVideoViewListener;

/**
 * 抖音视频播放管理器
 */
public class DouyinVideoManager {

    public static String tag = "NicoVideoManager";

    private IVideoViewListener currentVideoView;

    /**
     * Created lazily by newInstance and shared by all callers.
     */
    private static DouyinVideoManager videoManager;

    private DouyinVideoManager() {
    }

    public static DouyinVideoManager newInstance() {
        if (videoManager == null) {
            synchronized (NicoVideoManager.class) {
                // The second check inside the lock means two threads that both passed the first
                // check still build only one instance.
                if (videoManager == null) {
                    videoManager = new DouyinVideoManager();
                }
            }
        }
        return videoManager;
    }

    /**
     * 绑定当前的播放器
     */
    @Deprecated
    public void bind(BaseVideoView currentVideoView) {
        if (currentVideoView == null) {
            return;
        }
        // Unlike the other bind, the old view is released even when the same view is bound again,
        // and its player is not handed back to the pool.
        if (this.currentVideoView != null) {
            this.currentVideoView.release();
        }
        this.currentVideoView = currentVideoView;
    }

    public synchronized void bind(IVideoViewListener currentVideoView) {
        if (currentVideoView == null) {
            return;
        }
        // Stopping and pool release happen only when switching to a different view, compared by
        // identity.
        if (this.currentVideoView != null && this.currentVideoView != currentVideoView) {
            this.currentVideoView.stop();

            IVideoPlayerFactory playerFactory = this.currentVideoView.getPlayerFactory();
            if (playerFactory != null) {
                // Assumes the factory's real player is an AliVideoPlayerWrapper, or the cast
                // throws.
                AliVideoPlayerWrapper realVideoPlayer = (AliVideoPlayerWrapper) playerFactory.getRealVideoPlayer();
                if (realVideoPlayer != null) {
                    AliVideoPlayerPool.newInstance().release(realVideoPlayer.getAliyunVodPlayer());
                }
            }

            Log.i(DypVideoView.tag, "********* " + this.currentVideoView.toString() + "管理器找到了之前的VideoView，进行了stop操作 **********");
        }
        // Binding the view that is already current keeps it without stopping it or releasing its
        // player.
        this.currentVideoView = currentVideoView;
    }

    public void unBind(BaseVideoView view) {
        // Clears the record only if the given view is the bound one, and never stops it.
        if (view == currentVideoView) {
            currentVideoView = null;
        }
    }

    public void unBind() {
        // Stops the view and returns its player to the pool, but leaves currentVideoView set, so
        // later calls still reach this view.
        if (currentVideoView != null) {
            currentVideoView.stop();

            IVideoPlayerFactory playerFactory = this.currentVideoView.getPlayerFactory();
            if (playerFactory != null) {
                AliVideoPlayerWrapper realVideoPlayer = (AliVideoPlayerWrapper) playerFactory.getRealVideoPlayer();
                if (realVideoPlayer != null) {
                    AliVideoPlayerPool.newInstance().release(realVideoPlayer.getAliyunVodPlayer());
                }
            }
        }
    }

    /**
     * 获取当前的视频播放器
     */
    @Deprecated
    public BaseVideoView getCurrentVideoView() {
        // Gives null when the bound view is not a BaseVideoView, even though a view is bound.
        if (currentVideoView instanceof BaseVideoView){
            return (BaseVideoView) currentVideoView;
        }
        return null;
    }

    public IVideoViewListener getVideoView() {
        return currentVideoView;
    }

    /**
     * 判断videoView是否是当前播放的视频
     */
    public boolean isCurrentVideoView(IVideoViewListener videoView) {
        // Uses reference identity, so an equal but distinct view object counts as not current.
        return videoView != null && currentVideoView != null && currentVideoView == videoView;
    }

    /**
     * 在activity 中重写onkeydown方法 进行全屏的back键监听
     */
    public boolean onKeyDown(int keyCode) {
        // The back key is consumed only when a view is bound and in fullscreen. Returning true
        // tells the activity to skip its normal back handling.
        if (currentVideoView != null && keyCode == KeyEvent.KEYCODE_BACK && currentVideoView.isFullscreen()) {
            currentVideoView.fullscreen(false);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 暂停播放
     */
    public void pauseVideo() {
        if (currentVideoView == null) {
            return;
        }
        if (currentVideoView instanceof BaseVideoView){
            ((BaseVideoView) currentVideoView).pauseVideo();
        } else {
            currentVideoView.pauseVideo();
        }
    }

    /**
     * 恢复播放
     */
    public void resumeVideo() {
        if (currentVideoView == null) {
            return;
        }
        currentVideoView.resumeVideo();
    }

    /**
     * 停止播放
     */
    public void stopVideo() {
        if (currentVideoView == null) {
            return;
        }
        currentVideoView.stop();
    }
}

/*
 * Keeps one LiveVideoView, created on the application context, that moves between containers and
 * is driven by integer play states. The view sits in a static field, so all manager instances
 * share it. setCurrentId resets status and releases playback whenever the id changes.
 */
package app.live;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.dorrotor.base_lib.base.BaseApplication;
import com.ralvavan.live.play.video.LiveVideoView;

/**
 * 直播视频视图管理器
 */
public class LiveVideoManager {

    public static class LiveVideoManagerHolder {
        public static final LiveVideoManager INSTANCE = new LiveVideoManager();

        public static LiveVideoManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Builds the shared view if it is missing, then returns the holder's instance.
     */
    public static LiveVideoManager getInstance() {
        if (videoView == null) {
            videoView = new LiveVideoView(BaseApplication.getInstance().getApplicationContext());
        }
        return LiveVideoManagerHolder.getInstance();
    }

    public LiveVideoManager() {
        if (videoView == null) {
            videoView = new LiveVideoView(BaseApplication.getInstance().getApplicationContext());
        }
    }
    public static LiveVideoView videoView;

    public int status;

    public long currentId;

    /**
     * 将视频视图添加到指定容器
     */
    public void attachToContainer(ViewGroup parent, boolean fullScreen) {
        if (parent == null) return;
        // Adding a view that still has a parent throws, so the old parent is emptied first, losing
        // every child it held.
        ViewParent pp = videoView.getParent();
        if (pp instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) pp;
            vg.removeAllViews();
        }
        parent.addView(videoView);
        videoView.setFullScreen(fullScreen);
    }

    public long getCurrentId() {
        return currentId;
    }

    public LiveVideoView getVideoView() {
        return videoView;
    }

    public void setCurrentId(long currentId) {
        if (this.currentId != currentId) {
            this.currentId = currentId;
            status = 0;
            updateStatus(-2);
        }
    }

    /**
     * -2 releases and -1 pauses, and neither changes status; the pause is skipped while status is
     * 1 or 5. Other codes are stored and forwarded; 3 also pauses and 5 also completes.
     */
    public void updateStatus(int playState) {
        if (playState == -2) {
            videoView.release();
        } else if (playState == -1) {
            // 暂停播放
            if (status != 1 && status != 5) {
                videoView.pause();
            }
        } else {
            status = playState;
            videoView.setPlayState(playState);
            if (playState == 3) {
                videoView.pause();
            } else if (playState == 5) {
                videoView.onPlayComplete();
            }
        }
    }
}

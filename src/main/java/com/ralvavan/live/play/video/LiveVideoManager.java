/*
 * Keeps one LiveVideoView, shared by the whole process and created with the application context,
 * and tracks which live room it plays and that room's status code. Callers set the live id, push
 * status codes through updatePlayStatus and attach the view to a layout with addVideoView.
 * Switching the live id resets the stored status to 0 and stops playback.
 */
package com.ralvavan.live.play.video;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.dorrotor.base_lib.base.BaseApplication;
import com.ralvavan.live.play.playstatus.LivePlayStatus;

public class LiveVideoManager {
    /**
     * Static, so every manager instance shares this view, including ones built with the public
     * constructor.
     */
    private static LiveVideoView liveVideo;
    private long liveId;
    //0没有播放--1初始状态--2loading--3开始播放--4主播离开--5播放结束--6网络错误
    private int playStatusCode;

    public LiveVideoManager() {
        if (liveVideo == null) {
            liveVideo = new LiveVideoView(BaseApplication.get().getApplicationContext());
        }
    }

    public static LiveVideoManager getInstance() {
        if (liveVideo == null) {
            liveVideo = new LiveVideoView(BaseApplication.get().getApplicationContext());
        }
        // The holder class is initialized on the first call here, so the JVM creates the instance
        // once, lazily and across threads.
        return LittleMonkProviderHolder.sInstance;
    }

    public LiveVideoView getLiveVideo() {
        return liveVideo;
    }

    public void setLiveId(long liveId) {
        // The same id is a no-op. A new id clears the status, so an ended room (5) no longer
        // blocks a start request.
        if (this.liveId != liveId) {
            this.liveId = liveId;
            playStatusCode = 0;
            updatePlayStatus(LivePlayStatus.PLAY_STATUS_ONLY_STOP_PLAY);
        }
    }

    public long getLiveId() {
        return liveId;
    }

    /**
     * 更新播放状态
     */
    public void updatePlayStatus(int playStatusCode) {
        if (playStatusCode == LivePlayStatus.PLAY_STATUS_ONLY_STOP_PLAY) {
            liveVideo.stopPlay();
        } else if (playStatusCode == LivePlayStatus.PLAY_STATUS_ONLY_START_PLAY) {
            // A start-only request is ignored while preparing (1) or after the end (5). The reset
            // status 0 lets it through.
            if (this.playStatusCode != LivePlayStatus.PLAY_STATUS_PREPARE && this.playStatusCode != LivePlayStatus.PLAY_STATUS_PLAY_END) {
                liveVideo.startPlay();
            }
        } else {
            // For example, code 3 is stored, forwarded, and starts playback. Code 5 is stored,
            // forwarded, and releases the player.
            this.playStatusCode = playStatusCode;
            liveVideo.updatePlayStatus(playStatusCode);
            if (playStatusCode == LivePlayStatus.PLAY_STATUS_PLAY_BEGIN) {
                liveVideo.startPlay();
            } else if (playStatusCode == LivePlayStatus.PLAY_STATUS_PLAY_END) {
                liveVideo.release();
            }
        }
    }

    /**
     * 加载播放视频画面
     */
    public void addVideoView(ViewGroup parentLayout, boolean isFullView) {
        if (parentLayout == null) {
            return;
        }
        ViewParent viewParent = liveVideo.getParent();

        // This removes every child of the old parent, not just the video view.
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeAllViews();
        }

        parentLayout.addView(liveVideo);
        // isFullView picks the full or small layout once the view is attached.
        liveVideo.changeLayoutBigOrSmall(isFullView);
    }

    private static class LittleMonkProviderHolder {
        public final static LiveVideoManager sInstance = new LiveVideoManager();
    }

}

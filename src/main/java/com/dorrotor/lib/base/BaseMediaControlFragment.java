/*
 * A fragment base that pauses the shared video view from VideoPlayerManager when the fragment
 * stops, is hidden, or is marked not visible. It releases that view when the fragment's view or
 * the fragment itself is destroyed. It supplies no status target view and no retry action.
 */
package com.dorrotor.lib.base;

import android.view.View;

import com.dorrotor.base_lib.base.BaseStatusFragment;

import dyp.com.library.view.BaseVideoView;

import app.video.VideoPlayerManager;

public class BaseMediaControlFragment extends BaseStatusFragment {
    /**
     * 暂停视频播放
     */
    public void pauseMediaPlayback() {
        BaseVideoView videoView = VideoPlayerManager.getInstance().getVideoView();
        // Pauses only when the view is currently playing, so calling this repeatedly is harmless.
        if (videoView != null && videoView.isPlayingState()) {
            videoView.pauseVideo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseVideoView videoView = VideoPlayerManager.getInstance().getVideoView();
        if (videoView != null) {
            // The view comes from the manager's shared instance, so release acts on whichever view
            // the manager holds at that moment.
            videoView.release();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BaseVideoView videoView = VideoPlayerManager.getInstance().getVideoView();
        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            pauseMediaPlayback();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        pauseMediaPlayback();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            pauseMediaPlayback();
        }
    }

    @Override
    public View getStatusTargetView() {
        // Null means this base supplies no view for the status overlay.
        return null;
    }

    @Override
    public Runnable getRetryAction() {
        return null;
    }
}

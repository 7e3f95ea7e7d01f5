/*
 * Binds one BaseVideoView to this fragment's lifecycle. Resume resumes the view. Pause, or being
 * hidden, pauses it only when VideoPlayerManager reports it as the current view. Destroy releases
 * it. The overrides marked @SensorsDataInstrumented call super and then pass the event to
 * FragmentTrackHelper for analytics tracking.
 */
package dyp.com.library.manager.lifecycle;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dyp.com.library.view.BaseVideoView;

import app.video.VideoPlayerManager;

public class VideoLifecycleFragment extends Fragment {
    public BaseVideoView videoView;

    /**
     * The view is stored in a plain field, not in the fragment arguments. If the system recreates
     * this fragment through its no-argument constructor, the field stays null and the null checks
     * below make the video callbacks do nothing.
     */
    public static VideoLifecycleFragment newInstance(BaseVideoView videoView) {
        VideoLifecycleFragment fragment = new VideoLifecycleFragment();
        fragment.videoView = videoView;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The check compares by reference with the manager's current view. A fragment whose view is
     * not the active player leaves playback alone.
     */
    public final void pauseIfCurrent() {
        BaseVideoView current = VideoPlayerManager.getInstance().getVideoView();
        if (videoView != null && current == videoView) {
            videoView.pauseVideo();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding acts here. Being shown again does not resume the view.
        if (hidden) {
            pauseIfCurrent();
        }
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        pauseIfCurrent();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The reference is cleared after release so a later callback on this fragment cannot reach
        // a released view.
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}

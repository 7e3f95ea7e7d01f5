/*
 * Reports course-video progress to Tracker. On item change and replay it sends the current
 * position as a fraction of the duration. On item load it sends a finished report at full
 * duration. On item play it stores the video id in the shared builder, which later reports reuse.
 */
package app.playback;

import android.text.TextUtils;

import com.dorrotor.base_lib.tracker.bean.common.CommonPlayCourseBean;

import app.exposure2.Tracker;
import app.player.listener.EmptyPlayerListener;

import dyp.com.library.nico.view.NicoVideoView;

import video.playback.MediaSource;

public class VideoPlayTracker extends EmptyPlayerListener {
    public NicoVideoView videoView;
    public CommonPlayCourseBean.Builder playBuilder;

    public VideoPlayTracker(NicoVideoView videoView, CommonPlayCourseBean.Builder playBuilder) {
        this.videoView = videoView;
        this.playBuilder = playBuilder;
    }

    public void reportProgress(boolean isFinish, long currentPosition, long duration) {
        // A zero or negative duration sends nothing, which also avoids dividing by zero. For
        // example, position 30000 with duration 120000 gives process 0.25 and playtime 30.0.
        if (duration > 0) {
            try {
                playBuilder.isFinished(isFinish)
                        .process(currentPosition / ((duration) * 1f))
                        .playtime(currentPosition / 1000f);
                Tracker.CourseTracker.trackPlayCourseJson(playBuilder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemChanged(app.player8.MediaSource item) {
        if (videoView == null) {
            return;
        }
        reportProgress(false, videoView.getCurrentPositionWhenPlaying(), videoView.getDuration());

    }

    @Override
    public void onItemLoaded(app.player8.MediaSource item) {
        if (videoView == null) {
            return;
        }
        // Passing the duration as both position and duration makes process exactly 1.0 with
        // isFinished true.
        reportProgress(true, videoView.getDuration(), videoView.getDuration());
    }

    @Override
    public void onItemPlay(app.player8.MediaSource item) {
        try {
            // Only VidAuthSource items supply a vid. Other item types, and an empty vid, leave the
            // builder's previous video id in place.
            if (item instanceof MediaSource.VidAuthSource) {
                MediaSource.VidAuthSource vidAuthSource = (MediaSource.VidAuthSource) item;
                if (!TextUtils.isEmpty(vidAuthSource.getVid())) {
                    playBuilder.videoId(vidAuthSource.getVid());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReplay() {
        if (videoView == null) {
            return;
        }
        reportProgress(false, videoView.getCurrentPositionWhenPlaying(), videoView.getDuration());
    }
}

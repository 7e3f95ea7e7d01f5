/*
 * LogTracker that turns player callbacks into tracking beans and sends them through
 * Tracker.MediaTracker. Video status and element clicks derive a media id from the source type,
 * while audio status takes its id directly. Play-period reports reuse one builder that
 * bindTrackerBuilder must set first; until then, logPlayPeriod sends nothing.
 */
package tracker;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.exposure2.Tracker;

import com.dorrotor.base_lib.tracker.bean.video.AudioLogBean;
import com.dorrotor.base_lib.tracker.bean.video.EducationTrackerBean;
import com.dorrotor.base_lib.tracker.bean.video.VideoAudioTrackBean;
import com.dorrotor.base_lib.tracker.bean.video.VideoElementClick;
import com.dorrotor.base_lib.tracker.bean.video.VideoLogBean;

import log.LogTracker;

import video.playback.MediaSource;


public class PlaybackTracker implements LogTracker {
    /**
     * Set only by bindTrackerBuilder, and null until a builder of the expected type arrives.
     */
    public EducationTrackerBean.Builder trackerBuilder;

    @Override
    public void logVideoStatus(@Nullable MediaSource mediaSource, @Nullable String statusName, @Nullable PlaybackStatus playbackStatus) {
        // Returns only when both are missing, so a status with no source is still sent with an
        // empty video id.
        if (mediaSource == null && TextUtils.isEmpty(statusName)) {
            return;
        }
        String mediaId;
        // The outer instanceof only rejects null. A VidAuthSource yields its vid, a UrlMediaSource
        // its url, and any other source an empty id.
        if (mediaSource instanceof MediaSource) {
            if (mediaSource instanceof MediaSource.VidAuthSource) {
                mediaId = ((MediaSource.VidAuthSource) mediaSource).getVid();
            } else if (mediaSource instanceof MediaSource.UrlMediaSource) {
                mediaId = ((MediaSource.UrlMediaSource) mediaSource).getUrl();
            } else {
                mediaId = "";
            }
        } else {
            mediaId = "";
        }
        VideoLogBean bean = new VideoLogBean();
        bean.setStatusName(statusName);
        bean.setVideoId(mediaId);
        if (playbackStatus != null) {
            bean.setStatusDesc(playbackStatus.statusDesc);
            bean.setNetworkSpeed(playbackStatus.networkSpeed);
            bean.setRealTime(playbackStatus.realTime);
            bean.setResolutionRatio(playbackStatus.resolutionRatio);
        }
        // Title and business type come from static fields of VideoAudioTrackBean, not from the
        // source, so they reflect whatever was last stored there.
        bean.setVideoTitle(VideoAudioTrackBean.title);
        bean.setBusinessType(VideoAudioTrackBean.businessType);
        Tracker.MediaTracker.trackVideoStatus(bean);
    }

    @Override
    public void bindTrackerBuilder(@Nullable Object trackerBuilder) {
        // Other types, including null, are ignored, and any previously bound builder stays in
        // place.
        if (trackerBuilder instanceof EducationTrackerBean.Builder) {
            this.trackerBuilder = (EducationTrackerBean.Builder) trackerBuilder;
            this.trackerBuilder.setPlaykey_time();
        }
    }

    @Override
    public void logVideoEvent(@Nullable String event) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        Tracker.MediaTracker.trackVideoLog(event);
    }

    @Override
    public void logAudioStatus(@Nullable String audioId, @Nullable String statusName, @Nullable PlaybackStatus playbackStatus
            , @Nullable String audioTitle, @Nullable String businessType) {
        // Skipped only when both the id and the status name are empty; either one alone is enough
        // to send.
        if (TextUtils.isEmpty(audioId) && TextUtils.isEmpty(statusName)) {
            return;
        }
        AudioLogBean bean = new AudioLogBean();
        bean.setStatusName(statusName);
        bean.setAudioId(audioId);
        // Unlike the video bean, the audio bean gets no resolution ratio, and its title and
        // business type come from the arguments.
        if (playbackStatus != null) {
            bean.setStatusDesc(playbackStatus.statusDesc);
            bean.setNetworkSpeed(playbackStatus.networkSpeed);
            bean.setRealTime(playbackStatus.realTime);
        }
        bean.setAudioTitle(audioTitle);
        bean.setBusinessType(businessType);
        Tracker.MediaTracker.trackAudioStatus(bean);
    }

    @Override
    public void logPlayPeriod(int playPeriod, int totalPeriod, @Nullable String speedNum) {
        // The same builder is updated in place on each call, so earlier period values are
        // overwritten before each trackEducation send.
        if (trackerBuilder != null) {
            trackerBuilder.setPlay_period(playPeriod)
                    .setTotal_period(totalPeriod)
                    .setSpeed_num(speedNum);
            Tracker.MediaTracker.trackEducation(trackerBuilder);
        }
    }

    @Override
    public void logElementClick(@Nullable MediaSource mediaSource, ElementClickInfo elementClickInfo) {
        // Missing click info sends nothing; a missing media source still sends, just without a
        // video id.
        if (elementClickInfo == null) {
            return;
        }
        String mediaId;
        if (mediaSource instanceof MediaSource) {
            if (mediaSource instanceof MediaSource.VidAuthSource) {
                mediaId = ((MediaSource.VidAuthSource) mediaSource).getVid();
            } else if (mediaSource instanceof MediaSource.UrlMediaSource) {
                mediaId = ((MediaSource.UrlMediaSource) mediaSource).getUrl();
            } else {
                mediaId = "";
            }
        } else {
            mediaId = "";
        }
        VideoElementClick bean = new VideoElementClick();
        bean.setElementName(elementClickInfo.elementName);
        bean.setPageName(elementClickInfo.pageName);
        bean.setPageTitle(elementClickInfo.pageTitle);
        // An empty id, from a null or unrecognised source, leaves the bean's video id unset rather
        // than set to an empty string.
        if (!TextUtils.isEmpty(mediaId)) {
            bean.setVideoId(mediaId);
        }
        Tracker.MediaTracker.trackVideoElementClick(bean);
    }

}

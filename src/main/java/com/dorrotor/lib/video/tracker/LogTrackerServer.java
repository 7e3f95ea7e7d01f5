/*
 * Implements LogTracker by building beans from the player's tracking calls and sending them to
 * Tracker.Video. For video calls, the id comes from the token type: the URL for UrlToken, the
 * content id for VidAuthenticationToken, and "" for any other token or null. Education tracking
 * takes two steps that share the builder field: trackEducationSetKey stores the builder and stamps
 * the time, then trackEducationInfo fills in the period and speed and sends it. If
 * trackEducationInfo comes first, nothing is sent.
 */
package com.dorrotor.lib.video.tracker;

import android.text.TextUtils;

import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.video.AudioLogBean;
import com.dorrotor.base_lib.tracker.bean.video.EducationTrackerBean;
import com.dorrotor.base_lib.tracker.bean.video.VideoAudioTrackBean;
import com.dorrotor.base_lib.tracker.bean.video.VideoElementClick;
import com.dorrotor.base_lib.tracker.bean.video.VideoLogBean;
import com.dorrotor.lib.video.ali.AliVideoToken;

import dyp.com.library.player.IVideoToken;
import dyp.com.library.utils.log.LogTracker;

/**
 * 日志服务类
 */

public class LogTrackerServer implements LogTracker {

    public static String tag = "LogTrackerServer";

    /**
     * Shared by the two education methods. It is replaced on each accepted trackEducationSetKey
     * call and reused for every trackEducationInfo call after that.
     */
    private EducationTrackerBean.Builder builder;

    @Override
    public void track(IVideoToken video, String statusName, TrackAssistBean bean) {
        // An event is dropped only when both are missing. A null token with a status is still
        // logged with an empty id, and so is a token with an empty status.
        if (null == video && TextUtils.isEmpty(statusName)) {
            return;
        }

        String videoID = "";
        // A null token fails instanceof, so null and non-Ali tokens leave videoID as "".
        if (video instanceof AliVideoToken) {
            if (video instanceof AliVideoToken.UrlToken) {
                AliVideoToken.UrlToken urlToken = (AliVideoToken.UrlToken) video;
                videoID = urlToken.getUrl();
            } else if (video instanceof AliVideoToken.VidAuthenticationToken) {
                AliVideoToken.VidAuthenticationToken vidAuthenticationToken = (AliVideoToken.VidAuthenticationToken) video;
                videoID = vidAuthenticationToken.getContentId();
            }
        }

        VideoLogBean videoLogBean = new VideoLogBean();
        videoLogBean.setStatusName(statusName);
        videoLogBean.setVideoId(videoID);
        // The assist bean is optional. Without it, the description, speed, time and resolution are
        // left unset.
        if (null != bean) {
            videoLogBean.setStatusDesc(bean.trackDesc);
            videoLogBean.setNetworkSpeed(bean.bandwidth);
            videoLogBean.setRealTime(bean.time);
            videoLogBean.setResolutionRatio(bean.resolutionRatio);
        }
        // Title and business type are read from static fields on VideoAudioTrackBean, not from
        // this call's arguments. The log carries whatever values were last stored there.
        videoLogBean.setVideoTitle(VideoAudioTrackBean.title);
        videoLogBean.setBusinessType(VideoAudioTrackBean.businessType);

        Tracker.Video.track(videoLogBean);
    }

    @Override
    public void track(String audioId, String statusName, TrackAssistBean bean, String audioTitle, String businessType) {
        // Same rule as for video: the event is skipped only when the id and the status are both
        // empty.
        if (TextUtils.isEmpty(audioId) && TextUtils.isEmpty(statusName)) {
            return;
        }

        AudioLogBean audioLogBean = new AudioLogBean();
        audioLogBean.setStatusName(statusName);
        audioLogBean.setAudioId(audioId);
        if (null != bean) {
            audioLogBean.setStatusDesc(bean.trackDesc);
            audioLogBean.setNetworkSpeed(bean.bandwidth);
            audioLogBean.setRealTime(bean.time);
        }
        // Unlike the video path, the audio title and type come from the caller's parameters.
        audioLogBean.setAudioTitle(audioTitle);
        audioLogBean.setBusinessType(businessType);

        Tracker.Video.trackAudio(audioLogBean);
    }

    @Override
    public void trackLog(String message) {
        // Null and empty messages are dropped silently.
        if (!TextUtils.isEmpty(message)) {
            Tracker.Video.trackLog(message);
        }
    }

    @Override
    public void click(IVideoToken video, ClickAssistBean bean) {
        // Without a bean there are no element or page names, so nothing is sent.
        if (null == bean) {
            return;
        }

        String videoID = "";
        if (null != video && video instanceof AliVideoToken) {
            if (video instanceof AliVideoToken.UrlToken) {
                AliVideoToken.UrlToken urlToken = (AliVideoToken.UrlToken) video;
                videoID = urlToken.getUrl();
            } else if (video instanceof AliVideoToken.VidAuthenticationToken) {
                AliVideoToken.VidAuthenticationToken vidAuthenticationToken = (AliVideoToken.VidAuthenticationToken) video;
                videoID = vidAuthenticationToken.getContentId();
            }
        }

        VideoElementClick videoElementClick = new VideoElementClick();
        videoElementClick.setElementName(bean.elementName);
        videoElementClick.setPageName(bean.pageName);
        videoElementClick.setPageTitle(bean.pageTitle);
        // The id is set only when it is non-empty. An unrecognized token leaves it unset rather
        // than sending "".
        if (!TextUtils.isEmpty(videoID)) {
            videoElementClick.setVideoId(videoID);
        }

        Tracker.Video.trackElementClick(videoElementClick);
    }

    @Override
    public void trackEducationSetKey(Object object) {
        // Any other object is ignored, and the earlier builder, if any, stays in use.
        if (object instanceof EducationTrackerBean.Builder) {
            builder = (EducationTrackerBean.Builder)object;
            builder.setPlaykey_time();
        }
    }

    @Override
    public void trackEducationInfo(int nPeriod, int nTotalPeriod, String speedNum) {
        if (builder != null) {
            // Calling this again sends the same builder again with the new period and speed. The
            // play-key time from setKey is kept.
            builder.setPlay_period(nPeriod).setTotal_period(nTotalPeriod).setSpeed_num(speedNum);
            Tracker.Video.trackEducation(builder);
        }
    }
}

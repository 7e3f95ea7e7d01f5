/*
 * A fluent builder that collects the cover URL, title, play URL, live id, orientation, host bean
 * and status listener for a live video. build passes the builder and the listener to
 * LiveVideoView.init. The float window size fields are static, so every builder and every reader
 * shares one set of values.
 */
package com.ralvavan.live.play.video;

import com.dorrotor.base_lib.net.live.LiveUserBean;

public class LiveVideoBuilder {
    /**
     * Static and public: a write from anywhere changes the float size for all videos.
     */
    public static int floatVideoWith = 105;
    public static int floatVideoHeight = 187;
    public static int floatVideoMargin = 11;
    /**
     * Starts empty rather than null; the other strings stay null unless set.
     */
    public String coverUrl = "";
    public LivePlayStatusListener listener;
    public String liveTitle;
    public String playUrl;
    public long liveId;
    public boolean isLandscapeVideo = false;
    public LiveUserBean hostBean;
    public LiveVideoBuilder() {

    }

    /**
     * 是否是横屏视频
     */
    public LiveVideoBuilder setLandscapeVideo(boolean isLandscapeVideo) {
        this.isLandscapeVideo = isLandscapeVideo;
        // Only portrait resets the float size to 105x187 with margin 11. Landscape keeps whatever
        // static values are current.
        if (!isLandscapeVideo) {
            floatVideoWith = 105;
            floatVideoHeight = 187;
            floatVideoMargin = 11;
        }

        return this;
    }


    /**
     * 直播间标题
     */
    public LiveVideoBuilder setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
        return this;
    }

    /**
     * 视频地址
     */
    public LiveVideoBuilder setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
        return this;
    }

    /**
     * 直播Id
     */
    public LiveVideoBuilder setLiveId(long liveId) {
        this.liveId = liveId;
        return this;
    }


    /**
     * 播放状态
     */
    public LiveVideoBuilder setPlayListener(LivePlayStatusListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 封面地址
     */
    public LiveVideoBuilder setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
        return this;
    }


    /**
     * 创建直播视频对象
     */
    public void build(LiveVideoView liveVideoView) {
        // Returns void, so it must come last in a chain. The listener is passed both inside the
        // builder and as a separate argument.
        liveVideoView.init(this, listener);
    }


    /**
     * 直播间用户
     */
    public LiveVideoBuilder setHostBean(LiveUserBean ownerBean) {
        this.hostBean = ownerBean;
        return this;
    }
}

/*
 * Defines the tracking contract a video player reports to. Tag constants name playback events,
 * track and click send them with an IVideoToken or a plain video id, and two education hooks carry
 * a key and a lesson position. Callers assemble the extra fields with TrackAssistBuilder or
 * ClickAssistBeanBuilder and pass in the built bean. Every method returns void, so a dispatcher
 * can fan each call out to many trackers without having to combine results.
 */
package dyp.com.library.utils.log;

import com.facebook.network.connectionclass.ConnectionClassManager;

import dyp.com.library.player.IVideoToken;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface LogTracker {

    //error回调标记
    String OnError = "OnError";
    //缓冲开始回调标记
    String OnLoadStart = "OnLoadStart";
    //缓冲结束回调标记
    String OnLoadEnd = "OnLoadEnd";
    //缓冲中进度变化回调标记
    String OnLoading = "OnLoading";
    //播放准备完成回调标记
    String OnPrepared = "OnPrepared";
    //播放完成回调标记
    String OnCompletion = "OnCompletion";
    //播放停止回调标记
    String OnStopped = "OnStopped";
    //播放首帧回调标记
    String OnFirstFrameStart = "OnFirstFrameStart";
    //播放开始标记
    String Start = "Start";


    //播放获取encryIDtoken标记
    String GetToken = "GetToken";


    void trackLog(String moduleTag);

    void track(IVideoToken token, String trackTag, TrackAssistBean extraAssist);

    /**
     * Variant without a token object: the video id, encRules and traceId arrive as separate
     * strings.
     */
    void track(String tokenVid, String trackTag, TrackAssistBean extraAssist, String encRules, String traceId);

    void click(IVideoToken token, ClickAssistBean clickAssist);

    /**
     * Holds the extra fields of a track call. Its constructor is private, so instances come only
     * from TrackAssistBuilder.build, which copies the builder's four fields once and leaves any
     * unset field null.
     */
    public static class TrackAssistBean {
        public String bandwidth;//带宽描述
        public String trackDesc;//追踪日志描述
        public String time;//当前时间
        public String resolutionRatio;//分辨率

        private TrackAssistBean(TrackAssistBuilder tabBuilder) {
            this.bandwidth = tabBuilder.bandwidth;
            this.trackDesc = tabBuilder.trackDesc;
            this.time = tabBuilder.time;
            this.resolutionRatio = tabBuilder.resolutionRatio;
        }
    }

    /**
     * Same shape for click events, but its constructor is public, so a ClickAssistBeanBuilder can
     * be passed to it directly instead of calling build.
     */
    public static class ClickAssistBean {
        public String elementName;
        public String pageTitle;
        public String pageName;
        public String videoId;

        public ClickAssistBean(ClickAssistBeanBuilder cabBuilder) {
            this.elementName = cabBuilder.elementName;
            this.pageTitle = cabBuilder.pageTitle;
            this.pageName = cabBuilder.pageName;
            this.videoId = cabBuilder.videoId;
        }
    }

    public static final class TrackAssistBuilder {
        public String bandwidth;
        public String trackDesc;
        public String time;
        public String resolutionRatio;

        public TrackAssistBuilder bandwidth() {
            // Takes no argument: it reads the download estimate from the connection class manager
            // when this method runs, not when build runs, and appends kb/s to the number as text.
            this.bandwidth = ConnectionClassManager.getInstance().getDownloadKBitsPerSecond() + "kb/s";
            return this;
        }

        public TrackAssistBuilder trackDesc(String trackDesc) {
            this.trackDesc = trackDesc;
            return this;
        }

        public TrackAssistBuilder time(String time) {
            this.time = time;
            return this;
        }

        public TrackAssistBuilder resolutionRatio(String resolutionRatio) {
            this.resolutionRatio = resolutionRatio;
            return this;
        }

        public TrackAssistBean build() {
            return new TrackAssistBean(this);
        }
    }

    public static final class ClickAssistBeanBuilder {
        public String elementName;
        public String pageTitle;
        public String pageName;
        public String videoId;

        public ClickAssistBeanBuilder elementName(String elementName) {
            this.elementName = elementName;
            return this;
        }

        public ClickAssistBeanBuilder pageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
            return this;
        }

        public ClickAssistBeanBuilder pageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        public ClickAssistBeanBuilder videoId(String videoId) {
            this.videoId = videoId;
            return this;
        }

        public ClickAssistBean build() {
            return new ClickAssistBean(this);
        }
    }

    void trackEducationSetKey(Object key);

    void trackEducationInfo(int lessonId, int currentPosition, String tracerId);


    /**
     * SOURCE retention means the compiler discards this marker, so it is absent from class files
     * and invisible to reflection at runtime; it only tags source code.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LogTrap {

    }

}

/*
 * Collects live stream settings through chained setters, each returning the same builder. bindTo
 * hands the builder and the stored callback to a LiveVideoView. The layout defaults are static, so
 * every builder, and any code reading them, shares one set of values.
 */
package app.live;

import com.dorrotor.base_lib.net.live.LiveUserBean;
import com.ralvavan.live.play.video.LiveVideoView;

public class LiveVideoBuilder {

    public long liveId;

    public String liveRoomId;

    public String title;

    public LiveUserBean user;

    public LiveVideoCallback callback;

    public String tag = "";

    public boolean fullScreen = false;

    /**
     * Shared by all instances; setFullScreen(false) writes 105, 187 and 11 back into these three
     * fields.
     */
    public static int DEFAULT_MARGIN_TOP = 105; // 视图距离顶部的边距
    public static int DEFAULT_HEIGHT = 187; // 视图的高度
    public static int DEFAULT_RADIUS = 11; // 视图圆角半径

    public LiveVideoBuilder() {
    }

    public void bindTo(LiveVideoView view) {
        view.setUp(this, callback);
    }

    public LiveVideoBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public LiveVideoBuilder setUser(LiveUserBean user) {
        this.user = user;
        return this;
    }

    /**
     * Passing true leaves the static defaults as they currently are; only false restores them.
     */
    public LiveVideoBuilder setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        if (!fullScreen) {
            DEFAULT_MARGIN_TOP = 105;
            DEFAULT_HEIGHT = 187;
            DEFAULT_RADIUS = 11;
        }
        return this;
    }

    public LiveVideoBuilder setLiveId(long liveId) {
        this.liveId = liveId;
        return this;
    }

    public LiveVideoBuilder setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
        return this;
    }

    public LiveVideoBuilder setCallback(LiveVideoCallback callback) {
        this.callback = callback;
        return this;
    }

    public LiveVideoBuilder setTitle(String title) {
        this.title = title;
        return this;
    }
}

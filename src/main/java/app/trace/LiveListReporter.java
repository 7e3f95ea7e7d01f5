/*
 * Records one live-list entry: the live id as text for the page id and the title as the page name,
 * both null when play is null, plus a fixed page type and the current time.
 */
package app.trace;

import com.dorrotor.base_lib.net.live.LivePlayBean;
import com.dorrotor.base_lib.lansanor.YieldNodeBean;

public final class LiveListReporter {
    public static final LiveListReporter INSTANCE = new LiveListReporter();

    public final void reportLiveListPage(LivePlayBean play) {
        YieldNodeBean bean = new YieldNodeBean();
        bean.setNodeName("直播列表页");
        bean.setT(Long.valueOf(System.currentTimeMillis()));
        bean.setPageId(play == null ? null : Long.valueOf(play.getLiveId()).toString());
        bean.setPageName(play == null ? null : play.getTitle());
        bean.setPageType("直播间列表页");
        bean.record();
    }
}

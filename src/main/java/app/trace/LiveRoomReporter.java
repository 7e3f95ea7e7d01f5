/*
 * Records three nodes on the live room page: the goods currently being introduced, the goods list
 * and the bottom cart button. Each method fills the page id and title from the live bean, stamps
 * the time and calls record(). A null live leaves the page id and name null.
 */
package app.trace;

import com.dorrotor.base_lib.net.live.BaseLiveBean;
import com.dorrotor.base_lib.net.live.LivePlayBean;
import com.dorrotor.base_lib.net.live.im.LiveChangeSpeakingGoodsBean;
import com.dorrotor.base_lib.lansanor.YieldNodeBean;

public final class LiveRoomReporter {
    public static final LiveRoomReporter INSTANCE = new LiveRoomReporter();

    public final void reportSpeakingGoodsIntro(BaseLiveBean live, LiveChangeSpeakingGoodsBean speaking) {
        YieldNodeBean bean = new YieldNodeBean();
        bean.setNodeName("介绍中的商品");
        // The numeric live id is boxed and then turned into text for the page id. The goods id and
        // name come from the speaking-goods message and stay null when that message is null.
        bean.setPageId(live == null ? null : Long.valueOf(live.getLiveId()).toString());
        bean.setPageName(live == null ? null : live.getTitle());
        bean.setGoodsId(speaking == null ? null : Long.valueOf(speaking.getGoodsId()));
        bean.setGoodsName(speaking == null ? null : speaking.getGoodsName());
        bean.setPageType("直播间页");
        bean.setT(Long.valueOf(System.currentTimeMillis()));
        bean.record();
    }

    /**
     * Apart from the node label, this builds the same record as reportLiveBottomCart, with no
     * goods fields.
     */
    public final void reportLiveGoodsList(LivePlayBean live) {
        YieldNodeBean bean = new YieldNodeBean();
        bean.setNodeName("商品列表");
        bean.setPageId(live == null ? null : Long.valueOf(live.getLiveId()).toString());
        bean.setPageName(live == null ? null : live.getTitle());
        bean.setPageType("直播间页");
        bean.setT(Long.valueOf(System.currentTimeMillis()));
        bean.record();
    }

    public final void reportLiveBottomCart(LivePlayBean live) {
        YieldNodeBean bean = new YieldNodeBean();
        bean.setNodeName("底部购物车按钮");
        bean.setPageId(live == null ? null : Long.valueOf(live.getLiveId()).toString());
        bean.setPageName(live == null ? null : live.getTitle());
        bean.setPageType("直播间页");
        bean.setT(Long.valueOf(System.currentTimeMillis()));
        bean.record();
    }
}

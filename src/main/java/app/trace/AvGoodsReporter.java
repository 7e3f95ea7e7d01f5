/*
 * Records goods linked to the player page: each method builds a new YieldNodeBean with the given
 * page name and goods id, the current time and fixed page-type and node-name labels, then calls
 * record() on it.
 */
package app.trace;

import com.dorrotor.base_lib.lansanor.YieldNodeBean;

public final class AvGoodsReporter {
    public static final AvGoodsReporter INSTANCE = new AvGoodsReporter();

    public final void reportAvGoodsShow(String pageName, long goodsId) {
        YieldNodeBean bean = new YieldNodeBean();
        bean.setPageName(pageName);
        bean.setT(Long.valueOf(System.currentTimeMillis()));
        bean.setPageType("音视频播放页");
        bean.setGoodsId(Long.valueOf(goodsId));
        bean.setNodeName("音视频播放页关联商品");
        bean.record();
    }

    /**
     * Fills the same fields with the same labels as reportAvGoodsShow, so the two records differ
     * only in their timestamp.
     */
    public final void reportAvGoodsClick(String pageName, long goodsId) {
        YieldNodeBean bean = new YieldNodeBean();
        bean.setPageName(pageName);
        bean.setT(Long.valueOf(System.currentTimeMillis()));
        bean.setPageType("音视频播放页");
        bean.setGoodsId(Long.valueOf(goodsId));
        bean.setNodeName("音视频播放页关联商品");
        bean.record();
    }
}

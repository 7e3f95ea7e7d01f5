/*
 * Records the top cart button node of a micro page, using the caller's page name and id with fixed
 * type, refer-type and CType labels.
 */
package app.trace;

import com.dorrotor.base_lib.lansanor.YieldNodeBean;

public final class TopCartReporter {
    public static final TopCartReporter INSTANCE = new TopCartReporter();

    public final void reportTopCartClick(String pageName, String pageId) {
        YieldNodeBean bean = new YieldNodeBean();
        bean.setPageId(pageId);
        bean.setPageName(pageName);
        bean.setNodeName("顶部购物车按钮");
        bean.setPageType("微页面");
        bean.setPageReferType("电商首页");
        bean.setCleaner(false);
        bean.setT(Long.valueOf(System.currentTimeMillis()));
        // The position is fixed at 1 for this button.
        bean.setCIndex(1);
        bean.setCType("顶部购物车按钮");
        bean.record();
    }
}

/*
 * Records generic nodes whose names are parts joined by underscores, with the id appended only
 * when it is positive.
 */
package app.trace;

import com.dorrotor.base_lib.lansanor.YieldNodeBean;

public final class PageNodeReporter {
    public static final PageNodeReporter INSTANCE = new PageNodeReporter();

    public final void reportNode(String prefix, String name, long id) {
        YieldNodeBean bean = new YieldNodeBean();
        bean.setT(Long.valueOf(System.currentTimeMillis()));
        bean.setPageReferType("");
        bean.setCleaner(false);
        bean.setNodeName(prefix + "_" + name);
        // For prefix "home", name "banner" and id 12 the node name is home_banner_12; an id of 0
        // or below gives home_banner.
        if (id > 0) {
            bean.setNodeName(bean.getNodeName() + "_" + id);
        }
        bean.record();
    }

    public final void reportNodeWithType(String pageType, String name, long id, boolean valid) {
        YieldNodeBean bean = new YieldNodeBean();
        // pageType serves as the page name, the page type and the node-name prefix, and the valid
        // flag becomes the cleaner value.
        bean.setPageName(pageType);
        bean.setT(Long.valueOf(System.currentTimeMillis()));
        bean.setPageType(pageType);
        bean.setPageReferType("");
        bean.setCleaner(valid);
        bean.setNodeName(pageType + "_" + name);
        if (id > 0) {
            bean.setNodeName(bean.getNodeName() + "_" + id);
        }
        bean.record();
    }
}

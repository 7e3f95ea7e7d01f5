/*
 * Records generic nodes named prefix_name, with _id appended when the id is positive. reportNode
 * always records cleaner as false, while reportNodeWithCleaner takes it from the caller; otherwise
 * the two build the same record.
 */
package app.trace;

import com.dorrotor.base_lib.lansanor.YieldNodeBean;

public final class SimpleNodeReporter {
    public static final SimpleNodeReporter INSTANCE = new SimpleNodeReporter();

    public final void reportNode(String prefix, String name, long id) {
        YieldNodeBean bean = new YieldNodeBean();
        bean.setT(Long.valueOf(System.currentTimeMillis()));
        bean.setPageReferType("");
        bean.setCleaner(false);
        bean.setNodeName(prefix + "_" + name);
        // Ids of zero or below are left out, so no negative id ever appears in the name.
        if (id > 0) {
            bean.setNodeName(bean.getNodeName() + "_" + id);
        }
        bean.record();
    }

    public final void reportNodeWithCleaner(String prefix, String name, long id, boolean valid) {
        YieldNodeBean bean = new YieldNodeBean();
        bean.setT(Long.valueOf(System.currentTimeMillis()));
        bean.setPageReferType("");
        bean.setCleaner(valid);
        bean.setNodeName(prefix + "_" + name);
        if (id > 0) {
            bean.setNodeName(bean.getNodeName() + "_" + id);
        }
        bean.record();
    }
}

/*
 * Records one recipe list entry with its title as the page name, its id as text for the page id,
 * and a one-based position: idx 0 gives 1, and a null idx stays null.
 */
package app.trace;

import com.dorrotor.base_lib.common.dalverix.bean.DalveRixRecipeItemVO;
import com.dorrotor.base_lib.lansanor.YieldNodeBean;

public final class DalveRixListReporter {
    public static final DalveRixListReporter INSTANCE = new DalveRixListReporter();

    public final void reportDalveRixListItem(Integer idx, DalveRixRecipeItemVO item, String source) {
        YieldNodeBean bean = new YieldNodeBean();
        bean.setSIndex(idx == null ? null : Integer.valueOf(idx + 1));
        // The source text is appended after the fixed list-page prefix and an underscore; a null
        // source is appended as the text "null".
        bean.setNodeName("辅食大全列表页_" + source);
        bean.setPageName(item == null ? null : item.getTitle());
        bean.setPageId(item == null || item.getId() == null ? null : item.getId().toString());
        bean.setT(Long.valueOf(System.currentTimeMillis()));
        bean.record();
    }
}

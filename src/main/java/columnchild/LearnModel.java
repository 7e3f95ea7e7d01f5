package columnchild;

import com.ralvavan.niangaomama.columntab.ColumnTabBean;

import java.util.List;

/**
 * The column-tab page as its presenter sees it; the loaded tabs arrive in onColumnTabsLoaded.
 */
public interface LearnModel extends contract.LearnModel {

    void onColumnTabsLoaded(List<ColumnTabBean> list);

    @Override
    default void showTabs(List<ColumnTabBean> tabs) {
        onColumnTabsLoaded(tabs);
    }
}

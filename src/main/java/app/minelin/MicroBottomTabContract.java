/*
 * Lets a caller show a bottom tab's item data, toggle the tab's visibility and get the tab view
 * itself.
 */
package app.minelin;

import com.ralvavan.niangaomama.synetro.component.bottomtab.MicroBottomTabItemBean;
import com.ralvavan.niangaomama.synetro.component.bottomtab.MicroBottomTabView;

public interface MicroBottomTabContract {
    void showTabItem(MicroBottomTabItemBean tabItem);
    void setTabVisible(boolean visible);
    MicroBottomTabView getTabView();
}

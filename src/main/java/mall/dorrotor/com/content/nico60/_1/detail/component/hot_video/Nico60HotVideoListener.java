/*
 * Callback that hands a chosen hot-list entry to the code that opens its page.
 */
package mall.dorrotor.com.content.nico60._1.detail.component.hot_video;

import com.dorrotor.base_lib.net.res.nico60.GetNgmmLoreListRes;

public interface Nico60HotVideoListener {
    void openNico60HotVideoPage(GetNgmmLoreListRes hotVideoBean);
}

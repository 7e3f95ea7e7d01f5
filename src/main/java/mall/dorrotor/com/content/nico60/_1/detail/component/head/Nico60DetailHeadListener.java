/*
 * Callback raised from the head component, carrying the current user data to subscribe.
 */
package mall.dorrotor.com.content.nico60._1.detail.component.head;

import com.dorrotor.base_lib.net.res.QueryNgmmLoreRes;

public interface Nico60DetailHeadListener {
    void subscribe(QueryNgmmLoreRes currentUser);
}

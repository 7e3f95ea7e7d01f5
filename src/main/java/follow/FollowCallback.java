package follow;

import com.dorrotor.base_lib.net.res.QueryNgmmLoreRes;

/**
 * A tap on "follow" in the header of a 60-second video's detail page.
 */
public interface FollowCallback {
    void onFollow(QueryNgmmLoreRes lore);
}

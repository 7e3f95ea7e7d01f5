/*
 * Receives click and bind events for a search-result post, with its holder, position and item.
 */
package searchresult;

import com.dorrotor.base_lib.net.res.search.SearchAllPostVO;
import com.dorrotor.niangaomama.search.result.component.post.PostVH;

public interface SearchPostCallback {
    void onPostClicked(PostVH holder, int position, SearchAllPostVO item);

    void onPostBound(PostVH holder, int position, SearchAllPostVO item);

}

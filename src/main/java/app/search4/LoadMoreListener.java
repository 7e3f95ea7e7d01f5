/*
 * Bind and click callbacks for the load-more row in search results.
 */
package app.search4;

import com.dorrotor.niangaomama.search.result.component.good.LoadMoreStyle2VH;

public interface LoadMoreListener {
    void onLoadMoreBind(LoadMoreStyle2VH holder, int position);

    void onLoadMoreClick(LoadMoreStyle2VH holder, int position);
}

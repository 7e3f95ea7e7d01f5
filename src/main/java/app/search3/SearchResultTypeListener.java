/*
 * Callback that receives a SearchResultActivity.SearchResultEnum result type.
 */
package app.search3;

import com.dorrotor.niangaomama.search.searchresult.SearchResultActivity;

public interface SearchResultTypeListener {
    void onSearchType(SearchResultActivity.SearchResultEnum resultType);
}

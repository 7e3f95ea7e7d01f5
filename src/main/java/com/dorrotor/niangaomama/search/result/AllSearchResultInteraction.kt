/*
 * Callback contract that receives a list of SearchAllResponse values and a
 * SearchResultActivity.SearchResultEnum value to set as current item.
 */
package com.dorrotor.niangaomama.search.result

import com.dorrotor.base_lib.net.res.search.SearchAllResponse
import com.dorrotor.niangaomama.search.searchresult.SearchResultActivity

interface AllSearchResultInteraction {
    fun notifyPartOfSearchNum(data: List<SearchAllResponse>)
    fun setCurrentItem(resultItem: SearchResultActivity.SearchResultEnum)
}

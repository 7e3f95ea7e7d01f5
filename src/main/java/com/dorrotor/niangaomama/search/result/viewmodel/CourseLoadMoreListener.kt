package com.dorrotor.niangaomama.search.result.viewmodel

import com.dorrotor.base_lib.net.res.search.SearchAllCourseVO

/**
 * Delivers the next page of courses; a hasMoreData of false means loading stops.
 */
interface CourseLoadMoreListener {
    fun onLoadMore(loadMoreGoodsList: MutableList<SearchAllCourseVO>, hasMoreData : Boolean)
}

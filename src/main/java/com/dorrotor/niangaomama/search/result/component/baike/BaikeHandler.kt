/*
 * Opens a tapped article search result by passing its redirectUrl, which may be null when data is
 * null, to H5LinkSkipper.
 */
package com.dorrotor.niangaomama.search.result.component.baike

import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.net.res.search.SearchAllBaikeNodeVO

object BaikeHandler {
    val TAG: String = "BaikeHandler"

    /**
     * 点击文章条目
     *
     * @param data 点击对象
     */
    fun clickBaikeItem(data: SearchAllBaikeNodeVO?) {
        H5LinkSkipper.newInstance().skip(data?.redirectUrl)
    }
}

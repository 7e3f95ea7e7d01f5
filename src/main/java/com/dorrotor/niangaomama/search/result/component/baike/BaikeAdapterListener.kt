/*
 * Adapter callbacks that each receive a BaikeVH holder, its position and node data: one to bind
 * the row, one to open the page.
 */
package com.dorrotor.niangaomama.search.result.component.baike

import com.dorrotor.base_lib.net.res.search.SearchAllBaikeNodeVO

interface BaikeAdapterListener {
    fun onBindViewHolder(holder: BaikeVH, position: Int, searchAllBaikeNodeVO: SearchAllBaikeNodeVO)

    fun onOpenBaikePage(holder: BaikeVH, position: Int, searchAllBaikeNodeVO: SearchAllBaikeNodeVO)
}

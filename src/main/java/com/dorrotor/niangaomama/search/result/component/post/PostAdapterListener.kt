/*
 * Post adapter callbacks taking a PostVH, its position and post data, to bind a row or open
 * details.
 */
package com.dorrotor.niangaomama.search.result.component.post

import com.dorrotor.base_lib.net.res.search.SearchAllPostVO

interface PostAdapterListener {
    fun onBindViewHolder(holder: PostVH, position: Int, searchAllPostVO: SearchAllPostVO)

    fun openPostDetailPage(holder: PostVH, position: Int, searchAllPostVO: SearchAllPostVO)
}

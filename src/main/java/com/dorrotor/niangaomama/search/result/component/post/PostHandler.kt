/*
 * Opens the article page for a search post through the app's router.
 */
package com.dorrotor.niangaomama.search.result.component.post

import com.dorrotor.base_lib.net.res.search.SearchAllPostVO
import com.dorrotor.base_lib.utils.ARouterEx

object PostHandler {
    fun openPostPage(postData: SearchAllPostVO) {
        val postId = postData.postId

        // A missing postId falls back to 0 before the route is built and navigated.
        ARouterEx.Home.skipToArticlePage(postId?: 0).navigation()
    }
}

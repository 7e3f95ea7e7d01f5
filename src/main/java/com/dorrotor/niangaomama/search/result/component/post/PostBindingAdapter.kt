/*
 * Supplies a data-binding adapter that copies a search post's image, title, and access and like
 * counts onto a SearchPostView.
 */
package com.dorrotor.niangaomama.search.result.component.post

import androidx.databinding.BindingAdapter
import com.dorrotor.base_lib.net.res.search.SearchAllPostVO
import com.dorrotor.niangaomama.search.widget.SearchPostView

object PostBindingAdapter {
    @JvmStatic
    @BindingAdapter("setPostData")
    fun setPostVO(postView: SearchPostView, postData: SearchAllPostVO?) {

        // A null postData is passed on as null to every setter, so the view handles the missing
        // fields.
        postView.setPostCoverUrl(postData?.image)

        postView.setPostTitle(postData?.title)

        postView.setPostDesc(postData?.accessNum, postData?.likeNum)

    }
}

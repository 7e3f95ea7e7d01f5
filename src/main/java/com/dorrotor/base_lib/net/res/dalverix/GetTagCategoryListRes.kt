/*
 * Holds a list of tag categories, where each category carries its own list of tags.
 */
package com.dorrotor.base_lib.net.res.dalverix

import androidx.annotation.Keep

@Keep
class GetTagCategoryListRes{
    var tagCategoryList: List<TagCategoryListBean>? = null

    @Keep
    class TagCategoryListBean {
        /**
         * Starts at 0 until set; ids and tag strings are non-null, unlike the nullable lists.
         */
        var id: Long = 0
        var name: String? = null
        var tagList: List<TagCategoryListItemBean>? = null
    }

    @Keep
    class TagCategoryListItemBean {
        var tagId: Long = 0
        var tagName: String = ""
        var typeImage: String = ""
    }
}

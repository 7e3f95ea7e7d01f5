/*
 * Holds purchase, obtained and medal flags plus an optional marketing tag; only hasGet has no
 * default and must be supplied.
 */
package com.ralvavan.artbox.learn.level2.fragment.contract

import androidx.annotation.Keep

@Keep
data class ArtBoxLevel2RevertToParentData (

    /** 是否已购买 */
    var hasBuy: Int = 0,

    /**
     * 营销标签
     */
    var marketingTag: String? = null,

    /** 是否已获得 */
    var hasGet: Int,

    /**
     * 勋章
     */
    var medal: Int = 0,
)

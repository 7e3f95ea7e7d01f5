/*
 * Describes one membership right: id, type, sort order, show status, titles, descriptions, icon
 * and banner strings, and lists.
 */
package com.dorrotor.base_lib.net.member

import androidx.annotation.Keep

/**
 * No parameter has a default or nullable type, so every field must be supplied.
 */
@Keep
data class RightsBean(
    val rightsType: Int,
    val detailBanner: String,
    val memberRightsId: Long,
    val shortTitle: String,
    val sort: Int,
    val title: String,
    val content: List<String>,
    val indexIcon: String,
    val contentBanner: String,
    val suitPerson: List<String>,
    val rightsShowStatus: Int,
    val shortDesc: String,
    val detailIcon: String,
    val desc: String,
)

/*
 * Holds a campaign discount price with two nullable description texts.
 */
package com.dorrotor.base_lib.net.goods

import androidx.annotation.Keep

@Keep
data class CampaignItem(
    val discountPrice: Int,
    val minusDecs: String?,
    val numsDecs: String?,
)

/*
 * Holds one page's channel code and its slot in the tracked list.
 */
package com.dorrotor.base_lib.education_micro_page_track

import androidx.annotation.Keep

@Keep
data class ChannelCodeTrackerBean(var pageKey: String?, var code: String?, val index: Int = 0)

/*
 * Wraps one nullable limited-time price value in a data class.
 */
package com.dorrotor.base_lib.net.res.search

import androidx.annotation.Keep

/**
 * Keep stops shrinking tools from removing or renaming this class.
 */
@Keep
data class SearchAllLimitedTimeSale(
        /**
         * 限时价格
         */
        val limitedTimePrice: Long?
)

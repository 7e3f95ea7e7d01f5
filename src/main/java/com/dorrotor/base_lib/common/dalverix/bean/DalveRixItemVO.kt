/*
 * Holds one list item as a nullable placeholder and a nullable recipe entry.
 */
package com.dorrotor.base_lib.common.dalverix.bean

import androidx.annotation.Keep

@Keep
data class DalveRixItemVO(
    val placeHolderVO: DalveRixPlaceHolderVO?,
    val tagContentVO: DalveRixRecipeItemVO?
)

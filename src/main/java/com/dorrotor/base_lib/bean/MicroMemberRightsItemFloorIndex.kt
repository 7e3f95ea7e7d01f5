/*
 * Wraps the floor index that a rights item carries in its componentData field.
 */
package com.dorrotor.base_lib.bean

import androidx.annotation.Keep

@Keep
data class MicroMemberRightsItemFloorIndex(
    /**
     * 楼层
     */
    var floorIndex:Int = 0
)

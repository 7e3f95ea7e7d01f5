/*
 * Wraps a nullable map from String keys to RightsBean; createDefault returns a null map, not an
 * empty one.
 */
package com.dorrotor.base_lib.net.member

import androidx.annotation.Keep
import kotlin.jvm.JvmStatic

@Keep
data class MemberRights(
    val rightsMap: Map<String, RightsBean>?
){
    companion object{
        @JvmStatic
        fun createDefault(): MemberRights {
            return MemberRights(null)
        }
    }
}

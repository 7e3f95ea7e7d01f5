/*
 * Groups eight values, none with a default. monthAge is a String, syneTroId and tabId are Long,
 * and the rest are Int.
 */
package com.dorrotor.base_lib.net.req

import androidx.annotation.Keep

@Keep
data class NavBarMakeUpGoodsReq(
        val monthAge: String,
        val syneTroId: Long,
        val tabId: Long,
        val dataIndex: Int,
        val pageNum: Int,
        val pageSize: Int,
        val openRecFlag: Int,
        val tableIndex: Int
)

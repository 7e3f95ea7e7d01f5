/*
 * Holds one page of AllTypeGoodsBean entries together with paging counters and flags; every field
 * is mutable and has a default, so an instance can start empty and be filled in later.
 */
package com.dorrotor.base_lib.net.goods

import androidx.annotation.Keep
import com.dorrotor.base_lib.synetro.BaseMicroComponentBean

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor.
 */
@Keep
data class GoodsDataBean(var algoLastPage: Boolean = false, var dataIndex: Int = 0,var tableIndex: Int = 0,var dataList: MutableList<AllTypeGoodsBean>? = null,
                         var civicPriceRights: Int = 0,var dbLastPage: Boolean = false,var pageNum: Int = 0, var pageSize: Int = 0, var code: Int = 0) : BaseMicroComponentBean() {

}

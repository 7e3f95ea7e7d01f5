package com.dorrotor.base_lib.lansanor.node_build

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean
import com.dorrotor.base_lib.synetro.IMicroNodeBean

/**
 * 微页面中一次点击的位置信息，供 YNSyneTro.recordMicroNodeClick 记录。
 */
class MicroNodeClickInfo(
    var componentBean: BaseMicroComponentBean? = null,
    var nodeBean: IMicroNodeBean? = null,
    var adapterTop: Int? = null,
    var cIndex: Int? = null,
    var sIndex: Int? = null,
    var secondSindex: Int? = null,
    var pageName: String? = null,
    var pageType: Int? = null
)

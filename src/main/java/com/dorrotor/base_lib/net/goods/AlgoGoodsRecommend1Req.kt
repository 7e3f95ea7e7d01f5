/*
 * Request parameters for recommended goods, defaulting to 50 items in scenario 13.
 */
package com.dorrotor.base_lib.net.goods

import androidx.annotation.Keep

@Keep
data class AlgoGoodsRecommend1Req(
        var size: Int = 50,               // 商品数量
        var scenarioId: Int = 13,          // 场景id
        var openRecFlag: Int = 1,
        var wrapCopyWritingInfo: Int = 0,  // 0 不输出智能文案    1 输出智能文案
        var useCaseType: Int = 1,
)

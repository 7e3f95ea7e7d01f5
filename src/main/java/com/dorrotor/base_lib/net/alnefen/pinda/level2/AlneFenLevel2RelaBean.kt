/*
 * Holds one item's display and progress state; every property is mutable and has a default, so an
 * empty instance can be filled in later, and itemType starts at 103.
 */
package com.dorrotor.base_lib.net.alnefen.pinda.level2

import androidx.annotation.Keep

@Keep
data class AlneFenLevel2RelaBean(
    var id: Long =0,
    var type : Int = 0,
    var title: String?=null,
    var subTitle: String?=null,
    var frontCoverUrl: String?=null,
    var playPercent : Float=0F,
    var hasFinished : Int = 0,
    var onTrailStatus: Int =0,
    var lastLearn : Int =0,
    var itemType : Int = 103,
    var nextChapter : Boolean=false,
    var hasBuy: Int =0,
    var categoryTitle: String? =null,
    var bgResId : Int =0,
    var itemNumberIndex :Int =0,
    var itemTotalIndex :Int =0,
    var leftGap:Int =0,
    var rightGap:Int =0,
    var onSaleTime:Long =0L,
    var saleStatus :Int=0,
    var medal:Int=0,
    var expandClass:Boolean =false
)

/*
 * Bundles the level-two relation list, background items and data bean with counters into one
 * mutable holder; both lists must be passed but may be null, while the other fields have defaults.
 */
package com.dorrotor.alnefen.learn.state2.fragment.contract

import androidx.annotation.Keep
import com.dorrotor.base_lib.net.alnefen.pinda.level2.AlneFenLevel2DataBean
import com.dorrotor.base_lib.net.alnefen.pinda.level2.AlneFenLevel2RelaBean
import com.dorrotor.alnefen.learn.state2.adapter.SeriesLevel2BgItemBean

/**
 * Keep stops code shrinking from removing or renaming the class; lastLearnIndex defaults to -1,
 * which is no valid list index.
 */
@Keep
data class AlneFenLevel2CombineBean(

    var courseLevel2RelaList: List<AlneFenLevel2RelaBean>?,

    var bgList: List<SeriesLevel2BgItemBean>?,

    var code: Int = 0,

    var contentItemCount: Int = 0,

    var dataBean: AlneFenLevel2DataBean? = null,

    /**
     * 当前学到哪一节
     */
    var lastLearnIndex: Int = -1,
)

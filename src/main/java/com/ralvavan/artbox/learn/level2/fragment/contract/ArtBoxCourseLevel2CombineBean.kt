/*
 * Groups the level-2 knowledge list, background styles, a status code, the content item count, the
 * level-2 data object and the last-learned index into one mutable holder, so they can travel
 * together.
 */
package com.ralvavan.artbox.learn.level2.fragment.contract

import androidx.annotation.Keep
import com.dorrotor.base_lib.net.alnefen.pinda.level2.AlneFenLevel2DataBean
import com.dorrotor.base_lib.net.alnefen.pinda.level2.AlneFenLevel2RelaBean
import com.ralvavan.artbox.learn.level2.adapter.ArtBoxLevel2BgItemBean

@Keep
data class ArtBoxCourseLevel2CombineBean (

    /** 二级知识列表 */
    var courseLevel2RelaList: List<AlneFenLevel2RelaBean>?,

    /** 背景样式 */
    var bgList: List<ArtBoxLevel2BgItemBean>?,

    var code: Int = 0,

    /** 内容条目个数 */
    var contentItemCount: Int = 0,

    var dataBean: AlneFenLevel2DataBean? = null,

    /** 最后学习的下标，-1 表示无 */
    var lastLearnIndex:Int = -1,
)

/*
 * Keep-annotated component bean carrying nav bar display flags, border color, corner label text
 * and a goods list; the derived booleans turn the raw Int flag 1 and the String flag "1" into
 * checks.
 */
package com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.bean

import androidx.annotation.Keep
import com.dorrotor.base_lib.synetro.BaseMicroComponentBean

@Keep
class MicroNavBarBean : BaseMicroComponentBean() {
    var isShowCart = 0
    var isShowGoBuyBtn = 0
    var mainImageSign = 0

    /**
     * 边框颜色
     */
    var borderColor = ""

    /**
     * 是否展示月龄区间
     */
    var isShowMonthAgeLabel = ""

    /**
     * 角标文案
     */
    var saleCornerLabel = ""
    var list: MutableList<AllGoodsBeanNotUse> = ArrayList()

    val isShowMainImageSign: Boolean
        get() = 1 == mainImageSign

    val isShowMonthAgeLabelBoolean: Boolean
        get() = "1" == isShowMonthAgeLabel
}

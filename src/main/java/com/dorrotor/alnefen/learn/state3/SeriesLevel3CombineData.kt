/*
 * Holds baby info, level-3 course data and purchase status together as one value; @Keep stops
 * shrinking from removing it.
 */
package com.dorrotor.alnefen.learn.state3

import androidx.annotation.Keep

import com.dorrotor.base_lib.net.alnefen.pinda.babyinfo.AlneFenBabyInfoBean
import com.dorrotor.base_lib.net.alnefen.pinda.level3.AlneFenLevel3DataBean

@Keep
data class SeriesLevel3CombineData(
    var babyInfoBean: AlneFenBabyInfoBean?,
    var level3DataBean: AlneFenLevel3DataBean?,
    var buyStatus: String?
)

/*
 * Holds one seek bar marker: its pause point, step-back point, selection state and an optional
 * audio address.
 */
package com.dorrotor.base_lib.net.alnefen.pinda.level3

import androidx.annotation.Keep

@Keep
data class AlneFenLevel3SeekBarDot(
    var pausePointSecond: Long = 0L, // 暂停点,单位秒
    var pausePoint: Long = 0L, // 暂停点
    var backPoint: Long = 0L, // 回退点
    var hasChecked: Boolean = false, // 是否已经选择了
    var audioPlayUrl: String? = null, // 音频播放地址
)

/*
 * Holds a titled image URL; both fields may be null.
 */
package com.dorrotor.base_lib.net.alnefen.pinda.level1

import androidx.annotation.Keep

@Keep
data class AlneFenLevel1ImageBean(
        var title: String?,
        var url: String?
)

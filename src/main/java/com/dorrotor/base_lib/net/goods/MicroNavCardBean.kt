/*
 * Holds one nav card's settings as mutable fields with defaults, and converts it into a
 * MicroImageBean.
 */
package com.dorrotor.base_lib.net.goods

import androidx.annotation.Keep
import com.dorrotor.base_lib.synetro.MicroImageBean

@Keep
class MicroNavCardBean {
    var endTime: Long = 0
    var id: Long = 0
    var cardId: String = ""
    var image: String? = null
    var location: Int = 0
    var monthAge: String? = null
    var sort: Int = 0
    var startTime: Long = 0
    var tabId: Long = 0
    var urlType: String? = null
    var useUrl: String? = null
    var useUrlApp: String? = null
    var useUrlWx: String? = null

    /**
     * Only image and useUrlApp are copied, and the type is fixed to LINK; useUrl, useUrlWx and the
     * other fields are dropped.
     */
    fun toMicroImageBean(): MicroImageBean =
        MicroImageBean().apply {
            // Inside apply, a bare name would refer to the MicroImageBean's own property, so the
            // qualifier is needed.
            image = this@MicroNavCardBean.image
            type = "LINK"
            data = this@MicroNavCardBean.useUrlApp
        }
}

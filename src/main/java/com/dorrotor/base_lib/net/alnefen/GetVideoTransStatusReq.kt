/*
 * Holds the one content id that this request carries.
 */
package com.dorrotor.base_lib.net.alnefen

import androidx.annotation.Keep

@Keep
data class GetVideoTransStatusReq(
    /**
     * 内容id
     */
    var contentId: String
)

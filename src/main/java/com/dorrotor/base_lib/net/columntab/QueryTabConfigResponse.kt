/*
 * Response payload with a nullable id, key, template name and Tab list.
 */
package com.dorrotor.base_lib.net.columntab

import androidx.annotation.Keep

@Keep
data class QueryTabConfigResponse (
        var id: Int?,
        var key: String?,
        var tabList: List<Tab>?,
        var templateName: String?
)

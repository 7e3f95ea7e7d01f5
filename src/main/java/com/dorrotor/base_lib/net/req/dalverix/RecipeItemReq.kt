/*
 * Wraps a single nullable serverId, the only value it carries.
 */
package com.dorrotor.base_lib.net.req.dalverix

import androidx.annotation.Keep

@Keep
data class RecipeItemReq(val serverId: Long?)

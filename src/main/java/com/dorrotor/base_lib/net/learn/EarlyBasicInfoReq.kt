/*
 * Request body with an optional training camp id, default null.
 */
package com.dorrotor.base_lib.net.learn

data class EarlyBasicInfoReq(var trainingCampId: Long? = null)

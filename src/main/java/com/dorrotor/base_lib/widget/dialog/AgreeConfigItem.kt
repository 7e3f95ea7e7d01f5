/*
 * Mutable data class holding an app name, isPop and version, kept by @Keep.
 */
package com.dorrotor.base_lib.widget.dialog

import androidx.annotation.Keep

@Keep
data class AgreeConfigItem(var appName: String?, var isPop :Int, var version:Long)

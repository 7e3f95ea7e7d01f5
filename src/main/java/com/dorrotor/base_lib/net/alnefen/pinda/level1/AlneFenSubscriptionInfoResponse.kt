/*
 * Wraps the phase subscription items; the list itself may be null.
 */
package com.dorrotor.base_lib.net.alnefen.pinda.level1

import androidx.annotation.Keep

@Keep
data class AlneFenSubscriptionInfoResponse(
    var phaseSubList : MutableList<AlneFenSubscriptionInfoItem>?
)

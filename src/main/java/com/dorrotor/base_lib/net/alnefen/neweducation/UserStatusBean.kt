/*
 * Mutable record of a user's status flags, dates and renewal counts; ontrailBirthday and
 * renewalDays default to null, and hasGetGift to -1 rather than zero.
 */
package com.dorrotor.base_lib.net.alnefen.neweducation

import androidx.annotation.Keep

@Keep
data class UserStatusBean(
    var isBuy: Boolean = false,
    var hasAddress: Boolean = false,
    var ontrailBirthday: Long? = null,
    var subBirthday: Long = 0,
    var renewalStatus: Int = 0,
    var hasGetGift: Int = -1,
    var renewalSubscribers: Int = 0,
    var renewalDays: Int? = null,
    var buyUser: Boolean = false
) {
    /**
     * Declared in the body, so these four fields are left out of the generated equals, hashCode,
     * toString, copy and component functions.
     */
    var count: Int = 0
    var linkUrl: String? = ""
    var miniProgramUrl: String? = ""
    var appId: String? = ""
}

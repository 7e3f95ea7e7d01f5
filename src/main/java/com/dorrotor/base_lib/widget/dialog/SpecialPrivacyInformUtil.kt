/*
 * Stores the user's push-notification opt-in under one DBManager key and combines it with the
 * system notification setting.
 */
package com.dorrotor.base_lib.widget.dialog

import com.dorrotor.base_lib.database.DBManager
import com.dorrotor.base_lib.utils.AppUtils

object SpecialPrivacyInformUtil {

    private const val SPECIAL_PRIVACY_INFORM_FOR_NEW_MESSAGE_OPEN =
        "special_privacy_inform_for_open_push"

    fun setNewMessageOpen(open: Boolean): Boolean {
        // Returns whatever DBManager's save reports.
        return DBManager.getInstance().save(SPECIAL_PRIVACY_INFORM_FOR_NEW_MESSAGE_OPEN, open)
    }

    fun isNewMessageOpen(): Boolean {
        return DBManager.getInstance()
            .getBoolean(SPECIAL_PRIVACY_INFORM_FOR_NEW_MESSAGE_OPEN)
    }

    fun isMessagePushReallyOpen(): Boolean {
        // True only when both the stored flag and the system setting allow notifications.
        return isNewMessageOpen() && AppUtils.isNotificationEnabled()
    }
}

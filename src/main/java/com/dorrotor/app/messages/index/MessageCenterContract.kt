/*
 * Lets the message center presenter gather the latest customer message and wealth message info for
 * the view's matching items.
 */
package com.dorrotor.app.messages.index

import com.dorrotor.base_lib.base.BaseContextView
import com.dorrotor.base_lib.net.res.message.AssetMessageInfoRes
import com.dorrotor.base_lib.service.LastMessageBean

class MessageCenterContract {
    interface IView : BaseContextView {
        fun updateCustomerItem(messageBean: LastMessageBean)

        /**
         * The success flag arrives alongside wealthInfo, so the view decides from it how to treat
         * the info.
         */
        fun updateWealthItem(success: Boolean, wealthInfo: AssetMessageInfoRes)
    }

    interface IPresenter {
        fun obtainCustomerInfo(message: LastMessageBean)

        fun obtainWealthInfo()
    }
}

/*
 * Declares the view and presenter roles for message settings: the presenter fetches and toggles
 * switches, and the view receives either whole or single-item updates.
 */
package com.dorrotor.app.messages.setting

import com.dorrotor.base_lib.net.res.message.MessageSettingsRes

class SettingContract {
    interface IView{
        fun updateAllItem(success: Boolean, messageSettingsRes: MessageSettingsRes?)
        fun  updateItem(switchState: Boolean, key : String)
    }

    interface IPresenter{
        fun obtainAllSetting()
        fun updateMessageSetting(switchKey: String)
    }
}

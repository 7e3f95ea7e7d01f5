/*
 * Loads the user's message notification settings for the settings screen and flips one switch on
 * request. Each fetch caches the response and pushes it to the view. A toggle needs that cache: it
 * sends the flipped value and, on success, fetches everything again so the view shows the server's
 * state.
 */
package com.dorrotor.app.messages.setting

import com.dorrotor.app.messages.MessageCenterModel
import com.dorrotor.base_lib.net.common.CommonUserIdReq
import com.dorrotor.base_lib.net.req.message.MessageSettingUpdateReq
import com.dorrotor.base_lib.net.res.message.MessageSettingsRes
import com.dorrotor.base_lib.utils.LoginUtils
import io.reactivex.functions.Consumer

class MessageSettingPresenter(val view:SettingContract.IView) :SettingContract.IPresenter {
    private var messageSettingsRes: MessageSettingsRes? = null

    override fun obtainAllSetting() {
        obtainAllSettingFromNet()
    }

    override fun updateMessageSetting(switchKey: String) {
        var updateReq: MessageSettingUpdateReq? = null
        // Nothing is sent until a fetch has succeeded, and keys other than "asset" and "community"
        // are ignored.
        if (messageSettingsRes != null) {
            if ("asset" == switchKey) {
                updateReq = MessageSettingUpdateReq(LoginUtils.getUserId())
                // Any stored value other than 1 is sent as 1, so 1 becomes 0 and 0 becomes 1.
                updateReq?.setAsset(if (messageSettingsRes!!.asset == 1) 0 else 1) //由开变关/关变开

            } else if ("community" ==switchKey){
                updateReq = MessageSettingUpdateReq(LoginUtils.getUserId())
                updateReq?.setCommunity(if (messageSettingsRes!!.community == 1) 0 else 1) //由开变关/关变开
            }
            if (updateReq != null) {
                updateItemSwitch(switchKey, updateReq)
            }
        }
    }
    private fun obtainAllSettingFromNet() {
        val req = CommonUserIdReq()
        req.userId = LoginUtils.getUserId()
        // Success replaces the cached settings that later toggles flip. On error the view gets
        // false and null, while the cache keeps its old value.
        MessageCenterModel.messageSettings(req).subscribe(
            Consumer<MessageSettingsRes> { messageSettingsRes: MessageSettingsRes? ->
                this.messageSettingsRes = messageSettingsRes
                view.updateAllItem(
                    true,
                    messageSettingsRes
                )
            },
            Consumer<Throwable> { throwable: Throwable? ->
                view.updateAllItem(
                    false,
                    null
                )
            })
    }
    private fun updateItemSwitch(switchKey: String, req:MessageSettingUpdateReq) {
        MessageCenterModel.updateMessageSetting(req).subscribe(
            Consumer<Boolean> { isSuc: Boolean ->
                if (isSuc) {
                    // A false result or an error changes neither the view nor the cached settings.
                    obtainAllSettingFromNet()
                }
            },
            Consumer<Throwable> {
            })
    }

}

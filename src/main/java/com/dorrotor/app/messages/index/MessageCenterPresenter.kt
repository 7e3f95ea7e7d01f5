/*
 * Connects the message center screen to its data. updateLastMessage passes the given customer
 * message straight to the view. loadWealthMessage asks MessageRepository for the asset message of
 * the current user, then calls showAssetMessage(true, value) on success or showAssetMessage(false,
 * null) on failure.
 */
package com.dorrotor.app.messages.index

import app.asset.AssetMessageView
import api.MessageRepository
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.res.message.AssetMessageInfoRes
import com.dorrotor.base_lib.service.LastMessageBean
import com.dorrotor.base_lib.utils.UserPrefs

class MessageCenterPresenter(val view: AssetMessageView) {
    private var wealthMessage: AssetMessageInfoRes? = null

    fun updateLastMessage(lastMessage: LastMessageBean?) {
        view.showLastMessage(lastMessage)
    }

    fun loadWealthMessage() {
        // Each call subscribes again, so the call in onCreate and each WealthDestroyEvent send
        // separate requests. The observer gets view.context2 and a tag made from this presenter's
        // toString.
        MessageRepository.getInstance().getAssetMessageInfo(UserPrefs.getUserId())
            .subscribe(object : HttpRxObserver<AssetMessageInfoRes>(
                view.context2, this.toString() + " wealthMessageInfo"
            ) {
                override fun onValue(value: AssetMessageInfoRes) {
                    wealthMessage = value
                    view.showAssetMessage(true, value)
                }

                override fun onFail(e: Throwable) {
                    view.showAssetMessage(false, null)
                }
            })
    }
}

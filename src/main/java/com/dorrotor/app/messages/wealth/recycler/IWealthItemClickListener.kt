/*
 * Callback for a tap on a whole wealth message item, used for marking messages read.
 */
package com.dorrotor.app.messages.wealth.recycler

interface IWealthItemClickListener {
    /**
     * item总体点击，用于消息阅读
     */
    fun onItemClick(isRead: Boolean, messageId: Long?, messageType: Int?, bindingAdapterPosition: Int)
}

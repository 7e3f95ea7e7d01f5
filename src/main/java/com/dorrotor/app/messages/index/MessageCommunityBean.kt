/*
 * Holds the unread-count and message-page responses for the community entry of the message list.
 * It derives the badge count, latest time and latest title from them, and returns 0 or "" while a
 * response is missing.
 */
package com.dorrotor.app.messages.index

import com.dorrotor.base_lib.net.bean.CountNewMsgNumBean
import com.dorrotor.base_lib.net.res.message.PageQueryMessageRes
import com.dorrotor.base_lib.utils.TimeFormatterUtils

class MessageCommunityBean {
    var countNewMsgNumBean: CountNewMsgNumBean? = null
    var pageQueryMessageRes: PageQueryMessageRes? = null

    /**
     * Adds the comment, notify, feed and like counts; for example 2 + 0 + 1 + 3 gives 6.
     */
    fun getMessageCount(): Int {
        return if (countNewMsgNumBean != null) {
            (countNewMsgNumBean!!.commentNum
                    + countNewMsgNumBean!!.notifyNum
                    + countNewMsgNumBean!!.feedNum
                    + countNewMsgNumBean!!.likeNum)
        } else 0
    }

    fun getMessageLatestTime(): String {
        // The first entry of data is taken as the latest one, and an empty list gives "".
        if (pageQueryMessageRes != null && pageQueryMessageRes!!.data.size > 0) {
            val pageQueryMessageRes: PageQueryMessageRes.DataBean? =
                pageQueryMessageRes!!.data[0]
            return TimeFormatterUtils.getTimeSpanDesc(pageQueryMessageRes!!.createTime)
        }
        return ""
    }

    fun getMessageLatestContent(): String {
        if (pageQueryMessageRes != null && pageQueryMessageRes!!.data.size > 0) {
            val pageQueryMessageRes: PageQueryMessageRes.DataBean? =
                pageQueryMessageRes!!.data[0]
            return pageQueryMessageRes!!.title //本系统消息里面显示是title
        }
        return ""
    }
}

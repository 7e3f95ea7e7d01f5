/*
 * Share callback that the month poster dialog passes from its shareToMoments action; it ignores
 * both success and failure.
 */
package com.dorrotor.niangaomama.learn.v2.common

import com.dorrotor.base_lib.service.wx.IWXService

class MonthShareTimelineCallback: IWXService.ShareCallback {
    override fun onShareSuccess() {
    }

    override fun onShareFail(errorMsg: String?) {
    }
}

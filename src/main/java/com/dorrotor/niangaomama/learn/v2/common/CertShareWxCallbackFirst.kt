/*
 * Share callback that the certificate dialog passes to the share service together with share type
 * 1 from its moments action.
 */
package com.dorrotor.niangaomama.learn.v2.common

import com.dorrotor.base_lib.service.wx.IWXService

internal class CertShareWxCallbackFirst : IWXService.ShareCallback {
    override fun onShareSuccess() {

    }

    override fun onShareFail(message: String?) {

    }
}

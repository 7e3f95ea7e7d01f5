/*
 * Callback contract that receives the details of a download started from a web view.
 */
package com.dorrotor.base_lib.jsbridge.listener

interface OnWebViewDownLoadListener {
    fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    )
}

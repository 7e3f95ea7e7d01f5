/*
 * Contract for applying configuration to a web view through one setting call.
 */
package com.dorrotor.base_lib.jsbridge.webview

interface IWebSetting {
    /**
     * 设置
     */
    fun setting()
}

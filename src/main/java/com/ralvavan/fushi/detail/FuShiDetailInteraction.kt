package com.ralvavan.fushi.detail

import contract.LoadStateCallback

/**
 * Switches the detail page among error, empty and content states.
 */
interface FuShiDetailInteraction : LoadStateCallback {
    /**
     * 显示加载失败页面
     */
    fun showError()

    /**
     * 显示空页面
     */
    fun showEmpty()

    /**
     * 显示内容
     */
    fun showContent()

    /** The detail fragment reports its load through LoadStateCallback: each state shows its page. */
    override fun onLoadSuccess() = showContent()

    override fun onLoadEmpty() = showEmpty()

    override fun onLoadFailed() = showError()
}

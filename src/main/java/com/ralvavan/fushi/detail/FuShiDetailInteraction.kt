package com.ralvavan.fushi.detail

/**
 * Switches the detail page among error, empty and content states.
 */
interface FuShiDetailInteraction {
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
}

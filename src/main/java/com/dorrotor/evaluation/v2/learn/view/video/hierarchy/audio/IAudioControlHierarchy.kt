/*
 * Declares the contract for an audio overlay layered on a video view: layout sizing per screen
 * mode, showing and hiding, and switching between play and pause visuals.
 */
package com.dorrotor.evaluation.v2.learn.view.video.hierarchy.audio

import dyp.com.library.view.hierarchy.IVideoHierarchy

interface IAudioControlHierarchy: IVideoHierarchy {
    /**
     * 设置尺寸
     */
    fun initViewSize(fullScreen: Boolean)

    /**
     * 显示控件
     */
    fun show(hasAnim: Boolean, fullScreen: Boolean)

    /**
     * 隐藏控件
     */
    fun hide(hasAnim: Boolean)

    /**
     * 是否显示
     */
    fun isShow(): Boolean

    /**
     * 显示播放状态
     */
    fun showPlayStatus(fullScreen: Boolean)

    /**
     * 显示暂停状态
     */
    fun showPauseStatus(fullScreen: Boolean)
}

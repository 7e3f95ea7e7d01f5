/*
 * Video view whose full-screen mode depends on the video's shape. Wide videos, with an aspect
 * ratio of at least 1, use the library's landscape full screen. Tall ones stay portrait, and the
 * player root is lifted into the activity's content view. The view also remembers the portrait
 * control when the control layer registers, and exposes initModel so FuShiVideoViewBuilder can
 * build an idle player.
 */
package com.ralvavan.fushi.detail.widiget.video

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.ActionBar
import androidx.core.view.WindowInsetsCompat

import model.BaseModel

import dyp.com.library.nico.view.NicoVideoView

import app.view.ViewComponent

import layer.ControlLayer

import util.ActivityUtil
import insets.WindowInsetsUtil

class FuShiVideoView : NicoVideoView {

    private var portraitControlView: FuShiVideoPortraitControlView? = null

    /**
     * 宽高比不小于1时视为宽屏
     */
    fun isWideScreen(): Boolean {
        return aspectRatio >= 1
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    @SuppressLint("RestrictedApi", "SourceLockedOrientationActivity")
    override fun enterFullScreen(activity: Activity?) {
        if (isWideScreen()) {
            super.enterFullScreen(activity)
            return
        }
        // The fullScreen guard stops a second call from adding rootContainer to the content view
        // again, which Android rejects because the view already has a parent.
        if (fullScreen || activity == null) {
            return
        }
        //切换为竖屏
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        //强制全屏
        fullScreen = true
        //刷新ControlLayer
        showControlLayer(true)
        //启动自动隐藏任务
        if (currentState != 5) {
            getVideoTaskManager().start("HideControlHierarchyTask", hideDelayMs.toLong())
        }
        //隐藏actionbar
        val actionBar: ActionBar? = ActivityUtil.getAppCompatActivity(context).supportActionBar
        if (actionBar != null) {
            if (actionBar.isShowing) {
                actionBar.setShowHideAnimationEnabled(false)
                actionBar.hide()
            }
        }
        //将rootContainer移出视频容器并将其全屏
        removeView(rootContainer)
        val contentView: ViewGroup = ActivityUtil.getActivity(context).findViewById(android.R.id.content)
        val params: FrameLayout.LayoutParams =
            FrameLayout.LayoutParams(-1, -1)
        contentView.addView(rootContainer, params)
        //隐藏状态栏和虚拟按键
        WindowInsetsUtil.hide(activity.window, this, WindowInsetsCompat.Type.systemBars())
        // orientationMode is updated first so that it already holds the new value when
        // onScreenModeChanged runs.
        orientationMode = 0
        onScreenModeChanged()
    }

    override fun registerComponent(hierarchy: ViewComponent?) {
        // Only a ControlLayer whose portrait control is a FuShiVideoPortraitControlView is
        // remembered; every component, matching or not, is still passed on to the superclass.
        if (hierarchy is ControlLayer) {
            val control = hierarchy.portraitControl()
            if (control is FuShiVideoPortraitControlView) {
                portraitControlView = control
            }
        }
        super.registerComponent(hierarchy)
    }

    fun getHierarchyManager(): BaseModel {
        return initModel(context)
    }

}

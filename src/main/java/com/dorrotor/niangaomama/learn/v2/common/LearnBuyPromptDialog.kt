/*
 * Shows a full-screen prompt offering the course purchase, records an exposure event when it is
 * created, and sends each of its three image buttons to a tracked action. The constructor stores
 * the channel code. onCreate sets the layout, sizes the window, hides the system bars and then
 * binds the buttons. Set popupPosition and pageTitle before the first show, because onCreate reads
 * them for the exposure event and the click handlers read them again.
 */
package com.dorrotor.niangaomama.learn.v2.common

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.core.view.WindowInsetsCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.service.wx.IWXService
import com.dorrotor.base_lib.utils.ARouterEx
import com.dorrotor.niangaomama.learn.v2.tracker.LearnTrackerHelper
import com.ralvavan.niangaomama.R

import dyp.com.library.utils.NavigatorUtils

class LearnBuyPromptDialog : Dialog {
    /**
     * 弹窗位置
     */
    var popupPosition: String? = null

    /**
     * 弹窗类型
     */
    private val popupType = "购买早教课弹窗"

    /**
     * 页面标题
     */
    var pageTitle: String? = null
    private lateinit var ivClose: ImageView
    private lateinit var ivMore: ImageView
    private lateinit var ivBuy: ImageView
    /**
     * Channel code fixed at construction and passed to the year-card page when the buy button is
     * tapped.
     */
    private val zjChannelCode: String



    constructor(context: Context,zjChannelCode:String) : super(context, R.style.BaseShareDialog){
        this.zjChannelCode = zjChannelCode
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.learn_dialog_buy_prompt)
        initWindow()
        // Must run after setContentView, because findViewById searches the layout set there and
        // the lateinit assignments would fail without it.
        initView()

        //曝光
        LearnTrackerHelper.popupView(popupPosition, popupType, pageTitle)
    }

    /**
     * Makes the window fill the screen in both directions and hides the system bars; it does
     * nothing when the dialog has no window.
     */
    private fun initWindow() {
        window?.let { window ->
            val params: WindowManager.LayoutParams = window.getAttributes()
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.setAttributes(params)
            NavigatorUtils.hideBar(window, null, WindowInsetsCompat.Type.systemBars())
        }
    }

    private fun initView() {
        ivClose = findViewById(R.id.iv_close)
        ivMore = findViewById(R.id.iv_more)
        ivBuy = findViewById(R.id.iv_buy)

        // Closing only dismisses; unlike the other two buttons it records no click event.
        RxHelper.clickViews({ dismiss() }, ivClose)
        RxHelper.clickViews({ dismiss()
            LearnTrackerHelper.popupClick(popupPosition, popupType, pageTitle,"了解更多")
            // The WeChat service is looked up through ARouter; if none is found, no mini program
            // opens, but the dialog is still dismissed and the click still tracked.
            ARouter.getInstance().navigation(IWXService::class.java)?.let {
                it.openMiniProgram("YOUR_MINI_PROGRAM_ID","/pages/receive/index?zjChannelCode=df223a6e102d434b96923f47e7cb458f")
            }
        }, ivMore)
        RxHelper.clickViews({
            dismiss()
            LearnTrackerHelper.popupClick(popupPosition, popupType, pageTitle,"购买课程")
            ARouterEx.Learn.skipToYearCardH5Activity(zjChannelCode).navigation()
        }, ivBuy)
    }
}

/*
 * Shows a full-screen share panel and forwards taps on its share items to an
 * OnShareItemClickListener. The red-packet and copy-link items stay hidden unless showHbItem or
 * showLjItem is called before the dialog is created, because onCreate reads those flags once.
 * Tapping the close area dismisses the dialog, tapping the outer container does nothing, and both
 * taps are reported to the Sensors Data tracker.
 */
package com.dorrotor.niangaomama.learn.v2.common

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.dorrotor.base_lib.widget.learn.LearnLandShareItemView
import com.ralvavan.niangaomama.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class LearnLandShareDialog : Dialog, View.OnClickListener {
    private lateinit var container: FrameLayout
    private lateinit var shareItems: LearnLandShareItemView
    private lateinit var closeContainer: FrameLayout
    /**
     * Set by showLjItem and showHbItem and read only in onCreate, so setting them after the first
     * show changes nothing.
     */
    private var showLj = false
    private var showHb = false
    /**
     * Receives the forwarded item taps; while it is null, taps on share items have no effect.
     */
    var listener: OnShareItemClickListener? = null

    constructor(context: Context) : super(context, R.style.BaseShareDialog)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.learn_common_land_share_items)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        initView()
        if (showHb) {
            shareItems.showHbContainer()
        }
        if (showLj) {
            shareItems.showLjContainer()
        }
    }

    private fun initView() {
        container = findViewById(R.id.learn_common_land_share_items)
        shareItems = findViewById(R.id.base_learn_land_share_items_container)
        closeContainer = findViewById(R.id.learn_common_land_share_items_close_container)
        shareItems.clickListener = (object : LearnLandShareItemView.ShareActionListener {
            override fun shareToWeChat() {
                listener?.onWxClick()
            }

            override fun shareToMoments() {
                listener?.onPyClick()
            }

            override fun copyLink() {
                listener?.onLjClick()
            }

            // The card action is dropped here, so the listener interface has no callback for it.
            override fun shareToCard() {}
            override fun shareToRedPacket() {
                listener?.onHbClick()
            }
        })
        container.setOnClickListener(this)
        closeContainer.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Taps on the root container end here without dismissing, so only the close area
            // closes the panel.
            R.id.learn_common_land_share_items -> {}
            R.id.learn_common_land_share_items_close_container -> dismiss()
            else -> {}
        }
        // Every click is reported, including the branches that take no action.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun showHbItem() {
        showHb = true
    }

    fun showLjItem() {
        showLj = true
    }

    interface OnShareItemClickListener {
        fun onWxClick()
        fun onPyClick()
        fun onHbClick()
        fun onLjClick()
    }
}

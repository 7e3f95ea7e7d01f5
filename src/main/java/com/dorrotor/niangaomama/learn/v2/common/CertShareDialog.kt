/*
 * Shows a full-screen share sheet and passes taps on its share items to a caller-set
 * ShareActionListener. onCreate wires the views and then reads the two request flags, so
 * requestEntryAnimation and requestExitAnimation only take effect if called before the dialog is
 * first shown.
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

/**
 * 分享dialog
 */
class CertShareDialog(context: Context) : Dialog(context, R.style.BaseShareDialog), View.OnClickListener {

    private lateinit var container: FrameLayout
    private lateinit var shareItems: LearnLandShareItemView
    private lateinit var closeContainer: FrameLayout
    /**
     * Read only in onCreate, so setting either flag after the dialog has been created changes
     * nothing.
     */
    private var needEntryAnim = false
    private var needExitAnim = false
    var listener: ShareActionListener? = null

    interface ShareActionListener {
        fun onShareMoments()
        fun onShareFriend()
        fun onCopyLink()
        fun onViewRecord()
    }

    private fun initViews() {
        container = findViewById(R.id.learn_common_land_share_items)
        shareItems = findViewById(R.id.base_learn_land_share_items_container)
        closeContainer = findViewById(R.id.learn_common_land_share_items_close_container)

        // Five item callbacks map onto four listener methods: the card action does nothing, and
        // the red-packet action is reported as onViewRecord. Taps before a listener is set are
        // dropped.
        shareItems.clickListener = (object : LearnLandShareItemView.ShareActionListener {
            override fun shareToMoments() {
                listener?.onShareMoments()
            }

            override fun shareToWeChat() {
                listener?.onShareFriend()
            }

            override fun shareToCard() {
            }

            override fun copyLink() {
                listener?.onCopyLink()
            }

            override fun shareToRedPacket() {
                listener?.onViewRecord()
            }
        })
        // Both views go to onClick, which tells them apart by id.
        container.setOnClickListener(this)
        closeContainer.setOnClickListener(this)
    }

    fun requestEntryAnimation() {
        needEntryAnim = true
    }


    fun requestExitAnimation() {
        needExitAnim = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.learn_common_land_share_items)
        // Makes the window fill the screen instead of wrapping the layout's size.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        initViews()
        if (needEntryAnim) {
            shareItems.showHbContainer()
        }
        if (needExitAnim) {
            shareItems.showLjContainer()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Clicks on the items area end here and are consumed without closing the dialog.
            R.id.learn_common_land_share_items -> {
            }
            R.id.learn_common_land_share_items_close_container -> {
                dismiss()
            }
        }
    }
}

/*
 * Shows a member reminder dialog whose title, body and button text come from its constructor,
 * usually through the nested Builder. Creation inflates the view binding, wires both buttons and
 * sends one popup-view tracking event. Each button click sends a popup-click event tagged with
 * trackContent and then dismisses the dialog. The dialog registers itself with LifecycleBinder
 * when constructed. When the owner is destroyed, it unregisters and closes itself if it is still
 * showing.
 */
package com.ralvavan.niangaomama.synetro.component.member

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.dorrotor.base_lib.base.lifecycle.NicoLifecycleObserver
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.library.databinding.LibraryMemberMonthlyRemindDialogBinding
import listener.ViewClickListener
import app.exposure2.Tracker
import app.lifecycle2.LifecycleBinder

/**
 * 会员提醒弹窗
 */

class MemberMonthlyRemindDialog(context: Context, private val title: String, private val content: String, private val btnText: String, private val trackContent: String, private val callback: (() -> Any)?): Dialog(context, R.style.NormalDialogStyle), NicoLifecycleObserver {

    /**
     * Set only in onCreate, and initViews reads it, so it must not be accessed before the dialog
     * is created.
     */
    lateinit var binding: LibraryMemberMonthlyRemindDialogBinding

    init {
        // 绑定到宿主生命周期，销毁时自动关闭
        LifecycleBinder.bindObserver(this, context)
    }

    private fun initViews() {

        binding.btnDialog.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View) {
                // The callback runs before tracking and dismissal; its return value is ignored,
                // and a null callback is simply skipped.
                callback?.invoke()
                // The element name depends on trackContent: that exact popup type is tagged
                // "查看新权益", and any other value is tagged "立即查看".
                if("黑卡权益升级弹窗" == trackContent){
                    trackClick("查看新权益")
                }else{
                    trackClick("立即查看")
                }
                dismiss()
            }
        })
        binding.btnClose.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View) {
                trackClick("关闭")
                dismiss()
            }
        })

        binding.tvTitle.text = this@MemberMonthlyRemindDialog.title
        binding.tvContent.text = this@MemberMonthlyRemindDialog.content
        binding.btnDialog.text = this@MemberMonthlyRemindDialog.btnText
        binding.btnDialog.paint.isFakeBoldText = true
    }

    private fun trackClick(clickName: String) {
        // Tracking failures are caught and printed, so a tracker error never stops the click
        // handler from reaching dismiss.
        try {
            Tracker.CommonTracker.trackPopupClickBuilder(CommonPopupClickBean.Builder()
                .popupPosition("我的页面")
                .elementName(clickName)
                .popupType(trackContent))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun trackView() {
        try {
            Tracker.CommonTracker.trackPopupViewBuilder(CommonPopupViewBean.Builder()
                .popupPosition("支付结果页")
                .popupType(trackContent))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<Dialog>.onCreate(savedInstanceState)

        binding = LibraryMemberMonthlyRemindDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initViews needs binding, so it runs only after inflation, and the view event is sent
        // once per onCreate.
        initViews()

        trackView()
    }

    override fun attachContext(context: Context) {
        LifecycleBinder.unbindObserverFromContext(this, context)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        LifecycleBinder.unbindObserver(this, owner)
        // Dismiss only when showing, so a dialog that was never displayed is left alone when the
        // owner is destroyed.
        if (isShowing) {
            dismiss()
        }
    }

    /**
     * Each field starts empty and the callback starts null, so unset parts show blank text and the
     * main button only tracks and dismisses.
     */
    class Builder(private val context: Context) {
        private var title: String = ""
        private var content: String = ""
        private var btnText: String = ""
        private var trackContent: String = ""
        private var callback: (() -> Any)? = null
        fun setTitle(title:String): Builder{
            this.title = title
            return this
        }
        fun setContent(content:String): Builder{
            this.content = content
            return this
        }
        fun setBtnText(btnText:String): Builder{
            this.btnText = btnText
            return this
        }
        fun setTrackContent(trackContent:String): Builder{
            this.trackContent = trackContent
            return this
        }
        fun setCallback(callback: (() -> Any)?): Builder {
            this.callback = callback
            return this
        }
        fun build(): MemberMonthlyRemindDialog{
            return MemberMonthlyRemindDialog(context,title,content,btnText,trackContent,callback)
        }
    }

}

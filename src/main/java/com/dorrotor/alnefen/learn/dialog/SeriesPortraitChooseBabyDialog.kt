/*
 * A non-cancelable dialog with two actions. The choose button opens the birth-status route with a
 * SeriesBabyBean built from alneFenId and alneFenBizSymbol, and expects a result under request
 * code 101. The close button dismisses the dialog and then calls closeListener.
 */
package com.dorrotor.alnefen.learn.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.alnefen.SeriesBabyBean
import com.dorrotor.base_lib.utils.ARouterEx
import com.dorrotor.alnefen.databinding.SeriesDialogPortraitBabyBinding
import com.ralvavan.niangaomama.R

class SeriesPortraitChooseBabyDialog(private val mContext: Context) :
    Dialog(mContext, R.style.NormalDialogStyle) {

    private lateinit var bind: SeriesDialogPortraitBabyBinding

    /**
     * Read at tap time, so it can be set after the dialog is shown; it defaults to 0 if never set.
     */
    var alneFenId: Long = 0L
    var alneFenBizSymbol: String? = null

    var closeListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = SeriesDialogPortraitBabyBinding.inflate(layoutInflater)
        setContentView(bind.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        initClick()
    }

    private fun initClick() {
        RxHelper.clickViews({
            //跳转选择宝宝 和 选择月份
            if (mContext is Activity) {
                ARouterEx.AlneFen.skipAlneFenBirthStatus(
                    SeriesBabyBean(
                        alneFenId,
                        alneFenBizSymbol
                    )
                ).navigation(mContext, 101)
            }
        }, bind.tvChoose)

        RxHelper.clickViews({
            // The dialog is dismissed before closeListener runs, so the listener sees it already
            // closed.
            dismiss()
            closeListener?.invoke()
        }, bind.ivClose)
    }
}

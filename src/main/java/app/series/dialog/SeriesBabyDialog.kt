/*
 * Shows a dialog that offers to open a post page for a baby id and biz symbol. The caller must set
 * these before the choose click, because that click reads them. onCreate inflates the layout and
 * wires the choose and close clicks. The close click dismisses the dialog and then runs the
 * optional callback.
 */
package app.series.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.alnefen.SeriesBabyBean
import com.dorrotor.base_lib.utils.SeriesPostRouteUtils
import com.dorrotor.base_lib.utils.navigateWithSource
import com.dorrotor.alnefen.databinding.SeriesDialogPortraitBabyBinding
import com.dorrotor.alnefen.post.SeriesPostActivity
import com.ralvavan.niangaomama.R

/**
 * 系列画像宝宝引导弹窗
 */
class SeriesBabyDialog constructor(private val mContext: Context) :
    Dialog(mContext, R.style.NormalDialogStyle) {

    /**
     * Assigned in onCreate, so bindClicks throws if called before the dialog is created.
     */
    private lateinit var bind: SeriesDialogPortraitBabyBinding
    private var dismissCallback: (() -> Unit)? = null
    private var alneFenBizSymbol:String? = null
    /**
     * Stays 0 unless setBabyId is called before the choose click.
     */
    private var babyId: Long = 0

    fun bindClicks() {
        RxHelper.viewClick(
            {
                navigateToPost()
            },
            bind.tvChoose
        )
        RxHelper.viewClick({ dismissAndCallback() }, bind.ivClose)
    }

    private fun navigateToPost() {
        // Navigation happens only with an Activity context; otherwise the choose click does
        // nothing. Only the series post activity passes its page source. The dialog stays open
        // after navigating.
        if (mContext is Activity) {
            val seriesBaby = SeriesBabyBean(babyId, alneFenBizSymbol)
            val postcard = SeriesPostRouteUtils.seriesBaby(seriesBaby)
            postcard.navigateWithSource(mContext, (mContext as? SeriesPostActivity)?.getPageSource())
        }
    }

    /**
     * Dismisses first, so the callback sees the dialog already closed; a null callback is skipped.
     */
    private fun dismissAndCallback() {
        dismiss()
        dismissCallback?.invoke()
    }

    fun setDismissCallback(callback: (() -> Unit)?) {
        this.dismissCallback = callback
    }


    fun setBizSymbol(bizSymbol:String?){
        this.alneFenBizSymbol = bizSymbol
    }

    fun setBabyId(babyId: Long) {
        this.babyId = babyId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = SeriesDialogPortraitBabyBinding.inflate(layoutInflater)
        setContentView(bind.root)
        // Back press and outside taps cannot close it, so the close icon is the only way the
        // dismiss callback runs.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        bindClicks()
    }

}

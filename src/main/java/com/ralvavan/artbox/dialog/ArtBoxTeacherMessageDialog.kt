/*
 * Shows a dialog with the baby's name and avatar and one button (tvCheck) that opens a route
 * through ARouterF, then dismisses. Callers set the public fields before show(), because they are
 * read when the dialog is shown or clicked. show() records a popup-view event and saves showTime
 * to preferences. Any dismiss records a "关闭" click, except one caused by the button. System bars
 * are hidden on create, on show and whenever focus returns.
 */
package com.ralvavan.artbox.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.Glide
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.tracker.Tracker
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean
import com.dorrotor.base_lib.utils.ARouterF
import com.dorrotor.base_lib.utils.ActivityUtils
import com.dorrotor.base_lib.utils.SharePreferenceUtils
import com.dorrotor.alnefen.utils.AlneFenBabyInfoUtils
import com.ralvavan.artbox.databinding.ArtboxDialogTeacherMessageBinding
import com.ralvavan.niangaomama.R
import dyp.com.library.utils.NavigatorUtils

private const val POPUP_TYPE = "魔法师来信弹窗"

class ArtBoxTeacherMessageDialog(private val mContext: Context) :
    Dialog(mContext, R.style.NormalDialogStyle) {
    private lateinit var binding: ArtboxDialogTeacherMessageBinding

    var jumpCallBack: (() -> Unit)? = null

    var bizSymbol: String? = ""

    var showTime: String = ""
    var popupPosition: String = ""
    var pageTitle: String = ""
    /**
     * Stays true so back, outside-touch and other dismisses record a close event. The button sets
     * it to false so that path records only its own event.
     */
    private var trackDismiss = true

    var alneFenId: Long = -1L
    var subItemId: Long = -1L
    var phaseCourseId: Long = -1L
    var bgMusicResId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        binding = ArtboxDialogTeacherMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        NavigatorUtils.hideBar(
            window,
            binding.root,
            WindowInsetsCompat.Type.systemBars()
        )

        initView()

        initClick()

        // Registered once in onCreate and fired on every dismiss, whatever caused it.
        setOnDismissListener {
            if (trackDismiss) Tracker.App.popupClick(
                CommonPopupClickBean.Builder().popupPosition(popupPosition)
                    .popupType(POPUP_TYPE)
                    .elementName("关闭")
                    .pageTitle(pageTitle)
            )
        }
    }

    private fun initView() {
        val babyInfo = AlneFenBabyInfoUtils.getAlneFenBabyInfo()
        // Falls back to "宝宝" when there is no baby info or the name is null.
        binding.tvBabyName.text = babyInfo?.babyName ?: "宝宝"

        // Stops before Glide when the context's activity is destroyed, so only the name is set.
        if (ActivityUtils.isDestroy(mContext)) {
            return
        }

        // A null babyDp or a failed load shows the default avatar drawable.
        Glide.with(mContext)
            .load(babyInfo?.babyDp)
            .error(R.drawable.series_level1_baby_avatar)
            .into(binding.ivAvatar)
    }

    private fun initClick() {
        RxHelper.clickViews({
            // A null bizSymbol is passed on as "".
            ARouterF.skipToSeriesMyworks(
                2, 13,
                bizSymbol ?: "",
                alneFenId, subItemId, 0, phaseCourseId, 0, null, bgMusicResId
            )
                .navigation(mContext)

            jumpCallBack?.invoke()

            Tracker.App.popupClick(
                CommonPopupClickBean.Builder().popupPosition(popupPosition)
                    .popupType(POPUP_TYPE)
                    .elementName("查看点评")
                    .pageTitle(pageTitle)
            )

            // Must come before dismiss() so the dismiss listener skips the close event.
            trackDismiss = false
            dismiss()
        }, binding.tvCheck)
    }

    override fun show() {
        // The window is shown without focus so the bars can be hidden first. The flag is then
        // cleared so the dialog can take focus and key input.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        super.show()
        // Runs after super.show() because the first show triggers onCreate, which initializes
        // binding.
        NavigatorUtils.hideBar(
            window,
            binding.root,
            WindowInsetsCompat.Type.systemBars()
        )
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)

        Tracker.App.popupView(
            CommonPopupViewBean.Builder().popupPosition(popupPosition)
                .pageTitle(pageTitle)
                .popupType(POPUP_TYPE)
        )

        // Saves showTime on every show; if the caller never set it, "" is saved.
        SharePreferenceUtils.AlneFen.saveArtBoxTeacherMessageDialogShowTime(showTime)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // Hides the bars again whenever the window regains focus.
        if (hasFocus) {
            NavigatorUtils.hideBar(
                window,
                binding.root,
                WindowInsetsCompat.Type.systemBars()
            )
        }
    }
}

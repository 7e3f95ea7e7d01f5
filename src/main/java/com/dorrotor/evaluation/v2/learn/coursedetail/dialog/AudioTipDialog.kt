/*
 * Shows a cancelable tip dialog whose close icon and button both dismiss it, while keeping the
 * status bar hidden. The bar is hidden in onCreate, right after show, and again each time the
 * window regains focus. show marks the window not focusable until hideBar has run, then clears
 * that flag so the dialog can take input again.
 */
package com.dorrotor.evaluation.v2.learn.coursedetail.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationCourseDetailAudioTipDialogBinding
import com.ralvavan.niangaomama.R
import dyp.com.library.utils.NavigatorUtils

class AudioTipDialog(mContext: Context) : Dialog(mContext, R.style.NormalDialogStyle) {
    private lateinit var binding: EvaluationCourseDetailAudioTipDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be assigned before initView reads closeIcon and buttonText.
        binding = EvaluationCourseDetailAudioTipDialogBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        NavigatorUtils.hideBar(this.window, null, WindowInsetsCompat.Type.statusBars())
        //点击外部区域、返回键都可以关闭弹窗
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        initView()
    }

    private fun initView() {
        RxHelper.clickViews({ this.dismiss() }, binding.closeIcon, binding.buttonText)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            //重新获得焦点时，再次隐藏状态栏
            NavigatorUtils.hideBar(this.window, null, WindowInsetsCompat.Type.statusBars())
        }
    }

    override fun show() {
        //显示前暂时设为不可获取焦点，隐藏状态栏后再恢复
        this.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        super.show()
        NavigatorUtils.hideBar(this.window, null, WindowInsetsCompat.Type.statusBars())
        // If this flag stayed set, key input such as the back key would not reach the dialog, and
        // touches outside it would pass to the window behind.
        this.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }
}

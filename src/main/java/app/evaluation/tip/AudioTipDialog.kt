/*
 * Shows a cancellable audio tip that closes from either the close icon or the button text.
 * Status-bar insets are applied in onCreate, again right after show, and again whenever the window
 * regains focus.
 */
package app.evaluation.tip

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationCourseDetailAudioTipDialogBinding
import com.ralvavan.niangaomama.R
import insets.WindowInsetsUtil

class AudioTipDialog(mContext: Context) :
  Dialog(mContext, R.style.NormalDialogStyle) {

  private lateinit var binding: EvaluationCourseDetailAudioTipDialogBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = EvaluationCourseDetailAudioTipDialogBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // Applied only to the status bars, unlike the full-screen dialogs that use all system bars.
    WindowInsetsUtil.applyInsets(window, null, WindowInsetsCompat.Type.statusBars())

    setCancelable(true)
    // Together with setCancelable, back press and an outside touch both dismiss the dialog.
    setCanceledOnTouchOutside(true)

    initView()
  }

  /**
   * 获得焦点时重新设置状态栏
   */
  override fun onWindowFocusChanged(hasFocus: Boolean) {
    super.onWindowFocusChanged(hasFocus)
    if (hasFocus) {
      WindowInsetsUtil.applyInsets(window, null, WindowInsetsCompat.Type.statusBars())
    }
  }

  /**
   * 显示前暂时设为不可获取焦点，显示并设置状态栏后再恢复
   */
  override fun show() {
    // The same flag is the value and the mask, so only the focusable bit changes.
    window?.setFlags(
      WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
      WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
    )
    super.show()
    WindowInsetsUtil.applyInsets(window, null, WindowInsetsCompat.Type.statusBars())
    // Restoring focus can trigger onWindowFocusChanged, which applies the insets once more.
    window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
  }

  fun initView() {
    // 设置点击监听
    RxHelper.clickViews(
      { onCloseClick() }, binding.closeIcon, binding.buttonText,
    )
  }

  private fun onCloseClick() = dismiss()
}

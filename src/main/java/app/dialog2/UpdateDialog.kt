/*
 * Shows an app-update prompt. When forceUpdate is true, the close icon, the back key and outside
 * taps are all disabled. onCreate inflates the layout, fills the texts and wires the clicks.
 * System-bar insets are applied in onCreate, again in show, and on each focus gain. Tapping update
 * opens downloadUrl with an ACTION_VIEW intent and closes the dialog only when the update is
 * optional.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat
import click.ThrottledClickListener
import insets.WindowInsetsUtil
import com.dorrotor.base_lib.databinding.AppUpdateVersionDialogBinding
import com.ralvavan.niangaomama.R

class UpdateDialog(
    mContext: Context,
    private val forceUpdate: Boolean,
    private val downloadUrl: String?,
    private val updateContent: String?,
    private val versionName: String?
) :
    Dialog(mContext, R.style.NormalDialogStyle) {

    private lateinit var binding: AppUpdateVersionDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A forced update cannot be dismissed by back press or by a tap outside the dialog.
        setCancelable(!forceUpdate)
        setCanceledOnTouchOutside(!forceUpdate)

        binding = AppUpdateVersionDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val window = window
        WindowInsetsUtil.applyInsets(window, binding.root, WindowInsetsCompat.Type.systemBars())

        bindContent()
        setupUpdateClick()
    }

    /**
     * Reapplies system-bar insets each time the window gains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val window = window
            WindowInsetsUtil.applyInsets(
                window,
                binding.root,
                WindowInsetsCompat.Type.systemBars()
            )
        }
    }

    override fun show() {
        // 显示期间暂时禁止窗口获取焦点，显示后恢复
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        // super.show runs onCreate on the first show, so binding is initialized before the insets
        // call below.
        super.show()
        WindowInsetsUtil.applyInsets(
            window,
            binding.root,
            WindowInsetsCompat.Type.systemBars()
        )
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    private fun setupUpdateClick() {
        binding.tvUpdate.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                try {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    // Any exception from parsing the URL or starting the activity, such as no app
                    // able to open it, is only logged. The dismiss rule below still runs
                    // afterwards.
                    intent.data = Uri.parse(downloadUrl)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (!forceUpdate) {
                    dismiss()
                }
            }
        })
    }

    /**
     * Null or blank content and version keep the layout's default texts. For example, versionName
     * "2.1" gives the title 发现新版本2.1.
     */
    private fun bindContent() {
        if (!updateContent.isNullOrBlank()) {
            binding.desc.setText(updateContent)
        }
        if (!versionName.isNullOrBlank()) {
            binding.title.setText("发现新版本$versionName")
        }
        binding.ivClose.visibility = if (forceUpdate) View.GONE else View.VISIBLE
        if (!forceUpdate) {
            binding.ivClose.setOnClickListener(object : ThrottledClickListener() {
                override fun onThrottledClick(v: View?) {
                    dismiss()
                }
            })
        }
    }
}

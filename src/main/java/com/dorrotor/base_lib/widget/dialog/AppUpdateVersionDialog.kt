/*
 * A dialog that offers an app update and opens updateUrl through an ACTION_VIEW intent when the
 * update button is tapped. forceUpdate controls every way out: back press, outside touch, the
 * close icon, and closing after the tap. The system bars are hidden in onCreate, again after show,
 * and whenever the window regains focus.
 */
package com.dorrotor.base_lib.widget.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat
import com.dorrotor.base_lib.databinding.AppUpdateVersionDialogBinding
import com.ralvavan.niangaomama.R
import dyp.com.library.nico.util.FilterClickListener
import dyp.com.library.utils.NavigatorUtils

class AppUpdateVersionDialog(
    mContext: Context,
    @JvmField val forceUpdate: Boolean,
    @JvmField val updateUrl: String?,
    private val updateDesc: String?,
    private val updateVersion: String?
) : Dialog(mContext, R.style.NormalDialogStyle) {

    private lateinit var binding: AppUpdateVersionDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A forced update ignores the back press and touches outside the dialog.
        setCancelable(!forceUpdate)
        setCanceledOnTouchOutside(!forceUpdate)
        binding = AppUpdateVersionDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        NavigatorUtils.hideBar(window, binding.root, WindowInsetsCompat.Type.systemBars())
        initView()
        initClick()
    }

    private fun initView() {
        // Null or blank text leaves the layout's default text in place.
        if (!updateDesc.isNullOrBlank()) {
            binding.desc.text = updateDesc
        }
        if (!updateVersion.isNullOrBlank()) {
            binding.title.text = "发现新版本$updateVersion"
        }

        // The close icon is hidden and has no listener when the update is forced.
        binding.ivClose.visibility = if (forceUpdate) View.GONE else View.VISIBLE
        if (!forceUpdate) { //可关闭的话，监听关闭点击
            binding.ivClose.setOnClickListener(object : FilterClickListener() {
                override fun onFilterClick(v: View) {
                    dismiss()
                }
            })
        }
    }

    private fun initClick() {
        //确认更新
        binding.tvUpdate.setOnClickListener(object : FilterClickListener() {
            override fun onFilterClick(v: View) {
                // If parsing the URL or starting the activity throws, the exception is printed and
                // the dismiss step below still runs.
                try {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(updateUrl)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                //强制更新弹窗不能由用户手动关闭
                if (!forceUpdate) {
                    // A forced dialog stays open after the tap.
                    this@AppUpdateVersionDialog.dismiss()
                }
            }
        })
    }

    override fun show() {
        // The flag is set before super.show(), so the window is first added without taking focus.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        super.show()
        //显示时先隐藏状态栏和导航栏，再恢复FLAG_NOT_FOCUSABLE标志
        NavigatorUtils.hideBar(window, binding.root, WindowInsetsCompat.Type.systemBars())
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    //获得焦点时重新隐藏状态栏和导航栏
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Only a gain of focus re-hides the bars; losing focus does nothing here.
        if (hasFocus) {
            NavigatorUtils.hideBar(window, binding.root, WindowInsetsCompat.Type.systemBars())
        }
    }



}

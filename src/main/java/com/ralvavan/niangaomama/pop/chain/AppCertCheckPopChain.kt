/*
 * Checks the app's signing signature as one link of a popup chain. A valid signature, or a context
 * that is already destroyed, passes control on through executeNext. An invalid signature instead
 * shows a warning dialog that cannot be dismissed without choosing a button.
 */
package com.ralvavan.niangaomama.pop.chain

import android.app.Dialog
import android.content.Context
import android.view.View
import com.dorrotor.base_lib.utils.ActivityUtils
import com.dorrotor.base_lib.utils.AppUtils
import com.dorrotor.base_lib.widget.DialogOnClickListener
import com.dorrotor.base_lib.widget.NormalAlertDialog
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.pop.AbstractPopChain

/**
 * APP证书检查弹窗
 */
class AppCertCheckPopChain(@JvmField val context: Context) : AbstractPopChain() {

    override fun checkPop() {
        // When the signature is valid, the chain continues at once and no dialog is built.
        if (AppUtils.isSignatureValid(context)) {
            executeNext()
        } else {

            // A destroyed context is not used to show a dialog, so the chain moves on instead of
            // stalling.
            if (ActivityUtils.isDestroy(context)) {
                executeNext()
                return
            }

            // Both setCanceledOnTouchOutside(false) and setCanceled(false) make the user pick a
            // button.
            val dialog = NormalAlertDialog.Builder(context)

                .setTitleText("警告")
                .setTitleVisible(true)
                .setTitleTextColor(R.color.base_blueGreen)
                .setTitleTextSize(17)
                .setContentText("您当前使用的不是官方版本APP，请去官方渠道下载重新安装")
                .setSingleMode(false)
                .setLeftButtonText("不用了")
                .setLeftButtonTextColor(R.color.base_blueGreen)
                .setRightButtonText("去看看")
                .setRightButtonTextColor(R.color.base_blueGreen)
                .setCanceledOnTouchOutside(false)
                .setOnclickListener(object : DialogOnClickListener {
                    // The left button closes activities and then ends the process, so the chain
                    // never resumes on this path.
                    override fun clickLeftButton(dialog: Dialog?, view: View?) {
                        ActivityUtils.closeApp()
                        System.exit(0)
                    }

                    // This calls neither executeNext nor dismiss, so the chain does not advance
                    // from here.
                    override fun clickRightButton(dialog: Dialog?, view: View?) {
                        AppUtils.openMarket(context)
                    }
                }).setCanceled(false)
                .build()

            dialog.show()
        }
    }
}

/*
 * Step in a PopChain that checks the device before the chain continues. process() tests, in order:
 * emulator (only when the preference switch is on), root, then signature. The first failing check
 * shows a warning dialog that cannot be cancelled. Only a valid signature with neither emulator
 * nor root calls passToNext(). If the context is already destroyed, the process exits instead of
 * showing a dialog on it.
 */
package app.popup

import android.app.Dialog
import android.content.Context
import android.view.View
import app.dialog.DialogActionListener
import app.dialog.NormalDialog
import com.dorrotor.base_lib.utils.ActivityStackUtils
import com.dorrotor.base_lib.utils.AppPreferences
import com.dorrotor.base_lib.utils.AppUtils
import com.dorrotor.base_lib.utils.DeviceUtils
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.pop.PopChain
import kotlin.system.exitProcess

/**
 * 安全警告弹窗，按顺序检查设备状态：
 * 模拟器 → Root → 签名校验
 */
class SecurityWarnPopup(private val context: Context) : PopChain() {

    override fun process() {

        // Both conditions must hold; with the switch off, an emulator falls through to the root
        // and signature checks.
        if (AppPreferences.isEmulatorCheckSwitch() && DeviceUtils.isEmulator()) {
            // exitProcess does not return, so the dialog below is built only for a live context.
            if (ActivityStackUtils.isContextDestroyed(context)) {
                ActivityStackUtils.finishAllActivities()
                exitProcess(0)
            }
            // The dialog cannot be cancelled and ignores outside touches, so the middle button,
            // whose listener ends the process, is the only way out.
            NormalDialog.NormalDialogBuilder(context)
                    .setTitle("警告")
                    .setTitleVisible(true)
                    .setTitleColor(R.color.base_blueGreen)
                    .setTitleSize(17)
                    .setContent("您当前正在模拟器中运行APP，存在安全风险，晨光APP无法运行")
                    .setMidButtonOnly(true)
                    .setMidText("确定")
                    .setMidColor(R.color.base_blueGreen)
                    .setCancelOnTouchOutside(false)
                    .setListener(EmulatorExitListener())
                    .setCancelable(false)
                    .build()
                    .show()
        } else if (DeviceUtils.isRooted()) {
            // Same destroyed-context exit as in the emulator branch, applied before the root
            // warning.
            if (ActivityStackUtils.isContextDestroyed(context)) {
                ActivityStackUtils.finishAllActivities()
                exitProcess(0)
            }
            NormalDialog.NormalDialogBuilder(context)
                    .setTitle("警告")
                    .setTitleVisible(true)
                    .setTitleColor(R.color.base_blueGreen)
                    .setTitleSize(17)
                    .setContent("您当前使用的设备已被Root，存在安全风险，晨光APP无法运行")
                    .setMidButtonOnly(true)
                    .setMidText("确定")
                    .setMidColor(R.color.base_blueGreen)
                    .setCancelOnTouchOutside(false)
                    .setListener(RootExitListener())
                    .setCancelable(false)
                    .build()
                    .show()
        } else if (AppUtils.isSignatureValid(context)) {
            // The only branch that continues the chain.
            passToNext()
        } else {
            // Same exit path for a destroyed context, applied before the signature warning.
            if (ActivityStackUtils.isContextDestroyed(context)) {
                ActivityStackUtils.finishAllActivities()
                exitProcess(0)
            }
            // The signature warning uses two buttons instead of a single middle button.
            NormalDialog.NormalDialogBuilder(context)
                    .setTitle("警告")
                    .setTitleVisible(true)
                    .setTitleColor(R.color.base_blueGreen)
                    .setTitleSize(17)
                    .setContent("您当前使用的不是官方版本APP，请去官方渠道下载重新安装")
                    .setMidButtonOnly(false)
                    .setLeftText("不用了")
                    .setLeftColor(R.color.base_blueGreen)
                    .setRightText("去看看")
                    .setRightColor(R.color.base_blueGreen)
                    .setCancelOnTouchOutside(false)
                    .setListener(object : DialogActionListener {
                        // The positive click finishes the activities and ends the process.
                        override fun onPositiveClick(dialog: Dialog, view: View) {
                            ActivityStackUtils.finishAllActivities()
                            exitProcess(0)
                        }

                        // The negative click opens the app market through AppUtils.openQqMarket.
                        // This handler neither exits nor calls passToNext.
                        override fun onNegativeClick(dialog: Dialog, view: View) {
                            AppUtils.openQqMarket(context)
                        }
                    })
                    .setCancelable(false)
                    .build()
                    .show()
        }
    }
}

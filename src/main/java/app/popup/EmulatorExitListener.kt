/*
 * Handles the dialog's neutral click by calling ActivityStackUtils.finishAllActivities and then
 * ending the process with exit status 0.
 */
package app.popup

import android.app.Dialog
import android.view.View
import app.dialog.DialogActionListener
import com.dorrotor.base_lib.utils.ActivityStackUtils
import kotlin.system.exitProcess

class EmulatorExitListener : DialogActionListener {
    override fun onNeutralClick(dialog: Dialog, view: View) {
        ActivityStackUtils.finishAllActivities()
        exitProcess(0)
    }
}

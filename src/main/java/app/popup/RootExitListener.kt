/*
 * Neutral-click handler used for the rooted-device warning: it calls finishAllActivities and then
 * ends the process with exit code 0.
 */
package app.popup

import android.app.Dialog
import android.view.View
import app.dialog.DialogActionListener
import com.dorrotor.base_lib.utils.ActivityStackUtils
import kotlin.system.exitProcess

class RootExitListener : DialogActionListener {
    override fun onNeutralClick(dialog: Dialog, view: View) {
        ActivityStackUtils.finishAllActivities()
        exitProcess(0)
    }
}

/*
 * Shows a migration dialog. Tapping its root view opens jumpUrl, saves courseId as already shown,
 * dismisses the dialog and finishes the hosting activity.
 */
package mall.dorrotor.com.content.detail.column.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.SharePreferenceUtils
import com.ralvavan.niangaomama.R

class AlneFenMigrateDialog(
    private val mContext: Context,
    private var jumpUrl: String?
) : Dialog(mContext, R.style.NormalDialogStyle) {

    /**
     * Set this before the tap happens; if it is never set, 0 is saved.
     */
    var courseId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.content_series_course_migrate_dialog)

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        val dialog = this@AlneFenMigrateDialog

        // The whole root layout is one click target, so a tap anywhere in the dialog runs the
        // jump.
        RxHelper.clickViews({
            H5LinkSkipper.newInstance().skip(jumpUrl)
            SharePreferenceUtils.AlneFen.saveAlneFenMigrateShowFlag(courseId)
            dialog.dismiss()

            val context = dialog.mContext
            // Only an Activity that is still running is finished; any other context is left alone.
            if (context is Activity && !context.isFinishing) {
                context.finish()
            }
        }, findViewById<View>(R.id.root))
    }
}

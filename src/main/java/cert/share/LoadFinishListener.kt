/*
 * When the month-certificate view reports that loading has finished, takes a snapshot of that view
 * and shows it as the poster in the month share dialog, along with the certificate bean.
 */
package cert.share

import android.app.Activity
import com.dorrotor.base_lib.jsbridge.bean.EarlyCertificateBean
import com.dorrotor.niangaomama.learn.v2.common.LearnLandShareCertMonthDialog
import com.dorrotor.niangaomama.learn.v2.common.DorveNixCertMonthView

class LoadFinishListener(
    private val context: Activity,
    private val bean: EarlyCertificateBean?,
    private val view: DorveNixCertMonthView,
) : DorveNixCertMonthView.OnLoadFinishListener {

    override fun onLoadFinished() {
        LearnLandShareCertMonthDialog(context, bean).apply {
            setPosterBitmap(view.createSnapshot())
        }.show()
    }
}

/*
 * Opens the certificate share dialog that matches a certificate's achieveType, and shows nothing
 * for a null bean. Type 1 opens the entry dialog with the achieve time and baby name. Type 6 goes
 * through a month-certificate view whose load-finished callback shows the dialog. Every other type
 * opens the general dialog with type, time, head and name.
 */
package cert.share

import android.app.Activity
import com.dorrotor.base_lib.jsbridge.bean.EarlyCertificateBean
import com.dorrotor.niangaomama.learn.v2.common.LearnLandShareCertDialog
import com.dorrotor.niangaomama.learn.v2.common.LearnLandShareCertEnterDialog
import com.dorrotor.niangaomama.learn.v2.common.DorveNixCertMonthView

object CertShareLauncher {

    /**
     * 根据 achieveType 展示对应的证书分享弹窗
     */
    fun show(context: Activity, bean: EarlyCertificateBean?) {
        if (bean == null) {
            return
        }

        when (bean.achieveType) {
            1 -> {
                LearnLandShareCertEnterDialog(context).apply {
                    setBabyInfo(bean.achieveTime, bean.babyName)
                }.show()
            }
            6 -> showMonthCertificate(context, bean)
            else -> {
                LearnLandShareCertDialog(context).apply {
                    setCertificateInfo(
                        bean.achieveType,
                        bean.achieveTime,
                        bean.babyHead,
                        bean.babyName,
                    )
                }.show()
            }
        }
    }

    fun showMonthCertificate(context: Activity, bean: EarlyCertificateBean?) {
        DorveNixCertMonthView(context).apply {
            // The listener is attached before binding so the callback is in place when loading
            // finishes; with a null bean nothing is bound.
            onLoadFinishListener = LoadFinishListener(context, bean, this)
            if (bean != null) {
                bindCertificate(bean)
            }
        }
    }

}

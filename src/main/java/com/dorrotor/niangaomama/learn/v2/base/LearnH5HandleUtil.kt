/*
 * Shows a certificate share dialog for a bean received through the JS bridge, choosing the dialog
 * by achieveType. Type 1 opens an entry dialog with baby info, type 6 renders a month certificate
 * view off screen and shows its snapshot in a dialog once loading finishes, and every other type
 * opens a general certificate dialog.
 */
package com.dorrotor.niangaomama.learn.v2.base

import android.app.Activity

import com.dorrotor.base_lib.jsbridge.bean.EarlyCertificateBean
import com.dorrotor.niangaomama.learn.v2.common.LearnLandShareCertDialog
import com.dorrotor.niangaomama.learn.v2.common.LearnLandShareCertEnterDialog
import com.dorrotor.niangaomama.learn.v2.common.LearnLandShareCertMonthDialog
import com.dorrotor.niangaomama.learn.v2.common.DorveNixCertMonthView

object LearnH5HandleUtil {
    fun handleLearnCertificate(context: Activity, bean: EarlyCertificateBean?) {
        // A null bean is ignored and no dialog is shown.
        if (bean == null) return
        when (bean.achieveType) {
            1 -> {
                LearnLandShareCertEnterDialog(context).let {
                    it.setBabyInfo(bean.achieveTime, bean.babyName)
                    it.show()
                }
            }
            6 -> {
                shareCertMonth(context, bean)
            }
            else -> {
                LearnLandShareCertDialog(context).let {
                    it.setCertificateInfo(bean.achieveType, bean.achieveTime, bean.babyHead, bean.babyName)
                    it.show()
                }
            }
        }
    }

    /**
     * The view is created only to render a poster; it is never shown itself, only its snapshot.
     */
    fun shareCertMonth(context: Activity, certificateBean: EarlyCertificateBean?) {
        // 生成月份证书
        val shareCertMonthView = DorveNixCertMonthView(context)
        // The listener is attached before bindCertificate runs, so a load that finishes during
        // binding still reaches it.
        shareCertMonthView.onLoadFinishListener = (object : DorveNixCertMonthView.OnLoadFinishListener {
                override fun onLoadFinished() {
                    // 弹出月份证书分享弹窗
                    val shareCertMonthDialog = LearnLandShareCertMonthDialog(context, certificateBean)
                    // The snapshot is taken inside the callback, after the view reports its
                    // content loaded, so the poster includes that content.
                    shareCertMonthDialog.setPosterBitmap(shareCertMonthView.createSnapshot())
                    shareCertMonthDialog.show()
                }
            })
        // A null bean skips binding, leaving the view without certificate data.
        certificateBean?.run {
            shareCertMonthView.bindCertificate(certificateBean)
        }
    }
}

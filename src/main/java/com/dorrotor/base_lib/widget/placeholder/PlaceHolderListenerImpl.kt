/*
 * Reports analytics for popup show and click events and, on jump, opens the bean's target. The
 * page title, position and type are mutable fields that are read at each event, so changing them
 * affects later reports. Close and jump clicks share one tracking helper that differs only in the
 * element name.
 */
package com.dorrotor.base_lib.widget.placeholder

import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.tracker.Tracker
import com.dorrotor.base_lib.tracker.bean.freecourse.PopupClickBean
import com.dorrotor.base_lib.utils.microprogram.MicroProgramUtil

open class PlaceHolderListenerImpl(
    var pageTitle: String?,
    var poupPosition: String?,
    var popupType: String?
) : PlaceHolderView.PlaceHolderListener {
    override fun onShow(bean: PlaceHolderView.PlaceHolderData?) {
        Tracker.App.popupview(bean?.adId, pageTitle, popupType, pageTitle)
    }

    override fun onClose(bean: PlaceHolderView.PlaceHolderData?) {
        trackPopupClick(bean, "关闭")
    }

    override fun onJump(bean: PlaceHolderView.PlaceHolderData?) {
        if (bean != null) {
            val microUrl = MicroProgramUtil.generateMicroUrl(bean.miniProgramPath, bean.miniProgramAppId)
            // A non-blank mini-program URL wins; when generateMicroUrl returns null or blank,
            // bean.link is used instead.
            val link = if (microUrl.isNullOrBlank()) {
                bean.link
            } else {
                microUrl
            }
            // Navigation runs before tracking, and a null bean skips both.
            H5LinkSkipper.newInstance().skip(link)
            trackPopupClick(bean, "跳转链接")
        }
    }

    private fun trackPopupClick(bean: PlaceHolderView.PlaceHolderData?, element_name: String) {
        // adId and link are read from the bean, and a null bean sends no event.
        bean?.apply {
            Tracker.App.popupClick(
                PopupClickBean.Builder().ad_id(adId)
                    .ad_link(link)
                    .page_title(pageTitle)
                    .popup_position(poupPosition)
                    .element_name(element_name)
                    .popup_type(popupType)
                    .build()
            )
        }
    }
}

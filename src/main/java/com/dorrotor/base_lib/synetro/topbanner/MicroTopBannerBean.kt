/*
 * Top-banner micro component config holding optional live info, a big image, carousel images and
 * icons, each null until assigned.
 */
package com.dorrotor.base_lib.synetro.topbanner

import androidx.annotation.Keep
import com.dorrotor.base_lib.synetro.BaseMicroComponentBean
import com.dorrotor.base_lib.synetro.MicroImageBean

/**
 * @Description：TopBanner微组件配置
 */
@Keep
class MicroTopBannerBean : BaseMicroComponentBean() {

    /**
     * 直播信息
     */
    var live: MicroTopBannerLiveBean? = null
    /**
     * 大图信息
     */
    var bigBanner: MicroImageBean? = null

    /**
     * 轮播图信息
     */
    var bannerList: List<MicroImageBean> ?= null

    /**
     * icon信息
     */
    var iconList : List<MicroTopBannerIconBean> ?= null

    companion object {
        @JvmStatic
        fun emptyBean ():MicroTopBannerBean{
            // Each call builds a new instance with all four fields null.
            return MicroTopBannerBean()
        }

    }
}

/*
 * Fetches the header banner config and passes it to the adapter only while the current time falls
 * inside its start and end window. exec does nothing when the adapter's isEmptyBanner is false.
 * Otherwise it fetches the APP_INDEX_HEADER_CONFIG banner, parses its value as a HeaderConfigBean
 * and calls updateConfig with the config or with null.
 */
package com.ralvavan.niangaomama.synetro.component.topbanner

import api.CouponApi
import executor.DataExecutor
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.res.banner.BannerBean
import com.dorrotor.base_lib.utils.DateTimeUtils
import com.dorrotor.base_lib.utils.JsonUtils

/**
 * desc   :获取首页头部配置，仅在生效时间内下发给适配器
 */

class MicroTopBannerExecutor(microTopBannerAdapter: MicroTopBannerAdapter) :
    DataExecutor<MicroTopBannerAdapter>(microTopBannerAdapter) {

    @JvmField
    var adapter : MicroTopBannerAdapter = microTopBannerAdapter

    override fun exec() {
        if (!adapter.isEmptyBanner){
            return
        }
        CouponApi.getInstance()
            .fetchBanner("APP_INDEX_HEADER_CONFIG")
            .subscribe(object :
                HttpRxObserver<BannerBean>(adapter.context, this.toString() + "exec") {
                override fun onValue(bean: BannerBean) {
                    // A status of 0 clears the config without parsing value.
                    if (bean.status == 0) {
                        this@MicroTopBannerExecutor.adapter?.updateConfig(null)
                        return
                    }

                    val configBean = JsonUtils.fromJson2(bean.value, HeaderConfigBean::class.java)
                    if (configBean != null) {
                        val data = configBean.data
                        val currentTime = System.currentTimeMillis()
                        // The window is half-open: a time equal to startTime counts, but a time
                        // equal to endTime does not.
                        if (currentTime >= DateTimeUtils.parseDateTimeOrZero(data.startTime)
                            && currentTime < DateTimeUtils.parseDateTimeOrZero(data.endTime)
                        ) {
                            this@MicroTopBannerExecutor.adapter?.updateConfig(data)
                        } else {
                            this@MicroTopBannerExecutor.adapter?.updateConfig(null)
                        }
                    } else {
                        // A value that does not parse clears the config, the same as an
                        // out-of-window reply.
                        this@MicroTopBannerExecutor.adapter?.updateConfig(null)
                    }
                }

                override fun onFail(throwable: Throwable) {
                    // A request failure also clears the config before it is logged.
                    this@MicroTopBannerExecutor.adapter?.updateConfig(null)
                    throwable.printStackTrace()
                }
            })
    }
}

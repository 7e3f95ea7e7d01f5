/*
 * Supplies SignFormalActivity with its WeChat and global services, looked up from ARouter by
 * interface rather than read from intent extras.
 */
package com.dorrotor.app.post.learn

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.service.IGlobalService
import com.dorrotor.base_lib.service.wx.IWXService

/**
 * ARouter 参数注入
 */
class `SignFormalActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SignFormalActivity
        // navigation returns the provider registered for IWXService, so nothing is read from the
        // launch intent.
        substitute.wxService = ARouter.getInstance().navigation(IWXService::class.java)
        substitute.globalService = ARouter.getInstance().navigation(IGlobalService::class.java)

    }
}

/*
 * Fills the service fields of a LearnSignSocialActivity through ARouter. inject casts the target
 * and asks ARouter for an IWXService and an IGlobalService by interface type. It reads no intent
 * extras. It also fetches a SerializationService and keeps it in a field.
 */
package com.dorrotor.app.post.learn.social

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.service.IGlobalService
import com.dorrotor.base_lib.service.wx.IWXService

/**
 * ARouter 参数注入
 */
class `LearnSignSocialActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is handed an object of any other type.
        val substitute = target as LearnSignSocialActivity
        substitute.wxService = ARouter.getInstance().navigation(IWXService::class.java)
        substitute.globalService = ARouter.getInstance().navigation(IGlobalService::class.java)

    }
}

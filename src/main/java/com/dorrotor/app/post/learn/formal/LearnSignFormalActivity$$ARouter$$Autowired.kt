/*
 * Fills the two @Autowired service fields of LearnSignFormalActivity from ARouter's IWXService and
 * IGlobalService providers. ARouter runs inject when the activity calls
 * ARouter.getInstance().inject(this) in onCreate.
 */
package com.dorrotor.app.post.learn.formal

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.service.IGlobalService
import com.dorrotor.base_lib.service.wx.IWXService

open class `LearnSignFormalActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast fails with an exception if target is not a LearnSignFormalActivity.
        val substitute = target as LearnSignFormalActivity
        substitute.wxService = ARouter.getInstance().navigation(IWXService::class.java)
        substitute.globalService = ARouter.getInstance().navigation(IGlobalService::class.java)
    }
}

package com.dorrotor.app.guest

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter 参数注入
 */
class `GuestActivateActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as GuestActivateActivity
        substitute.isLogin = substitute.intent.getBooleanExtra("isLogin", substitute.isLogin)
        substitute.hasBaby = substitute.intent.getBooleanExtra("hasBaby", substitute.hasBaby)
    }
}

/*
 * Fills MyBirthStatusActivity's routed fields from its launch intent. isSeriesBaby keeps its
 * current value when the extra is absent, while seriesBabyBean becomes null.
 */
package com.dorrotor.app.person.birthstatus.home

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.net.alnefen.SeriesBabyBean

/**
 * ARouter 参数注入
 */
class `MyBirthStatusActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException for any target that is not MyBirthStatusActivity.
        val substitute = target as MyBirthStatusActivity
        substitute.isSeriesBaby = substitute.intent.getBooleanExtra("isSeriesBaby", substitute.isSeriesBaby)
        // An extra stored as a different Serializable type fails this cast.
        substitute.seriesBabyBean = substitute.intent.getSerializableExtra("seriesBabyBean") as SeriesBabyBean?
    }
}

/*
 * Fills the edit activity's injected fields from its launch Intent. inject fetches the
 * serialization service and casts the target to BirthStatusEditActivity. It then reads the baby
 * parcelable, two boolean flags and the serialized series-baby bean by their extra keys.
 */
package com.dorrotor.app.person.birthstatus.edit

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.net.myBean.BabyInfo
import com.dorrotor.base_lib.net.alnefen.SeriesBabyBean

/**
 * ARouter 的 @Autowired 参数注入，从 Intent extras 中读取。
 */
class `BirthStatusEditActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance()
                .navigation(SerializationService::class.java)
        val substitute = target as BirthStatusEditActivity
        substitute.followBaby = substitute.intent.getParcelableExtra<BabyInfo?>("followBaby")
        // An absent boolean extra falls back to the activity's current field value, so defaults
        // set in the activity survive.
        substitute.isSelected = substitute.intent.getBooleanExtra("isSelected", substitute.isSelected)
        substitute.isSeriesBaby = substitute.intent.getBooleanExtra("isSeriesBaby", substitute.isSeriesBaby)
        substitute.seriesBabyBean = substitute.intent.getSerializableExtra("seriesBabyBean") as SeriesBabyBean?
    }
}

/*
 * Copies the courseId and bizSymbol intent extras into SeriesLevel1Activity, keeping each field's
 * current value when its extra is absent.
 */
package com.dorrotor.alnefen.learn.state1

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name
class `SeriesLevel1Activity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as SeriesLevel1Activity
        substitute.courseId = substitute.intent.getLongExtra("courseId", substitute.courseId)
        // When extras is null, the default bizSymbol stays. getString's default also keeps it when
        // only this key is missing.
        substitute.bizSymbol = if (substitute.intent.extras == null) substitute.bizSymbol else substitute.intent.extras!!.getString("bizSymbol", substitute.bizSymbol)
    }
}

/*
 * Copies the reason extra from the launch intent into PersonAccountCancelAgreementActivity,
 * keeping the field's current value when nothing usable is supplied.
 */
package com.dorrotor.app.person.other.activity.accountcancel

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter 参数注入
 */
class `PersonAccountCancelAgreementActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PersonAccountCancelAgreementActivity
        // If the intent has no extras, or the reason key is absent or null, reason stays as it
        // was.
        substitute.reason = substitute.intent.extras?.getString("reason", substitute.reason) ?: substitute.reason
    }
}

/*
 * Copies the router-delivered intent extras "fromType" and "bindType" onto a
 * GuestPhoneBindActivity, keeping each field's current value when the extra is absent.
 */
package com.dorrotor.app.guest.phonebind

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter 参数注入
 */
class `GuestPhoneBindActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as GuestPhoneBindActivity
        // When the intent carries no extras bundle at all, fromType is left as it was instead of
        // being read.
        substitute.fromType = if (substitute.intent.extras == null) substitute.fromType else substitute.intent.extras!!.getString("fromType", substitute.fromType)
        // getIntExtra falls back to the current value, so bindType stays -1 unless the caller
        // passes it.
        substitute.bindType = substitute.intent.getIntExtra("bindType", substitute.bindType)
    }
}

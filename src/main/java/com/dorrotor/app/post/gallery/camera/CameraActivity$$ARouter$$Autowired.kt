/*
 * Reads the coverImg extra from CameraActivity's launch intent into its field, keeping the old
 * value when the extra is absent.
 */
package com.dorrotor.app.post.gallery.camera

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter 参数注入
 */
class `CameraActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CameraActivity
        // Both a missing bundle and a missing or null coverImg leave the field as it was.
        substitute.coverImg = substitute.intent.extras?.getString("coverImg", substitute.coverImg) ?: substitute.coverImg
    }
}

/*
 * Fills a LearnSignSocialResultActivity from ARouter and from its launching intent. inject first
 * sets the two service fields by interface type. It then copies four string extras into the
 * matching fields. Each field keeps its current value as the default.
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
class `LearnSignSocialResultActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as LearnSignSocialResultActivity
        substitute.wxService = ARouter.getInstance().navigation(IWXService::class.java)
        substitute.globalService = ARouter.getInstance().navigation(IGlobalService::class.java)
        // The field keeps its value in three cases. The intent has no extras, so the safe call
        // yields null and the elvis falls back. The key is absent. The key maps to null, because
        // Bundle.getString then returns the given default. Only a non-null string under "imgUrl"
        // replaces it.
        substitute.imgUrl = substitute.intent.extras?.getString("imgUrl", substitute.imgUrl) ?: substitute.imgUrl
        // Uses the same fallback as imgUrl, keyed by "title".
        substitute.title = substitute.intent.extras?.getString("title", substitute.title) ?: substitute.title
        substitute.link = substitute.intent.extras?.getString("link", substitute.link) ?: substitute.link
        substitute.desc = substitute.intent.extras?.getString("desc", substitute.desc) ?: substitute.desc

    }
}

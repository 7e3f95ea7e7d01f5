/*
 * Copies the recipeId, recipeName and referPageName extras from a FuShiDetailActivity's launching
 * Intent into its fields. When a key is missing, the field keeps its current value. The cast
 * assumes inject is only handed that activity.
 */
package com.ralvavan.fushi.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FuShiDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as FuShiDetailActivity
        substitute.recipeId = substitute.intent.getLongExtra(
            "recipeId",
            substitute.recipeId
        )
        // Both string reads check extras for null first, because getString with a default is
        // called on the extras bundle directly.
        substitute.recipeName = if (substitute.intent.extras == null) substitute.recipeName else substitute.intent.extras!!.getString(
            "recipeName",
            substitute.recipeName
        )
        substitute.referPageName = if (substitute.intent.extras == null) substitute.referPageName else substitute.intent.extras!!.getString(
            "referPageName",
            substitute.referPageName
        )
    }
}

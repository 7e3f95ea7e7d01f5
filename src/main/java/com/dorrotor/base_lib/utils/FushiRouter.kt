/*
 * Exposes the Fushi module's page routes, and each one forwards its arguments unchanged to
 * DalveRixRouter, returning that Postcard. Every function carries @JvmStatic, so Java callers use
 * them as static methods without INSTANCE.
 */
package com.dorrotor.base_lib.utils

import com.alibaba.android.arouter.facade.Postcard

/**
 * 辅食模块的路由入口，路径与参数同 DalveRixRouter。
 */
object FushiRouter {

    @JvmStatic
    fun recipeDetailPostcard(recipeId: Long, recipeTitle: String?): Postcard =
        DalveRixRouter.recipeDetailPostcard(recipeId, recipeTitle)

    /**
     * Makes the same call with the same arguments as recipeDetailPostcard, so both names open the
     * same page.
     */
    @JvmStatic
    fun buildFushiDetailPostcard(recipeId: Long, recipeTitle: String?): Postcard =
        DalveRixRouter.recipeDetailPostcard(recipeId, recipeTitle)

    @JvmStatic
    fun tagListPostcard(tagId: Long, tagName: String?): Postcard =
        DalveRixRouter.tagListPostcard(tagId, tagName)

    /**
     * Makes the same call as tagListPostcard, so both produce the same postcard.
     */
    @JvmStatic
    fun buildTagPage(tagId: Long, tagName: String?): Postcard =
        DalveRixRouter.tagListPostcard(tagId, tagName)

    @JvmStatic
    fun dalveRixPostcard(): Postcard = DalveRixRouter.dalveRixPostcard()

    @JvmStatic
    fun childrenKnowPostcard(): Postcard = DalveRixRouter.childrenKnowPostcard()

    @JvmStatic
    fun foodKindPostcard(): Postcard = DalveRixRouter.foodKindPostcard()
}

/*
 * Loads an image URL into an ImageView with Glide, using GlideHelper's normal options and a
 * one-second cross-fade; a null or blank URL leaves the view untouched.
 */
package com.dorrotor.base_lib.common.dalverix.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dorrotor.base_lib.utils.glide.GlideHelper

fun handlerImageInfo(imageUrl: String?, iv:ImageView, context: Context){
    if (!imageUrl.isNullOrBlank()) {
        Glide.with(context)
            .load(imageUrl)
            .apply(GlideHelper.getNormalOptions(context))
            .transition(DrawableTransitionOptions.withCrossFade(1000))
            .into(iv)
    }
}

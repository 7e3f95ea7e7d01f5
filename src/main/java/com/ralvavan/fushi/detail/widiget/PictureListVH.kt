/*
 * Binds one picture row: the URL and the screen width go through ImageUrlUtils.resizeImageWidth,
 * and ImageLoader loads the returned URL into the iv_cover ImageView using the row's context.
 */
package com.ralvavan.fushi.detail.widiget

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.dorrotor.base_lib.utils.ImageUrlUtils
import com.dorrotor.base_lib.utils.ScreenUtils
import com.ralvavan.niangaomama.R

import media.glide.ImageLoader

class PictureListVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val coverImage: ImageView = itemView.findViewById(R.id.iv_cover)

    fun bindPicture(pictureList: String) {

        val url = ImageUrlUtils.resizeImageWidth(pictureList, ScreenUtils.getScreenWidth())

        ImageLoader.with(itemView.context).load(url).into(coverImage)
    }

}

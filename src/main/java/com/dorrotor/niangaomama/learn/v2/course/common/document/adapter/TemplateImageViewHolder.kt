/*
 * Looks up the iv_image ImageView of an inflated row once; TemplateImageAdapter loads images into
 * it through getImageView.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.R

class TemplateImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val imageView: ImageView = itemView.findViewById(R.id.iv_image)

    fun getImageView(): ImageView {
        return imageView
    }
}

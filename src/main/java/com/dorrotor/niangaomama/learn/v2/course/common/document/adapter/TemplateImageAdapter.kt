/*
 * Shows one course-template image in a single-row linear section, loading it with ImageLoader into
 * the holder's ImageView. setImageData should be called before the list binds, because both
 * getItemCount and onBindViewHolder read the stored data.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnCourseBean
import com.ralvavan.niangaomama.R
import media.glide.ImageLoader

class TemplateImageAdapter(context: Context, mBean: LearnCourseBean?) :
    TemplateBaseAdapter<TemplateImageViewHolder>(context, mBean) {
    /**
     * Stays null until setImageData is called; binding in that state passes a null image to the
     * loader.
     */
    private var imageData: TemplateImageData? = null
    fun setImageData(data: TemplateImageData) {
        imageData = data
    }

    override fun getItemCount(): Int {
        // Only a blank image hides the item; no data still shows one item
        return if (imageData?.image?.isBlank() == true) 0 else 1
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onBindViewHolder(holder: TemplateImageViewHolder, position: Int) {
        // Any exception thrown while starting the load is printed and not rethrown, so one bad
        // image does not stop the rest of the list.
        try {
            ImageLoader.with(context)
                .load(imageData?.image).into(holder.getImageView())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateImageViewHolder {
        return TemplateImageViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.learn_adapter_course_template_image_item,
                parent,
                false
            )
        )
    }
}

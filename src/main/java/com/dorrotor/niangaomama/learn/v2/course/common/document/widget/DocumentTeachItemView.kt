/*
 * Fills an inflated card with one teaching item from the course data: its name, a label saying
 * which box holds it, and a cover image loaded from the item's frontCover.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dorrotor.base_lib.net.req.learn.CourseTeachItems
import com.dorrotor.niangaomama.learn.databinding.LearnWidgetTeachItemBoxItemBinding
import media.glide.ImageLoader

class DocumentTeachItemView : FrameLayout {
    private lateinit var binding: LearnWidgetTeachItemBoxItemBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initBinding(context)
    }

    fun initBinding(context: Context) {
        // Inflated with attachToParent set to true, so the card's views become children of this
        // frame.
        binding = LearnWidgetTeachItemBoxItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindItem(teachItem: CourseTeachItems.TeachItemBean) {
        binding.name.setText(teachItem.itemName ?: "")
        // A boxType of 2 takes precedence over any monthPhase. Otherwise a monthPhase of 6 gives
        // "在6月龄盒子里", and a zero or negative monthPhase clears the label rather than keeping text
        // from an earlier bind.
        when {
            teachItem.boxType == 2 -> {
                binding.month.text = "在基础盒子里"
            }

            teachItem.monthPhase > 0 -> {
                binding.month.text = String.format(
                    "在%d月龄盒子里",
                    teachItem.monthPhase,
                )
            }

            else -> {
                binding.month.text = ""
            }
        }

        val request = ImageLoader.with(context)
            .load(teachItem.frontCover)
        request.into(binding.coverImage)
    }
}

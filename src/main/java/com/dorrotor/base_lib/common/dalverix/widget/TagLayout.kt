/*
 * Shows a list of tag records as a wrapping row of TagView children, and reuses existing children
 * instead of rebuilding them. setTags first grows or shrinks the child list to match the list
 * size. It then schedules each child's text binding with post and wires its click handling with
 * the child's index. Padding from setTagViewPadding applies only to children created afterwards,
 * so it must be set before setTags adds views.
 */
package com.dorrotor.base_lib.common.dalverix.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.dorrotor.base_lib.common.dalverix.bean.DalveRixRecipeItemVO.TagVO
import com.dorrotor.base_lib.net.helper.RxHelper
import com.ralvavan.niangaomama.R

class TagLayout : FlexboxLayout {
    private var tagPaddingX = 0
    private var tagPaddingY = 0
    private val tagTextSize: Int

    interface OnTagClickListener {
        fun onClick(view: View, vo: TagVO)
    }

    interface OnTagBindListener {
        fun onBind(view: View, vo: TagVO)
    }

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    @SuppressLint("CustomViewStyleable")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        flexWrap = FlexWrap.WRAP
        setShowDivider(FlexboxLayout.SHOW_DIVIDER_MIDDLE)
        setDividerDrawable(
            ContextCompat.getDrawable(
                getContext(),
                R.drawable.fushi_shape_tag_layout_divider
            )
        )
        // Only one attribute is requested, so index 0 is fushi_tagTextSize; without it the size
        // falls back to the fushi_tag_textsize dimension, in pixels.
        val ta = context.obtainStyledAttributes(attrs, intArrayOf(R.attr.fushi_tagTextSize))
        tagTextSize =
            ta.getDimensionPixelSize(0, context.resources.getDimensionPixelSize(R.dimen.fushi_tag_textsize))
        ta.recycle()
    }

    fun setTagViewPadding(paddingX: Int, paddingY: Int) {
        tagPaddingX = paddingX
        tagPaddingY = paddingY
    }

    fun addTagViews(size: Int) {
        // A size of 0 or less gives an empty range and adds nothing.
        for (i in 1..size) {
            val tagView = TagView(context)
            tagView.setPadding(tagPaddingX, tagPaddingY, tagPaddingX, tagPaddingY)
            tagView.setTagTextSize(tagTextSize)
            // -2 is WRAP_CONTENT for width and height, so each tag is only as wide as its text and
            // padding.
            addView(tagView, FlexboxLayout.LayoutParams(-2, -2))
        }
    }

    fun removeTagViews(size: Int) {
        for (i in 1..size) {
            // Always removes the first child, so the trailing views are the ones kept; size must
            // not exceed childCount or removeViewAt fails.
            removeViewAt(0)
        }
    }

    fun clearTags() {
        removeAllViews()
    }

    fun setTags(
        tagList: List<TagVO>,
        clickListener: OnTagClickListener,
        onTagBindListener: OnTagBindListener?
    ) {
        // Example: with 5 children and 2 tags, the first 3 children are removed; with 3 children
        // and 5 tags, 2 are appended. Afterwards childCount equals tagList.size, so every index i
        // below is valid for tagList.
        if (childCount < tagList.size) {
            addTagViews(tagList.size - childCount)
        } else if (childCount > tagList.size) {
            removeTagViews(childCount - tagList.size)
        }
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            if (childView is TagView) {
                // Binding runs later on the UI thread, so the text and the bind callback apply
                // only after setTags has returned.
                post { bindTagView(childView, tagList, i, onTagBindListener) }

                //点击事件
                RxHelper.d({
                    onTagClick(
                        tagList,
                        i,
                        clickListener,
                        childView
                    )
                }, childView)
            }
        }
    }

    companion object {
        private fun bindTagView(
            view: View,
            tags: List<TagVO>,
            position: Int,
            onTagBindListener: OnTagBindListener?
        ) {
            // Any exception, such as an index beyond tags, is printed and ignored.
            try {
                val tagView = view as TagView
                tagView.setText(tags[position].tagName)
                if (onTagBindListener != null) {
                    onTagBindListener.onBind(tagView, tags[position])
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Looks up the tag by the index captured in setTags, reading whatever the list holds at
         * click time.
         */
        private fun onTagClick(
            tagVOS: List<TagVO>,
            position: Int,
            onTagClickListener: OnTagClickListener,
            view: View
        ) {
            val vo = tagVOS[position]
            onTagClickListener.onClick(view, tagVOS[position])
        }
    }
}

/*
 * Inflates a title layout into this frame and lets callers set the title's text.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.ralvavan.niangaomama.R

class DocumentTitleView : FrameLayout {
    private var titleText: TextView? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context)
    }

    fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.learn_widget_learn_course_title_view, this)
        // Stays null if the inflated layout has no tv_text, and in that case setText does nothing.
        titleText = findViewById(R.id.tv_text)
    }

    fun setText(text: CharSequence) {
        titleText?.text = text
    }
}

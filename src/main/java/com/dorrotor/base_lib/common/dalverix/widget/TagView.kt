/*
 * A single-line text tag with the fushi_tag_view background, an ellipsis at the end and a fixed
 * text color, all set the same way by each of the three constructors.
 */
package com.dorrotor.base_lib.common.dalverix.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.dorrotor.base_lib.exposure.view.ExTextView
import com.ralvavan.niangaomama.R

class TagView : ExTextView {
    constructor(context: Context) : super(context) {
        this.background = ContextCompat.getDrawable(getContext(), R.drawable.fushi_tag_view)
        this.maxLines = 1
        this.ellipsize = TextUtils.TruncateAt.END
        this.setTextColor(Color.parseColor("#DA9116"))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.background = ContextCompat.getDrawable(getContext(), R.drawable.fushi_tag_view)
        this.maxLines = 1
        this.ellipsize = TextUtils.TruncateAt.END
        this.setTextColor(Color.parseColor("#DA9116"))
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.background = ContextCompat.getDrawable(getContext(), R.drawable.fushi_tag_view)
        this.maxLines = 1
        this.ellipsize = TextUtils.TruncateAt.END
        this.setTextColor(Color.parseColor("#DA9116"))
    }

    /**
     * Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the value is taken as raw pixels, matching the
     * pixel size that TagLayout reads with getDimensionPixelSize.
     */
    fun setTagTextSize(tagTextSize: Int) {
        this.setTextSize(0, tagTextSize.toFloat())
    }
}

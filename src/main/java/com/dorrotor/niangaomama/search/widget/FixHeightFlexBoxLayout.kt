/*
 * A FlexboxLayout whose measured height never falls below 46 pixels, while the width stays as the
 * flexbox computed it.
 */
package com.dorrotor.niangaomama.search.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import com.google.android.flexbox.FlexboxLayout

class FixHeightFlexBoxLayout : FlexboxLayout {
    val TAG = "FixHeightFlexBoxLayout"

    /**
     * 测量高度至少为46px的flex容器
     */

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = -1) : super(context, attributeSet, defStyle)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        Log.i(TAG,"height = ${measuredHeight}" + " width = ${measuredWidth}")
        // The floor is in raw pixels, not dp. A measured height of 30 is raised to 46, while 80 is
        // kept.
        if (measuredHeight < 46) {
            setMeasuredDimension(measuredWidth, 46)
        }
    }
}

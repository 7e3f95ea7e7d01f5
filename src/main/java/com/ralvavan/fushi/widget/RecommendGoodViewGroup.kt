/*
 * A ConstraintLayout whose height follows its measured width at a 200:109 ratio, whatever height
 * spec it gets.
 */
package com.ralvavan.fushi.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class RecommendGoodViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        // 高度 = 宽度 * 200 / 109
        val height = width * 200 * 1.0f / 109
        // toInt truncates, so width 100 gives 183.48 and then 183.
        setMeasuredDimension(width, height.toInt())
    }
}

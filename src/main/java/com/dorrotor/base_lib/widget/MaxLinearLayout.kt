/*
 * A LinearLayout whose measured height is capped. The cap comes from the max_height attribute or,
 * when that is 0, from screen width times ration.
 */
package com.dorrotor.base_lib.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.dorrotor.base_lib.utils.ScreenUtils
import com.ralvavan.niangaomama.R

@SuppressLint("Recycle", "CustomViewStyleable")
class MaxLinearLayout @JvmOverloads constructor(
    context: Context,attrs: AttributeSet? = null,defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The cap is in pixels; 0 means it is derived from the screen width on first measure.
     */
    var mMaxHeight: Int
    var ration: Float = 1f
    init {
        //第一步，通过这个方法，将你在attrs.xml中定义的declare-styleable的所有属性的值存储到TypedArray中
        val a = context.obtainStyledAttributes(attrs, intArrayOf(R.attr.max_height, R.attr.ration))
        //从TypedArray中取出对应的值来为要设置的属性赋值
        mMaxHeight = a.getDimensionPixelSize(0, 0)
        // ration defaults to 1, so with no attributes the cap equals the screen width.
        ration = a.getFloat(1, 1f)
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        // For example, a screen width of 1080 with ration 0.5 gives a cap of 540. The result is
        // stored, so later measures reuse it.
        if(mMaxHeight == 0){
            mMaxHeight = (ScreenUtils.getScreenWidth() * ration).toInt()
        }
        //最大高度
        if (height > mMaxHeight) {
            height = mMaxHeight
        }
        // Only the size is clamped and the parent's mode is kept, so the cap limits AT_MOST and
        // EXACTLY specs.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, mode))
    }
}

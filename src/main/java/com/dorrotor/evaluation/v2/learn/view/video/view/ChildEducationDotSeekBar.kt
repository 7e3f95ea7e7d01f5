/*
 * Draws a dot seek bar whose dots are inset by a margin read from XML, by overriding how the base
 * class places its dot rectangles. The XML constructor loads dotMargin once. computeDotRects then
 * maps each dot's 0..1 position into the width minus that margin, and centres a square of side 2 ×
 * dotRadius on the vertical middle.
 */
package com.dorrotor.evaluation.v2.learn.view.video.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.RectF
import android.util.AttributeSet
import com.ralvavan.niangaomama.R
import dyp.com.library.view.NicoDotSeekBar

class ChildEducationDotSeekBar : NicoDotSeekBar {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Index 5 below is the sixth entry of this array. If that attribute is absent, dotMargin
        // keeps the value it already had.
        val typedArray: TypedArray = context.obtainStyledAttributes(
            attrs,
            intArrayOf(
                R.attr.bgColor,
                R.attr.dotOverLay,
                R.attr.dotRadius,
                R.attr.needChangeDotColor,
                R.attr.progressColor,
                R.attr.progressDrawableRadius
            )
        )

        //分割点位置两端预留的宽度
        dotMargin = typedArray.getDimensionPixelOffset(5, dotMargin)
        typedArray.recycle()
    }

    override fun computeDotRects() {
        // Rects are built only while the list is empty and the view has a size, so the list is not
        // rebuilt on every call.
        if (dotsEnabled && width > 0 && height > 0 && dotRects.isEmpty()) {
            val dotItems = dots ?: emptyList()
            if (dotItems.isNotEmpty()) {
                //seekBar所有的分割点按间距排布
                val dotXYOffset = height * 1f / 2
                for (dot in dotItems) {
                    val dotPosition = dot.position
                    // Positions outside 0..1 get no rect, so dotRects can hold fewer entries than
                    // dots.
                    if (dotPosition > 1 || dotPosition < 0) {
                        continue
                    }
                    // Half the margin is added on the left and half is left over on the right.
                    // With width 1000 and dotMargin 40, position 0 maps to x 20, 0.5 to 500 and 1
                    // to 980.
                    val rectF = RectF()
                    //每个分割点前留出间距
                    val dotPositionX =
                        dotPosition * (width - dotMargin) + dotMargin / 2
                    rectF.left =
                        dotPositionX - dotRadius
                    rectF.top = dotXYOffset - dotRadius
                    rectF.right =
                        dotPositionX + dotRadius
                    rectF.bottom = dotXYOffset + dotRadius
                    dotRects.add(rectF)
                }
            }
        }
    }
}

/*
 * Holds a color int paired with a drawable resource ID; @Keep preserves the class under code
 * shrinking.
 */
package com.dorrotor.evaluation.v2.learn.view.video.dialog

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
data class ChildEducationCourseTagBgItem(
        var color: Int,
        @DrawableRes var bgResId: Int
)

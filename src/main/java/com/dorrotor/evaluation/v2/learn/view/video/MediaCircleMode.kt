/*
 * Limits annotated ints to the three circle-mode constants, checked only at source level.
 */
package com.dorrotor.evaluation.v2.learn.view.video

import androidx.annotation.IntDef

@IntDef(
    MEDIA_CIRCLE_MODE_NONE,
    MEDIA_CIRCLE_MODE_SINGLE,
    MEDIA_CIRCLE_MODE_LIST
)
@Retention(AnnotationRetention.SOURCE)
annotation class MediaCircleMode

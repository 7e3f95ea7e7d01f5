/*
 * Limits annotated ints to the video and audio constants, source only.
 */
package com.dorrotor.evaluation.v2.learn.view.video

import androidx.annotation.IntDef

@IntDef(
    MEDIA_TYPE_VIDEO,
    MEDIA_TYPE_AUDIO
)
@Retention(AnnotationRetention.SOURCE)
annotation class MediaType

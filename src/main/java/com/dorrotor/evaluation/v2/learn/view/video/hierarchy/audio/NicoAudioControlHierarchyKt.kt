/*
 * Shared values for cover sizing, mic tilt and fade timing.
 */
package com.dorrotor.evaluation.v2.learn.view.video.hierarchy.audio

internal val INNER_IMAGE_SIZE_FRACTION = 7777f / 10000
internal val MIC_ROTATE_ANGEL = -30f
internal val SHOW_HIDE_ANIM_DURATION = 500L

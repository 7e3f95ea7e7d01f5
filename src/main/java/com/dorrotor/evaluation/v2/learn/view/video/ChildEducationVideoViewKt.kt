/*
 * Declares the media type and circle-mode int constants, each tagged with its IntDef annotation.
 * It also holds a list pairing each circle mode with its icon drawable, in the order none, single,
 * list.
 */
package com.dorrotor.evaluation.v2.learn.view.video

import com.ralvavan.niangaomama.R

@MediaType
const val MEDIA_TYPE_VIDEO = 101
@MediaType
const val MEDIA_TYPE_AUDIO = 102


@MediaCircleMode
const val MEDIA_CIRCLE_MODE_NONE = 105
@MediaCircleMode
const val MEDIA_CIRCLE_MODE_SINGLE = 106
@MediaCircleMode
const val MEDIA_CIRCLE_MODE_LIST = 107

val MEDIA_CIRCLE_MODE_ITEM_LIST = listOf(
    PlayModeItem(
        MEDIA_CIRCLE_MODE_NONE,
        R.drawable.nico_loop,
    ),
    PlayModeItem(
        MEDIA_CIRCLE_MODE_SINGLE,
        R.drawable.nico_loop_single,
    ),
    PlayModeItem(
        MEDIA_CIRCLE_MODE_LIST,
        R.drawable.nico_audio_playser_repeat_enable,
    ),
)

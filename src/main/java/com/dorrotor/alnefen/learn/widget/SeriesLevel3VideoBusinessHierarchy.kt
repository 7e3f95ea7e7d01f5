package com.dorrotor.alnefen.learn.widget

import com.ralvavan.niangaomama.R

/**
 * -1 is the initial state, before any play or pause.
 */
const val SERIES_LEVEL3_DOT_MUSIC_STATE_ORIGINAL = -1                //原始
const val SERIES_LEVEL3_DOT_MUSIC_STATE_PLAYING = 1                  //正在播放音乐
const val SERIES_LEVEL3_DOT_MUSIC_STATE_PAUSED = 2                   //已经暂停

/**
 * Three pause-tip audio resources. The list is mutable.
 */
val PINDA_AUDIO_ID_LIST = mutableListOf(
    R.raw.series_course_level3_pause_tip1,
    R.raw.series_course_level3_pause_tip2,
    R.raw.series_course_level3_pause_tip3
)

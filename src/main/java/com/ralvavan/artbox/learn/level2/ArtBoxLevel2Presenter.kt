package com.ralvavan.artbox.learn.level2

import com.ralvavan.niangaomama.R

/**
 * Both lists are indexed by stage 0..2 and must stay three long, in stage order.
 */
val ARTBOX_LEVEL_VIEW_PROGRESS_TAKE_BG_LIST: ArrayList<Int> = arrayListOf(R.drawable.artbox_widget_course_level_item_progress_bg1, R.drawable.artbox_widget_course_level_item_progress_bg2, R.drawable.artbox_widget_course_level_item_progress_bg3)  //进度条
val ARTBOX_LEVEL_VIEW_STAGE_TEXT_COLOR_LIST: ArrayList<String> = arrayListOf("#F78B21", "#FAC602", "#475EDE")                  //文字颜色

@file:JvmName("TemplateKt")

package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

/**
 * 模板数据类型
 */

//#正文
const val TemplateType_body = 1

//#标题
const val TemplateType_title = 2

//#框线文字
const val TemplateType_boxWord = 3

//#图片
const val TemplateType_image = 4

//#音频
const val TemplateType_audio = 5

//#教学目标等信息
const val TemplateType_teachItem = 6

//#音乐
const val TemplateType_musicRelated = 7

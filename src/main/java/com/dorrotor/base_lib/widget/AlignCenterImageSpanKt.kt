@file:JvmName("AlignCenterImageSpanKt")

package com.dorrotor.base_lib.widget

//自定义的垂直居中对齐方式
const val ALIGN_CENTER_LOCAL = 101

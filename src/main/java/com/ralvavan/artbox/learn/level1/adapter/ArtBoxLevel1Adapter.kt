package com.ralvavan.artbox.learn.level1.adapter

import java.util.concurrent.TimeUnit

@JvmField
val DELAY_TIME = TimeUnit.SECONDS.toMillis(1)

//普通大图
private const val NORMAL_IMAGE_FRACTION = 0.9F
//padding图（图片带边框）
private const val PAD_IMAGE_FRACTION = 0.8F

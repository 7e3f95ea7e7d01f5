package com.dorrotor.base_lib.epic_hook

/**
 * 图像过载检测
 */
object ImageOverFlowCheck

package com.dorrotor.evaluation.v2.learn.main.event

/**
 * 引导视频点击
 */
class GuideVideoClickEvnet {

}

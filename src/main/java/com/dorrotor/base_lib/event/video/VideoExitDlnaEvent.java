package com.dorrotor.base_lib.event.video;

/**
 * 退出投屏。
 */
public class VideoExitDlnaEvent {


}

package com.dorrotor.niangaomama.learn.sign.v2.detail;

/**
 * 用户参与的活动信息变化
 */
public class UserActivityChangeEvent {

}

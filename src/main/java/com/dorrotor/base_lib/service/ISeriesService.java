/*
 * ARouter provider contract for the series module. Every method returns void, so callers get no
 * result back from dialogs or playback.
 */
package com.dorrotor.base_lib.service;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 系列课（alneFen）模块服务：背景音乐、引导音频、购买与分享弹窗。
 */
public interface ISeriesService extends IProvider {

    /**
     * isOpen is passed as a String, not a boolean.
     */
    void changeBackgroundMusicState(Context context, String isOpen);

    void playAudio(String leadName);

    void showBuyAlertDialog(Activity context, long courseId, String courseType, String pageTitle, String fromPage, String shareUrl);

    void showShareDialog(Context context, String cover, String name, String description, Bitmap qrcode,
                         String businessLine, String columnName, String position);
}

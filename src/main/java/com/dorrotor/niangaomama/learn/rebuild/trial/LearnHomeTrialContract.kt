/*
 * Pairs a view that decorates a share dialog with an optional bitmap and a presenter preparing
 * share data.
 */
package com.dorrotor.niangaomama.learn.rebuild.trial

import android.graphics.Bitmap

class LearnHomeTrialContract {
    interface IView{
        fun decorateNormalShareDialog(bitmap: Bitmap?)
    }

    interface IPresenter{

        // 初始化分享数据
        fun initShareData()

        // 获取普通动态弹窗背景
        fun getNormalShareDialogBgBitmap()
    }
}

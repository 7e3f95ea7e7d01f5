/*
 * The presenter checks for, downloads and returns a share background bitmap. The view receives
 * that bitmap with a scene code, or a notice that no background exists.
 */
package com.dorrotor.niangaomama.learn.v2.home

import android.graphics.Bitmap

class LearnHomeBoughtContract {
    interface IView {
        //没有普通分享背景图片
        fun showNoNormalBg()

        //分享背景图片
        fun shareBitmap(scene: Int, bitmap: Bitmap)

    }

    interface IPresenter {
        //获取背景图片
        fun obtainBgBitmap(): Bitmap?

        //检测更新背景图地址
        fun obtainNormalShareDialogBgUrl(showDialog: Boolean)

        //下载背景图片
        fun downloadNormalShareDialogBgBitmap(scene: Int)

    }
}

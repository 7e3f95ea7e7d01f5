package com.dorrotor.niangaomama.learn.index.v2.home;

import android.graphics.Bitmap;

import baby.profile.ContextProvider;

/**
 * The presenter reaches a Context through getContext2 from ContextProvider.
 */
public interface ECEHomeView extends ContextProvider {

    /**
     * 显示课程主页内容。
     * @param haveContent true 显示课程页，false 显示空页面
     * @param isBought true 为已购课程，false 为体验课
     */
    void showContent(boolean haveContent, boolean isBought);

    /**
     * 显示分享弹窗
     */
    void showShareDialog(Bitmap bitmap);
}

/*
 * Presenter operations the screen calls: start the section, letter and share-setting loads, read
 * the cached letter image, and build share content.
 */
package com.dorrotor.parentchild.index;

import com.dorrotor.base_lib.net.res.banner.ParentChildLetterBean;

import share.ShareContent;

public interface ParentChildIndexContract {
    void refreshShareSetting();

    void loadLetterPopup();

    ParentChildLetterBean.ImageBean getLetterImage();

    ShareContent buildShareData(String title);

    void loadData();
}

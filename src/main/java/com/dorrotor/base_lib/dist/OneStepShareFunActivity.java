/*
 * Base screen with empty share-action hooks. OneStepShareActivity overrides each hook and calls
 * super before doing its own work.
 */
package com.dorrotor.base_lib.dist;

import com.dorrotor.base_lib.base.BaseActivity;

public class OneStepShareFunActivity extends BaseActivity {

    public void onOneStepPublish(int type) {

    }

    public void onPosterShare() {
        //点击海报分享，自动编写分享文案，拉起分享海报
    }

    public void onCopyLink() {
        //点击复制链接，获取分享链接，保存到剪切板，并简单提示
    }

    public void onMomentsShare() {
        //点击朋友圈
    }

    public void onWechatShare() {
        //点击微信
    }
}

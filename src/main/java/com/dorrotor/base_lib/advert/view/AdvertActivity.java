/*
 * Shows one ad full screen in a container created in code. onCreate reads the ad from the intent
 * and hands it to an AdvertFragment. It closes the activity from each of the fragment's jump, skip
 * and countdown-end callbacks, while the back key is swallowed.
 */
package com.dorrotor.base_lib.advert.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.res.ad.AdInfoBean;

/**
 * 回到前台时展示的开屏广告页：显示 AdvertFragment，倒计时结束或跳过后关闭，点击广告打开其链接。
 */
@Route(path = "/base/advert")
public class AdvertActivity extends AppCompatActivity {

    public AdInfoBean adInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of the saved state keeps the framework from restoring an old
        // AdvertFragment next to the new one added below.
        super.onCreate(null);
        FrameLayout container = new FrameLayout(this);
        // The fragment transaction needs a real view id to attach to, and a container created in
        // code has none until one is generated.
        container.setId(View.generateViewId());
        setContentView(container);

        // Without an ad there is nothing to show, so the activity closes before any fragment is
        // added.
        adInfoBean = (AdInfoBean) getIntent().getSerializableExtra("adInfoBean");
        if (adInfoBean == null) {
            finish();
            return;
        }
        AdvertFragment fragment = AdvertFragment.newInstance(adInfoBean, new AdvertFragment.CountdownListener() {
            @Override
            public void onAdShown(AdInfoBean data) {
            }

            @Override
            public void onJump(AdInfoBean data) {
                // A null bean or an empty url skips the link, but the activity still finishes.
                String url = data == null ? null : data.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    H5LinkSkipper.getInstance().dispatchUrl(url);
                }
                finish();
            }

            @Override
            public void onSkip(AdInfoBean data) {
                finish();
            }

            @Override
            public void onCountdownEnd(boolean isError) {
                finish();
            }
        });
        // commitAllowingStateLoss does not throw if the activity's state has already been saved.
        getSupportFragmentManager().beginTransaction()
                .add(container.getId(), fragment, "advertFragment")
                .commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 广告展示期间屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back press, so the activity can only close through the
            // fragment's callbacks.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Base activity for subclasses to build on. onCreate passes the intent to handleIntent first, can
 * apply an ImmersionBar, then copies babyId and babyInfo from the application's BabyInfoRepository
 * LiveData and observes both, so subclasses get onBabyIdChanged and onBabyInfoChanged callbacks.
 * Overridable boolean hooks turn features on or off, such as observation mode, immersion bar,
 * system-bar hiding and the delayed clipboard check. The shared brightness flag and bar state are
 * applied again on resume and when focus returns. Back presses go to BackPressHelper first and key
 * presses to VideoPlayerManager first; only unhandled ones reach the default handling.
 */
package com.dorrotor.base_lib.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.backpress.BackPressHelper;

import app.video.VideoPlayerManager;

import baby.profile.ContextProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.utils.ClipboardHelper;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.MainThreadUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;

import debounce.HttpRequestManager;

import insets.WindowInsetsUtil;

public class BaseActivity extends AppCompatActivity implements ContextProvider {
    /**
     * Shared by every BaseActivity: applyScreenBrightness stores the last choice here and onResume
     * applies it again, so a dimmed screen stays dimmed in the next activity that resumes.
     */
    public static boolean brightnessDimmed = false;

    //用户 babyId / 宝宝信息监听，发生变化时回调刷新页面，数据来自 Application 维护的 LiveData
    public Long babyId;
    public BabyInfo babyInfo;

    /**
     * Set only by initImmersionBar, which onCreate calls when useImmersionBar returns true;
     * onDestroy clears it.
     */
    public ImmersionBar immersionBar;

    //---------------------------------------Activity Lifecycle-----------------------------------
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the immersion bar and the observers are set up, so an override can read
        // intent extras before anything else in this method.
        handleIntent(this.getIntent());
        //沉浸式状态栏与导航栏
        if (useImmersionBar()) {
            initImmersionBar();
        }

        if (shouldObserveData()) {
            LiveData<Long> userIdLiveData = BaseApplication.getInstance().getUserLiveData().getUserIdLiveData();
            // The current value is copied before observing so that a first delivery of the same id
            // does not trigger onBabyIdChanged.
            babyId = userIdLiveData.getValue();
            // isObserveForever must give the same answer here and in onDestroy. Forever observers
            // are removed only there, while observe(this, ...) observers are dropped by the
            // lifecycle on destroy.
            if (isObserveForever()) {
                userIdLiveData.observeForever(babyIdObserver);
            } else {
                userIdLiveData.observe(this, babyIdObserver);
            }

            LiveData<BabyInfo> babyInfoLiveData = BaseApplication.getInstance().getUserLiveData().getBabyInfoLiveData();
            babyInfo = babyInfoLiveData.getValue();
            if (isObserveForever()) {
                babyInfoLiveData.observeForever(babyInfoObserver);
            } else {
                babyInfoLiveData.observe(this, babyInfoObserver);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the request tagged for the loading dialog, so no loading request is left pending
        // once the activity is gone.
        hideLoading();
        try {
            //状态栏
            immersionBar = null;

            // Removal must come before the fields are set to null below; in the other order
            // removeObserver would get null and the real observers would stay attached.
            if (isObserveForever()) {
                BaseApplication.getInstance().getUserLiveData().getBabyInfoLiveData().removeObserver(babyInfoObserver);
                BaseApplication.getInstance().getUserLiveData().getUserIdLiveData().removeObserver(babyIdObserver);
            }

            babyInfoObserver = null;
            babyIdObserver = null;

        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the static flag, which may have been set by another activity.
        applyScreenBrightness(brightnessDimmed);
        updateSystemBars();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            //布局显示完成后隐藏虚拟按键
            updateSystemBars();
            // Each time the window regains focus, a clipboard link check is posted to run 2000 ms
            // later; a subclass returns false from needsDelayedRegister to skip it.
            if (needsDelayedRegister()) {
                MainThreadUtils.postDelayed2(this::registerEventBus, 2000L);
            }
        }
    }

    public boolean needsDelayedRegister() {
        return true;
    }

    private void registerEventBus() {
        ClipboardHelper.getInstance().checkClipboardLink(this);
    }

    /**
     * 调节屏幕亮度
     */
    public void applyScreenBrightness(boolean dimmed) {
        // Example: true sets the window brightness to 0.1 of full, and false sets -1, which tells
        // the window to follow the system brightness.
        BaseActivity.brightnessDimmed = dimmed;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (dimmed) {
            params.screenBrightness = 0.1f;
        } else {
            params.screenBrightness = -1.0f;
        }
        getWindow().setAttributes(params);
    }


    /**
     * 隐藏状态栏
     */
    public void hideStatusBar() {
        // Does nothing unless a subclass makes isStatusBarHidden return true; hideNavigationBars
        // works the same way with isNavBarHidden.
        if (isStatusBarHidden()) {
            WindowInsetsUtil.hide(getWindow(),
                    getWindow().getDecorView(), WindowInsetsCompat.Type.statusBars());
        }
    }

    /**
     * 隐藏导航栏
     */
    public void hideNavigationBars() {
        if (isNavBarHidden()) {
            WindowInsetsUtil.hide(getWindow(),
                    getWindow().getDecorView(), WindowInsetsCompat.Type.navigationBars());
        }
    }

    /**
     * 隐藏状态栏和导航栏
     */
    public void hideSystemBars() {
        // Hides both bars without checking either hook, unlike the two methods above.
        WindowInsetsUtil.hide(getWindow(), getWindow().getDecorView(),
                WindowInsetsCompat.Type.systemBars());
    }

    /**
     * 是否隐藏状态栏（子类复写）
     *
     * @return true-隐藏 false-不隐藏
     */
    public boolean isStatusBarHidden() {
        return false;
    }

    /**
     * 是否隐藏导航栏（子类复写）
     *
     * @return true-隐藏 false-不隐藏
     */
    public boolean isNavBarHidden() {
        return false;
    }

    /**
     * 按子类配置隐藏导航栏/状态栏
     */
    public void updateSystemBars() {
        // With both hooks true, the two bars are hidden in one call. With the defaults (both
        // false), nothing is hidden.
        if (isNavBarHidden() && isStatusBarHidden()) {
            hideSystemBars();
        } else if (isStatusBarHidden()) {
            hideStatusBar();
        } else if (isNavBarHidden()) {
            hideNavigationBars();
        }
    }

    /**
     * 用于需要从 intent 读取数据的情况，
     * 在 BaseActivity # onCreate 中最早调用
     *
     * @param intent 当前 activity 获取到的 intent
     */
    public void handleIntent(Intent intent) {

    }

    //---------------------------------------Activity Lifecycle end-------------------------------

    @Override
    public void onBackPressed() {
        // When BackPressHelper reports the press as handled, neither onBackPressedExtra nor the
        // default back behaviour runs.
        boolean handle = BackPressHelper.handleActivityBackPress(this);
        if (!handle) {
            onBackPressedExtra();
            super.onBackPressed();
        }
    }

    public void onBackPressedExtra() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key code goes here, not only back, tagged with this class's simple name. When the
        // player consumes it, the event ends and the status bar is hidden again if the hook asks
        // for that.
        boolean isHandled = VideoPlayerManager.getInstance().onBackPressed(keyCode, getClass().getSimpleName());
        if (isHandled) {
            hideStatusBar();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public Observer<Long> babyIdObserver = new Observer<Long>() {
        @Override
        public void onChanged(Long newBabyId) {
            // Example: babyId seeded as 5; a delivery of 5 does nothing, 7 calls
            // onBabyIdChanged(7), and null stores null.
            if (!CollectionUtils.objectsEqual(babyId, newBabyId)) {
                babyId = newBabyId;
                // A null id is reported to subclasses as -1.
                BaseActivity.this.onBabyIdChanged(babyId != null ? babyId : -1);
            }
        }
    };

    /**
     * 宝宝 Id 切换时回调
     */
    public void onBabyIdChanged(long newBabyId) {
    }

    /**
     * Becomes true on the first babyInfoObserver delivery and is never reset, so only that first
     * delivery can be treated as the seeded value.
     */
    private boolean babyInfoReceived;

    public Observer<BabyInfo> babyInfoObserver = new Observer<BabyInfo>() {
        @Override
        public void onChanged(BabyInfo newBabyInfo) {
            // A first delivery of the value seeded in onCreate only stores it. Every other
            // delivery calls onBabyInfoChanged, even if the value is equal.
            boolean seeded = !babyInfoReceived && newBabyInfo == babyInfo;
            babyInfoReceived = true;
            if (seeded) {
                babyInfo = newBabyInfo;
            } else {
                babyInfo = newBabyInfo;
                BaseActivity.this.onBabyInfoChanged(babyInfo);
            }
        }
    };

    /**
     * 宝宝信息更新后的回调
     *
     * @param babyInfo 最新宝宝信息
     */
    public void onBabyInfoChanged(BabyInfo babyInfo) {
    }

    /**
     * 判断 activity 中，babyId/babyInfo 是否应该观测；
     * 默认需要，继承之后可不需要。
     *
     * @return 是否观测
     */
    public boolean shouldObserveData() {
        return true;
    }

    /**
     * 是否长期观察数据，对应 LiveData 的 #observeForever 和 #observe
     *
     * @return 是否长期观察数据
     */
    public boolean isObserveForever() {
        return false;
    }

    public void initImmersionBar() {
        try {
            // Dark status bar font, with the navigation bar left out of ImmersionBar's handling.
            // If building throws, the error is logged and the field keeps its earlier value.
            immersionBar = ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .navigationBarEnable(false);
            immersionBar.init();
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public boolean useImmersionBar() {
        return false;
    }


    /**
     * 根据点击位置判断是否点击在 EditText 之外
     * 需在dispatchTouchEvent中使用
     */
    public boolean isTouchOutsideEditText(View view, MotionEvent event) {
        // Any view that is not an EditText counts as not outside, so the caller gets false.
        if (view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            // The right edge is the left edge plus the display width, so the horizontal test
            // reaches from the view's left edge to past the screen's right side. The bottom edge
            // is the top plus the view height.
            int left = location[0], top = location[1], bottom = top + view.getHeight(), right = left + ScreenUtils.getDisplayWidth(this);
            boolean isX = event.getX() > left && event.getX() < right;
            boolean isY = event.getY() > top && event.getY() < bottom;
            // Bounds are exclusive. Example: with top 200 and height 100, y 250 is inside (returns
            // false), and y 200 counts as outside (returns true).
            return !(isX && isY);
        }
        return false;
    }


    @Override
    public Context getContext2() {
        // The activity itself is the Context handed out through ContextProvider.
        return this;
    }

    /**
     * 隐藏loading弹框
     */
    public void hideLoading() {
        // Cancels by a fixed tag string. onDestroy calls it too, so a subclass override also runs
        // on destroy.
        HttpRequestManager.getInstance().cancel("C_Loading");
    }
}

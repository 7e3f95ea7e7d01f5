/*
 * Hosts the early-education home screen, asks the presenter whether the user has bought the
 * course, and shows either the bought-course fragment or the trial fragment in one content frame.
 * onCreate injects routed extras, binds views, builds the presenter and starts both the shared
 * home-data load and the buy-state query. The presenter answers through showContent, which either
 * installs a fragment or shows the network-error state with a back title bar, and retry reruns the
 * same query. Sharing flows through the presenter too: it fetches the share image and calls back
 * into showShareDialog.
 */
package com.dorrotor.niangaomama.learn.index.v2.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.service.IOnlineService;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.dorrotor.niangaomama.learn.index.v2.home.bought.LearnBoughtFragment;
import com.dorrotor.niangaomama.learn.index.v2.home.trial.LearnTrialFragment;
import com.ralvavan.niangaomama.R;

import learn.callback.CourseCallback;
import ecehome.EarlyEducationTracker;

import app.settings.SwitchState;

import share.ShareImage;

import app.exposure2.Tracker;

@Route(path = "/learn/ECEHomeActivityV2")
public class ECEHomeActivityV2 extends BaseStatusActivity implements ECEHomeView, CourseCallback {

    public TitleBar titleBar;
    public FrameLayout contentLayout;

    @Autowired
    public int tabIndex;
    @Autowired
    public String fromType;

    @Autowired
    public long evaluationBabyId;

    public LearnTrialFragment trialFragment;
    public LearnBoughtFragment boughtFragment;

    @Autowired
    public IOnlineService onlineService;

    @Override
    public void onMessage(String text) {
        if (onlineService != null) {
            onlineService.openOnlineServicePage(text, null);
        }
    }

    @Override
    public void onFinish() {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public View getStatusView() {
        // The content frame is the view handed to the status handling of the base activity.
        return contentLayout;
    }

    @Override
    public Runnable getRetryAction() {
        // The lambda reads presenter only when retry runs, by which time onCreate has created it.
        return () -> reloadData();
    }

    public ImmersionBar immersionBar25;

    /**
     * The ImmersionBar instance is created once and reused, so calling this again only reapplies
     * the transparent, dark-font status bar settings.
     */
    public final void initImmersionBar7() {
        if (immersionBar25 == null) {
            immersionBar25 = ImmersionBar.with(this);
        }
        immersionBar25.transparentStatusBar()
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .init();
    }

    public final void trackShare(String channel, String source) {
        // Whether the user can buy is taken from the presenter's last known presale state.
        EarlyEducationTracker.INSTANCE.trackShareCommodity(presenter.canBuy(), source, channel);
    }


    public final void onShareFailed() {
        ToastUtils.showDefaultToast("努力下载分享图片中，请稍候~");
        // The presenter reuses a cached bitmap when it has one; otherwise it first fetches the URL
        // or the image and opens the dialog once the image is ready.
        presenter.prepareShare();
    }


    private void reloadData() {
        presenter.queryBuyState();
    }


    public ShareDialog shareDialog;

    @Override
    public void showShareDialog(Bitmap bitmap) {
        // The dialog is built only on the first call, so later calls reuse it with the image
        // passed the first time.
        if (shareDialog == null) {
            shareDialog = new ShareDialog.Builder(this)
                    .withItemNames("wxSession", "wxTimeline")
                    .withImage(new ShareImage(bitmap))
                    .withCallback(new ShareDialog.DefaultShareCallback(){
                        @Override
                        public void onChannelShare(String channel, String source) {
                            trackShare(channel, source);
                        }
                    })
                    .build();
        }
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    @Override
    public void showContent(boolean haveContent, boolean isBought) {
        // The error title bar is hidden while a fragment fills the screen and shown again on error
        // so the user still has a back button.
        if (haveContent) {
            showContent();
            titleBar.setVisibility(View.GONE);

            initImmersionBar7();
            if (isBought) {  // 收费
                // Each fragment is created at most once, so a second successful query does not
                // replace a fragment already shown; commitAllowingStateLoss lets the replace
                // proceed even when the network result arrives after state has been saved.
                if (boughtFragment == null) {
                    boughtFragment = LearnBoughtFragment.newInstance(tabIndex, fromType);
                    boughtFragment.setCallback2(this);
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.learn_activity_ece_home_v2_content, boughtFragment)
                            .commitAllowingStateLoss();
                }
            } else { // 体验课
                if (trialFragment == null) {
                    trialFragment = LearnTrialFragment.newInstance(fromType);
                    trialFragment.setLearnPresenter(this);
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.learn_activity_ece_home_v2_content, trialFragment)
                            .commitAllowingStateLoss();
                }
            }
        } else {
            showNetError();
            titleBar.setVisibility(View.VISIBLE);
        }
    }

    public final void initView() {
        titleBar = findViewById(R.id.learn_activity_ece_home_v2_null_title);
        contentLayout = findViewById(R.id.learn_activity_ece_home_v2_content);


        titleBar.setLeftImg(R.drawable.base_back_black);
        titleBar.setItemClickListener(new TitleBar.TitleBarClickListener() {
            @Override
            public void onBackClick() {
                if (!isFinishing()){
                    finish();
                }
            }

            @Override
            public void onRightClick() {
            }
        });
    }


    public ECEHomePresenterV2 presenter;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 paired with result code 403 dismisses the placeholder dialog, and
        // only while the bought fragment is attached.
        if (requestCode == 1 && resultCode == 403) {
            if (boughtFragment != null && boughtFragment.isAdded()) {
                boughtFragment.dismissPlaceHolderDialog();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the trial fragment is attached, back shows its resource pop-up instead of leaving
        // the screen.
        if (trialFragment != null && trialFragment.isAdded()) {
            trialFragment.showResourcePop();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClose() {
        onShareFailed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_activity_ece_home_v2);

        initImmersionBar7();
        // Injection must come before the presenter's query, because showContent passes tabIndex
        // and fromType to the new fragments.
        ARouter.getInstance().inject(this);
        // Views must be bound before the buy-state result arrives, since showContent toggles
        // titleBar.
        initView();
        presenter = new ECEHomePresenterV2(this);
        initStatusView();

        // The shared manager's data is refreshed each time this screen is created, independently
        // of the buy-state query.
        HomeDataManager.getInstance(this).loadHomeData();
        presenter.queryBuyState();

        Tracker.PageTracker.trackPageViewWithSource("早教主页", null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Leaving the screen clears the learn-home-from-mission preference and disables the shared
        // switch state.
        UserPrefs.setLearnHomeFromMission(false);
        SwitchState.getInstance().setEnabled(false);
        immersionBar25 = null;
    }
}

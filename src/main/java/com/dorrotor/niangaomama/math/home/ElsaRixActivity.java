/*
 * Shows the math course home page: a category list that settles on one item, a title image, a buy
 * or continue bar, a try-out zone, an add-teacher button and a flipper of community posts. The
 * activity acts as a passive view. onCreate reuses a layout that ElsaRixDataManager inflated in
 * advance if one is still held, injects courseId and courseNodeId from the intent, builds an
 * ElsaRixPresenter and wires the views. It then hands the course and intent to the presenter and
 * asks it to check the report. The presenter calls back through the ElsaRixView methods to fill
 * the header, buttons, topics, dialogs and ads, while clicks and EventBus events are turned back
 * into presenter calls.
 */
package com.dorrotor.niangaomama.math.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.advert.AdMainHomeManager;
import com.dorrotor.base_lib.bean.AppSeriesDialogBean;
import com.dorrotor.base_lib.bean.BoxCategoryListBean;
import com.dorrotor.base_lib.net.bean.TopicPostListItemBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.ad.AdInfoBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.niangaomama.math.base.BaseMathActivity;
import com.dorrotor.niangaomama.math.home.slide.ElsaRixCategoryAdapter;
import com.dorrotor.niangaomama.math.home.slide.ElsaRixCategoryRecyclerView;
import com.dorrotor.niangaomama.math.widget.MathTopicFlipperView;
import com.dorrotor.niangaomama.math.widget.MathUnlockFailView;
import com.dorrotor.niangaomama.math.widget.MathUnlockSuccessView;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import ad.splash.AdPopupDialog;
import ad.splash.AdSplashDialog;

import app.eventbus.EventBusHelper;
import app.exposure2.Tracker;
import app.trace.PageNodeReporter;

import org.greenrobot.eventbus.Subscribe;

import math.dialog.MathUnlockFailDialog;
import math.dialog.MathUnlockSuccessDialog;

import org.greenrobot.eventbus.ThreadMode;

import series.SeriesDialog;

import time.EndTimeHolder;
import time.StartTimeHolder;

import elsarix.ElsaRixCategoryUtil;

import java.util.List;

/**
 * Registered with ARouter under /math/home. ElsaRixView gives the presenter its callbacks, and
 * OnClickListener serves the back view and the buy bar.
 */
@Route(path = "/math/home")
public class ElsaRixActivity extends BaseMathActivity implements ElsaRixView, View.OnClickListener {

    /**
     * ARouter injection in onCreate fills this from the courseId extra, and it stays 0 if the
     * extra is absent. It is passed to the presenter for the course result and the report checks,
     * and it keys the teacher-dialog record.
     */
    @Autowired
    public long courseId;

    /**
     * Filled from the courseNodeId extra by the same injection as courseId.
     */
    @Autowired
    public long courseNodeId;

    /**
     * Created in onCreate before initView. Every click, lifecycle and event handler below
     * dereferences it.
     */
    public ElsaRixPresenterApi presenter;

    public ImageView titleNameView;
    public TextView titleBuyView;
    public ImageView titleBuyArrowView;
    public TextView addTeacherView;
    public FrameLayout titleBuyContainer;
    public ElsaRixCategoryRecyclerView categoryRecycler;
    public ElsaRixCategoryAdapter categoryAdapter;
    public MathTopicFlipperView communityFlipper;

    public LinearLayout tryZoneView;

    /**
     * The unlock dialogs are built lazily on first need and then reused, not rebuilt.
     */
    public MathUnlockSuccessDialog unlockSuccessDialog;
    /**
     * Holds the category from the latest onCourseChanged call. The reused success dialog's
     * listener reads it at click time, so it always opens the newest category.
     */
    private long unlockSuccessCategoryId;
    public MathUnlockFailDialog unlockFailDialog;

    /**
     * Sends show, image-click and dismiss events of the add-teacher series dialog to the tracker.
     * The image click passes true and the dismissal passes false as the click flag.
     */
    public SeriesDialog.SeriesDialogListener seriesDialogListener = new SeriesDialog.SeriesDialogListener() {
        @Override
        public void onImageClicked(AppSeriesDialogBean.SeriesDialogInfoBean activityInfoBean) {
            Tracker.CommonTracker.trackPopupClickWithAd("", activityInfoBean.getData(), "数学盒子学习主页", true, "引导加老师弹窗");
        }

        @Override
        public void onDismissed(AppSeriesDialogBean.SeriesDialogInfoBean activityInfoBean) {
            Tracker.CommonTracker.trackPopupClickWithAd("", activityInfoBean.getData(), "数学盒子学习主页", false, "引导加老师弹窗");
        }

        @Override
        public void onShown(AppSeriesDialogBean.SeriesDialogInfoBean activityInfoBean) {
            Tracker.CommonTracker.trackPopupViewWithAd( activityInfoBean.getData(), "数学盒子学习主页", "引导加老师弹窗");
        }
    };

    /**
     * Sends show, close and click of the home pop-up ad to the tracker, keyed by the ad id. A
     * click also reports a page node for that id. Both listener fields are nulled in onDestroy.
     */
    public AdPopupDialog.AdEventListener adDialogListener = new AdPopupDialog.AdEventListener() {
        @Override
        public void onShow(AdInfoBean adInfoBean) {
            Tracker.CommonTracker.trackPopupViewWithAd(String.valueOf(adInfoBean.getId()), "数学盒子学习主页", "千人千面弹窗");
        }

        @Override
        public void onClose(AdInfoBean adInfoBean) {
            Tracker.CommonTracker.trackPopupClickWithAd(String.valueOf(adInfoBean.getId()), adInfoBean.getUrl(), "数学盒子学习主页", false, "千人千面弹窗");
        }

        @Override
        public void onClick(AdInfoBean adInfoBean) {
            Tracker.CommonTracker.trackPopupClickWithAd(String.valueOf(adInfoBean.getId()), adInfoBean.getUrl(), "数学盒子学习主页", true, "千人千面弹窗");
            PageNodeReporter.INSTANCE.reportNodeWithType("数学盒子学习主页", "千人千面弹窗", adInfoBean.getId(), true);
        }
    };

    /**
     * Records that the teacher dialog was shown for courseId, then shows a type-1 series dialog.
     * Dismissing it runs reloadCourse, which has the presenter recheck the report.
     */
    @Override
    public void showReportPage() {
        AppPreferences.recordMathTeacherDialogShown(courseId);
        new SeriesDialog(this)
                .setSeriesType(1)
                .setListener(seriesDialogListener)
                .setDismissListener(() -> reloadCourse())
                .show();
    }

    /**
     * Must run after setContentView, because every findViewById here needs the home layout
     * attached. It must also run before the presenter pushes data, because the view callbacks use
     * these fields and the adapter.
     */
    public final void initView() {
        ImageView backView = findViewById(R.id.math_home_title_back);
        titleNameView = findViewById(R.id.math_home_title_name);
        titleBuyView = findViewById(R.id.math_home_title_buy);
        titleBuyArrowView = findViewById(R.id.math_home_title_buy_arrow);
        addTeacherView = findViewById(R.id.tv_math_add_teacher);
        titleBuyContainer = findViewById(R.id.math_home_title_buy_container);
        tryZoneView = findViewById(R.id.math_home_title_try_zone);
        categoryRecycler = findViewById(R.id.math_activity_home_recycler);
        // A category settled in the middle gives the presenter its index, which sets the title
        // image and the try-out zone for it.
        categoryRecycler.setOnSelectChangeListener(this::selectCategory);
        // Item taps reach onCategoryClicked with the tapped position and that item's category id.
        categoryAdapter = new ElsaRixCategoryAdapter(getApplicationContext(), this::onCategoryClicked);
        categoryRecycler.setAdapter(categoryAdapter);
        communityFlipper = findViewById(R.id.math_home_bottom_community);
        // Tapping a community post asks the presenter to open the community, then tracks the
        // click.
        communityFlipper.setOnFlipperClickListener(this::openStarCommunity);

        backView.setOnClickListener(this);
        titleBuyContainer.setOnClickListener(this);

        // The add-teacher view is bound through RxHelper rather than this activity's onClick, so
        // it has no branch in the id switch there.
        RxHelper.bindClick(this::onAddTeacherClick, addTeacherView);
    }

    private void selectCategory(int pos) {
        presenter.resetBuyButton(pos);
    }

    /**
     * A tap on an item other than the current one only scrolls to it, and a tap on the current
     * item opens its category. For example, with item 2 current, tapping item 4 scrolls to 4.
     * Tapping 4 again then calls presenter.onItemClick with its id.
     */
    private void onCategoryClicked(int pos, long categoryId) {
        int currentPosition = categoryRecycler.getActualPosition();

        //点击首页盒子item
        if (pos != currentPosition) {
            categoryRecycler.smoothScrollToPosition(pos);
        } else {
            presenter.onItemClick(categoryId);
        }
    }

    private void openStarCommunity() {
        presenter.openCommunity();
        Tracker.ElementTracker.trackElementClickPage("星球社区", "", "星球主页");
    }

    private void onAddTeacherClick() {
        presenter.openStage();
    }

    private void reloadCourse() {
        presenter.recheckReport(courseId);
    }

    @Override
    public void onRetry() {
        presenter.reload();
    }

    /**
     * Sets the title name image and shows or hides the try-out zone. GONE is used rather than
     * INVISIBLE, so a hidden zone takes no space.
     */
    @Override
    public void updateBuyButton(int nameIconResId, boolean showTryOutZone) {
        titleNameView.setImageResource(nameIconResId);

        if (showTryOutZone) {
            tryZoneView.setVisibility(View.VISIBLE);
        }
        else {
            tryZoneView.setVisibility(View.GONE);
        }
    }

    /**
     * barVisible goes straight to setVisibility, so callers must pass View.VISIBLE, INVISIBLE or
     * GONE. The label text is set either way, and the arrow shows only when showBuyButton is true.
     */
    @Override
    public void setBottomButton(int barVisible, boolean showBuyButton, String buttonName) {
        titleBuyView.setText(buttonName);
        if (showBuyButton) {
            titleBuyArrowView.setVisibility(View.VISIBLE);
        } else {
            titleBuyArrowView.setVisibility(View.GONE);
        }

        titleBuyContainer.setVisibility(barVisible);
    }

    /**
     * Jumps to the index without animation, then rebinds every adapter item so all rows redraw
     * from the adapter's current state.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setCurrentIndex(int currentIndex) {
        categoryRecycler.scrollToPosition(currentIndex);
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTopics(long topicId, List<TopicPostListItemBean> postList) {
        communityFlipper.setItems(postList);
    }

    @Override
    public void setNeedReport(boolean needReport) {
        addTeacherView.setVisibility(needReport ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns early for a null ad or a destroyed activity, so no dialog is attached to a dead
     * window. Otherwise it records the current time for the ad id in AdMainHomeManager, then shows
     * the ad dialog.
     */
    @Override
    public void showPopAd(AdInfoBean popAdInfoBean) {
        if (popAdInfoBean == null || ActivityStackUtils.isActivityDestroyed(this)) {
            return;
        }
        AdMainHomeManager.getInstance().onAdTimeTick(System.currentTimeMillis(), popAdInfoBean.getId());
        new AdSplashDialog(this)
                .setAdInfo(popAdInfoBean)
                .setListener(adDialogListener)
                .show();
    }

    /**
     * Finishes the activity unless it is already finishing.
     */
    @Override
    public void dismissLoading() {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils2.showDefaultToast(message);
    }

    /**
     * The back view calls the presenter's hideLoading. The buy bar calls continueStudy and then
     * tracks one of two labels, chosen by isPurchased as read after continueStudy has run. Every
     * click, including other ids, is passed to the SensorsData auto-track helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.math_home_title_back) {
            presenter.hideLoading();
        } else if (id == R.id.math_home_title_buy_container) {
            presenter.continueStudy();
            if (presenter.isPurchased()) {
                Tracker.ElementTracker.trackElementClickPage("继续学习", "", "星球主页");
            } else {
                Tracker.ElementTracker.trackElementClickPage("立即购买", "", "星球主页");
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The prefetched layout is used only if the weak reference still holds it, and clearing
        // right after stops the same View being handed to a later activity. The layout is inflated
        // normally when nothing was cached or the view was already collected.
        View view = ElsaRixDataManager.getInstance().getCachedView();
        if (view != null) {
            setContentView(view);
            //避免资源泄漏
            ElsaRixDataManager.getInstance().clearCachedView();
        } else {
            setContentView(R.layout.math_activity_math_home);
        }

        // Injection must come before onCourseResult and checkReport, which both read courseId.
        ARouter.getInstance().inject(this);
        // Registration is paired with unregisterIfPresent in onDestroy, so the two event handlers
        // only run while the activity is alive.
        EventBusHelper.registerIfAbsent(this);

        // The presenter gets the application context for its own use. It gets this activity as its
        // view, and getContext returns the activity when needed.
        presenter = new ElsaRixPresenter(getApplicationContext(), this);

        // initView runs before onCourseResult, so any presenter callback it triggers finds the
        // views and adapter ready.
        initView();
        presenter.onCourseResult(courseId, getIntent());

        Tracker.ElementTracker.trackPageViewWithTitle("", "星球主页");

        presenter.checkReport(courseId);
    }

    /**
     * Injection is not re-run here, so courseId keeps the value from onCreate. The new intent is
     * only passed to the presenter.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        presenter.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.onResume();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        presenter.onLowMemory();
    }

    /**
     * Only notifies the presenter; nothing is written into outState here.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        presenter.onSaveInstanceState();
    }

    /**
     * Unregisters from EventBus before destroying the presenter, so no event handler can call into
     * a destroyed presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBusHelper.unregisterIfPresent(this);

        presenter.onDestroy();

        seriesDialogListener = null;
        adDialogListener = null;
    }

    /**
     * Runs on the main thread. The holder's millisecond value is taken as a course id, and the
     * presenter switches to that course.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMathCyraZoSuccess(StartTimeHolder holder) {
        long courseId = holder.getTimeMillis();
        presenter.selectCourse(courseId);
    }

    /**
     * Runs on the main thread. The holder's value is read as a category id, and the presenter
     * refreshes that category.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unlockCategoryInCategory(EndTimeHolder holder) {
        long categoryId = holder.getTimeMillis();
        presenter.refreshCategory(categoryId);
    }

    @Override
    public void showState(boolean show, @Nullable String message) {
        showResult(show, message);
    }

    /**
     * Builds the fail dialog on first use and reuses it afterwards; a call while it is showing
     * does nothing. Its unlock button calls presenter.openExperience before dismissing.
     */
    @Override
    public void showTryOutLocked() {
        if (unlockFailDialog == null) {
            unlockFailDialog = new MathUnlockFailDialog(this, new MathUnlockFailView.UnlockFailZoneListener() {
                @Override
                public void onClose() {
                    unlockFailDialog.dismiss();
                }

                @Override
                public void onUnlockClick() {
                    presenter.openExperience();
                    unlockFailDialog.dismiss();
                }
            });
        }
        if (!unlockFailDialog.isShowing()) {
            unlockFailDialog.show();
        }
    }

    /**
     * The adapter always gets the new selection, lock mode, index and items. While the recycler
     * still reports position -1, nothing has been selected yet, so this method also sets the title
     * image and try-out zone itself. It does not wait for a select-change callback. An empty or
     * null list skips that step.
     */
    @Override
    public void updateHeader(boolean lockMode, long selectedCategoryId, int selectedIndex, List<BoxCategoryListBean.CategoryItemBean> categoryList) {
        categoryAdapter.setSelectedCategoryId(selectedCategoryId);
        categoryAdapter.setLockMode(lockMode);
        categoryAdapter.setSelectedPosition(selectedIndex);
        categoryAdapter.setCategoryItems(categoryList);

        if (categoryRecycler.getCurrentPosition() == -1) {
            // 页面初始化
            if (categoryList != null && !categoryList.isEmpty()) {
                BoxCategoryListBean.CategoryItemBean categoryItemBean = categoryList.get(0);

                int posDp = selectedIndex;
                int resId = ElsaRixCategoryUtil.getInstance().getElsaRixNameResId(posDp, 0);
                // The try-out zone shows only outside lock mode and only when that item's try-out
                // flag is set.
                updateBuyButton(resId, !lockMode && categoryItemBean.isTryOut());
            }
        }
    }

    /**
     * The id is stored before the dialog check, so a dialog built on an earlier call opens this
     * category when its enter-study button is pressed. A call while the dialog is showing only
     * updates the id.
     */
    @Override
    public void onCourseChanged(long categoryId) {
        unlockSuccessCategoryId = categoryId;
        if (unlockSuccessDialog == null) {
            unlockSuccessDialog = new MathUnlockSuccessDialog(this, new MathUnlockSuccessView.UnlockSuccessZoneListener() {
                @Override
                public void onClose() {
                    unlockSuccessDialog.dismiss();
                }

                @Override
                public void onEnterStudyClick() {
                    presenter.openCategory(unlockSuccessCategoryId);
                    unlockSuccessDialog.dismiss();
                }
            });
        }
        if (!unlockSuccessDialog.isShowing()) {
            unlockSuccessDialog.show();
        }
    }

    @Override
    public void setLoading2(boolean show) {
        setLoading(show);
    }

    /**
     * Returns the activity itself, unlike the application context given to the presenter's
     * constructor.
     */
    @Override
    public Context getContext() {
        return this;
    }

}

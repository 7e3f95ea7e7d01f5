/*
 * Screen listing the sign-up reward activities, driven by SignActivityListPresenter. onCreate
 * loads the list, the presenter answers through showActivityList, and the adapter turns item taps
 * into calls on this screen's SignActivityListView methods. Joining goes through
 * updateActivityItems, which either joins at once or asks first in a reusable dialog; a successful
 * join closes the screen. The collapsing app bar restyles itself and the status bar font as its
 * offset changes. A UserActivityChangeEvent reloads the list, and the destroyed flag makes late
 * list and card results get dropped.
 */
package com.dorrotor.niangaomama.learn.sign.v2.list;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.net.res.learn.PageQueryCompensateCardRes;
import com.dorrotor.base_lib.net.res.learn.UserActivityListRes;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.CollapsingToolbarLayoutState;
import com.dorrotor.base_lib.widget.appbar.BaseFreeCourseAppBar;
import com.dorrotor.niangaomama.learn.sign.SignTracker;
import com.dorrotor.niangaomama.learn.sign.v2.list.widget.ActivityListAppBar;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.config.ApiUrls;
import app.eventbus.EventBusHelper;

import com.dorrotor.niangaomama.learn.sign.v2.common.rule.SignActivityRulePopWindow;

import com.dorrotor.niangaomama.learn.sign.v2.detail.UserActivityChangeEvent;

import app.dialog2.LoadingDialog;

import org.greenrobot.eventbus.Subscribe;

import signactivity.SignActivityConverter;
import signactivity.SignActivityListPresenter;
import signactivity.SignActivityListView;

import signcard.SignCardPopup;

import ui.dialog3.EmptySelectClickListener;
import ui.dialog3.OneRowSelectDialog;
import ui.dialog3.TwoRowSelectDialog;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/learn/activityList")
public class SignActivityListActivity extends BaseStatusActivity implements SignActivityListView,
        AppBarLayout.OnOffsetChangedListener {

    /**
     * Status bar controller, built in initView and cleared in onDestroy. Offset callbacks check it
     * for null before changing the font colour.
     */
    public ImmersionBar immersionBar27;

    public FrameLayout container;
    public ActivityListAppBar appBar;

    public SignActivityListAdApter adapter;

    /**
     * Last app bar state that was applied. It starts null, so the first offset callback always
     * applies a style.
     */
    public CollapsingToolbarLayoutState toolbarState;

    public LoadingDialog loadingDialog;

    public SignActivityListPresenter presenter;

    public SignCardPopup cardPopup;
    public SignActivityRulePopWindow activityPopup;

    /** Set once the activity is destroyed; later list and card callbacks are ignored. */
    public boolean destroyed = false;

    /** Two-row dialog for "放弃并加入" vs "我再想想" */
    public TwoRowSelectDialog switchDialog;
    /** One-row dialog for "我再想想" vs "现在开启" (first-time join) */
    public OneRowSelectDialog openDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_sign_activity_list_layout);

        // Unregistered in onDestroy. While registered, userActivityChange can reload the list.
        EventBusHelper.registerIfAbsent(this);

        initView();

        // Must come after initView, because the presenter's first result goes to the adapter that
        // initView creates.
        presenter = new SignActivityListPresenter(this, this);
        presenter.reloadActivityList();

        SignTracker.trackPageView("打卡领取奖学金");
    }

    @Override
    public void onDestroy() {
        // Every popup and dialog is dismissed before super.onDestroy, so none of their windows
        // outlives the activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (cardPopup != null) {
            cardPopup.dismiss();
        }
        if (activityPopup != null) {
            activityPopup.dismiss();
        }
        if (switchDialog != null) {
            switchDialog.dismiss();
        }
        if (openDialog != null) {
            openDialog.dismiss();
        }
        super.onDestroy();

        destroyed = true;

        EventBusHelper.unregisterIfPresent(this);

        immersionBar27 = null;
    }

    //========================================CollapsingToolBar

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 is fully expanded: transparent bar and light status icons. An offset
        // whose size reaches the total scroll range is fully collapsed: white bar and dark icons.
        // Anything between is intermediate. The state checks apply each style once per transition,
        // not on every scroll frame.
        if (verticalOffset == 0) {
            if (toolbarState != CollapsingToolbarLayoutState.EXPANDED) {
                toolbarState = CollapsingToolbarLayoutState.EXPANDED;
                appBar.setTransparentStyle();

                if (immersionBar27 != null) {
                    immersionBar27.statusBarDarkFont(false)
                            .init();
                }
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (toolbarState != CollapsingToolbarLayoutState.COLLAPSED) {
                toolbarState = CollapsingToolbarLayoutState.COLLAPSED;
                appBar.setWhiteStyle();

                if (immersionBar27 != null) {
                    immersionBar27.statusBarDarkFont(true)
                            .init();
                }
            }
        } else {
            if (toolbarState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                toolbarState = CollapsingToolbarLayoutState.INTERNEDIATE;
            }

            // In the intermediate range, the title and dark back icon appear once more than half
            // the range has scrolled. With a range of 400, an offset of -250 gives abs 250 > 200,
            // so the title shows. At -150 it stays hidden and the back icon is white.
            int abs = Math.abs(verticalOffset);
            int scrollRange = appBarLayout.getTotalScrollRange();
            if (abs > (scrollRange / 2)) {
                appBar.setTitle("打卡领奖学金");
                appBar.setBackImg(R.drawable.base_content_free_course_black_back);
            } else {
                appBar.setTitle("");
                appBar.setBackImg(R.drawable.base_back_white);
            }

            appBar.updateScrollState(abs, scrollRange);
        }
    }

    //===========================================View

    public final void initView() {
        container = findViewById(R.id.learn_reward_list_layout_container);

        appBar = findViewById(R.id.learn_sign_activity_list_layout_appbar);
        LinearLayout cardContainer = findViewById(R.id.learn_sign_activity_list_layout_my_card_container);
        RecyclerView recyclerView = findViewById(R.id.learn_sign_activity_list_layout_recycler);

        appBar.addOnOffsetChangedListener(this);
        appBar.setParentingToolbarState(false, true);
        appBar.setBackImg(R.drawable.base_back_white);
        appBar.setTitleClickListener(new BaseFreeCourseAppBar.TitleClickListener() {
            @Override
            public void onBackClick() {
                if (!isFinishing()) {
                    finish();
                }
            }

            @Override
            public void onRightClick() {
            }
        });
        appBar.setOnRuleClickListener(()-> openRulesPage());

        // The presenter answers this request through showCompensateCards.
        cardContainer.setOnClickListener(this::onMyCardClick);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SignActivityListAdApter(this, this);
        recyclerView.setAdapter(adapter);

        immersionBar27 = ImmersionBar.with(this);

        // Transparent status bar with a light font, matching the expanded app bar the screen
        // starts in.
        immersionBar27.fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.base_transparent)
                .keyboardEnable(true)
                .init();
    }

    public static void openRulesPage(){
        // The rules page URL is the API base URL plus a fixed path, opened as an encoded web
        // route. The app bar's rule button also calls this.
        String url = ApiUrls.baseUrl() + "education/activity-rules";
        PostcardRouter.buildEncodedWebRoute(url).navigation();
        SignTracker.trackRewardClick("活动规则");
    }

    @SensorsDataInstrumented
    private void onMyCardClick(View v) {
        presenter.fetchCompensateCards();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    //========================================数据

    private void refreshData(){
        presenter.reloadActivityList();
    }

    @Override
    public void showActivityList(UserActivityListRes userActivityListRes) {
        // Results that arrive after destruction are dropped. A null response shows the network
        // error state, whose retry action from getRetryAction reloads the list.
        if (destroyed) {
            return;
        }
        if (userActivityListRes == null) {
            showNetError();
        } else {
            showContent();
            adapter.setData(userActivityListRes.getData());
        }
    }

    @Override
    public void showCompensateCards(List<PageQueryCompensateCardRes.CardBean> compensateCardList) {
        if (destroyed) {
            return;
        }
        // Created once and reused; each call replaces its cards.
        if (cardPopup == null) {
            cardPopup = new SignCardPopup(this);
        }
        cardPopup.setCards(compensateCardList);
        cardPopup.showAtLocation(container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // Dims the whole window to 70% opacity while the popup is up. The dismiss listener sets it
        // back to full opacity.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;

        getWindow().setAttributes(params);
        cardPopup.setOnDismissListener(() -> resetWindowAlphaAfterCardPopup());
    }

    @Override
    public void showSignDays(int activityType) {
        // Built on first use with the activity type. Later calls only update its URL for the new
        // type.
        if (activityPopup == null) {
            activityPopup = new SignActivityRulePopWindow(this, activityType);
        } else {
            activityPopup.updateUrl(activityType);
        }
        activityPopup.showAtLocation(container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;

        getWindow().setAttributes(params);
        activityPopup.setOnDismissListener(() -> resetWindowAlphaAfterPopup());
    }

    /**
     * Called by the adapter when a joinable item is tapped. It gets the tapped target and the
     * list's in-progress activity, or null if there is none. Every join path here passes -1L as
     * the second argument.
     */
    @Override
    public void updateActivityItems(UserActivityListRes.DataBean target, UserActivityListRes.DataBean current) {
        // Case A: 当前没有参与中的活动
        if (current == null) {
            if (target.getActivityType() == 1) {
                // 21天活动直接加入，无弹窗
                presenter.joinActivity(target.getActivityId(), -1L);
            } else {
                if(openDialog == null) {
                    openDialog = new OneRowSelectDialog(this);
                    openDialog.setLeftText("我再想想");
                    openDialog.setRightText("现在开启");
                }

                // activityDays holds the activity type. It selects the day count and plan name
                // filled into the two format strings: type 3 gives 100 and the 100-day plan name.
                // For any other type the strings stay unformatted.
                int activityDays = target.getActivityType();

                String title = getResources().getString(R.string.learn_sign_open_title_join);
                String content = getResources().getString(R.string.learn_sign_open_content_join);

                if (activityDays == 1) {
                    title = String.format(title, 21);
                    content = String.format(content, "21天活动");
                } else if (activityDays == 3) {
                    title = String.format(title, 100);
                    content = String.format(content, "100天陪娃计划");
                } else if (activityDays == 2) {
                    title = String.format(title, 300);
                    content = String.format(content, "300天陪娃计划");
                }

                openDialog.setTitleText(title);
                openDialog.setNoticeText(content);
                // The listener is replaced on every call, so confirming joins this call's target,
                // not one captured when the dialog was first built.
                openDialog.setSelectClickListener(new EmptySelectClickListener() {
                    @Override
                    public void onRightClick() {
                        super.onRightClick();
                        openDialog.dismiss();
                        presenter.joinActivity(target.getActivityId(), -1L);
                    }

                    @Override
                    public void onLeftClick() {
                        super.onLeftClick();
                        openDialog.dismiss();
                    }
                });
                // Keeps the reused dialog from being shown a second time while it is already up.
                if (!openDialog.isShowing()) {
                    openDialog.show();
                }
            }
        } else {
            // Case B: 已有参与中的活动，需确认切换

            if(switchDialog == null) {
                // Built once, so its labels and second-line colour stay fixed. showSwitchDialog
                // refills its text on each call.
                switchDialog = new TwoRowSelectDialog(this);
                switchDialog.setLeftText("放弃并加入");
                switchDialog.setRightText("我再想想");
                switchDialog.setSecondNoticeColor(ContextCompat.getColor(this, R.color.base_FFC700));
            }

            // Refilled before the listener is swapped, so the text and the action both match this
            // target and current pair.
            showSwitchDialog(target, current);

            switchDialog.setSelectClickListener(new EmptySelectClickListener() {
                @Override
                public void onRightClick() {
                    super.onRightClick();
                    switchDialog.dismiss();
                }

                @Override
                public void onLeftClick() {
                    super.onLeftClick();
                    switchDialog.dismiss();
                    // The left button gives up the current activity by joining the target.
                    presenter.joinActivity(target.getActivityId(), -1L);
                }
            });

            switchDialog.show();
        }
    }

    @Override
    public void onJoinSuccess() {
        // A successful join closes the list screen.
        if (!isFinishing()) {
            finish();
        }
    }

    /** Maps the activity type to its day count. */
    public final int getActivityDays(UserActivityListRes.DataBean bean) {
        // For example, type 2 returns 300. An unknown type returns -1, and that value then shows
        // up in the switch title.
        int type = bean.getActivityType();
        if (type == 1) {
            return 21;
        } else if (type == 3) {
            return 100;
        } else if (type == 2) {
            return 300;
        }
        return -1;
    }

    /**
     * Fills the TwoRowSelectDialog with the text for switching from the current activity to the target one.
     */
    public final void showSwitchDialog(UserActivityListRes.DataBean target,
                                  UserActivityListRes.DataBean current) {
        // -------- title --------
        String titleFormat = getResources().getString(R.string.learn_sign_switch_title);
        // The title gets the current days first, then the target days. Switching from type 1 to
        // type 2 fills in 21 and 300.
        int targetDays = getActivityDays(target);
        int currentDays = getActivityDays(current);
        switchDialog.setTitleText(String.format(titleFormat, currentDays, targetDays));


        // -------- line 1 --------
        String plan = SignActivityConverter.getPlanTitle(current);
        String notice = getResources().getString(R.string.learn_sign_switch_content_one);
        String notice1 = String.format(notice, plan);

        // -------- line 2 --------
        // 第二行提示取决于当前参与中的活动类型
        String notice2 = "且不可再次参与该活动!";
        int targetType = target.getActivityType();
        int currentType = current.getActivityType();

        // For current types 2 and 3 both lines are written. For type 1 the second line is cleared.
        if(currentType == 2){
            // For a type 2 activity, a sign-up type of 2 replaces the default second line with a
            // different notice.
            if(current.getSignUpType() == 2){
                notice2 = "补款补退还,且不可再次参与！";
            }
            switchDialog.setFirstNoticeText(notice1);
            switchDialog.setSecondNotice(notice2);
        }else if(currentType == 3){
            switchDialog.setFirstNoticeText(notice1);
            switchDialog.setSecondNotice("且不可再次参与该活动!");
        }else if(currentType == 1){
            // When leaving type 1, a suffix naming the other plan's length is added to the first
            // line. Target type 3 gives the 100-day text; any other target gives the 300-day text.
            if(targetType == 3){
                notice1 = notice1 + "100天活动成功/失败后，可继续参与21天活动";
            }else{
                notice1 = notice1 + "300天活动成功/失败后，可继续参与21天活动";
            }
            switchDialog.setFirstNoticeText(notice1);
            switchDialog.setSecondNotice("");
        }
    }

    @Override
    public void showError(String message) {
        ToastUtils.showDefaultToast(message);
    }

    @Override
    public void showEmptyView() {
        // Shows a loading dialog created on first use. The adapter calls this for items with
        // status 10, and only onDestroy here dismisses it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    //===========================================状态页

    @Override
    public View getStatusView() {
        // Given to the base class as the view for its status states.
        return container;
    }

    @Override
    public Runnable getRetryAction() {
        return () -> {
            refreshData();
        };
    }

    //=========================================EventBus

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userActivityChange(UserActivityChangeEvent event){
        NLog.info("SignActivityListActivity", "userActivityChange(...)");
        // Reloading resets the adapter data, which also recomputes its in-progress activity.
        presenter.reloadActivityList();
    }

    //===========================================弹窗

    private void resetWindowAlphaAfterCardPopup() {
        // Restores full window opacity after the card popup set it to 0.7.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    private void resetWindowAlphaAfterPopup() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }
}

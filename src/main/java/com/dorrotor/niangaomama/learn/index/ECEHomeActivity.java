/*
 * Drives the early-education home screen. It shows a header with the baby's name, phase, birthday
 * and check-in activity, a four-tab pager (intro, Q&A, course, record), an unlock bar at the
 * bottom, and operation pop-ups plus a floating placeholder. onCreate binds the views, wires the
 * listeners and creates the ECEHomePresenter. onStart asks the presenter to load everything the
 * first time, and only the index and red point after that. The presenter answers through
 * ECEHomeView methods such as showLearnIndex and showOperationData, which cache the response and
 * rebuild fragments and tabs only when key fields change. EventBus subscribers and child callbacks
 * patch the same cached response and header views.
 */
package com.dorrotor.niangaomama.learn.index;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.net.res.GetPlaceHolderRes;
import com.dorrotor.base_lib.net.res.learn.LearnIndexResponse;
import com.dorrotor.base_lib.net.res.learn.MissionCompleteInfoBean;
import com.dorrotor.base_lib.service.IOnlineService;
import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.DensityUtils;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.ParentingRouter;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.NumberUtils;
import com.dorrotor.base_lib.widget.NicoDialogStyle;
import com.dorrotor.base_lib.widget.placeholder.PlaceHolderView;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.dorrotor.base_lib.widget.viewpager.lazy.LazyFragmentPagerAdapter;
import com.dorrotor.niangaomama.learn.index.ask.askhome.ECEAskFragment;
import com.dorrotor.niangaomama.learn.index.course.FormalCourseFragment;
import com.dorrotor.niangaomama.learn.index.helper.LearnHomeToolBar;
import com.dorrotor.niangaomama.learn.index.intro.ECEIntroFragment;
import com.dorrotor.niangaomama.learn.index.record.ECERecordFragment;
import com.dorrotor.niangaomama.learn.index.record.ECERecordCountListener;
import com.dorrotor.niangaomama.learn.utils.widget.LearnUpdateNameDialog;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.config.ApiUrls;
import app.config.CourseTypeNames;

import app.trace.SimpleNodeReporter;
import app.trace.PageNodeReporter;

import app.learn.MissionCompleteWrapper;

import app.ixlelix.RecordShareBeanMapper;

import app.settings.SwitchState;

import app.model.FlagHolder;

import app.exposure2.Tracker;

import app.eventbus.EventBusHelper;

import app.config2.AppConfig;

import app.callback6.StringCallback;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

import share.ShareImage;

import com.dorrotor.niangaomama.learn.sign.v2.detail.UserActivityChangeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.ThreadMode;

import ui.tabs.TabAdapter;

@Route(path = "/learn/home")
public class ECEHomeActivity extends BaseStatusActivity
        implements AppBarLayout.OnOffsetChangedListener,
        ECEHomeView, ECERecordCountListener, ECEHomeLifecycleCallback, StringCallback {

    /**
     * The key is the Class object's toString() plus a suffix, i.e. "class
     * com.dorrotor.niangaomama.learn.index.ECEHomeActivityplaceHolder". It is persisted in
     * AppConfig, so renaming or moving the class brings back a floating placeholder the user had
     * closed.
     */
    public static final String PLACE_HOLDER_KEY = ECEHomeActivity.class + "placeHolder";
    /**
     * Read from the intent's long extra and handed unchanged to FormalCourseFragment.newInstance
     * on every fragment rebuild.
     */
    @Autowired
    public long evaluationBabyId;
    /**
     * Starting tab, re-applied by selectTab on every full render. It stays 0 (the intro tab) when
     * the intent has no such extra, and values outside 0..3 become 2.
     */
    @Autowired
    public int tabIndex;
    /**
     * Source tag passed to the presenter, the course fragment and the unlock tracking; it stays
     * null when the extra is absent.
     */
    @Autowired
    public String fromType;
    public CoordinatorLayout coordinatorRoot;
    public MagicIndicator magicIndicator;
    public RelativeLayout bottomContentLayout;
    public ViewPager viewPager;
    public AppBarLayout appBarLayout;
    public LearnHomeToolBar toolBar;
    public ImageView avatarView;
    public TextView nameView;
    public TextView phaseView;
    public TextView clockInDayView;
    public TextView clockInTypeView;
    public RelativeLayout signLayout;

    public LinearLayout phaseContainer;
    public ImageView nameTagView;
    public ImageView phaseTagView;


    public LinearLayout birthdayContainer;
    public TextView birthdayView;

    //锁课背部view
    public View lockCourseView;
    public View lockCourseNewView;
    public LinearLayout lockCourseLayout;
    public ImageView lockIconView;
    public TextView lockDescView;

    public ImageView bottomIconView;
    public TextView bottomDescView;
    public PlaceHolderView placeHolderView;
    public FrameLayout renewContainer;
    public FrameLayout signGuideContainer;

    public LinearLayout kefuLayout;
    public NicoDialogStyle plainTextDialog;
    public LearnUpdateNameDialog updateNameDialog;
    /**
     * Created lazily by the first showOperationData and reused afterwards; onActivityResult asks
     * it to re-show its index pop.
     */
    public PopManager placeHolderDialog;
    public GetPlaceHolderRes placeHolderRes;
    public ShareDialog shareDialog;
    /**
     * Cached share image; once it is set, share taps open the dialog straight away instead of
     * loading again.
     */
    public Bitmap shareBitmap;
    /**
     * Set when the user taps share before the image has loaded, so showShareImage opens the dialog
     * as soon as the bitmap arrives and then clears the flag.
     */
    public boolean downloadingShare;

    /**
     * Last state passed to setBottomState, kept so showCustomSwitches can re-run the choice of
     * bottom layout with the same state.
     */
    public int bottomState = View.GONE;
    public boolean isBought;
    /**
     * True until the first onStart, which loads everything; later starts refresh only the index
     * and the red point.
     */
    public boolean firstLoad = true;
    /**
     * Q&A hidden flag received while askFragment does not exist yet; buildFragments applies it to
     * each new ask fragment.
     */
    public boolean pendingIntroState = false;
    /**
     * Set on any touch-down and cleared on each page change; onVisible and onInvisible play the
     * placeholder animations only while it is true.
     */
    public boolean userTouched;

    public FormalCourseFragment courseFragment;
    public ECEAskFragment askFragment;
    public ImmersionBar immersionBar24;

    @Autowired
    public IOnlineService onlineService;

    /**
     * Response last fully rendered. isSameResponse compares incoming data against it, and most
     * click handlers return early while it is null.
     */
    public LearnIndexResponse response;
    public ECEHomePresenter presenter;
    public ArrayList<Fragment> fragments;
    /**
     * Every response received, including ones skipped as unchanged; refreshFormalCourses reads its
     * purchase flag.
     */
    public LearnIndexResponse lastResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_activity_ece_home);
        // Must run before setupLockViews so that the presenter receives the routed fromType rather
        // than null.
        ARouter.getInstance().inject(this);
        // Enables the MAIN-thread subscribers below; onDestroy undoes it with unregisterIfPresent.
        EventBusHelper.registerIfAbsent(this);
        initImmersionBar();
        // Views must be bound before initListener and setupLockViews dereference them.
        initView();
        createStatusController(false);
        // Runs after createStatusController; the views it looks up carry the base_page_empty ids,
        // and that is the layout getStatusLoadingLayoutId returns.
        initEmptyPage();
        initListener();
        // Also creates the presenter, so it must run before onStart calls loadPresenterData or
        // presenter methods.
        setupLockViews();
        Tracker.EarlyEducationTracker.trackPageViewWithSource("早教主页", null);
    }

    @Override
    public void onStart() {
        super.onStart();

        // First start: one full load. Later starts, for example on returning from another page,
        // reload only the index and the red point.
        if (firstLoad) {
            loadPresenterData();
            firstLoad = false;
        } else {
            presenter.loadLearnIndex();
            presenter.loadRedPoint();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so the re-injection reads the new extras; extras the new intent
        // lacks leave the old field values in place.
        setIntent(intent);
        ARouter.getInstance().inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfPresent(this);
        // Clears the mission-entry flag and the switch that refreshFormalCourses checks, so a
        // later visit does not jump to the course tab again.
        UserPrefs.setLearnHomeFromMission(false);
        SwitchState.getInstance().setEnabled(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair of request code 1 and result code 403 re-shows the index pop, and only
        // after operation data has created the manager.
        if (requestCode == 1 && resultCode == 403) {
            if (placeHolderDialog != null) {
                placeHolderDialog.showIndexPop();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN sets the flag, and every event is still passed to the superclass.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            userTouched = true;
        }
        return super.dispatchTouchEvent(event);
    }

    public final void closePage() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserActivityChange(UserActivityChangeEvent event) {
        // Reloads only the index; showLearnIndex then decides whether anything beyond the check-in
        // text needs redrawing.
        presenter.loadLearnIndex();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showBoxNotify(FlagHolder flag) {
        // A null event is ignored; otherwise the toolbar red point follows the flag.
        if (flag == null) {
            return;
        }

        toolBar.setRedPointVisible(flag.isEnabled());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLearnMissionCompleteEvent(MissionCompleteWrapper missionCompleteWrapper) {
        //更新打卡固定文案后数据统计
        MissionCompleteInfoBean missionCompleteInfoBean = missionCompleteWrapper.getInfo();
        // A cached response is needed to patch, so events that arrive before the first index load
        // are dropped.
        if (missionCompleteInfoBean == null || response == null) {
            return;
        }
        LearnIndexResponse.MissionStatisticsBean missionStatisticsBean = new LearnIndexResponse.MissionStatisticsBean();
        missionStatisticsBean.setConsecutiveDays(missionCompleteInfoBean.getSignAndShareConsecutiveDays());
        missionStatisticsBean.setTotalDays(missionCompleteInfoBean.getSignAndShareTotalDays());
        // Only the cached statistics object is replaced; this handler redraws no view.
        response.setMissionStatistics(missionStatisticsBean);
    }

    @Override
    public void onVisible() {
        // The floating placeholder slides out only if the user has touched the screen since the
        // last page change.
        if (userTouched) {
            placeHolderView.startExitAnimation();
        }
    }

    @Override
    public View getStatusView() {
        return coordinatorRoot;
    }

    @Override
    public Runnable getRetryAction() {
        // Retrying from the status page shows the loading state and reloads everything through
        // loadData.
        return this::loadData;
    }

    @Override
    public void showContent() {
        // Content sits under the dark header, so the status bar uses light text; the error and
        // empty states switch to dark text.
        super.showContent();
        if (immersionBar24 != null) {
            immersionBar24
                    .statusBarDarkFont(false)
                    .init();
        }
    }

    public void showEmptyPage() {
        // Reuses the network-error state to show the age-range message set in initEmptyPage. It
        // also binds the immersion bar to that page's status bar view.
        super.showNetError();

        if (immersionBar24 != null) {
            immersionBar24
                    .statusBarView(R.id.view_statusbar_base_page_empty)
                    .statusBarDarkFont(true)
                    .init();
        }
    }

    @Override
    public void showNetError() {
        super.showNetError();
        if (immersionBar24 != null) {
            immersionBar24
                    .statusBarDarkFont(true)
                    .init();
        }
    }

    @SuppressLint("CheckResult")
    public final void initListener() {
        appBarLayout.addOnOffsetChangedListener(this);
        toolBar.setListener(new LearnHomeToolBar.ToolBarListener() {
            @Override
            public void onBackClick() {
                closePage();
            }

            @Override
            public void onShareClick() {
                // With no image yet, the tap only marks the request as pending and starts the
                // download; showShareImage opens the dialog when the bitmap arrives.
                if (shareBitmap == null) {
                    downloadingShare = true;
                    ToastUtils.showDefaultToast("努力下载分享图片中，请稍候~");
                    presenter.loadShareImage();
                } else {
                    showShareDialog();
                }
            }

            @Override
            public void onTradeClick() {
                LearnRouter.buildTrade(0).navigation(ECEHomeActivity.this);
            }

            @Override
            public void onPhaseClick() {
                // Phase navigation needs the identity and phase text from the loaded response.
                if (response == null) return;
                openPhaseCourse();
            }
        });
        // The birthday row and the name both go to onBabyNameClick, which opens the rename dialog
        // once the course is bought and the baby info page otherwise.
        RxHelper.clickView(() -> {
            onBabyNameClick();
        }, birthdayContainer);
        RxHelper.clickView(() -> {
            jumpToCourse();
        }, signLayout);
        // The bottom lock view and the newer lock view log the same two events and open payment
        // confirmation.
        RxHelper.clickView(() -> {
            Tracker.EarlyEducationTracker.trackClickEntryElement("早教主页", "立即购买", "");
            Tracker.EarlyEducationTracker.trackUnlockCourseWithSource(1, CourseTypeNames.toCourseTypeName(fromType));
            openLearnList();
        }, lockCourseView);
        RxHelper.clickView(() -> {
            Tracker.EarlyEducationTracker.trackClickEntryElement("早教主页", "立即购买", "");
            Tracker.EarlyEducationTracker.trackUnlockCourseWithSource(1, CourseTypeNames.toCourseTypeName(fromType));
            openLearnList();
        }, lockCourseNewView);
        RxHelper.clickView(() -> {
            openCustomerService();
        }, kefuLayout);
        RxHelper.clickView(() -> {
            onBabyNameClick();
        }, nameView, nameTagView);
        RxHelper.clickView(() -> {
            openRenewPage();
        }, renewContainer);
        placeHolderView.setListener(new PlaceHolderView.PlaceHolderListener() {
            @Override
            public void onClose(PlaceHolderView.PlaceHolderData data) {
                // Persists the dismissal under PLACE_HOLDER_KEY; from then on showOperationData
                // keeps the floating view hidden.
                AppConfig.putBoolean(PLACE_HOLDER_KEY, true);
            }

            @Override
            public void onShow(PlaceHolderView.PlaceHolderData data) {

            }

            @Override
            public void onJump(PlaceHolderView.PlaceHolderData data) {
                // Taps that come before operation data has arrived only show a toast.
                if (placeHolderRes == null) {
                    showError("数据正在加载~");
                    return;
                }

                Tracker.EarlyEducationTracker.trackClickMainCourseAd("浮窗");
                SimpleNodeReporter.INSTANCE.reportNode("早教主页-已购", "资源位浮窗", placeHolderRes.getId());
                openUrl(placeHolderRes.getAppJumpUrl());
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Lives on this single listener, so only the first selection it ever receives skips
            // tab tracking, even across later adapter rebuilds.
            public boolean initialized = false;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A page change resets the touch flag and re-evaluates the bottom bar for the
                // current response.
                userTouched = false;
                if (!initialized) {
                    initialized = true;
                } else {
                    Tracker.EarlyEducationTracker.trackHomeTab(position);
                }
                refreshBottomVisibility();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


    /**
     * Both the lock layout and the bottom layout contain iv_icon and tv_desc, so those are looked
     * up inside their own parents to get distinct views.
     */
    public final void initView() {
        signGuideContainer = findViewById(R.id.content_sign_guide);
        coordinatorRoot = findViewById(R.id.coordinator_content_root_learn_ece_home);
        magicIndicator = findViewById(R.id.indicator_learn_ece_home);
        viewPager = findViewById(R.id.vp_learn_ece_home);
        appBarLayout = findViewById(R.id.appBarLayout_learn_ece_home);
        toolBar = findViewById(R.id.toolBar_learn_ece_home);
        avatarView = findViewById(R.id.iv_avator_learn_ece_home);
        nameView = findViewById(R.id.tv_name_learn_ece_home);
        nameTagView = findViewById(R.id.iv_name_tag_learn_home);
        phaseView = findViewById(R.id.tv_phase_learn_ece_home);
        phaseContainer = findViewById(R.id.ll_phase_container_learn_home);
        phaseTagView = findViewById(R.id.iv_phase_tag_learn_home);
        birthdayContainer = findViewById(R.id.ll_birthday_container_learn_home);
        birthdayView = findViewById(R.id.tv_birthday_learn_ece_home);
        signLayout = findViewById(R.id.ll_sign_learn_ece_home);
        clockInDayView = findViewById(R.id.tv_clockin_day);
        clockInTypeView = findViewById(R.id.tv_clockin_type);
        bottomContentLayout = findViewById(R.id.rl_learn_ece_home_bottom_content);
        kefuLayout = findViewById(R.id.rl_learn_ece_home_bottom_kefu);
        lockCourseNewView = findViewById(R.id.view_lock_course_learn_ece_home_new);
        lockCourseLayout = findViewById(R.id.ll_lock_course_learn_ece_home);
        lockCourseView = findViewById(R.id.view_lock_course_learn_ece_home);
        lockIconView = lockCourseLayout.findViewById(R.id.iv_icon);
        lockDescView = lockCourseLayout.findViewById(R.id.tv_desc);
        bottomIconView = bottomContentLayout.findViewById(R.id.iv_icon);
        bottomDescView = bottomContentLayout.findViewById(R.id.tv_desc);
        placeHolderView = findViewById(R.id.placeholder);
        renewContainer = findViewById(R.id.ll_xufei_container_learn_home);
    }

    @SuppressLint("SetTextI18n")
    public final void initEmptyPage() {
        ImageView backView = findViewById(R.id.iv_back_base_page_empty);
        TextView titleView = findViewById(R.id.tv_title_base_page_empty);
        TextView emptyView = findViewById(R.id.tv_empty_desc);

        RxHelper.clickView(() -> {
            closePage();
        }, backView);

        titleView.setText("早教首页");
        emptyView.setText("您的宝宝不在课程适用年龄段，早教课程仅适用6至18月龄宝宝~");
    }

    /**
     * GONE hides both bars. Any other state shows exactly one of them, so the two bars never
     * appear together.
     */
    public final void setBottomState(int state) {
        bottomState = state;
        if (state == View.GONE) {
            lockCourseLayout.setVisibility(View.GONE);
            bottomContentLayout.setVisibility(View.GONE);
        } else {
            // The presenter decides: an early index before buying shows the bottom content bar,
            // otherwise the lock bar. This branch needs the presenter to exist.
            if (presenter.hasEarlyIndexBeforeBuy()) {
                lockCourseLayout.setVisibility(View.GONE);
                bottomContentLayout.setVisibility(View.VISIBLE);
            } else {
                lockCourseLayout.setVisibility(View.VISIBLE);
                bottomContentLayout.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint("CheckResult")
    public final void renderBabyInfo(BabyInfo babyInfo, String phase, boolean isRightBaby, boolean bought, boolean canRenew) {
        if (isRightBaby) {
            phaseContainer.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(phase)) {
                phaseContainer.setVisibility(View.GONE);
            } else {
                phaseContainer.setVisibility(View.VISIBLE);
                phaseView.setText(phase);
            }
        } else {
            phaseContainer.setVisibility(View.GONE);
        }

        if (bought) {
            nameTagView.setVisibility(View.VISIBLE);
            birthdayContainer.setVisibility(View.GONE);
            if (canRenew) {
                renewContainer.setVisibility(View.VISIBLE);
            } else {
                renewContainer.setVisibility(View.GONE);
            }

            phaseTagView.setVisibility(View.VISIBLE);
            // In the bought state a phase tap opens the birth-date explanation dialog; otherwise
            // the click listener is removed.
            phaseContainer.setOnClickListener(view -> onPhaseClicked(phase, view));
        } else {
            nameTagView.setVisibility(View.GONE);
            birthdayContainer.setVisibility(View.VISIBLE);
            renewContainer.setVisibility(View.GONE);


            phaseTagView.setVisibility(View.GONE);
            phaseContainer.setOnClickListener(null);
        }

        // Without baby info, the name and birthday views keep their previous text.
        if (babyInfo == null) {
            return;
        }
        String babyName = babyInfo.getBabyName();
        nameView.setVisibility(View.VISIBLE);
        nameView.setText(TextViewUtils.nullToEmpty(babyName));

        Integer phaseCode = babyInfo.getPhase();
        if (phaseCode == null) {
            return;
        }
        // Phase code 1 shows the birth date and 0 shows the due date; any other code leaves the
        // birthday text unchanged.
        if (phaseCode == 1) {
            birthdayView.setText(TextViewUtils.nullToEmpty(babyInfo.getBabyBirthday()));
        } else if (phaseCode == 0) {
            birthdayView.setText(TextViewUtils.nullToEmpty(babyInfo.getDueDate()));
        }
    }


    @SensorsDataInstrumented
    private void onPhaseClicked(String phase, View view) {
        togglePlainTextDialog(true, phase);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Bought users with identity 3 go to the activity list and with identity 2 to the activity
     * detail, passing false. Any other identity goes to the list when the joined sub-id is 0, else
     * to the detail, passing true.
     */
    private void jumpToCourse() {
        if (response == null) return;

        if (response.getIsBuy() == 1) {
            if (response.getIdentity() == 3) {
                LearnRouter.buildActivityList().navigation(this);
            } else if (response.getIdentity() == 2) {
                LearnRouter.buildSignActivityDetail(false, response.getJoinActivitySubId()).navigation(this);
            } else {
                if (response.getJoinActivitySubId() == 0) {
                    LearnRouter.buildActivityList().navigation(this);
                } else {
                    LearnRouter.buildSignActivityDetail(true, response.getJoinActivitySubId()).navigation(this);
                }
            }
        } else {
            // Users who have not bought get the pre-purchase intro web page, built from the API
            // base URL.
            PostcardRouter.buildEncodedWebRoute(ApiUrls.baseUrl() + "education/introduce/beforeBuy").navigation(this);
        }
    }


    public final void openLearnList() {
        // Opens the payment confirmation route with an empty argument, from either lock view.
        LearnRouter.buildPaymentConfirmation("")
                .navigation(ECEHomeActivity.this);
    }

    // 打开宝宝信息
    public final void openBabyInfo() {
        if (response == null) return;

        ParentingRouter.babyChannelRoute(response.getBabyInfo()).navigation(this);
    }

    public final void onBabyNameClick() {
        // Bought users rename the baby in place; others are sent to the baby info page, which
        // needs a loaded response.
        if (isBought) {
            toggleUpdateNameDialog(true);
        } else {
            openBabyInfo();
        }
    }



    @Override
    public void showOperationData(HomeOperationData operationData) {
        if (operationData == null) {
            return;
        }

        placeHolderRes = operationData.getPlaceHolderResponse();
        if (placeHolderDialog == null) {
            placeHolderDialog = new PopManager(this);
        }
        // The manager receives the cached index response, which is still null if operation data
        // arrives before the first showLearnIndex.
        placeHolderDialog.setIndexResponse(response);
        placeHolderDialog.setPlaceHolderResponse(placeHolderRes);
        placeHolderDialog.setPromotionResponse(operationData.getPromotionResponse());
        placeHolderDialog.setOnPlaceHolderDialogListener(placeHolderListener);
        placeHolderDialog.showPopChain();

        // The floating view shows only when the server flag isShow is 1 and the user has never
        // closed it.
        boolean dismissed = AppConfig.getBoolean(PLACE_HOLDER_KEY, false);
        if (placeHolderRes != null && placeHolderRes.getIsShow() == 1 && !dismissed) {
            placeHolderView.setVisibility(View.VISIBLE);
            placeHolderView.setPlaceHolderData(new PlaceHolderView.PlaceHolderData(placeHolderRes.getIconUrl(), placeHolderRes.getAppJumpUrl()));
        } else {
            placeHolderView.setVisibility(View.GONE);
        }

    }
    /**
     * Created with the activity; onActionClick reads placeHolderRes, which showOperationData sets
     * before attaching this listener.
     */
    public PlaceHolderDialog.PlaceHolderDialogListener placeHolderListener = new PlaceHolderDialog.PlaceHolderDialogListener() {
        @Override
        public void onActionClick(long id) {
            Tracker.EarlyEducationTracker.trackClickMainCourseAd("弹窗");

            // A null jump URL becomes an empty string before it is dispatched.
            String url = TextViewUtils.nullToEmpty(placeHolderRes.getAppJumpUrl());
            openUrl(url);
            PageNodeReporter.INSTANCE.reportNode("早教主页-已购", "资源位弹窗", id);
        }

        @Override
        public void onAnimationEnd() {

        }
    };

    @Override
    public void showLearnIndex(@NonNull LearnIndexResponse response) {
        lastResponse = response;
        refreshActivityText(response);
        refreshFormalCourses();
        // Fields that isSameResponse does not compare, such as identity, canRenewal or the sign
        // log count, do not on their own trigger a re-render.
        if (isSameResponse(response)) {
            return;
        }

        this.response = response;
        boolean isBuy = response.getIsBuy() == 1;
        boolean isIdentity = response.getIdentity() == 1;
        boolean isMaXNum = response.getIsMaxNum() == 1;
        boolean canRenewal = response.getCanRenewal() == 1;
        int isRightBaby = response.getIsRightBaby();

        if (courseFragment != null) {
            courseFragment.setPurchased(isBuy);
        }
        renderBabyInfo(response.getBabyInfo(), response.getPhaseDesc(), isRightBaby == 1, isBuy, canRenewal);

        toolBar.setBought(isBuy);
        toolBar.setSignEnabled(isBuy);

        // The add-invite icon appears only when identity is 1 and the member maximum is not
        // reached; otherwise the view icon is used.
        if (isIdentity && !isMaXNum) {
            toolBar.setRightIcon(R.drawable.learn_selecter_invite_add);
        } else {
            toolBar.setRightIcon(R.drawable.learn_selecter_invite_view);
        }

        // Fragments are rebuilt before the tabs are bound and a tab is selected, so the pager
        // already holds the new adapter.
        buildFragments(this.response);
        if (askFragment != null) {
            askFragment.setSelected(isBuy);
        }

        setupTabs(response.getSignLogNum());
        setBoughtState(this.response.getIsBuy() == 1);
        // The bottom bar is visible only for the right baby who has not bought; for example,
        // isRightBaby 1 with isBuy 0 gives VISIBLE.
        if (isRightBaby == 1) {
            setBottomState(isBuy ? View.GONE : View.VISIBLE);
        } else {
            setBottomState(View.GONE);
        }
        loadUserAvatar(response.getUserInfo());
        // Each full render selects the routed tab again, replacing whatever page was open.
        selectTab(tabIndex);

    }

    /**
     * Joined, bought users see the activity title with a day count: consecutive days for activity
     * type 1, total days otherwise. For example, 5 consecutive days gives "已连续5天". Everyone else
     * sees the fixed join prompt.
     */
    public final void refreshActivityText(LearnIndexResponse response) {
        if (response.getIsBuy() == 1) {
            if (response.getJoinActivitySubId() > 0) {
                if (response.getJoinActivityType() == 1) {
                    clockInTypeView.setText(response.getJoinActivityTitle());
                    clockInDayView.setText(String.format(Locale.CHINA, "已连续%d天", response.getConsecutiveDays()));
                } else {
                    clockInTypeView.setText(response.getJoinActivityTitle());
                    clockInDayView.setText(String.format(Locale.CHINA, "已累计%d天", response.getTotalDays()));
                }
            } else {
                clockInDayView.setText("开启打卡活动");
                clockInTypeView.setText("领奖学金");
            }
        } else {
            clockInDayView.setText("开启打卡活动");
            clockInTypeView.setText("领奖学金");
        }
    }

    public final void refreshBottomVisibility() {
        if (response == null) {
            setBottomState(View.GONE);
            return;
        }

        // Same rule as in showLearnIndex; with no response the bar stays hidden.
        boolean visible = response.getIsRightBaby() == 1 && response.getIsBuy() != 1;
        setBottomState(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String error) {
        ToastUtils.showDefaultToast(error);
    }

    @Override
    public void showShareImage(String url) {
        // Loads the URL as a bitmap through Glide and caches it. If the user tapped share while
        // waiting, the dialog opens as soon as the image is ready.
        ImageLoader.with(this)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        shareBitmap = resource;
                        if (downloadingShare) {
                            downloadingShare = false;
                            showShareDialog();
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    @Override
    public void showRedPoint(boolean visible) {
        toolBar.setRedPointVisible(visible);
    }

    @Override
    public void onResult(String code) {
        // Forwards the code to the online service page, and does nothing when no service was
        // injected.
        if (onlineService != null) {
            onlineService.openOnlineServicePage(code, null);
        }
    }


    @Override
    public void onRecordCountChanged(int index) {
        // Rebinds the tab titles with the new record count. bindNavigator installs a fresh
        // navigator, so the current page is reselected on the indicator to restore its highlight.
        setupTabs(index);
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public int getStatusLoadingLayoutId() {
        return R.layout.base_page_empty;
    }

    public final void setupLockViews() {
        lockIconView.setImageResource(R.drawable.base_lock_course);
        lockDescView.setText(R.string.learn_course_learn_bottom_operate_unlock);

        bottomIconView.setImageResource(R.drawable.base_lock_course);
        bottomDescView.setText(R.string.learn_course_learn_bottom_operate_unlock);

        // The presenter is created here rather than in onCreate's body, so anything that needs it
        // must run after setupLockViews.
        presenter = new ECEHomePresenter(this);
        placeHolderView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Distance from the view's left edge to the screen's right edge; for example, a
                // 1080-pixel screen with left at 900 gives 180 pixels to slide out.
                float distance = DensityUtils.getScreenWidth() - placeHolderView.getLeft();
                placeHolderView.createExitAnimator(distance);
                // Removed after the first layout, so the exit animator is built only once.
                placeHolderView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        presenter.setSource(fromType);
    }


    public final void loadUserAvatar(LearnIndexResponse.UserInfo userInfo) {
        // A response without user info leaves the avatar image unchanged.
        if (userInfo == null) {
            return;
        }
        // 加载头像
        ImageLoader.with(this)
                .load(userInfo.getUserAvatar())
                .apply(ImageOptions.avatarOptions(this))
                .into(avatarView);
    }

    @Override
    public void showCustomSwitches(boolean openQIchen, boolean openMyQuestion) {
        // 刷新悬浮底边栏的状态
        setBottomState(bottomState);
        if (askFragment != null) {
            askFragment.setHidden(openMyQuestion);
        } else {
            pendingIntroState = openMyQuestion;
        }

    }

    /**
     * Returns true only when both responses and both baby infos are present and the baby id, name,
     * head image, birthday, phase text, purchase, write, right-baby and joined-activity fields all
     * match; null strings count as empty.
     */
    public final boolean isSameResponse(LearnIndexResponse response) {
        if (response == null) return false;
        if (this.response == null) return false;

        BabyInfo pendingBaby = response.getBabyInfo();
        BabyInfo cacheBaby = this.response.getBabyInfo();

        if (pendingBaby == null) return false;
        if (cacheBaby == null) return false;

        return cacheBaby.getBabyId() == pendingBaby.getBabyId()
                && TextViewUtils.nullToEmpty(cacheBaby.getBabyName())
                .equals(TextViewUtils.nullToEmpty(pendingBaby.getBabyName()))
                && TextViewUtils.nullToEmpty(cacheBaby.getBabyDp())
                .equals(TextViewUtils.nullToEmpty(pendingBaby.getBabyDp()))
                && TextViewUtils.nullToEmpty(cacheBaby.getBabyBirthday())
                .equals(TextViewUtils.nullToEmpty(pendingBaby.getBabyBirthday()))
                && TextViewUtils.nullToEmpty(this.response.getPhaseDesc())
                .equals(TextViewUtils.nullToEmpty(response.getPhaseDesc()))
                && this.response.getIsBuy() == response.getIsBuy()
                && this.response.getIsWrite() == response.getIsWrite()
                && this.response.getIsRightBaby() == response.getIsRightBaby()
                && this.response.getJoinActivitySubId() == response.getJoinActivitySubId();
    }

    /******************* toolbar (顶部) *****************************/

    public final void showShareDialog() {
        // Built once with the bitmap present at that moment and reused afterwards. Callers reach
        // this only after shareBitmap is set.
        if (shareDialog == null) {
            shareDialog = new ShareDialog.Builder(this)
                    .withItemNames("wxSession", "wxTimeline")
                    .withImage(new ShareImage(shareBitmap))
                    .withCallback(new ShareDialog.DefaultShareCallback())
                    .build();
        }
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    public final void openPhaseCourse() {
        // Assumes response is loaded; the toolbar click checks that before calling.
        LearnRouter.buildInviteFamily(response.getIdentity(), response.getPhaseDesc()).navigation(this);
    }


    /***************** 弹窗 ****************************/

    public final void togglePlainTextDialog(boolean bool, final String title) {

        // Any exception, such as a missing response or baby info, is logged and no dialog is
        // shown.
        try {
            if (bool) {
                // The fixed prefix before the birthday is 21 characters long, which is why the
                // highlight span starts at index 21.
                String s = "课程月龄是根据您购买时填写的宝宝出生日期（" + response.getBabyInfo().getBabyBirthday() + "）科学计算生成，不可修改。";
                SpannableString spannableString = new SpannableString(s);
                ForegroundColorSpan red = new ForegroundColorSpan(Color.parseColor("#FFC454"));
                if (response.getBabyInfo().getBabyBirthday() != null) {
                    // The span covers exactly the birthday text; a birthday string of 10
                    // characters colours indices 21 to 31.
                    spannableString.setSpan(red, 21, 21 + response.getBabyInfo().getBabyBirthday().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                // Built only on the first call, so the title and content from that call stay for
                // every later show; the body is empty unless the user has bought.
                if (plainTextDialog == null) {
                    plainTextDialog = new NicoDialogStyle.Builder()
                            .setTitle(TextViewUtils.nullToEmpty(title))
                            .setContent(isBought ? spannableString : "")
                            .setConfirmText("好的")
                            .setListener(new NicoDialogStyle.ButtonListener() {
                                @Override
                                public void onConfirmClick() {
                                    togglePlainTextDialog(false, title);
                                }

                                @Override
                                public void onLeftDescClick() {

                                }
                            }).create();
                }
                if (!plainTextDialog.isAdded()) {
                    plainTextDialog.show(getSupportFragmentManager(), "learnPlainTxtDialog");
                }
            } else {
                if (plainTextDialog != null && plainTextDialog.isAdded()) {
                    plainTextDialog.dismissAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            NLog.e(e);
        }


    }

    public final void toggleUpdateNameDialog(boolean bool) {
        // A new dialog is created on every open. It is not shown without a loaded response and
        // baby info, because confirming needs the baby id.
        if (bool) {
            if (response == null || response.getBabyInfo() == null) return;

            updateNameDialog = LearnUpdateNameDialog.newInstance(response.getBabyInfo().getBabyName());
            updateNameDialog.setOnClickListener(new LearnUpdateNameDialog.NameEditListener() {
                @Override
                public void onCancelled() {
                    updateNameDialog.dismissAllowingStateLoss();
                }

                @Override
                public void onConfirmed(String name) {
                    // The dialog stays open until onBabyInfoUpdated closes it after a successful
                    // update.
                    presenter.updateBabyInfo(response.getBabyInfo().getBabyId(), name);
                }
            });
            if (!updateNameDialog.isAdded()) {
                updateNameDialog.show(getSupportFragmentManager(), "updateBabyName");
            }
        } else {
            if (updateNameDialog != null && updateNameDialog.isAdded()) {
                updateNameDialog.dismissAllowingStateLoss();
            }
        }
    }

    public final void openUrl(String url) {
        H5LinkSkipper.getInstance().dispatchUrl(url);
    }

    /************** 续费 *****************/
    private void openRenewPage() {
        // When the baby is known, its id is added as a babyId query parameter; otherwise the bare
        // renew page opens.
        String link = ApiUrls.baseUrl() + "pay/education-renew";
        if (response != null && response.getBabyInfo() != null) {
            link += ("?babyId=" + response.getBabyInfo().getBabyId());
        }
        Tracker.EarlyEducationTracker.trackPageViewWithSource("早教续费", "");
        Tracker.EarlyEducationTracker.trackClickEntryElement("早教主页", "续费", "");
        PostcardRouter.buildEncodedWebRoute(link).navigation(this);
    }

    public void selectTab(int index) {
        // Tab indices run from 0 to 3 (intro, Q&A, course, record); anything outside, such as 5 or
        // -1, falls back to the course tab.
        if (index < 0 || index > 3) {
            index = 2;
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }

    /******************** 咨询按钮 *************************************/
    private void openCustomerService() {
        // Does nothing when no online service was injected.
        if (onlineService == null) {
            return;
        }

        onlineService.openOnlineServicePage("老早教首页", null);
    }

    public final void bindNavigator(List<String> texts) {
        // Creates a fresh navigator on every call. Tab taps go through selectTab, and
        // ViewPagerHelper keeps the indicator in step with swipes.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        TabAdapter tabAdapter = new TabAdapter(new ArrayList<>(texts), this::selectTab);
        commonNavigator.setAdapter(tabAdapter);

        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    public final void initImmersionBar() {
        // The ImmersionBar instance is created once and shared by all the status-state methods.
        if (immersionBar24 == null) {
            immersionBar24 = ImmersionBar.with(this);
        }
        immersionBar24
                .statusBarDarkFont(false)
                .init();
    }

    public final void setupTabs(long logCount) {
        List<String> list = new ArrayList<>();
        list.add("介绍");
        list.add("答疑");
        list.add("课程");

        // A count of 0 shows the bare record title; any other count is appended after a space in
        // the format NumberUtils produces.
        if (logCount == 0) {
            list.add("记录");
        } else {
            list.add("记录 " + NumberUtils.formatTenThousands(logCount, true));
        }
        bindNavigator(list);
    }

    // 重试：显示加载状态并重新请求数据
    private void loadData() {
        // Used as the retry action: shows the loading state, then repeats the full load.
        showLoading();
        loadPresenterData();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (toolBar != null) {
            // Passes the total scroll range and the current offset so the toolbar can follow the
            // collapsing header.
            toolBar.setOffsetChanged(appBarLayout.getTotalScrollRange(), verticalOffset);
        }
    }

    //加载presenter数据
    public final void loadPresenterData() {
        // Full load, used on the first start and on retry.
        presenter.loadAll();
    }

    public void setBoughtState(boolean bought) {
        this.isBought = bought;
    }

    @Override
    public void onBabyInfoUpdated(long babyId, final String name) {
        showError("修改成功~");
        toggleUpdateNameDialog(false);

        final BabyInfo babyInfo = response.getBabyInfo();
        if (babyInfo == null || babyInfo.getBabyId() != babyId) return;

        nameView.setText(name);
        // Writing the name into the cached baby lets the next isSameResponse compare equal instead
        // of rebuilding the page.
        babyInfo.setBabyName(name);
    }

    @Override
    public void onInvisible() {
        // Plays the placeholder entry animation again only if the user has touched since the last
        // page change.
        if (userTouched) {
            placeHolderView.restartEnterAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the mission-entry jump each time the page comes to the front.
        refreshFormalCourses();

    }

    /**
     * Rebuilds all four pages in order: intro, Q&A, course, record. selectTab and
     * refreshFormalCourses rely on this order.
     */
    public final void buildFragments(LearnIndexResponse response) {
        if (response == null) {
            return;
        }
        String introUrl = response.getIntroduction();

        if (this.fragments == null) {
            fragments = new ArrayList<>();
        } else {
            // Each old fragment is removed in its own transaction that tolerates state loss before
            // the list is cleared.
            for (Fragment fragment : fragments) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.remove(fragment);
                ft.commitAllowingStateLoss();
            }
            fragments.clear();
        }

        fragments.add(ECEIntroFragment.newInstance(ApiUrls.educationAppRichIntroUrl(introUrl), null));

        // Stays -1 when the response has no baby info; the resulting exception is caught and
        // logged.
        long educationAppChildId = -1;
        try {
            educationAppChildId = response.getBabyInfo().getBabyId();
        } catch (Exception e) {
            NLog.e(e);
        }

        // 答疑界面
        askFragment = ECEAskFragment.newInstance();
        askFragment.setCallback(this);
        askFragment.setHidden(pendingIntroState);

        fragments.add(askFragment);
        courseFragment = FormalCourseFragment.newInstance(evaluationBabyId, educationAppChildId, fromType);
        courseFragment.setPurchased(response.getIsBuy() == 1);
        fragments.add(courseFragment);

        // Built from this.response, which showLearnIndex sets before calling buildFragments.
        ECERecordFragment newRecordFragment = ECERecordFragment.newInstance(RecordShareBeanMapper.INSTANCE.toShareBean(ECEHomeActivity.this.response), null);

        fragments.add(newRecordFragment);
        // A new adapter is installed each time; it reads pages straight from the fragments list,
        // so that list must not change outside this method.
        LazyFragmentPagerAdapter mFragmentPagerAdapter = new LazyFragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(ViewGroup container, int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(mFragmentPagerAdapter);
    }

    public final void refreshFormalCourses() {
        // Acts only for a bought user who arrived from a mission while the switch is on; onDestroy
        // clears both of those flags.
        if (lastResponse != null && lastResponse.getIsBuy() == 1) {
            if (UserPrefs.isLearnHomeFromMission() && SwitchState.getInstance().isEnabled()) {

                if (fragments != null && !fragments.isEmpty()) {
                    // Index 2 is the course page, which exists only when there are at least three
                    // fragments.
                    if (fragments.size() > 2) {
                        viewPager.setCurrentItem(2);
                    }
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof FormalCourseFragment) {
                            ((FormalCourseFragment) fragment).selectSocialPage();
                        }
                    }
                }
                //是否显示新手引导
                if (AppPreferences.isLearnHasSignGuide()) {
                    signGuideContainer.setVisibility(View.VISIBLE);
                } else {
                    signGuideContainer.setVisibility(View.GONE);
                }
            }
        }
    }
}

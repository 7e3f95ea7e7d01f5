/*
 * Drives the home screen shown once the learning product is bought: a collapsing header with baby
 * info, clock-in summary and toolbar, a four-page pager with its tab indicator, and a floating
 * resource view with a pop-up chain. onViewCreated binds every view field and listener, onStart
 * creates a fresh presenter and calls init, and loaded data comes back through the overridden view
 * methods, mainly showLearnIndex and showOperationData. showLearnIndex always records the response
 * in latestResponse but rebuilds the header, pages and tabs only when isSameResponse finds a
 * meaningful change, then stores it in currentResponse. Most handlers read currentResponse, and
 * the pager adapter reads pageFragments. EventBus registration in onCreate is paired with
 * unregistration in onDestroy, and the MAIN-thread subscribers refresh the toolbar dot, the cached
 * mission statistics and the index.
 */
package com.dorrotor.niangaomama.learn.index.v2.home.bought;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.net.res.GetPlaceHolderRes;
import com.dorrotor.base_lib.net.res.learn.LearnIndexResponse;
import com.dorrotor.base_lib.net.res.learn.MissionCompleteInfoBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.NumberFormatUtils;
import com.dorrotor.base_lib.widget.placeholder.PlaceHolderView;
import com.dorrotor.base_lib.widget.viewpager.lazy.LazyFragmentPagerAdapter;
import com.dorrotor.niangaomama.learn.index.ask.askhome.ECEAskFragment;
import com.dorrotor.niangaomama.learn.index.common.BasePelroRiaFragment;
import com.dorrotor.niangaomama.learn.index.course.FormalCourseFragment;
import com.dorrotor.niangaomama.learn.index.helper.LearnHomeToolBar;
import com.dorrotor.niangaomama.learn.index.intro.ECEIntroFragment;
import com.dorrotor.niangaomama.learn.index.PopManager;
import com.dorrotor.niangaomama.learn.index.PlaceHolderDialog;
import com.dorrotor.niangaomama.learn.index.HomeOperationData;
import com.dorrotor.niangaomama.learn.index.record.ECERecordFragment;
import com.dorrotor.niangaomama.learn.index.record.ECERecordCountListener;
import com.dorrotor.niangaomama.learn.utils.widget.LearnUpdateNameDialog;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.config.ApiUrls;

import app.model.FlagHolder;

import app.eventbus.EventBusHelper;

import app.callback6.StringCallback;

import app.config2.AppConfig;

import feedback.FeedbackPresenter;

import learn.callback.CourseCallback;
import home.LearnHomeTracker;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.learn.MissionCompleteWrapper;

import navigator.LearnTabNavigatorAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.settings.SwitchState;

import app.ixlelix.RecordShareBeanMapper;

import app.trace.PageNodeReporter;
import app.trace.SimpleNodeReporter;

import app.exposure2.Tracker;

public class LearnBoughtFragment extends BasePelroRiaFragment implements AppBarLayout.OnOffsetChangedListener, LearnBoughtView, ECERecordCountListener, StringCallback {

    /**
     * Key for the persisted flag that hides the floating resource view: onClose in bindListeners
     * stores true under it, and showOperationData reads it with default false. String.valueOf on a
     * Class yields "class " plus the full class name, so the key is that text followed by
     * "placeHolder".
     */
    public static final String placeHolderKey = String.valueOf(LearnBoughtFragment.class) + "placeHolder";

    public LearnBoughtFragmentPresenter presenter;
    /**
     * Last response actually rendered; it is replaced only when isSameResponse reports a change,
     * so it can lag behind latestResponse.
     */
    public LearnIndexResponse currentResponse;
    /**
     * Every non-null response that reaches showLearnIndex while attached, identical or not;
     * selectSocialSubTab reads it.
     */
    public LearnIndexResponse latestResponse;

    /**
     * Holds the ask page's hidden flag when updateEarlyIndexSwitch runs before the ask page
     * exists; setupViewPager applies it to each new ECEAskFragment.
     */
    public boolean pendingSignFlag = false;
    public ECEAskFragment askFragment;
    /**
     * Page to show after each rebuild; selectTab maps values outside 0..3 to 2.
     */
    public int initialTab;
    public String fromSource;
    /**
     * True while page 2, the course page, is current; kept by selectTab and by the pager's
     * onPageSelected.
     */
    public boolean isOnCourseTab;

    /* —— 广告浮层相关 —— */
    public PopManager placeHolderDialog;
    public GetPlaceHolderRes placeHolderRes;
    /**
     * Built once in onCreate and handed to placeHolderDialog on every showOperationData.
     */
    public PlaceHolderDialog.PlaceHolderDialogListener placeHolderDialogListener;

    /**
     * Static accessors that take the fragment explicitly; the anonymous listeners and adapter
     * below reach fields and methods through them.
     */
    public static GetPlaceHolderRes getPlaceHolderRes(LearnBoughtFragment fragment) {
        return fragment.placeHolderRes;
    }

    public static void callOpenLink(LearnBoughtFragment fragment, String link) {
        fragment.openLink(link);
    }

    public static CourseCallback getCallback(LearnBoughtFragment fragment) {
        return fragment.callback2;
    }

    public static LearnIndexResponse getCurrentResponse(LearnBoughtFragment fragment) {
        return fragment.currentResponse;
    }

    public static void callOpenPhaseDetail(LearnBoughtFragment fragment) {
        fragment.openPhaseDetail();
    }

    public static LearnBoughtFragmentPresenter getPresenter(LearnBoughtFragment fragment) {
        return fragment.presenter;
    }

    public static PlaceHolderView getPlaceHolderView(LearnBoughtFragment fragment) {
        return fragment.placeHolderView;
    }

    public static LearnUpdateNameDialog getNameDialog(LearnBoughtFragment fragment) {
        return fragment.nameDialog;
    }

    public static ArrayList getPageFragments(LearnBoughtFragment fragment) {
        return fragment.pageFragments;
    }

    /**
     * Values go into fields and the arguments Bundle, so a fragment recreated by the system gets
     * them back in onCreate.
     */
    public static LearnBoughtFragment newInstance(int initialTab, String fromSource) {
        LearnBoughtFragment fragment = new LearnBoughtFragment();
        fragment.initialTab = initialTab;
        fragment.fromSource = fromSource;
        Bundle args = new Bundle();
        args.putInt("initialTab", initialTab);
        args.putString("fromSource", fromSource);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on every showLearnIndex and onResume, and does nothing until a bought response (isBuy
     * 1) has arrived, so an onResume before the first load returns early. With the mission flag
     * and the switch both on, it moves to page 2 only if more than two pages exist and asks every
     * FormalCourseFragment to select its social page. The sign guide's visibility follows the
     * stored preference only in that branch; otherwise it is left unchanged.
     */
    public final void selectSocialSubTab() {
        if (latestResponse == null) {
            return;
        }
        if (latestResponse.getIsBuy() != 1) {
            return;
        }
        if (UserPrefs.isLearnHomeFromMission() && SwitchState.getInstance().isEnabled()) {
            if(pageFragments != null && !pageFragments.isEmpty()) {
                if (pageFragments.size() > 2) {
                    viewPager.setCurrentItem(2);
                }
            }
            if (pageFragments != null && !pageFragments.isEmpty()) {
                for (Fragment fragment : pageFragments) {
                    if (fragment instanceof FormalCourseFragment) {
                        FormalCourseFragment courseFragment = (FormalCourseFragment) fragment;
                        courseFragment.selectSocialPage();
                    }
                }
            }
            if (AppPreferences.isLearnHasSignGuide()) {
                signGuideContainer.setVisibility(View.VISIBLE);
            } else {
                signGuideContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showBoxNotify2(boolean isShow) {

    }

    @Override
    public void showToast(String message) {
        ToastUtils2.showDefaultToast(message);
    }

    /**
     * The null and isAdded checks run before any field changes, so a detached fragment keeps both
     * cached responses as they were.
     */
    @Override
    public void showLearnIndex(LearnIndexResponse indexResponse) {
        if (indexResponse == null) {
            return;
        }
        if (!isAdded()) {
            NLog.info("WY_ECE_LearnBoughtFragment", "initViewData skipped: Fragment not attached");
            return;
        }

        // Assigned before selectSocialSubTab, which reads latestResponse, so the social tab check
        // uses this response.
        latestResponse = indexResponse;
        NLog.info("WY_ECE_LearnBoughtFragment", "initViewData(...)");
        // Clock-in text is refreshed even when the rest of the screen is skipped, because
        // isSameResponse does not compare activity type or day counts.
        updateActivityInfo(indexResponse);
        selectSocialSubTab();

        //刷新数据
        if (!isSameResponse(indexResponse)) {
            currentResponse = indexResponse;
            boolean isAdmin = (indexResponse.getIdentity() == 1);
            boolean capReached = (indexResponse.getIsMaxNum() == 1);
            boolean canRenew = (indexResponse.getCanRenewal() == 1);
            int rightBaby = indexResponse.getIsRightBaby();
            bindBabyInfo(indexResponse.getBabyInfo(), indexResponse.getPhaseDesc(), rightBaby == 1, canRenew);

            toolBar.setInviteVisible(true);
            toolBar.setBoxVisible(true);
            toolBar.setBought(true);

            // Identity 1 is treated as admin. Only an admin below the member cap gets the add
            // icon; for example identity 1 with isMaxNum 1 shows the view icon.
            if (isAdmin && !capReached) {
                //管理员 成员数量未达到上限 - 加号
                toolBar.setInviteIcon(R.drawable.learn_selecter_invite_add);
            } else {
                //非管理员 管理员 成员数量已达到上限 - 查看
                toolBar.setInviteIcon(R.drawable.learn_selecter_invite_view);
            }

            setupViewPager(currentResponse);
            if(askFragment != null) {
                askFragment.setSelected(true);
            }

            // Comes after setupViewPager because setupNavigator binds the indicator to the pager
            // and its adapter.
            buildTabTitles(indexResponse.getSignLogNum());
            loadUserAvatar(indexResponse.getUserInfo());
            // 初始 Tab 选择
            this.selectTab(this.initialTab);
        }
    }

    /**
     * Rebuilding the titles replaces the navigator, so onPageSelected is replayed with the current
     * item to restore the highlighted tab.
     */
    @Override
    public void onRecordCountChanged(int count) {
        //外部记录数变化回调，修改tab文本
        buildTabTitles(count);
        indicator.onPageSelected(viewPager.getCurrentItem());
    }

    /**
     * Bought with a joined activity (sub-id above 0) shows the activity title plus a day count:
     * type 1 formats consecutive days, any other type total days, so type 1 with 5 consecutive
     * days gives the consecutive text with 5. Otherwise both views get the fixed invitation texts.
     * Locale.CHINA keeps the digit formatting fixed whatever the device locale.
     */
    public final void updateActivityInfo(LearnIndexResponse indexResponse){
        if (indexResponse.getIsBuy() == 1) {
            if (indexResponse.getJoinActivitySubId() > 0) {
                if (indexResponse.getJoinActivityType() == 1) { //1：连续打卡，否则累计打卡
                    clockInTypeView.setText(indexResponse.getJoinActivityTitle());
                    clockInDayView.setText(String.format(Locale.CHINA, "已连续%d天", indexResponse.getConsecutiveDays()));
                } else {
                    clockInTypeView.setText(indexResponse.getJoinActivityTitle());
                    clockInDayView.setText(String.format(Locale.CHINA, "已累计%d天", indexResponse.getTotalDays()));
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

    //选择某个tab
    public void selectTab(int position) {
        if (position < 0 || position > 3) {
            position = 2;
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
            isOnCourseTab = position == 2;
        }
    }

    //构造tab的文本
    public final void buildTabTitles(long logCount) {
        List<String> titles = new ArrayList<>();
        titles.add("介绍");
        titles.add("答疑");
        titles.add("课程");
        if (logCount == 0) {
            titles.add("记录");
        } else {
            titles.add("记录 " + NumberFormatUtils.formatTenThousands(logCount,true));
        }
        setupNavigator(titles);
    }

    /**
     * Messages from the ask page, which gets this fragment as its callback in setupViewPager, are
     * forwarded to callback2, so the host must call setCallback2 first.
     */
    @Override
    public void onResult(String message) {
        callback2.onMessage(message);
    }

    /**
     * Ignored without data or an activity. The pop-up manager receives currentResponse, which is
     * still null if this runs before the first index was rendered.
     */
    @Override
    public void showOperationData(HomeOperationData operationData) {
        if (operationData == null)
            return;

        if (getActivity() == null)
            return;

        placeHolderRes = operationData.getPlaceHolderResponse();
        if (placeHolderDialog == null) {
            placeHolderDialog = new PopManager(getActivity());
        }
        placeHolderDialog.setIndexResponse(currentResponse);
        placeHolderDialog.setPlaceHolderResponse(placeHolderRes);
        placeHolderDialog.setPromotionResponse(operationData.getPromotionResponse());
        placeHolderDialog.setOnPlaceHolderDialogListener(placeHolderDialogListener);
        placeHolderDialog.showPopChain();

        // The floating view appears only when the server sets isShow to 1 and the user has not
        // closed it; in every other case, including a null placeHolderRes, it is hidden.
        boolean closePlaceHolder = AppConfig.getBoolean(placeHolderKey, false);
        if (placeHolderRes != null && placeHolderRes.getIsShow() == 1 && !closePlaceHolder) {
            placeHolderView.setVisibility(View.VISIBLE);
            placeHolderView.setPlaceHolderData(new PlaceHolderView.PlaceHolderData(placeHolderRes.getIconUrl(), placeHolderRes.getAppJumpUrl()));
        } else {
            placeHolderView.setVisibility(View.GONE);
        }
    }

    //绑定广告浮层的坐标
    public final void bindPlaceHolderOffset() {
        placeHolderView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                float exitTransY = ScreenUtils.getScreenWidth() - getPlaceHolderView(LearnBoughtFragment.this).getLeft();
                getPlaceHolderView(LearnBoughtFragment.this).createExitAnimator(exitTransY);
                getPlaceHolderView(LearnBoughtFragment.this).getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Old pages are removed from the child fragment manager one transaction each before the list
     * is cleared, so the new adapter does not meet the previous instances. commitAllowingStateLoss
     * lets this happen even after state was saved.
     */
    public final void setupViewPager(LearnIndexResponse indexResponse) {
        if (indexResponse == null) {
            return;
        }
        if (!isAdded()) {
            NLog.info("WY_ECE_LearnBoughtFragment", "initViewPager skipped: Fragment not attached");
            return;
        }

        String richIntroUrl = indexResponse.getIntroduction();
        if (pageFragments == null){
            pageFragments = new ArrayList<>();
        } else {
            for (Fragment fragment : pageFragments) {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.remove(fragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
            pageFragments.clear();
        }
        pageFragments.add(ECEIntroFragment.newInstance(ApiUrls.educationAppRichIntroUrl(richIntroUrl), null));

        // Any exception while reading the baby id, such as a missing babyInfo, is logged and
        // replaced by -1, so the course page is still created.
        long babyId;
        try {
            babyId = indexResponse.getBabyInfo().getBabyId();
        } catch (Exception e) {
            NLog.e(e);
            babyId = -1;
        }
        // The ask page is recreated on every rebuild and gets pendingSignFlag, so a hidden flag
        // that arrived earlier is not lost.
        askFragment = ECEAskFragment.newInstance();
        askFragment.setCallback(this);
        askFragment.setHidden(pendingSignFlag);
        pageFragments.add(askFragment);
        FormalCourseFragment courseFragment = FormalCourseFragment.newInstance(-1, babyId, fromSource);
        courseFragment.setPurchased(indexResponse.getIsBuy() == 1);
        pageFragments.add(courseFragment);

        // currentResponse here is the same object as indexResponse, because showLearnIndex assigns
        // it just before calling this method.
        ECERecordFragment recordFragment = ECERecordFragment.newInstance(RecordShareBeanMapper.INSTANCE.toShareBean(currentResponse), null);
        pageFragments.add(recordFragment);
        // The adapter reads pageFragments on each call through the accessor, so positions 0 to 3
        // map to intro, ask, course and record.
        LazyFragmentPagerAdapter pagerAdapter = new LazyFragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(ViewGroup container, int position) {
                return (Fragment) getPageFragments(LearnBoughtFragment.this).get(position);
            }

            @Override
            public int getCount() {
                return getPageFragments(LearnBoughtFragment.this).size();
            }
        };
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Applies the hidden flag right away when the ask page exists; otherwise stores it for
     * setupViewPager.
     */
    @Override
    public void updateEarlyIndexSwitch(boolean specialEnabled, boolean signGuideHidden) {
        if (askFragment != null) {
            askFragment.setHidden(signGuideHidden);
        } else {
            pendingSignFlag = signGuideHidden;
        }
    }


    /**
     * Showing builds a new dialog with the current baby name and needs currentResponse and its
     * babyInfo, or nothing happens. Confirm sends the baby id and new name to the presenter;
     * cancel only dismisses. Hiding dismisses the last dialog if it is still added.
     */
    public final void toggleNameDialog(boolean visibility) {
        if (visibility) {
            if (currentResponse == null || currentResponse.getBabyInfo() == null) return;
            nameDialog = LearnUpdateNameDialog.newInstance(currentResponse.getBabyInfo().getBabyName());
            nameDialog.setOnClickListener(new LearnUpdateNameDialog.NameEditListener() {
                @Override
                public void onCancelled() {
                    getNameDialog(LearnBoughtFragment.this).dismissAllowingStateLoss();
                }

                @Override
                public void onConfirmed(String newName) {
                    getPresenter(LearnBoughtFragment.this)
                            .updateBabyName(getCurrentResponse(LearnBoughtFragment.this)
                                    .getBabyInfo().getBabyId(), newName);
                }
            });
            if (!nameDialog.isAdded()) {
                nameDialog.show(getChildFragmentManager(), "updateBabyName");
            }
        } else {
            if (nameDialog != null && nameDialog.isAdded()) {
                nameDialog.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * The label and the cached babyInfo change only when the ids match. Because the cached name is
     * updated too, a later response carrying the new name still passes isSameResponse and does not
     * rebuild the pages.
     */
    @Override
    public void onBabyNameUpdated(long babyId, String newName) {
        ToastUtils2.showDefaultToast("修改成功~");
        toggleNameDialog(false);
        BabyInfo babyInfo = currentResponse.getBabyInfo();
        if (babyInfo != null && babyInfo.getBabyId() == babyId) {
            nameView.setText(newName);
            babyInfo.setBabyName(newName);
        }
    }

    /**
     * Host callback, set through setCallback2, used by the toolbar back and close buttons and by
     * onResult.
     */
    public CourseCallback callback2;
    public LearnUpdateNameDialog nameDialog;

    public void setCallback2(CourseCallback callback) {
        this.callback2 = callback;
    }

    /**
     * Pager pages in tab order, created and replaced only by setupViewPager.
     */
    public ArrayList<Fragment> pageFragments;

    /**
     * Does nothing until showOperationData has created the pop-up manager; otherwise it calls
     * showIndexPop on it.
     */
    public void dismissPlaceHolderDialog() {
        if (placeHolderDialog != null) {
            placeHolderDialog.showIndexPop();
        }
    }

    /**
     * Passes the viewer's identity and phase text to the invite-family route; onInviteClick calls
     * it only when currentResponse is set.
     */
    public final void openPhaseDetail() {
        LearnRouter.buildInviteFamily(currentResponse.getIdentity(), currentResponse.getPhaseDesc())
                .navigation(getContext2());
    }

    /**
     * Delivered on the main thread; a FlagHolder's enabled state turns the toolbar box
     * notification on or off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showBoxNotify(FlagHolder holder) {
        if (holder != null) {
            toolBar.setBoxNotify(holder.isEnabled());
        }
    }

    /**
     * Used as the phase row's click listener in bindBabyInfo, so that click only reports to
     * analytics.
     */
    @SensorsDataInstrumented
    public static void trackClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The phase row shows only for the right baby with a non-empty phase text. The renew row
     * follows canRenewal, and the birthday row is always hidden. The visibility steps run before
     * the null check, so a response without babyInfo still sets them.
     */
    public final void bindBabyInfo(BabyInfo data, String phaseDesc, boolean isRightBaby, boolean canRenewal) {
        if (isRightBaby) {
            phaseContainer.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(phaseDesc)) {
                phaseContainer.setVisibility(View.GONE);
            } else {
                phaseContainer.setVisibility(View.VISIBLE);
                phaseView.setText(phaseDesc);
            }
        } else {
            phaseContainer.setVisibility(View.GONE);
        }
        nameTagView.setVisibility(View.VISIBLE);
        birthdayContainer.setVisibility(View.GONE);
        if (canRenewal) {
            renewContainer.setVisibility(View.VISIBLE);
        } else {
            renewContainer.setVisibility(View.GONE);
        }
        phaseTagView.setVisibility(View.VISIBLE);
        phaseContainer.setOnClickListener(LearnBoughtFragment::trackClick);

        if (data == null)
            return;

        String babyName = data.getBabyName();
        nameView.setVisibility(View.VISIBLE);
        nameView.setText(TextViewUtils.nullToEmpty(babyName));

        // Phase 1 shows the birthday and phase 0 the due date; a null or any other phase leaves
        // the text as it was.
        Integer phase = data.getPhase();
        if (phase == null) {
            return;
        }
        if (phase == 1) {//宝宝
            birthdayView.setText(TextViewUtils.nullToEmpty(data.getBabyBirthday()));
        } else if (phase == 0) {
            birthdayView.setText(TextViewUtils.nullToEmpty(data.getDueDate()));
        }
    }

    /**
     * No retry action is given to the base class.
     */
    @Override
    public Runnable getRetryAction() {
        return null;
    }

    /**
     * No status target view is given to the base class.
     */
    @Override
    public View getStatusTargetView() {
        return null;
    }

    /* —— 生命周期 —— */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            initialTab = args.getInt("initialTab", initialTab);
            fromSource = args.getString("fromSource", fromSource);
        }
        // registerIfAbsent avoids a second registration; onDestroy removes it.
        EventBusHelper.registerIfAbsent(this);
        // 广告弹窗监听
        placeHolderDialogListener = new PlaceHolderDialog.PlaceHolderDialogListener() {
            @Override
            public void onActionClick(long topicId) {
                Tracker.EarlyEducationTracker.trackClickMainCourseAd("弹窗");

                String url = TextViewUtils.nullToEmpty(getPlaceHolderRes(LearnBoughtFragment.this).getAppJumpUrl());
                callOpenLink(LearnBoughtFragment.this, url);
                PageNodeReporter.INSTANCE.reportNode("早教主页-已购", "资源位弹窗", topicId);
            }

            @Override
            public void onAnimationEnd() {

            }
        };

        LearnHomeTracker.INSTANCE.trackPageView(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.learn_fragment_ece_home_bought, container, false);
    }

    /**
     * Undoes the EventBus registration made in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfPresent(this);
    }

    /**
     * Copies the new consecutive and total day counts into the cached currentResponse as fresh
     * mission statistics. Views are not redrawn here, and the event is ignored when it has no info
     * or nothing has been rendered yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLearnMissionCompleteEvent(MissionCompleteWrapper wrapper) {
        MissionCompleteInfoBean missionCompleteInfoBean = wrapper.getInfo();

        if(missionCompleteInfoBean != null) {
            if (currentResponse != null) {
                LearnIndexResponse.MissionStatisticsBean missionStatisticsBean = new LearnIndexResponse.MissionStatisticsBean();
                missionStatisticsBean.setConsecutiveDays(missionCompleteInfoBean.getSignAndShareConsecutiveDays());
                missionStatisticsBean.setTotalDays(missionCompleteInfoBean.getSignAndShareTotalDays());
                currentResponse.setMissionStatistics(missionStatisticsBean);
            }
        }
    }

    /**
     * Forwards the total scroll range and current offset so the toolbar can follow the header
     * collapse; registered in bindListeners.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (toolBar != null) {
            toolBar.setOffsetChanged(appBarLayout.getTotalScrollRange(), verticalOffset);
        }
    }

    /**
     * Re-checks the social tab on every resume, since the mission preference can change while the
     * screen is away.
     */
    @Override
    public void onResume() {
        super.onResume();
        selectSocialSubTab();
    }

    /**
     * Each start replaces the presenter, so later name updates, index reloads and floating view
     * clicks use the newest instance.
     */
    @Override
    public void onStart() {
        super.onStart();
        presenter = new LearnBoughtFragmentPresenter(this);
        presenter.init();
    }

    /**
     * Any FeedbackPresenter event on the bus reloads the index through the presenter made in
     * onStart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserActivityChange(FeedbackPresenter presenter) {
        this.presenter.initLearnIndex();
    }

    /**
     * bindViews must run first because the listener and offset setup read the view fields it
     * fills.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        bindListeners();
        bindPlaceHolderOffset();
    }

    /* —— 初始化 —— */
    public final void bindViews(View root) {
        appBarLayout = root.findViewById(R.id.appBarLayout_learn_ece_home);
        viewPager = root.findViewById(R.id.vp_learn_ece_home);
        signGuideContainer = root.findViewById(R.id.content_sign_guide);

        /* 占位浮窗 */
        placeHolderView = root.findViewById(R.id.placeholder);

        /* 宝宝信息 */
        avatarView = root.findViewById(R.id.iv_avator_learn_ece_home);
        nameView = root.findViewById(R.id.tv_name_learn_ece_home);
        nameTagView = root.findViewById(R.id.iv_name_tag_learn_home);
        phaseContainer = root.findViewById(R.id.ll_phase_container_learn_home);
        phaseView = root.findViewById(R.id.tv_phase_learn_ece_home);
        phaseTagView = root.findViewById(R.id.iv_phase_tag_learn_home);
        indicator = root.findViewById(R.id.indicator_learn_ece_home);
        /* ToolBar */
        toolBar = root.findViewById(R.id.toolBar_learn_ece_home);

        renewContainer = root.findViewById(R.id.ll_xufei_container_learn_home);
        birthdayContainer = root.findViewById(R.id.ll_birthday_container_learn_home);
        birthdayView = root.findViewById(R.id.tv_birthday_learn_ece_home);

        /* 打卡 */
        signContainer = root.findViewById(R.id.ll_sign_learn_ece_home);
        clockInDayView = root.findViewById(R.id.tv_clockin_day);
        clockInTypeView = root.findViewById(R.id.tv_clockin_type);
    }

    /**
     * The name, clock-in and renew areas use throttled clicks, so rapid taps do not open repeated
     * dialogs or pages.
     */
    public final void bindListeners() {
        /* AppBarLayout 监听 */
        appBarLayout.addOnOffsetChangedListener(this);

        toolBar.setListener(new LearnHomeToolBar.OnToolBarClickListener() {
            @Override
            public void onBackClick() {
                getCallback(LearnBoughtFragment.this).onFinish();
            }

            @Override
            public void onCloseClick() {
                getCallback(LearnBoughtFragment.this).onClose();
            }

            @Override
            public void onTradeClick() {
                LearnRouter.buildTrade(0).navigation(getContext2());
            }

            @Override
            public void onInviteClick() {
                if (getCurrentResponse(LearnBoughtFragment.this) != null) {
                    callOpenPhaseDetail(LearnBoughtFragment.this);
                }
            }
        });

        // 更新宝宝名字
        RxHelper.throttleClick(() -> showNameDialog(), birthdayContainer, nameTagView);

        //打卡跳转
        RxHelper.throttleClick(() -> openCourseEntry(), signContainer);

        //跳转续费页面
        RxHelper.throttleClick(() -> openRenewPage(), renewContainer);

        // 广告浮窗
        placeHolderView.setListener(new PlaceHolderView.PlaceHolderListener() {
            // Opening needs the presenter's operation data and its placeholder response; before
            // they load the user only gets a toast. Closing stores the flag under placeHolderKey,
            // so later showOperationData calls keep the view hidden.
            @Override
            public void onJump(PlaceHolderView.PlaceHolderData data) {
                if (getPresenter(LearnBoughtFragment.this).getOperationData() != null &&
                        getPresenter(LearnBoughtFragment.this).getOperationData().getPlaceHolderResponse() != null) {
                    Tracker.EarlyEducationTracker.trackClickMainCourseAd("浮窗");
                    SimpleNodeReporter.INSTANCE.reportNode("早教主页-已购", "资源位浮窗",
                            getPresenter(LearnBoughtFragment.this).getOperationData().getPlaceHolderResponse().getId());

                    callOpenLink(LearnBoughtFragment.this, getPresenter(LearnBoughtFragment.this).getOperationData().getPlaceHolderResponse().getAppJumpUrl());
                } else {
                    ToastUtils2.showDefaultToast("数据正在加载~");
                }
            }

            @Override
            public void onClose(PlaceHolderView.PlaceHolderData data) {
                AppConfig.putBoolean(placeHolderKey, true);
            }

            @Override
            public void onShow(PlaceHolderView.PlaceHolderData data) {

            }
        });

        /* ViewPager 滚动监听 */
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The first onPageSelected is not tracked; every later selection reports its position.
            // isOnCourseTab is updated every time.
            public boolean isFirst = false;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                if (!isFirst) {
                    isFirst = true;
                } else {
                    Tracker.EarlyEducationTracker.trackHomeTab(position);
                }
                isOnCourseTab = (position == 2);
            }
        });
    }

    public final void showNameDialog() {
        toggleNameDialog(true);
    }

    /**
     * For a buyer, identity 3 opens the activity list and identity 2 opens the joined activity
     * detail with false. Any other identity opens the list when the sub-id is 0, otherwise the
     * detail with true. For example identity 1 with sub-id 12 opens detail 12 with true. A
     * non-buyer gets the pre-purchase introduction web page.
     */
    private void openCourseEntry() {
        if (currentResponse == null) {
            return;
        }
        if (currentResponse.getIsBuy() == 1) {
            if (currentResponse.getIdentity() == 3) {
                LearnRouter.buildActivityList().navigation(getContext2());
            } else {
                if (currentResponse.getIdentity() == 2) {
                    LearnRouter.buildSignActivityDetail(false, currentResponse.getJoinActivitySubId()).navigation(getContext2());
                } else {
                    if (currentResponse.getJoinActivitySubId() == 0) {
                        LearnRouter.buildActivityList().navigation(getContext2());
                    } else {
                        LearnRouter.buildSignActivityDetail(true, currentResponse.getJoinActivitySubId()).navigation(getContext2());
                    }
                }
            }
        } else {
            String url = ApiUrls.baseUrl() + "education/introduce/beforeBuy";
            PostcardRouter.buildEncodedWebRoute(url).navigation(getContext2());
        }
    }

    /**
     * The baby id is added as a query when known, so baby 42 gives the renew URL ending in
     * ?babyId=42; otherwise the bare URL opens. Both tracking calls run before navigation.
     */
    private void openRenewPage() {
        String url = ApiUrls.baseUrl() + "pay/education-renew";//早教续费
        if (currentResponse != null && currentResponse.getBabyInfo() != null) {
            url = url + "?babyId=" + currentResponse.getBabyInfo().getBabyId();
        }
        Tracker.EarlyEducationTracker.trackPageViewWithSource("早教续费", "");
        Tracker.EarlyEducationTracker.trackClickEntryElement("早教主页", "续费", "");
        PostcardRouter.buildEncodedWebRoute(url).navigation(getContext2());
    }

    /* —— 工具方法 —— */
    public final void setupNavigator(List<String> titles) {
        CommonNavigator navigator = new CommonNavigator(getActivity());
        LearnTabNavigatorAdapter navigatorAdapter = new LearnTabNavigatorAdapter(titles);
        navigatorAdapter.setOnItemClick(position -> selectTab(position));
        navigator.setAdapter(navigatorAdapter);
        navigator.setAdjustMode(true);
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }

    /**
     * False whenever either response or either babyInfo is missing, so the first response always
     * rebuilds. Strings are compared after nullToEmpty, so null and "" count as equal. Only baby
     * id, name, Dp and birthday, phase text, and the buy, write, right-baby, identity, max-number,
     * renewal and activity sub-id fields count; a change only in the record count or the user's
     * avatar returns true and skips the rebuild.
     */
    public final boolean isSameResponse(LearnIndexResponse indexResponse) {
        if (indexResponse == null) return false;
        if (currentResponse == null) return false;
        BabyInfo newBabyInfo = indexResponse.getBabyInfo();
        if (newBabyInfo == null) return false;
        BabyInfo oldBabyInfo = currentResponse.getBabyInfo();
        if (oldBabyInfo == null) return false;
        if (oldBabyInfo.getBabyId() != newBabyInfo.getBabyId()) return false;
        if (!TextViewUtils.nullToEmpty(oldBabyInfo.getBabyName()).equals(TextViewUtils.nullToEmpty(newBabyInfo.getBabyName())))
            return false;
        if (!TextViewUtils.nullToEmpty(oldBabyInfo.getBabyDp()).equals(TextViewUtils.nullToEmpty(newBabyInfo.getBabyDp())))
            return false;
        if (!TextViewUtils.nullToEmpty(oldBabyInfo.getBabyBirthday()).equals(TextViewUtils.nullToEmpty(newBabyInfo.getBabyBirthday())))
            return false;
        if (!TextViewUtils.nullToEmpty(currentResponse.getPhaseDesc()).equals(TextViewUtils.nullToEmpty(indexResponse.getPhaseDesc())))
            return false;
        if (currentResponse.getIsBuy() != indexResponse.getIsBuy()) return false;
        if (currentResponse.getIsWrite() != indexResponse.getIsWrite()) return false;
        if (currentResponse.getIsRightBaby() != indexResponse.getIsRightBaby()) return false;
        if (currentResponse.getIdentity() != indexResponse.getIdentity()) return false;
        if (currentResponse.getIsMaxNum() != indexResponse.getIsMaxNum()) return false;
        if (currentResponse.getCanRenewal() != indexResponse.getCanRenewal()) return false;
        if (currentResponse.getJoinActivitySubId() != indexResponse.getJoinActivitySubId())
            return false;
        return true;
    }

    /**
     * Hands the link to the H5LinkSkipper instance for dispatch.
     */
    public final void openLink(String link) {
        H5LinkSkipper.getInstance().dispatchUrl(link);
    }

    //加载用户头像
    public final void loadUserAvatar(LearnIndexResponse.UserInfo userInfo) {
        if(userInfo == null) {
            return;
        }
        FragmentActivity context = getActivity();
        if (ActivityStackUtils.isActivityDestroyed(context)) {
            return;
        }
        ImageLoader.with(this).load(userInfo.getUserAvatar())
                .apply(ImageOptions.defaultOptions(context))
                .into(avatarView);
    }

    /* —— 成员变量 —— */
    public AppBarLayout appBarLayout;
    public ViewPager viewPager;
    public PlaceHolderView placeHolderView;
    public ImageView avatarView;
    public TextView nameView, phaseView, birthdayView;
    public MagicIndicator indicator;
    public LearnHomeToolBar toolBar;
    public RelativeLayout signContainer;
    public TextView clockInDayView, clockInTypeView;
    public FrameLayout signGuideContainer;
    public LinearLayout phaseContainer;
    public ImageView phaseTagView, nameTagView;
    public LinearLayout birthdayContainer;
    public FrameLayout renewContainer;

}

/*
 * Abstract base activity for a course detail page: a collapsing app bar, a ViewPager of course
 * fragments with a tab indicator, a bottom purchase bar, a floating audio player, and several
 * ViewStub overlays that are inflated only when first needed. KnowledgeFrameworkPresenter does the
 * loading and trading and calls back into this class. When onDataLoaded receives a bean it runs
 * initFragments, initTabs, bindData and checkFreeCourse in that order, because tabs and tab
 * selection read the fragment list. Subclasses supply the stubs, the app-bar and bottom-status
 * views, and hooks for collapse, scroll and state refresh. Payment results arrive through request
 * codes 400 and 411, and EventBus events trigger the same refresh path.
 */
package mall.dorrotor.com.content.detail.common.framework;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvavan.niangaomama.R;
import com.dorrotor.base_lib.base.BaseFragment;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.bean.ActivityPriceInfo;
import com.dorrotor.base_lib.bean.BarrageListItemBean;
import com.dorrotor.base_lib.bean.BuyKnowledgeBean;
import com.dorrotor.base_lib.bean.CourseSeckillVoBean;
import com.dorrotor.base_lib.bean.FissionDetailBean;
import com.dorrotor.base_lib.bean.GroupBuyInfoDetail;
import com.dorrotor.base_lib.bean.NewUserActivityPrice;
import com.dorrotor.base_lib.bean.PayTradeBean;
import com.dorrotor.base_lib.bean.ProgressingGroupBuy;
import com.dorrotor.base_lib.bean.UserFissionBean;
import com.dorrotor.base_lib.event.member.BuyMemberEvent;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.bean.KnowledgeCouponsBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.QueryTradeCreditRes;
import com.dorrotor.base_lib.service.IOnlineService;
import com.dorrotor.base_lib.service.online.OnlineGoodsCardVO;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.LifecycleHelper;
import com.dorrotor.base_lib.utils.PayRouter;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.CollapsingToolbarLayoutState;
import com.dorrotor.base_lib.widget.inputcomment.InputCommentView;
import com.dorrotor.base_lib.widget.placeholder.PlaceHolderView;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.widget.AudioListPlayerContract;
import com.dorrotor.lib.audioplayer.widget.AudioListPlayerView;
import com.dorrotor.lib.audioplayer.widget.AudioPlayerViewBehavior;
import com.dorrotor.lib.base.component.bean.CourseDetailBean;
import com.dorrotor.lib.base.component.coursedesc.CourseDescFragment;
import com.dorrotor.lib.base.component.coursedesc.CourseDescListener;
import com.dorrotor.lib.base.component.courseinteraction.CourseInteractionCallback;
import com.dorrotor.lib.base.component.courseinteraction.CourseInteractionFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import audio.player.AudioPlayerClient;
import app.eventbus.EventBusHelper;
import app.config.ApiUrls;
import app.coupon.CouponPopWindow;
import app.coupon2.CouponResultListener;
import app.dialog.IntegralDialogHelper;
import app.dialog.LoadingDialog;
import event.KnowledgeRefreshEvent;
import org.greenrobot.eventbus.Subscribe;
import app.synetro.track.FeedStreamTracker;
import groupbuy.GroupBuyItemClickEvent;
import groupbuy.GroupBuyItemFinishEvent;
import app.guest.GuestNavigator;
import media.glide.ImageLoader;
import ui.indicator.SearchNavigatorAdapter;
import app.knowledge.util.ActivityPriceUtils;
import app.knowledge.util.KnowledgeBeanConverter;
import app.knowledge.util.KnowledgePageTitles;
import app.placeholder2.Placeholder;
import savedialog.SaveImageDialog;
import app.timer.TimeCounter;
import app.exposure2.Tracker;
import app.trade2.TradeHolder;
import trial.TrialTagFilter;
import app.video.VideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import mall.dorrotor.com.content.detail.atmosphere.KnowledgeAtmosphereView;
import mall.dorrotor.com.content.detail.combine.item.CombineCourseView;
import mall.dorrotor.com.content.detail.common.fragment.bean.KnowledgeFragmentBean;
import mall.dorrotor.com.content.detail.common.fragment.directory.KnowledgeDirectoryFragment;
import mall.dorrotor.com.content.detail.common.fragment.directory.PageLoadListener;
import mall.dorrotor.com.content.detail.group.barrage.GroupBuyBarrageView;
import mall.dorrotor.com.content.detail.group.strangergroup.content.StrangerGroupFlipperView;
import mall.dorrotor.com.content.detail.group.strangergroup.leader.StrangerGroupLoadPrimeView;
import mall.dorrotor.com.content.detail.group.strangergroup.list.StrangerGroupListView;
import mall.dorrotor.com.content.detail.group.widget.GroupBuyTagView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses must supply the five ViewStubs, the app-bar and bottom-status views, the
 * customer-service goods card and bindBaseBean. They can also override the no-op hooks such as
 * refreshGroupBuyData, updatePriceState and onMemberStateChanged.
 */
public abstract class KnowledgeFrameworkActivity extends BaseStatusActivity
        implements LifecycleHelper.Callback,
        View.OnClickListener,
        AppBarLayout.OnOffsetChangedListener,
        CourseInteractionCallback,
        PageLoadListener,
        CourseDescListener,
        KnowledgeFrameworkListener,
        KnowledgeView,
        CouponResultListener,
        AudioListPlayerContract.AudioListPlayerListener,
        KnowledgeLoadCallback,
        CouponStateCallback {

    /**
     * Main-looper handler for the delayed barrage (5 s) and the delayed closing of the points
     * dialog (2 s). onDestroy clears every callback on it, so neither runs after the page is gone.
     */
    private final Handler pageHandler = new Handler(Looper.getMainLooper());
    /**
     * Previous app-bar offset. onOffsetChanged subtracts the new offset from it to get the scroll
     * direction.
     */
    public int lastOffset;
    /**
     * Counts consecutive offset callbacks that move in one direction. A move in the other
     * direction resets the opposite counter, and a count of three fires onShare or onClose.
     */
    public int scrollUpCount;
    public int scrollDownCount;

    /**
     * The last state reported to the subclass. onExpanded and onCollapsed fire only when this
     * value changes, not on every offset callback.
     */
    public CollapsingToolbarLayoutState collapseState;

    public CoordinatorLayout coordinatorLayout;
    public AppBarLayout appBarLayout;

    public RelativeLayout indicatorContainer;
    public MagicIndicator magicIndicator;

    public ViewPager viewPager;
    public ArrayList<String> tabTitles;
    /**
     * Order of the pages: description first, then directory (only for type 2 with source type 0),
     * then interaction. Type 4 keeps only the description. The tab titles built in initTabs follow
     * the same order.
     */
    public List<BaseFragment> fragments;
    public CourseDescFragment courseDescFragment;
    public KnowledgeDirectoryFragment directoryFragment;
    public CourseInteractionFragment interactionFragment;

    public LinearLayout bottomSheetContainer;
    public AudioPlayerViewBehavior<LinearLayout> audioPlayerBehavior;
    public AudioListPlayerView audioPlayerView;

    public View spaceContainer;

    public RelativeLayout bottomStatusContainer;
    public InputCommentView inputCommentView;

    public KnowledgeFrameworkBottomView bottomView;
    public KnowledgeFrameworkMemberLineView memberLineView;

    /**
     * Each stub/view pair starts with a null view. The view is set on the first inflate, and every
     * inflate call is guarded by a null check on the view, because a ViewStub can be inflated only
     * once.
     */
    public ViewStub combineStub;
    public CombineCourseView combineCourseView;

    public ViewStub atmosphereStub;
    public KnowledgeAtmosphereView atmosphereView;

    public ViewStub barrageStub;
    public GroupBuyBarrageView barrageView;

    public ViewStub flipperStub;
    public StrangerGroupFlipperView flipperView;

    public ViewStub memberLineStub;
    public ViewStub coverStub;
    /**
     * Inflated from coverStub on first use. The group-buy tag and the group floating list share
     * it, so clearing one also removes the other.
     */
    public FrameLayout popupContainer;

    public ViewStub placeholderStub;
    public PlaceHolderView placeholderView;

    public StrangerGroupListView groupListView;
    public StrangerGroupLoadPrimeView loadPrimeView;
    /**
     * Fetched lazily in showLoaderPrime. onDestroy uses it to detach loadPrimeView if that view is
     * still attached.
     */
    public WindowManager windowManager;

    public KnowledgeFrameworkPresenter presenter;
    /**
     * Set by openInputComment. onInputComment passes each submitted comment to it and does nothing
     * while it is null.
     */
    public CourseInteractionCallback.CommentSubmitCallback inputCommentListener;
    public LifecycleHelper lifecycleHelper;

    @Autowired
    public IOnlineService onlineService;

    public String channelCode;

    /**
     * Defaults to -101 when the intent lacks the extra. getCourseUrl passes it to
     * TrialTagFilter.isAccessGranted to decide whether ids go into the page URL.
     */
    public int courseFreeTryType;

    /**
     * -1 means no source page. In bindData, 1 also selects page 1, and any value other than -1
     * collapses the app bar.
     */
    public int pointPage = -1;  //进入知识页的点击页面，
    /**
     * Set to TRUE by BuyMemberEvent. From then on bindData no longer inflates the member line and
     * hides one that is showing.
     */
    public Boolean memberSuccess = Boolean.FALSE;

    /**
     * -1 until the first group-buy status is seen. onDataLoaded compares against it to catch a
     * status change from 0 to 1.
     */
    public int lastGroupStatus = -1;

    /**
     * The trade from the last onBuySuccess. openGiftGoods reads it after the points dialog to open
     * the gift page.
     */
    public BuyKnowledgeBean buyKnowledgeBean;
    /**
     * Set only by a successful payment result. The group-buy page opens automatically only when
     * this is true.
     */
    public boolean paySuccess = false;

    /**
     * onDataLoaded sets this to true when a fission or group-buy activity is active. Nothing in
     * this class sets it back to false.
     */
    public boolean hasPromotion = false;

    @Autowired
    public int directPosition;
    /**
     * Set on the first ACTION_DOWN and never cleared here. The placeholder slide animations run
     * only after the user has touched the screen.
     */
    public boolean touchDown;

    public ImmersionBar immersionBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is skipped when already registered. onDestroy unregisters the same way.
        EventBusHelper.registerIfAbsent(this);
        Intent intent = getIntent();
        if (intent != null) {
            channelCode = intent.getStringExtra("channelCode");
            courseFreeTryType = intent.getIntExtra("courseFreeTryType", -101);
        }
        // The presenter exists before any view or listener is set up, because listeners and
        // callbacks read it.
        presenter = new KnowledgeFrameworkPresenter(this, new KnowledgeFrameworkModel());
        setContentView(R.layout.content_course_detail_activity);
        onlineService = (IOnlineService) ARouter.getInstance().build("/library/onlineService").navigation();
        // initView must come first: initListener attaches listeners to the views it finds, and
        // initData reads bottomSheetContainer.
        initView();
        initListener();
        createStatusController(false);
        initEmptyErrorViews();
        initData();
    }

    @SensorsDataInstrumented
    private void onPlaceholderClick(View view) {
        onPlaceholderTapped();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateData(Placeholder event) {
        refreshGroupBuyData();
    }

    /**
     * Swaps the bottom status bar and the comment input. true shows the input and hides the bar;
     * false does the reverse. Each fade runs only when the view is not already in its target
     * visibility, so repeated calls start no new animators. Visibility changes in
     * onAnimationStart, so a view being hidden becomes GONE at once, and a view being shown
     * becomes VISIBLE as its alpha rises. The single-value holders animate from the view's current
     * alpha.
     */
    private void toggleInputComment(boolean flag){
        if(flag){
            inputCommentView.setInputFocus(this,true);
            if(bottomStatusContainer.getVisibility() != View.GONE){
                //隐藏
                PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0f);
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(bottomStatusContainer,alpha);
                animator.setDuration(500);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        bottomStatusContainer.setVisibility(View.GONE);
                    }
                });
                animator.start();
            }
            if (inputCommentView.getVisibility() != View.VISIBLE) {
                PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1f);
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(inputCommentView,alpha);
                animator.setDuration(500);
                animator.addListener(new AnimatorListenerAdapter(){
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        inputCommentView.setVisibility(View.VISIBLE);
                    }
                });
                animator.start();
            }
        }else{
            inputCommentView.setInputFocus(this,false);
            if(bottomStatusContainer.getVisibility() != View.VISIBLE){
                PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1f);
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(bottomStatusContainer,alpha);
                // The bar fades back in over 1000 ms; the other three fades take 500 ms.
                animator.setDuration(1000);
                animator.addListener(new AnimatorListenerAdapter(){
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        bottomStatusContainer.setVisibility(View.VISIBLE);
                    }
                });
                animator.start();
            }

            if (inputCommentView.getVisibility() != View.GONE) {
                PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0f);
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(inputCommentView,alpha);
                animator.setDuration(500);
                animator.addListener(new AnimatorListenerAdapter(){
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        inputCommentView.setVisibility(View.GONE);
                    }
                });
                animator.start();
            }
        }
    }

    @Override
    public void setInputEnabled(boolean show) {
        // With show false, focus is cleared here and again inside toggleInputComment.
        if (!show) {
            inputCommentView.setInputFocus(this, false);
        }
        toggleInputComment(show);
    }

    @Override
    public void openInputComment(CourseInteractionCallback.CommentSubmitCallback callback) {
        // Store the callback before showing the input, so the first submit reaches this caller.
        this.inputCommentListener = callback;
        toggleInputComment(true);
    }

    /**
     * Runs 5 s after scheduleBarrage, so the activity may be finishing by then. The stub is
     * inflated only for a non-empty list. After that, every call passes the list on as it is, even
     * if it is null or empty.
     */
    private void showBarrage() {
        if (this.isFinishing()) {
            return;
        }
        if (this.isFinishing()) {
            return;
        }
        List<BarrageListItemBean> barrageList = getBarrageList();
        if (barrageView == null) {
            if (barrageList != null && !barrageList.isEmpty()) {
                barrageView = (GroupBuyBarrageView) barrageStub.inflate();
                barrageView.setBarrageData(barrageList);
            }
        } else {
            barrageView.setBarrageData(barrageList);
        }
    }

    /**
     * initView calls each stub getter once and stores the result. These getters run after
     * setContentView. bindData checks the member-line stub for null, but the other four stubs are
     * inflated without a check.
     */
    public abstract ViewStub getBarrageStub();

    public abstract ViewStub getFlipperStub();

    public abstract ViewStub getAtmosphereStub();

    public abstract ViewStub getCombineStub();

    public abstract ViewStub getMemberLineStub();

    /**
     * Built each time openCustomerService runs, and passed to the online service page.
     */
    public abstract OnlineGoodsCardVO createOnlineGoodsCard();

    /**
     * The returned view goes in at index 0 of the app bar. null adds nothing.
     */
    public abstract View createAppBarView(AppBarLayout appBarLayout);

    /**
     * Added to bottomStatusContainer, which toggleInputComment fades in and out. null adds
     * nothing.
     */
    public abstract View createBottomStatusView(RelativeLayout container);

    /**
     * onCollapsed and onExpanded run once per state change. onScrolling runs on every offset
     * between the two states.
     */
    public abstract void onCollapsed();

    public abstract void onExpanded();

    public abstract void onScrolling(int verticalOffset, int totalScrollRange);

    /**
     * Called after a successful payment and after the pages opened with request codes 2 and 3
     * return.
     */
    public abstract void refreshPageState();

    /**
     * Called right after the customer-service page is opened.
     */
    public abstract void refreshUserState();

    @Override
    public void onShowCustomView(View view) {
    }

    @Override
    public void onHideCustomView() {
    }

    @Override
    public void onReleaseCustomView() {
    }

    /**
     * Inflates on first call and connects clicks to onAtmosphereClick. Later calls return the same
     * view.
     */
    public KnowledgeAtmosphereView getAtmosphereView() {
        if (atmosphereView == null) {
            atmosphereView = (KnowledgeAtmosphereView) atmosphereStub.inflate();
            atmosphereView.setOnViewClickListener(this::onAtmosphereClick);
            atmosphereView.setAtmosphereStatusListener(new KnowledgeAtmosphereView.AtmosphereStatusListener() {
            });
        }
        return atmosphereView;
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
        getLifecycleHelper().pause();
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        // attach runs on every resume. getLifecycleHelper makes the helper lazily, so it also
        // exists after onDestroy has released it.
        getLifecycleHelper().attach(this)
                .resume();
    }

    /**
     * true gives 50 dp, false gives 40 dp. The cast assumes the atmosphere view sits in a
     * LinearLayout. The call inflates the view if it is not there yet.
     */
    public void setAtmosphereHeight(boolean short1) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getAtmosphereView().getLayoutParams();
        if (short1) {
            layoutParams.height = ScreenUtils.intDpToPx(50);
        } else {
            layoutParams.height = ScreenUtils.intDpToPx(40);
        }
        getAtmosphereView().setLayoutParams(layoutParams);
    }

    private LifecycleHelper getLifecycleHelper() {
        if (lifecycleHelper == null) {
            lifecycleHelper = new LifecycleHelper();
        }
        return lifecycleHelper;
    }

    /**
     * Inflated on first call, with an empty click listener.
     */
    public CombineCourseView getCombineCourseView() {
        if (combineCourseView == null) {
            combineCourseView = (CombineCourseView) combineStub.inflate();
            combineCourseView.setOnViewClickListener(new CombineCourseView.OnViewClickListener() {
            });
        }
        return combineCourseView;
    }

    public List<BarrageListItemBean> getBarrageList() {
        return presenter.getBarrageList();
    }

    public ProgressingGroupBuy getGroupBuyInfo() {
        return presenter.getProgressingGroupBuy();
    }

    /**
     * Inflates the cover stub on first call. isPopupVisible checks the field directly so that it
     * never inflates.
     */
    public FrameLayout getPopupContainer() {
        if (popupContainer == null) {
            popupContainer = (FrameLayout) coverStub.inflate();
        }
        return popupContainer;
    }

    /**
     * Pay results, events, retry and baby-id changes all end up here. In this class that only
     * restarts seckill polling on the presenter.
     */
    public void refreshPageData() {
        refreshPresenterState();
    }

    /**
     * No-op hook. Placeholder and GroupBuyItemFinishEvent events both call it.
     */
    public void refreshGroupBuyData() {
    }

    public void refreshExtraState() {
    }

    @SensorsDataInstrumented
    private void onPreviewClick(final String framePicture, final String frameVideo, View view) {
        showPopup(true, framePicture, frameVideo);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void hideAtmosphere() {
        if (atmosphereView != null && atmosphereView.getVisibility() == View.VISIBLE) {
            atmosphereView.setVisibility(View.GONE);
        }
    }

    /**
     * The first call, when fragments is empty, builds the pages and the adapter. Example: type 2
     * and source type 0 give [description, directory, interaction]; type 3 gives [description,
     * interaction]; type 4 gives [description]. Later calls keep the same fragments and only push
     * the new bean into them.
     */
    public final void initFragments() {
        KnowledgeFrameworkBean knowledge = presenter.getBean();
        KnowledgeFragmentBean fragmentBean = KnowledgeBeanConverter.toFragmentBean(knowledge);
        if (CollectionUtils.isEmpty(fragments)) {
            fragments = new ArrayList<>();
            boolean isSpecialType = isSpecialType();
            if (knowledge.getType() == 2 && knowledge.getSourceType() == 0) {
                directoryFragment = KnowledgeDirectoryFragment.newInstance(fragmentBean);
                fragments.add(directoryFragment);
            }
            courseDescFragment = CourseDescFragment.newInstanceWithArgs(getCourseUrl(fragmentBean), fragmentBean.getId(), getGroupId());
            courseDescFragment.setListener(this);
            // Inserted at index 0, so the description comes before a directory fragment that was
            // already added.
            fragments.add(0, courseDescFragment);

            if (isSpecialType) {
                // For type 4 no directory fragment is created here, so the remove usually finds
                // nothing. The adapter then holds only the description page.
                fragments.remove(directoryFragment);
                KnowledgeVPAdapter adapter = new KnowledgeVPAdapter(getSupportFragmentManager(), fragments);
                viewPager.setAdapter(adapter);
                return;
            }

            CourseDetailBean courseDetailBean = getCourseDetailBean(fragmentBean);
            interactionFragment = CourseInteractionFragment.newInstance(courseDetailBean);
            interactionFragment.setCallback(this);
            fragments.add(interactionFragment);

            KnowledgeVPAdapter adapter = new KnowledgeVPAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(adapter);
        } else {
            refreshFragments(fragmentBean);
        }
    }

    /**
     * Each fragment is updated only if it exists. An exception is logged and skips the updates
     * after it.
     */
    public final void refreshFragments(KnowledgeFragmentBean fragmentBean) {
        try {
            if (courseDescFragment != null) {
                courseDescFragment.setUrl(getCourseUrl(fragmentBean));
            }
            if (directoryFragment != null) {
                directoryFragment.updateBean(fragmentBean);
            }
            if (interactionFragment != null) {
                interactionFragment.setCourseDetail(getCourseDetailBean(fragmentBean));
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * Type 4 hides the tab indicator and leaves only the description page.
     */
    public final boolean isSpecialType() {
        return presenter.getBean().getType() == 4;
    }

    @Override
    public void showCoupons(long discountAmount, ArrayList<KnowledgeCouponsBean> couponList, long activityPriceId) {
        CouponPopWindow win = createBuyDialog(discountAmount, couponList, activityPriceId);
        win.setSubBizId(presenter.getCouponId());
        win.showAtLocation(bottomView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        win.setOnDismissListener(() -> resetWindowAlpha());
    }

    @NonNull
    public final CouponPopWindow createBuyDialog(long discountAmount, ArrayList<KnowledgeCouponsBean> couponList, long activityPriceId) {
        KnowledgeFrameworkBean knowledgeDetailBean = presenter.getBean();
        NewUserActivityPrice newUserActivityPrice = knowledgeDetailBean.getNewUserActivityPrice();
        CouponPopWindow win;
        if (newUserActivityPrice == null) {
            win = new CouponPopWindow(KnowledgeFrameworkActivity.this, couponList, discountAmount, KnowledgeFrameworkActivity.this, activityPriceId, 4, presenter.getSourceId());
        } else {
            win = new CouponPopWindow(KnowledgeFrameworkActivity.this, couponList, discountAmount, KnowledgeFrameworkActivity.this, activityPriceId, 4, presenter.getSourceId(),newUserActivityPrice.getActivityPriceId());
        }
        win.setBizId(presenter.getSourceId());
        return win;
    }

    private void resetWindowAlpha() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onCouponResult(String couponId, String enableAmountStr) {
        presenter.buyKnowledge(couponId, enableAmountStr, channelCode);
    }

    /**
     * Inflates a new tag view on each call and adds it to the shared popup container. Its close
     * button clears the whole container.
     */
    public void showGroupBuyTag() {
        GroupBuyTagView groupBuyTagView = (GroupBuyTagView) getLayoutInflater().inflate(R.layout.content_group_buy_tag_show_view, null, false);
        GroupBuyInfoDetail groupBuyInfoDetail = presenter.getBean().getGroupBuyInfoDetail();
        groupBuyTagView.bindDetail(groupBuyInfoDetail);
        groupBuyTagView.setOnCloseClickListener(this::clearGroupBuyTag);
        getPopupContainer().setVisibility(View.VISIBLE);
        getPopupContainer().addView(groupBuyTagView);
    }

    private void clearGroupBuyTag() {
        // Clears every child, so an open group floating list is removed as well.
        if (isPopupVisible()) {
            getPopupContainer().removeAllViews();
            getPopupContainer().setVisibility(View.GONE);
        }
    }

    /**
     * Returns the presenter's stranger-switch flag. onRefresh shows flipper data only when it is
     * true.
     */
    public boolean hasMemberRight() {
        return presenter.isStrangerSwitchOn();
    }

    public void onDataLoaded(KnowledgeFrameworkBean knowledge) {
        // Checked against the previous bean, before updateBean. On the first load there is no
        // bean, so the dialog flag and the member line stay as they are.
        if (presenter.getBean() != null && !presenter.isDialogShown()) {
            if (knowledge.isBuy()) {
                presenter.setDialogShown(knowledge.isBuy());
                hideMemberLine();
            }
        }
        presenter.updateBean(knowledge);

        // initTabs and bindData both read fragments.size(), so the fragments must be built first.
        initFragments();
        initTabs();
        bindData();
        checkFreeCourse();
        GroupBuyInfoDetail detail = presenter.getBean().getGroupBuyInfoDetail();
        // Runs only for a live group buy (remaining time > 0) whose status changed. Example:
        // lastGroupStatus 0, new status 1 and paySuccess true open the group-buy info page. A
        // first load from -1 only records the status.
        if (detail != null && detail.getRemainTime() > 0) {
            if (detail.getActiveStatus() != lastGroupStatus) {
                if (lastGroupStatus != -1 && lastGroupStatus == 0
                        && detail.getActiveStatus() == 1 && paySuccess) {
                    RouterPostcards.navigateGroupBuyInfo()
                            .withLong("groupBuyId", detail.getGroupBuyId())
                            .withInt("groupType", detail.getGroupType())
                            .withInt("groupState", detail.getActiveStatus())
                            .withLong("groupBuyPrice", detail.getGroupBuyPrice())
                            .withLong("originPrice", presenter.getBean().getOriginPrice())
                            .withLong("salePrice", presenter.getBean().getAmount())
                            .withLong("defineId", detail.getDefineId())
                            .withLong("goodsId", presenter.getBean().getId())
                            .navigation();
                }
                lastGroupStatus = detail.getActiveStatus();
            }
        }

        // Each check can only set hasPromotion to true.
        if (knowledge != null) {
            if (ActivityPriceUtils.hasFissionActivity(knowledge.getFissionDetail())) {
                hasPromotion = true;
            }
            if (ActivityPriceUtils.isGroupBuyActive(knowledge.getGroupBuyInfoDetail())) {
                hasPromotion = true;
            }
        }
        refreshPresenterState();
    }

    public final void refreshPresenterState(){
        // The presenter is null after onDestroy, so a late refresh does nothing.
        if(presenter == null){
            return;
        }
        presenter.startSeckillPolling();
    }

    public void refreshCourseDesc() {
        if (courseDescFragment != null) {
            courseDescFragment.refreshContent();
        }
    }

    @Override
    public void onBuySuccess(BuyKnowledgeBean tradeBean) {
        buyKnowledgeBean = tradeBean;
        Boolean isFree = tradeBean.getIsFree() == 1;
        boolean isGive = tradeBean.getIsGive() == 1;
        if (isFree) {
            EventBusHelper.post(new TradeHolder());
            if (!isGive) {
                refreshPageData();
            } else {
                openGoodsPage(tradeBean.getGoodsId());
            }
            long goodsId = -100;
            String goodsName = "";
            try {
                KnowledgeFrameworkBean knowledgeFrameworkBean = presenter.getBean();
                if (knowledgeFrameworkBean != null) {
                    goodsId = knowledgeFrameworkBean.getId();
                    goodsName = knowledgeFrameworkBean.getName();
                }
                FeedStreamTracker.getInstance().trackPay(goodsId, goodsName, tradeBean.getOrderNo(), 0L);
            } catch (Exception e) {
                NLog.e(e);
            }
        } else {
            PayRouter.payCashierRoute(2, tradeBean.getOrderNo())
                    .navigation(this, 400);
        }
    }

    /**
     * Opens the receive page only when the last trade was a gift (isGive 1). onPointsShownDone
     * calls it after the points dialog.
     */
    public void openGiftGoods(){
        if(buyKnowledgeBean != null){
            if (buyKnowledgeBean.getIsGive() == 1) {
                openGoodsPage(buyKnowledgeBean.getGoodsId());
            }
        }
    }

    public void openGoodsPage(long activityGoodsId) {
        // Request code 3. onActivityResult refreshes for that code whatever the result.
        RouterPostcards.navigateKnowledgeReceive(activityGoodsId)
                .navigation(this, 3);
    }

    @Override
    public void scheduleBarrage() {
        // The 5000 ms delay runs on pageHandler, so onDestroy cancels it.
        pageHandler.postDelayed(KnowledgeFrameworkActivity.this::showBarrage, 5000L);
    }

    public void loadData(Boolean updateCache) {
        // The loading dialog is cancelable, and cancelling it cancels the presenter's requests.
        // showFission dismisses it when the fission data arrives.
        showLoading("加载中,请稍候...");
        presenter.startFissionBuy(this, updateCache);
    }

    /**
     * Inflates a new list on each call. The field keeps it so that onRefresh can push new
     * group-buy data into it.
     */
    public void showGroupFloating() {
        groupListView = (StrangerGroupListView) getLayoutInflater().inflate(R.layout.content_group_buying_floating, null, false);
        groupListView.setOnCloseClickListener(this::clearGroupFloating);
        groupListView.updateData(getGroupBuyInfo());
        getPopupContainer().setVisibility(View.VISIBLE);
        getPopupContainer().addView(groupListView);
    }

    private void clearGroupFloating() {
        if (isPopupVisible()) {
            getPopupContainer().removeAllViews();
            getPopupContainer().setVisibility(View.GONE);
        }
    }

    @Override
    public View getStatusView() {
        // The coordinator is the view the status controller swaps for the empty or error layout.
        return coordinatorLayout;
    }

    @Override
    public Runnable getRetryAction() {
        return () -> retryLoad();
    }

    public void retryLoad() {
        // Show the loading state, then take the normal refresh path.
        showLoading();
        refreshPageData();
    }

    @Override
    public int getStatusEmptyLayoutId() {
        return R.layout.base_page_empty;
    }

    @Override
    public int getStatusErrorLayoutId() {
        return R.layout.base_page_error;
    }

    public int getGroupId() {
        // Default group id passed to CourseDescFragment. Subclasses can return a real one.
        return -1;
    }

    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        // false selects the empty layout's status-bar view; onErrorShown passes true for the error
        // layout's view.
        setStatusBarMode(false);
    }

    @Override
    public void onErrorShown() {
        super.onErrorShown();
        setStatusBarMode(true);
    }

    private void initView() {
        coordinatorLayout = findViewById(R.id.coordinator);
        appBarLayout = findViewById(R.id.appBar);
        View appBar = createAppBarView(appBarLayout);
        if (appBar != null) {
            // Index 0 puts the subclass view before any children the layout already gives the app
            // bar.
            appBarLayout.addView(appBar, 0);
        }
        indicatorContainer = findViewById(R.id.rl_indicator_container);
        magicIndicator = findViewById(R.id.indicator);
        viewPager = findViewById(R.id.vp);

        bottomSheetContainer = findViewById(R.id.ll_bottom_sheet_behavior_container);
        audioPlayerView = findViewById(R.id.view_audio_player);

        spaceContainer = findViewById(R.id.view_space_container);

        bottomStatusContainer = findViewById(R.id.rl_bottom_other_status_container);
        View bottomStatus = createBottomStatusView(bottomStatusContainer);
        if (bottomStatus != null) {
            bottomStatusContainer.addView(bottomStatus);
        }
        inputCommentView = findViewById(R.id.view_input_view);
        bottomView = findViewById(R.id.content_course_detail_activity_new_bottom);
        coverStub = findViewById(R.id.content_course_detail_activity_cover);
        placeholderStub = findViewById(R.id.content_course_detail_placeholder);
        barrageStub = getBarrageStub();
        flipperStub = getFlipperStub();

        atmosphereStub = getAtmosphereStub();

        combineStub = getCombineStub();

        memberLineStub = getMemberLineStub();

        immersionBar = ImmersionBar.with(this);
        // Transparent status bar with light icons. onOffsetChanged switches to dark icons once the
        // bar is collapsed.
        immersionBar.fitsSystemWindows(false).statusBarDarkFont(false).statusBarColor(R.color.base_transparent).keyboardEnable(true).init();
    }

    private void initListener() {
        // Every bottom-bar action below is passed to GuestNavigator.INSTANCE.route with 3.
        // Audition and customer service pass true as the third argument, the buy actions pass
        // false, and onBuyAction passes its own forceLogin.
        appBarLayout.addOnOffsetChangedListener(this);
        audioPlayerView.setOnAudioListPlayerListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page change calls onClose, the same audio-panel update used for scrolling.
                onClose();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        inputCommentView.setOnInputCommentListener(KnowledgeFrameworkActivity.this::onInputComment);
        bottomView.setIAuditionListener(KnowledgeFrameworkActivity.this::onAuditionClick);
        bottomView.setIBuyListener(new KnowledgeFrameworkBottomView.BuyListener() {
            @Override
            public void onBuyClick(boolean showDialog) {
                GuestNavigator.INSTANCE.route(3, () -> {
                    setBuyState(showDialog);
                }, false, null);
            }

            @Override
            public void onFreeBuyClick() {
                if (presenter == null) {
                    // The presenter is null before creation and after onDestroy. The free-buy
                    // paths show a toast instead of calling it.
                    showToast("页面初始化中");
                    return;
                }
                GuestNavigator.INSTANCE.route(3, () -> {
                    buyWithChannel();
                }, false, null);
            }

            private void buyWithChannel() {
                presenter.buyWithChannel();
            }

            private void setBuyState(boolean containsVipBuy) {
                KnowledgeFrameworkActivity.this.onBuyAction(containsVipBuy, true);
            }
        });
        bottomView.setIFissionListener(KnowledgeFrameworkActivity.this::onFissionClick);
        bottomView.setIGroupBuyListener(new KnowledgeFrameworkBottomView.GroupBuyListener() {
            @Override
            public void onGroupViewClick() {
                GuestNavigator.INSTANCE.route(3, () -> {
                    openGroupBuy();
                }, false, null);
            }

            @Override
            public void onGroupCreateClick() {
                GuestNavigator.INSTANCE.route(3, () -> {
                    startGroupBuy();
                }, false, null);
            }

            @Override
            public void onSingleBuyClick() {
                GuestNavigator.INSTANCE.route(3, () -> {
                    setBuyState();
                }, false, null);
            }

            private void setBuyState() {
                KnowledgeFrameworkActivity.this.onBuyAction(false, true);
            }

            private void openGroupBuy() {
                presenter.openGroupBuy();
            }

            private void startGroupBuy() {
                presenter.startGroupBuy();
                Tracker.CourseTracker.trackCreateGroupCourse("底部按钮", presenter.getBean().getName());
            }
        });
        bottomView.setIActivityBuyListener(new KnowledgeFrameworkBottomView.ActivityBuyListener() {
            @Override
            public void onActivityBuyClick(boolean containsVipBuy) {
                GuestNavigator.INSTANCE.route(3, () -> {
                    setBuyState(containsVipBuy);
                }, false, null);
            }

            @Override
            public void onFreeActivityBuyClick() {
                if (presenter == null){
                    showToast("页面初始化中");
                    return;
                }
                GuestNavigator.INSTANCE.route(3, () -> {
                    buyWithChannel();
                }, false, null);
            }

            private void setBuyState(boolean setResult) {
                KnowledgeFrameworkActivity.this.onBuyAction(setResult, true);
            }

            private void buyWithChannel() {
                presenter.buyWithChannel();
            }
        });
        bottomView.setIVisibilityChangeListener(KnowledgeFrameworkActivity.this::onVisibilityChanged);
        bottomView.setICustomerServiceListener(KnowledgeFrameworkActivity.this::onCustomerServiceClick);
        bottomView.setLimitBuyListener(KnowledgeFrameworkActivity.this::onLimitBuyClick);
    }

    private void initData() {
        // Start with the bottom status bar shown and the comment input hidden.
        toggleInputComment(false);
        pointPage = getIntent().getIntExtra("pointPage", -1);
        // The audio panel behaviour comes from the bottom sheet container. onShare, onClose and
        // hideAudioPanel do nothing while it is null.
        audioPlayerBehavior = AudioPlayerViewBehavior.from(bottomSheetContainer);
    }

    @Override
    public void onShare() {
        if (audioPlayerBehavior != null) {
            audioPlayerBehavior.updateState(false, false, false);
        }
    }

    @Override
    public void onClose() {
        if (audioPlayerBehavior != null) {
            audioPlayerBehavior.updateState(true, false, false);
        }
    }

    /**
     * Builds the tabs once, while tabTitles is empty. Later calls only set the indicator's
     * visibility. The middle title is added under the same condition as the directory fragment, so
     * titles and pages line up.
     */
    private void initTabs() {
        if (isSpecialType()) {
            indicatorContainer.setVisibility(View.GONE);
        } else {
            indicatorContainer.setVisibility(View.VISIBLE);
            KnowledgeFrameworkBean knowledgeBean = presenter.getBean();
            if (CollectionUtils.isEmpty(tabTitles)) {
                tabTitles = new ArrayList<>();
                tabTitles.add("介绍");
                if (knowledgeBean.getType() == 2 && knowledgeBean.getSourceType() == 0 ){
                    tabTitles.add("目录");
                }

                tabTitles.add("互动");

                CommonNavigator commonNavigator = new CommonNavigator(this);
                SearchNavigatorAdapter navigatorAdapter = new SearchNavigatorAdapter(tabTitles);
                navigatorAdapter.setBottomPadding(ScreenUtils.intDpToPx(8));
                navigatorAdapter.setPageTitleTextSize(14, 14);
                navigatorAdapter.setIconRes(R.drawable.ngmm_player_audio_play_indicator_tab_yellow_bg);

                navigatorAdapter.setItemClickListener(KnowledgeFrameworkActivity.this::onTabClick);

                commonNavigator.setAdapter(navigatorAdapter);
                magicIndicator.setNavigator(commonNavigator);
                LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
                titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                // A colorless ColorDrawable with a 25 dp intrinsic width works as a gap between
                // titles.
                titleContainer.setDividerDrawable(new ColorDrawable() {
                    @Override
                    public int getIntrinsicWidth() {
                        return ScreenUtils.dpToPx(KnowledgeFrameworkActivity.this.getContext2(), 25);
                    }
                });
                ViewPagerHelper.bind(magicIndicator, viewPager);

                // Applied only when the tabs are first built, and only for a valid non-zero page.
                if (directPosition > 0 && directPosition < fragments.size()) {
                    viewPager.setCurrentItem(directPosition);
                }
            }
        }
    }

    private void onTabClick(int currentItem) {
        // Jumps without scroll animation. The tracked name is the title at that index, which
        // depends on the titles and pages lining up.
        viewPager.setCurrentItem(currentItem, false);
        KnowledgeFrameworkBean knowledgeDetailBean = presenter.getBean();
        if(knowledgeDetailBean != null){
            String pageTitle = KnowledgePageTitles.getPageTitle(knowledgeDetailBean.getType());
            Tracker.CourseTracker.trackCoursePageElementClick(tabTitles.get(currentItem), presenter.getBean().getName(), pageTitle);
        }
    }

    private void onAuditionClick(KnowledgeFrameworkBottomBean bean) {
        // Passes true and an empty fallback action to the guest navigator.
        GuestNavigator.INSTANCE.route(3, () -> {
            showDetailTab();
        }, true, () -> {
        });
    }

    private void showDetailTab() {
        if (presenter == null) {
            showToast("页面初始化中");
            return;
        }
        // Page 1 is the directory when there is one, and the interaction page otherwise. The app
        // bar collapses so that page shows.
        viewPager.setCurrentItem(1, true);
        appBarLayout.setExpanded(false);
    }

    /**
     * Returns Unit so it can serve as the member line's Kotlin buy callback. With the trade page
     * enabled, the flag is stored for openBuyPage and the trade check page opens with request 411.
     * Otherwise presenter.buyOrShowCoupons() runs.
     */
    public final Unit onBuyAction(boolean promotionDialog, boolean forceLogin) {
        if (AppPreferences.isTradePageEnabled()) {
            // Held in a field because openBuyPage runs later, from the guest navigator.
            buyCardFree = promotionDialog;
            GuestNavigator.INSTANCE.route(3, () -> {
                openBuyPage();
            }, forceLogin, null);
        } else {
            if (presenter == null) {
                showToast("页面初始化中");
                return Unit.INSTANCE;
            }
            GuestNavigator.INSTANCE.route(3, () -> {
                refreshPresenterOnRequest();
            }, forceLogin, null);
        }
        return Unit.INSTANCE;
    }

    /**
     * Read only by openBuyPage, and only when the bottom bar allows the member price.
     */
    public boolean buyCardFree = false;

    /**
     * Opens the trade check page with request 411; its result code 421 is handled in
     * onActivityResult. Example: url "...detail?x=1" becomes "...detail?x=1&buyCardFufei=true"
     * when buyCardFree is true.
     */
    private void openBuyPage() {
        Postcard postcard = PostcardRouter.buildTradeCheckRoute(presenter.getBean().getId(), 1, channelCode);
        if (bottomView.isMemberPriceEligible()) {
            String url = postcard.getExtras().getString("url");
            url += "&buyCardFufei=" + buyCardFree;
            postcard.withString("url", url);
        }
        postcard.navigation(this, 411);
    }

    public boolean isPopupVisible() {
        return popupContainer != null && popupContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Group buy takes precedence. The seckill is checked only when the bean has no group-buy
     * detail.
     */
    private void onAtmosphereClick() {
        if (presenter.getBean() != null) {
            if (presenter.getBean().getGroupBuyInfoDetail() != null) {
                onGroupBuyClick(presenter.getBean().getGroupBuyInfoDetail());
            } else if (presenter.getBean().getCourseSeckillVoBean() != null) {
                onSeckillClick(presenter.getBean().getCourseSeckillVoBean());
            }
        }
    }

    private void onSeckillClick(CourseSeckillVoBean seckillBean) {
        // Opens the background link only while the seckill runs and the URL is not empty.
        if (ActivityPriceUtils.isSeckillRunning(seckillBean)) {
            String url = seckillBean.getBackgroundUrl();
            if (!TextUtils.isEmpty(url)) {
                H5LinkSkipper.getInstance().dispatchUrl(url);
            }
        }
    }

    private void onGroupBuyClick(GroupBuyInfoDetail groupBuyInfoDetail) {
        // The tag popup opens for group type 11, for a free leader, or when the leader price is
        // below the group price. Example: leader 900 and group 1000 show the tag. Otherwise the
        // background URL, if any, is dispatched.
        if (groupBuyInfoDetail.getGroupType() == 11
                || groupBuyInfoDetail.getIsLeaderFree() == 1
                || groupBuyInfoDetail.getLeaderPrice() < groupBuyInfoDetail.getGroupBuyPrice()) {
            showGroupBuyTag();
        } else {
            String url = groupBuyInfoDetail.getBackgroundUrl();
            if (!TextUtils.isEmpty(url)) {
                H5LinkSkipper.getInstance().dispatchUrl(url);
            }
        }
    }

    private Unit onMemberBuy() {

        // The member line asks for the promotion flag without forcing login.
        return onBuyAction(true, false);
    }

    private void onInputComment(String comment) {
        if (inputCommentListener != null) {
            inputCommentListener.onSubmit(comment);
        }
    }

    private void onFissionClick() {
        // After the guest check, loadData(TRUE) shows loading and asks the presenter to start the
        // fission buy.
        if (presenter == null) {
            showToast("页面初始化中");
            return;
        }
        GuestNavigator.INSTANCE.route(3, () -> {
            loadData(Boolean.TRUE);
        }, false, null);
    }

    @Override
    public void dismissLoading() {
        LoadingDialog.dismissLoading();
    }

    public void showLoading(String message) {
        // The cancel listener and the cancelable flag are set after the async show call.
        LoadingDialog.showLoadingAsync(this, message);
        LoadingDialog.setOnCancelListener(KnowledgeFrameworkActivity.this::onLoadingCancel);
        LoadingDialog.setCancelableFlag(true);
    }

    private void onLoadingCancel(DialogInterface dialog) {
        presenter.cancelRequests();
    }

    private void onVisibilityChanged(int visibility) {
        // 60 dp of bottom padding keeps the pager clear of the bottom bar while the bar is
        // visible.
        setBottomPadding(visibility == View.VISIBLE);
    }

    private void setBottomPadding(boolean showPadding) {
        if (showPadding) {
            viewPager.setPadding(0, 0, 0, UIUtil.dip2px(getContext2(), 60));
        } else {
            viewPager.setPadding(0, 0, 0, 0);
        }
    }

    private void onCustomerServiceClick() {
        GuestNavigator.INSTANCE.route(3, () -> {
            refreshWithService();
        }, true, null);
    }

    private void refreshWithService() {
        // The service page opens first, then the subclass refreshes the user state.
        openCustomerService();
        refreshUserState();
    }

    public void openCustomerService() {
        OnlineGoodsCardVO card = createOnlineGoodsCard();
        // The card is built even when the service is null, but it is only sent when the service
        // exists.
        if (onlineService != null) {
            onlineService.openOnlineServicePageWithGoodsCard(card, "知识付费课程详情页", null);
        }
    }

    /**
     * The limit-buy tap goes through the guest check before the seckill purchase.
     */
    private void onLimitBuyClick() {
        GuestNavigator.INSTANCE.route(3, () -> {
            refreshLimitBuy();
        }, false, null);

    }

    private void refreshLimitBuy() {
        presenter.onBuySeckill();
    }

    /**
     * bindData calls this with presenter.isUserBought(), not with a membership flag.
     */
    public void onMemberStateChanged(boolean isMember) {
    }

    public void hideMemberLine() {
        if (memberLineView != null) {
            memberLineView.setVisibility(View.GONE);
        }
    }

    /**
     * Both layouts may lack these views, so each is checked for null. Both back buttons finish the
     * activity unless it is already finishing.
     */
    private void initEmptyErrorViews() {
        ImageView emptyBack = findViewById(R.id.iv_back_base_page_empty);
        TextView emptyTitle = findViewById(R.id.tv_title_base_page_empty);
        if (emptyBack != null) {
            RxHelper.viewClick(KnowledgeFrameworkActivity.this::finishOnEmptyBack, emptyBack);
        }
        if (emptyTitle != null) {
            emptyTitle.setText("课程详情");
        }

        ImageView errorBack = findViewById(R.id.iv_back_base_page_error);
        TextView errorTitle = findViewById(R.id.tv_title_base_page_error);
        if (errorBack != null) {
            RxHelper.viewClick(KnowledgeFrameworkActivity.this::finishOnErrorBack, errorBack);
        }
        if (errorTitle != null) {
            errorTitle.setText("课程详情");
        }
    }

    /**
     * true selects the error layout's status-bar view and false the empty layout's; both use dark
     * icons.
     */
    private void setStatusBarMode(boolean containsVipBuy) {
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this);
        }

        int targetViewId = containsVipBuy
                ? R.id.view_statusbar_base_page_error
                : R.id.view_statusbar_base_page_empty;
        immersionBar.statusBarView(targetViewId).statusBarDarkFont(true).init();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Example: lastOffset -100 and verticalOffset -120 give dOffset 20, which counts as
        // upward. The third such callback in a row calls onShare and resets the count. The counts
        // are per callback, not per pixel.
        int dOffset = lastOffset - verticalOffset;
        if (dOffset > 0) {
            scrollUpCount++;
            scrollDownCount = 0;
            if (scrollUpCount >= 3) {
                onShare();
                scrollUpCount = 0;
            }
        } else if (dOffset < 0) {
            scrollDownCount++;
            scrollUpCount = 0;
            if (scrollDownCount >= 3) {
                onClose();
                scrollDownCount = 0;
            }
        }
        lastOffset = verticalOffset;


        // 0 means fully expanded. An absolute offset at or above the total scroll range means
        // collapsed. Anything between calls onScrolling on every callback with the positive
        // offset. Example: offset -60 and range 200 call onScrolling(60, 200).
        if (verticalOffset == 0) {
            if (collapseState != CollapsingToolbarLayoutState.EXPANDED) {
                collapseState = CollapsingToolbarLayoutState.EXPANDED;
                onExpanded();
                if (immersionBar != null) {
                    immersionBar.statusBarDarkFont(false).init();
                }
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (collapseState != CollapsingToolbarLayoutState.COLLAPSED) {
                collapseState = CollapsingToolbarLayoutState.COLLAPSED;
                onCollapsed();
                // Dark icons on collapse unless the subclass keeps the status bar light.
                if (immersionBar != null && !shouldKeepStatusBarLight()) {
                    immersionBar.statusBarDarkFont(true).init();
                }
            }
        } else {
            if (collapseState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                collapseState = CollapsingToolbarLayoutState.INTERNEDIATE;
            }
            onScrolling(Math.abs(verticalOffset), appBarLayout.getTotalScrollRange());
        }
    }

    /**
     * Hook: returning true keeps light status-bar icons when the bar collapses.
     */
    public boolean shouldKeepStatusBarLight() {
        return false;
    }

    @Override
    public void showTradeCredit(QueryTradeCreditRes res) {
        String description = res.isFirstOrder() ? "恭喜你获得双倍积分" : "已获得积分";
        IntegralDialogHelper.postIntegralMessage(this, description, res.getCreditValue());
        pageHandler.postDelayed(KnowledgeFrameworkActivity.this::onPointsShownDone, 2000);
    }

    private void onPointsShownDone() {
        IntegralDialogHelper.dismissIntegralDialog();
        openGiftGoods();
    }

    @Override
    public void requestPage(long goodsId, long itemId, int type, int position) {
        boolean isBought = presenter.isUserBought();
        if (type == 2 || type == 3 || type == 1) {
            Postcard postcard = ARouterEx.Content.skipToCoursePage(2, type, goodsId, itemId, channelCode);
            if (isBought) {
                postcard.navigation(this);
            } else {
                postcard.navigation(this, 2);
            }
        }
    }

    @Override
    public void updateGroupBuyProgress(long remainNum, int status) {
        if (status == 1) {
            KnowledgeFrameworkBean knowledgeDetailBean = presenter.getBean();
            if (knowledgeDetailBean != null) {
                CourseSeckillVoBean courseSeckillVoBean = knowledgeDetailBean.getCourseSeckillVoBean();
                if (courseSeckillVoBean != null) {
                    courseSeckillVoBean.setStatus(status);
                    courseSeckillVoBean.setLeftNum((int) remainNum);
                }
                updatePriceState(
                        knowledgeDetailBean.isBuy(),
                        knowledgeDetailBean.getOriginPrice(),
                        knowledgeDetailBean.getFissionDetail(),
                        knowledgeDetailBean.getGroupBuyInfoDetail(),
                        knowledgeDetailBean.getActivityPriceFlag(),
                        knowledgeDetailBean.getActivityPriceInfoList(),
                        knowledgeDetailBean.getCourseSeckillVoBean());
                bottomView.setBaseBean(knowledgeDetailBean, this);
            }
        }
        if (seckillStatus == 1 && status == 2) {
            refreshPageData();
        }
        seckillStatus = status;
    }

    /**
     * -1 until the first progress update.
     */
    public int seckillStatus = -1;

    /**
     * No-op hook called with the current bean's price fields after seckill progress changes.
     */
    public void updatePriceState(boolean isBuy, long originPrice, FissionDetailBean fissionDetail, GroupBuyInfoDetail groupBuyInfo, int flag, List<ActivityPriceInfo> activityPriceInfos, CourseSeckillVoBean seckill) {
    }

    /**
     * No-op hook for taps on the share-free placeholder.
     */
    public void onPlaceholderTapped() {
    }

    @Override
    public void showFission(UserFissionBean userFission) {
        String specialUrl = presenter.getFissionActivityName();
        String fissionId = String.valueOf(presenter.getFissionActivityId());
        ARouter.getInstance().build("/content/poster")
                .withString("fissionName", specialUrl)
                .withString("fissionId", fissionId)
                .withParcelable("userFission", userFission)
                .navigation();
        dismissLoading();
    }

    /**
     * When the trade page is off, the presenter either buys directly or shows coupons.
     */
    private void refreshPresenterOnRequest() {
        presenter.buyOrShowCoupons();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        immersionBar = null;
        // Release the presenter, then null it. Methods that check for null then show a toast or do
        // nothing.
        presenter.release();
        presenter = null;
        EventBusHelper.unregisterIfPresent(this);
        groupListView = null;
        // Removed only while still attached, since WindowManager rejects removing a view it does
        // not hold.
        if (windowManager != null && loadPrimeView != null && loadPrimeView.getParent() != null) {
            windowManager.removeViewImmediate(loadPrimeView);
        }
        TimeCounter.stop();
        // null removes every pending callback and message, including the barrage and the points
        // dialog timeout.
        pageHandler.removeCallbacksAndMessages(null);
        if (lifecycleHelper != null) {
            lifecycleHelper.pause();
            lifecycleHelper.release();
            lifecycleHelper = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TimeCounter.stop();
    }

    @Override
    public void onScrollStart() {
        if (placeholderView != null && touchDown) {
            placeholderView.animateSlide(false);
        }
    }

    @Override
    public void onScrollIdle() {
        if (placeholderView != null && touchDown) {
            placeholderView.animateSlide(true);
        }
    }

    @Override
    public void onScrolled3(int dy) {
        if (dy > 0) {
            onClose();
        } else if (dy < 0) {
            onShare();
        }
    }

    @Override
    public void onBabyIdChanged(long userId) {
        super.onBabyIdChanged(userId);
        refreshPageData();
    }

    @Override
    public void onRefresh() {
        if (flipperView == null) {
            flipperView = (StrangerGroupFlipperView) flipperStub.inflate();
            flipperView.setOnViewMoreClickListener(this::showGroupFloating);
        }
        if (flipperView != null) {
            if (hasMemberRight()) {
                flipperView.setData(getGroupBuyInfo());
            } else {
                flipperView.setData(null);
            }
        }
        if (groupListView != null) {
            groupListView.updateData(getGroupBuyInfo());
        }
    }

    public void onInteractionLoaded() {
    }

    public void onDescLoaded() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKnowledgeRefresh(KnowledgeRefreshEvent event) {
        refreshPageData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupBuyingItemClick(GroupBuyItemClickEvent event) {
        GroupBuyInfoDetail groupBuyInfoDetail = presenter.getBean().getGroupBuyInfoDetail();
        long leaderPrice = groupBuyInfoDetail.getLeaderPrice();
        long groupBuyPrice = groupBuyInfoDetail.getGroupBuyPrice();
        if (leaderPrice < groupBuyPrice) {
            showLoaderPrime(leaderPrice, groupBuyPrice, event.getGroupBuyId(), event.getActivityPriceId());
        } else {
            presenter.buyGroupBuy(event.getGroupBuyId(), 2, event.getActivityPriceId());
        }
        int source = event.getSource();
        if (source == 1) {
            Tracker.CourseTracker.trackJoinGroupCourse("课程详情页", presenter.getBean().getName());
        } else if (source == 2) {
            Tracker.CourseTracker.trackJoinGroupCourse("陌生人拼团弹窗", presenter.getBean().getName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupBuyingItemFinish(GroupBuyItemFinishEvent event) {
        refreshGroupBuyData();
    }

    @SuppressLint("InflateParams")
    public void showLoaderPrime(final long leaderPrice, final long groupBuyPrice, final long groupBuyId, final long activityPriceId) {
        if (loadPrimeView == null) {
            loadPrimeView = (StrangerGroupLoadPrimeView) LayoutInflater.from(getContext2())
                    .inflate(R.layout.content_group_buy_loader_prime, null, false);
        }
        try {
            loadPrimeView.setTopText(String.format(getString(R.string.content_group_buy_loader_create), AmountFormatter.formatPrice(leaderPrice)));
            loadPrimeView.setBottomText(String.format(getString(R.string.content_group_buy_loader_join), AmountFormatter.formatPrice(groupBuyPrice)));
        } catch (Exception e) {
            NLog.e(e);
        }
        loadPrimeView.setOnItemClickListener(new StrangerGroupLoadPrimeView.ActionListener() {
            @Override
            public void onCloseClick() {
                windowManager.removeView(loadPrimeView);
            }

            @Override
            public void onCreateClick() {
                windowManager.removeView(loadPrimeView);
                presenter.startGroupBuy();
                Tracker.CourseTracker.trackCreateGroupCourse("团长特权弹窗", presenter.getBean().getName());
            }

            @Override
            public void onJoinClick() {
                windowManager.removeView(loadPrimeView);
                //参与拼团
                presenter.buyGroupBuy(groupBuyId, 2, activityPriceId);
                Tracker.CourseTracker.trackJoinGroupCourse("团长特权弹窗", presenter.getBean().getName());
            }
        });
        if (windowManager == null) {
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT
        );
        // An attached dialog window that is not focusable, sized to its content.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        params.format = PixelFormat.TRANSLUCENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        if (loadPrimeView.getParent() == null) {
            windowManager.addView(loadPrimeView, params);
        }
    }

    @Override
    public void hideAudioPanel() {
        if (audioPlayerBehavior != null) {
            audioPlayerBehavior.updateState(false, true, false);
        }
    }

    /**
     * Copies the fragment bean's ids, purchase flag and links. The biz type is always 1 and the
     * symbol always "knowledge".
     */
    public final CourseDetailBean getCourseDetailBean(KnowledgeFragmentBean fragmentBean) {
        CourseDetailBean courseDetailBean = new CourseDetailBean();
        courseDetailBean.setId(fragmentBean.getId());
        courseDetailBean.setType(fragmentBean.getType());
        courseDetailBean.setSubItemId(fragmentBean.getSubItemId());
        courseDetailBean.setBuy(fragmentBean.isBuy());
        courseDetailBean.setTopicId(fragmentBean.getTopicId());
        courseDetailBean.setCourseBizType(1);
        courseDetailBean.setCourseSymbol("knowledge");
        courseDetailBean.setGameImage(fragmentBean.getGameImage());
        courseDetailBean.setGameUrl(fragmentBean.getGameUrl());
        courseDetailBean.setLiteUrl(fragmentBean.getLiteUrl());
        courseDetailBean.setWxappId(fragmentBean.getWxappId());
        return courseDetailBean;
    }

    /**
     * Bought or trial courses get goodsId and sourceId in the query. The cover is URL-encoded.
     * For example, id 12, sourceId 3, detailId 7 and cover "c.jpg" give base +
     * "knowledge/app/detail?goodsId=12&sourceId=3&detailId=7&frontCover=c.jpg".
     */
    public final String getCourseUrl(KnowledgeFragmentBean fragmentBean) {
        if (fragmentBean.isBuy() ||  TrialTagFilter.isAccessGranted(courseFreeTryType)) {
            return ApiUrls.getH5BaseUrl() + "knowledge/app/detail?goodsId=" + fragmentBean.getId() + "&sourceId=" + fragmentBean.getSourceId() + "&detailId=" + fragmentBean.getDetailId() + "&frontCover=" + Uri.encode(fragmentBean.getFrontCover());
        }
        // Neither bought nor trial: example detailId 7 and cover "c.jpg" give base +
        // "knowledge/app/detail?detailId=7&frontCover=c.jpg".
        return ApiUrls.getH5BaseUrl() + "knowledge/app/detail?detailId=" + fragmentBean.getDetailId() + "&frontCover=" + Uri.encode(fragmentBean.getFrontCover());
    }

    /**
     * Does something only while placeholderView is null. showPlaceholder shares that field, so
     * whichever inflates first wins. After the first layout, the exit distance is the screen width
     * minus the view's left edge: example 1080 - 900 = 180 px. The listener then removes itself.
     */
    public void showPlaceholderWithImage() {
        if (placeholderView == null) {
            placeholderView = (PlaceHolderView) placeholderStub.inflate();
            placeholderView.setVisibility(View.VISIBLE);
            ImageLoader.with(this)
                    .load(R.drawable.base_share_free_placeholder)
                    .into(placeholderView.getImageView());
            placeholderView.setCloseVisible(false);
            placeholderView.getImageView().setOnClickListener(this::onPlaceholderClick);
            placeholderView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    float placeholderViewExit = ScreenUtils.getScreenWidth() - placeholderView.getLeft();
                    placeholderView.createExitAnimator(placeholderViewExit);
                    placeholderView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    /**
     * Needs both strings. internal opens the save-image popup. Otherwise it inflates the floating
     * placeholder only when canClose is true and none exists yet, loading frameVideo into the
     * image. Tapping it reopens the popup.
     */
    public void showPlaceholder(boolean canClose, boolean internal, final String framePicture, final String frameVideo) {
        if (!TextUtils.isEmpty(framePicture) && !TextUtils.isEmpty(frameVideo)) {
            if (internal) {
                showPopup(canClose, framePicture, frameVideo);
            } else {
                if (!canClose) {
                    return;
                }
                if (placeholderView == null) {
                    placeholderView = (PlaceHolderView) placeholderStub.inflate();
                    placeholderView.setVisibility(View.VISIBLE);

                    ImageLoader.with(this)
                            .load(frameVideo)
                            .into(placeholderView.getImageView());

                    placeholderView.setCloseVisible(false);
                    placeholderView.getImageView().setOnClickListener(v -> onPreviewClick(framePicture, frameVideo, v));
                    placeholderView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            float placeholderViewExit = ScreenUtils.getScreenWidth() - placeholderView.getLeft();
                            placeholderView.createExitAnimator(placeholderViewExit);
                            placeholderView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                }
            }
        }
    }

    public final void showPopup(boolean canClose, final String framePicture, final String frameVideo) {
        // Closing the popup calls showSaveImageDialog, which brings the placeholder back only when
        // canClose was true.
        SaveImageDialog saveImageDialog = new SaveImageDialog(this);
        saveImageDialog.setImagePath(framePicture);
        saveImageDialog.setCloseClickListener(() -> showSaveImageDialog(canClose, framePicture, frameVideo));
        saveImageDialog.show();
    }

    private void showSaveImageDialog(boolean canClose, final String framePicture, final String frameVideo) {
        if (!canClose) {
            return;
        }
        showPlaceholder(true, false, framePicture, frameVideo);
    }

    public final void checkFreeCourse() {
        KnowledgeFrameworkBean knowledge = presenter.getBean();
        // Coupons are loaded only when isFree is 2 and the course is not bought.
        if (knowledge.getIsFree() == 2 && !knowledge.isBuy()) {
            presenter.loadCoupons();
        }
    }

    public final void bindData() {
        KnowledgeFrameworkBean knowledgeDetailBean = presenter.getBean();
        // pointPage 1 selects page 1. Any value other than -1 collapses the app bar.
        if (pointPage == 1) {
            viewPager.setCurrentItem(pointPage);
        }

        if (pointPage != -1) {
            appBarLayout.setExpanded(false);
        }

        int type = knowledgeDetailBean.getType();
        int sourceType = knowledgeDetailBean.getSourceType();
        if (knowledgeDetailBean.isBuy() && type == 2 && sourceType == 0) {
            // A bought type-2, source-type-0 course opens page 1, the directory. A valid
            // directPosition keeps the page initTabs chose.
            if (directPosition <= 0 || directPosition >= fragments.size()) {
                viewPager.setCurrentItem(1, true);
            }
        }

        // The bottom bar gets the bean first, because member-price eligibility and the sale price
        // are read back from it.
        bottomView.setBaseBean(knowledgeDetailBean, this);
        // The member line is inflated once, when eligible and no member purchase has succeeded.
        // Once it exists, a visible line is hidden for a member not near expiry, after a member
        // purchase, or for a bought course.
        if (!memberSuccess && memberLineStub != null && bottomView.isMemberPriceEligible() && memberLineView == null) {
            memberLineView = (KnowledgeFrameworkMemberLineView) memberLineStub.inflate();
            memberLineView.setBaseBean(knowledgeDetailBean, bottomView.getSalePrice(), bottomView.newUserPriceApplied);
            memberLineView.setBuyCallback(this::onMemberBuy);
            memberLineView.setActivityString(this.toString());
            bottomView.setMemberLineView(memberLineView);
        } else if (memberLineView != null && memberLineView.getVisibility() == View.VISIBLE) {
            if ((knowledgeDetailBean.getMemberInfoBean().isMember()
                    && !knowledgeDetailBean.getMemberInfoBean().getNearExpire())
                    || this.memberSuccess
                    || knowledgeDetailBean.isBuy()) {
                memberLineView.hideMemberView();
            }
        }
        setSpaceVisible(this.presenter.isUserBought());
        onMemberStateChanged(this.presenter.isUserBought());
        adjustSpaceHeight();
        bindBaseBean(knowledgeDetailBean);
    }

    /**
     * Only sets 85 dp when a new-user activity exists. The cast assumes the spacer's parent is a
     * LinearLayout.
     */
    public final void adjustSpaceHeight() {
        if (presenter.hasNewUserActivity()) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) spaceContainer.getLayoutParams();
            layoutParams.height = ScreenUtils.intDpToPx(85);
        }
    }

    /**
     * Called last in bindData, after the bottom bar and the member line have the bean.
     */
    public abstract void bindBaseBean(KnowledgeFrameworkBean baseBean);

    /**
     * bindData calls this with presenter.isUserBought(), so a bought course hides the spacer.
     */
    public final void setSpaceVisible(boolean isMember) {
        if (isMember) {
            spaceContainer.setVisibility(View.GONE);
        } else {
            spaceContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Seckill handling is on between onStart and onStop, so it runs only while the page is
        // visible.
        presenter.setSeckillEnabled(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.setSeckillEnabled(false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-checks the audio player only when focus returns in portrait.
        if (hasFocus && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            updateAudioPlayerVisibility();
        }
    }

    private void finishOnEmptyBack() {
        if (!isFinishing()) {
            finish();
        }
    }

    private void finishOnErrorBack() {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 400/409 comes back from the cashier and 411/421 from the trade check page. These
        // branches read data without a null check.
        if ((requestCode == 400 && resultCode == 409)
                || (requestCode == 411 && resultCode == 421)) {
            // This local shadows the field; the field is set through this.paySuccess below.
            boolean paySuccess = data.getBooleanExtra("extra_pay_success", false);
            if (paySuccess) {
                PayTradeBean payTradeBean = (PayTradeBean) data.getSerializableExtra("extra_payTradeBean");
                this.paySuccess = true;
                refreshPageData();
                // Credit is queried only for a positive trade id. showTradeCredit then shows the
                // points and opens any gift page.
                saveTrade(payTradeBean);
                refreshPageState();

                long goodsId = -100;
                String goodsName = "";
                KnowledgeFrameworkBean knowledgeFrameworkBean = presenter.getBean();
                if (knowledgeFrameworkBean != null) {
                    goodsId = knowledgeFrameworkBean.getId();
                    goodsName = knowledgeFrameworkBean.getName();
                }
                FeedStreamTracker.getInstance().trackPayResult(goodsId, goodsName, payTradeBean);
            } else {
                // Payment not completed: reload coupons, and refresh the page when the stranger
                // switch is 1.
                if (presenter == null) {
                    return;
                }
                presenter.loadCoupons();

                KnowledgeFrameworkBean knowledgeFrameworkBean = presenter.getBean();
                if (knowledgeFrameworkBean != null) {
                    GroupBuyInfoDetail groupBuyInfoDetail = knowledgeFrameworkBean.getGroupBuyInfoDetail();
                    if (groupBuyInfoDetail != null) {
                        if (groupBuyInfoDetail.getStrangerSwitch() == 1) {
                            refreshPageData();
                        }
                    }
                }
            }
            // After either payment outcome, any open group-buy popup is cleared.
            if (isPopupVisible()) {
                popupContainer.removeAllViews();
                popupContainer.setVisibility(View.GONE);
            }
        } else if (requestCode == 2) {
            if (resultCode == 1) {
                refreshPageData();
                refreshPageState();
            }
        } else if (requestCode == 3) {
            refreshPageData();
            refreshPageState();
        }
    }

    private void saveTrade(PayTradeBean payTradeBean) {
        if (payTradeBean != null && payTradeBean.getTradeId() > 0) {
            presenter.queryTradeCredit(payTradeBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyMemberSuccess(BuyMemberEvent event) {
        memberSuccess = Boolean.TRUE;
        refreshPageData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalAudioChange(AudioChangeEvent event) {
        if (AudioPlayerClient.getInstance().getCurrentAudio() == null) {
            return;
        }
        switch (event.getAction()) {
            case 1:
                updateAudioPlayerVisibility();
                break;
            case 2:
            case 11:
            case 12:
            case 14:
                stopPlayback();
                break;
            case 4:
                ToastUtils2.showToastWithOffset("网络开小差,请稍后重试", ToastUtils2.longOffsetY);
                break;
        }
    }

    public void stopPlayback() {
        // Pauses the shared video player, not the audio player.
        VideoPlayerManager.getInstance().pause();
    }

    private void updateAudioPlayerVisibility() {
        AudioPlayerClient playerClient = AudioPlayerClient.getInstance();
        AudioBean currentAudio = playerClient.getCurrentAudio();
        // Shown while the player is looping and the current audio is absent or not a
        // learn-course-module audio. The behaviour state is updated only in that branch.
        if (playerClient.isLooping()
                && (currentAudio == null || !currentAudio.isLearnCourseModuleAudio())) {
            if (audioPlayerView != null) {
                audioPlayerView.setVisibility(View.VISIBLE);
            }
            if (audioPlayerBehavior != null) {
                audioPlayerBehavior.updateState(true, false, true);
            }
        } else {
            if (audioPlayerView != null) {
                audioPlayerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The argument is ignored, and the screenshot tracking always uses the same fixed page name.
     */
    public void reportPageName(String pageName) {
        Tracker.CourseTracker.trackKnowledgeScreenshot("课程详情页（单品、专栏、知识点）");
    }

    @Override
    public void showToast(String message) {
        ToastUtils2.showDefaultToast(message);
    }

    public void showToast25(String message) {
        showToast(message);
    }

    public void showError() {
        showNetError();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                touchDown = true;
                if (isTouchOutsideEditText(getCurrentFocus(), ev)) {
                    //判断输入框是否消失
                    if (inputCommentView.isInputVisible()) {
                        toggleInputComment(false);
                        return true;
                    }
                }
            }
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            NLog.e(e);
        }
        return false;
    }

}

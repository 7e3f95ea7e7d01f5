/*
 * Shows the detail page of a paid column course on top of a shared framework activity. onCreate
 * reads goodsId from the intent, binds the header views, wires the click and toolbar listeners,
 * builds a KnowledgeCommodityPresenter around a GoodsInfoHolder, and asks it to load. The
 * presenter answers through the KnowledgeCommodityView callbacks. showKnowledge is the main one:
 * it fills the title, cover, period and subscriber texts, the gift entry and the price and
 * time-counter area, and it passes a converted bean to the framework. Every reload goes through
 * refreshCommodity. The fields isBuy, courseTitle and knowledgeBean are written on each load and
 * read later by the click, share and tracking code.
 */
package mall.dorrotor.com.content.detail.column;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.dorrotor.base_lib.bean.ActivityPriceInfo;
import com.dorrotor.base_lib.bean.CourseSeckillVoBean;
import com.dorrotor.base_lib.bean.FissionDetailBean;
import com.dorrotor.base_lib.bean.GroupBuyInfoDetail;
import com.dorrotor.base_lib.bean.KnowledgeBean;
import com.dorrotor.base_lib.constant.SharePosterParams;
import com.dorrotor.base_lib.education_micro_page_track.EducationSyneTroTracker;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.service.online.OnlineGoodsCardVO;
import com.dorrotor.base_lib.tracker.bean.common.CommonShareBean;
import com.dorrotor.base_lib.tracker.bean.content.ShareCourse;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ImageSizeUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.NetworkUtils;
import com.dorrotor.base_lib.utils.NumberFormatUtils;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.IntegralItemView;
import com.dorrotor.base_lib.widget.image.RatioCornerImageView;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.dorrotor.base_lib.widget.toolbar.BaseToolBar;
import com.ralvavan.niangaomama.R;

import app.knowledge.util.ActivityPriceUtils;
import app.knowledge.util.KnowledgeBeanConverter;

import dialog.TipDialog;

import api.GoodsInfoHolder;

import app.guest.GuestNavigator;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

import share.ShareContent;

import app.exposure2.Tracker;

import java.util.List;
import java.util.Locale;

import mall.dorrotor.com.content.detail.common.business.commodity.KnowledgeCommodityPresenter;
import mall.dorrotor.com.content.detail.common.business.commodity.KnowledgeCommodityView;
import mall.dorrotor.com.content.detail.common.framework.KnowledgeFrameworkActivity;
import mall.dorrotor.com.content.detail.common.framework.KnowledgeFrameworkBean;
import mall.dorrotor.com.content.widget.ContentToolBar;

/**
 * 专栏详情
 */
@Route(path = "/content/column")
public class KnowledgeColumnDetailActivity extends KnowledgeFrameworkActivity implements KnowledgeCommodityView {


    /**
     * View fields are looked up in initView and stay null before it runs, so any method that
     * touches them must run after the initView call in onCreate.
     */
    public LinearLayout                  giftContainer;
    public LinearLayout                  timeCounterContainer;
    public LinearLayout                  customerServiceContainer;
    public TextView                      discountLeftView;
    public TextView                      discountRightView;
    public TextView                      timeCounterDescView;
    public Toolbar                       toolbar;
    public RatioCornerImageView          coverImage;
    public TextView                      titleView;
    public TextView                      subtitleView;
    public LinearLayout                  subscribesOnlyLayout;
    public TextView                      subscribesView;
    public TextView                      periodsView;
    public IntegralItemView              integralItemView;
    public RelativeLayout                subscribesAndPeriodsLayout;

    /**
     * Comes from the intent extra "goodsId" and is -1 when the extra is missing. It feeds the
     * presenter's GoodsInfoHolder, the gift page, the share tracking and the poster parameters.
     */
    public long                          goodsId;
    /**
     * Written only by bindBaseBean, and only for beans with no fission or group-buy detail.
     * showKnowledge reads this field, not its local isBuy, when it decides whether the subscribes
     * and periods row is shown.
     */
    public boolean                       isBuy = false;
    /**
     * Holds the title last shown, which may be a fission activity name or a group-buy name rather
     * than the course name. It is used as the label in click and share tracking.
     */
    public String                        courseTitle;

    /**
     * Holds the most recent bean from showKnowledge and is null until the first load. The poster
     * branch of the share dialog and getLowestPrice read it.
     */
    public KnowledgeBean                 knowledgeBean;
    /**
     * Created in initData and set to null in onDestroy. createOnlineGoodsCard checks it for null;
     * the other callers use it directly.
     */
    public KnowledgeCommodityPresenter   commodityPresenter;
    public ContentToolBar contentToolBar;


    @Override
    public ViewStub getCombineStub() {
        // This page has no combine section, so the framework gets no stub for it.
        return null;
    }

    @Override
    public ViewStub getBarrageStub() {
        // Each stub getter looks up a ViewStub in the activity's layout by id and hands it to the
        // framework, which decides when to inflate that section.
        return (ViewStub) findViewById(R.id.content_knowledge_column_detail_floating_tips_stub);
    }


    @Override
    public ViewStub getFlipperStub() {
        return (ViewStub) findViewById(R.id.content_knowledge_sku_detail_group_buying);
    }

    @Override
    public ViewStub getAtmosphereStub() {
        return (ViewStub) findViewById(R.id.content_knowledge_column_detail_atmosphere);
    }

    @Override
    public ViewStub getMemberLineStub() {
        return (ViewStub) findViewById(R.id.content_knowledge_member_line);
    }


    @Override
    public View createAppBarView(AppBarLayout appBarLayout) {
        // The parent is passed only so the inflater can build layout params; attachToRoot is
        // false, so the framework adds the returned header itself.
        View appBarView = LayoutInflater.from(this).inflate(R.layout.content_knowledge_column_detail, appBarLayout, false);
        return appBarView;
    }

    @Override
    public View createBottomStatusView(RelativeLayout containerLayout) {
        // No bottom status view is provided for this page.
        return null;
    }

    @Override
    public int getGroupId() {
        return 1;
    }

    /**
     * Opens customer service first and then calls refreshUserState, which on this page only sends
     * the customer-service click event.
     */
    private void runCustomerService() {
        openCustomerService();
        refreshUserState();
    }

    /**
     * Navigates to the purchased-courses home and then records the element click with the current
     * courseTitle.
     */
    private void openPurchasedCourse() {
        com.dorrotor.base_lib.utils.RouterPostcards.navigateNewPurHome().navigation(this);
        Tracker.CourseTracker.trackCoursePageElementClick("已购课程", courseTitle, "课程详情页");
    }

    @Override
    public void shareContent(String title, String desc, String getUrl, String imgUrl, String backgroundImage) {
        // The cover is loaded as a 150x150 bitmap. The share panel opens from onResourceReady,
        // or without a bitmap from onLoadFailed when the cover cannot be loaded.
        ImageLoader.with(this).asBitmap().load(imgUrl).into(new CustomTarget<Bitmap>(150, 150) {
            // The bitmap handed in here is sized by the CustomTarget's 150 by 150 request.
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                showSharePanel(title, desc, getUrl, resource, imgUrl, backgroundImage);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                showSharePanel(title, desc, getUrl, null, imgUrl, backgroundImage);
            }

            // Left empty because the bitmap is not shown in any view of this page; it has already
            // gone to the share panel.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    @Override
    public void refreshUserState() {
        // Despite its name, this override only records a click event labelled with courseTitle; it
        // does not reload any state.
        Tracker.CourseTracker.trackCoursePageElementClick("客服", courseTitle, "课程详情页");
    }

    ///////////////////////////////////////////////////////////////////////////
    // 初始化相关
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The framework's onCreate runs first, so the stubs and the app bar header it needs exist
        // before initView looks up the views.
        super.onCreate(savedInstanceState);
        NLog.info("jiaozi_college", "KnowledgeColumnDetailActivity.onCreate()");
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves goodsId at -1, and that value is still passed to the
            // presenter below.
            goodsId = intent.getLongExtra("goodsId", -1);
        }
        NLog.d("专栏详情页 参数为:" + goodsId);
        // The order matters: initView binds the fields that initListener and initData use, and
        // initData creates the presenter that refreshCommodity calls.
        initView();
        initListener();
        initData();
        refreshCommodity();

    }

    /**
     * The three containers send their clicks to this activity's onClick. Toolbar callbacks are
     * mapped here: more goes to handleBuyClick, back finishes, and audio goes to
     * purchaseCourseWithLogin.
     */
    public final void initListener() {
        giftContainer.setOnClickListener(this);
        timeCounterContainer.setOnClickListener(this);
        customerServiceContainer.setOnClickListener(this);
        contentToolBar.setOnToolBarListener(new BaseToolBar.BaseToolBarListener() {
            @Override
            public void onMoreClick() {
                handleBuyClick();
            }

            @Override
            public void onBackClick() {
                finishActivity();
            }

            @Override
            public void onAudioClick() {
                purchaseCourseWithLogin();
            }
        });

    }

    /**
     * toolbar is the AppCompat Toolbar, and contentToolBar is the page's custom bar. Both are
     * restyled on collapse, expand and scroll.
     */
    public final void initView() {
        toolbar = findViewById(R.id.toolbar);
        coverImage = findViewById(R.id.iv_content_knowledge_cover);
        titleView = findViewById(R.id.tv_content_knowledge_title);
        subtitleView = findViewById(R.id.tv_content_knowledge_subtitle);
        subscribesAndPeriodsLayout = findViewById(R.id.ll_content_knowledge_subscribes_and_periods);
        subscribesOnlyLayout = findViewById(R.id.ll_content_knowledge_subscribes_and_periods_only);
        subscribesView = findViewById(R.id.tv_content_knowledge_subscribes);
        periodsView = findViewById(R.id.tv_content_knowledge_periods);
        giftContainer = findViewById(R.id.ll_content_knowledge_detail_gift_container);
        timeCounterContainer = findViewById(R.id.ll_content_knowledge_detail_timecounter_container);
        discountLeftView = findViewById(R.id.tv_content_knowledge_detail_discounts_left);
        discountRightView = findViewById(R.id.tv_content_knowledge_detail_discounts_right);
        timeCounterDescView = findViewById(R.id.tv_content_knowledge_detail_time_counter_desc);

        contentToolBar = findViewById(R.id.view_content_titleBar);
        customerServiceContainer = findViewById(R.id.ll_content_knowledge_customer_service);
        integralItemView = findViewById(R.id.integralItemView);
    }

    /**
     * Shows a loading state before data arrives: a placeholder cover, a loading title, a periods
     * line built from 0 and a hidden subscriber count.
     */
    public final void initData() {
        coverImage.setImageDrawable(ImageOptions.defaultPlaceholder(this));
        setTitle("加载中...");
        setPeriodsText(true, 0, false);
        setSubscribers(false, "");

        GoodsInfoHolder goodsInfoHolder = new GoodsInfoHolder(goodsId);
        // The channel code comes from the framework and is attached to the holder as its tag
        // before the presenter receives it.
        goodsInfoHolder.setTag(channelCode);
        // The presenter receives this activity as its view, so its results come back through
        // showKnowledge, showCountdown and the other overrides.
        commodityPresenter = new KnowledgeCommodityPresenter(this, goodsInfoHolder);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is the one openGiftPage uses. When that page finishes with result code
        // 403, the gift entry is hidden without a reload.
        if (requestCode == 3 && resultCode == 403) {
            setGiftVisible(false);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 业务相关
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onCouponsLoaded() {
        // A coupon change can alter prices, so the whole bean is loaded again rather than patched.
        refreshCommodity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, createOnlineGoodsCard returns null because it checks the presenter.
        commodityPresenter = null;
    }

    @Override
    public void onBackPressed() {
        // 如果弹窗容器显示，先关闭弹窗
        if (isPopupVisible()) {
            // Back first clears and hides an open popup and returns, so the activity only closes
            // on a second back press.
            getPopupContainer().removeAllViews();
            getPopupContainer().setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    public final void finishActivity() {
        finish();
    }

    public final void purchaseCourseWithLogin() {
        // Hands the action to GuestNavigator.route as a callback; the purchased-courses page opens
        // only if route invokes it.
        GuestNavigator.INSTANCE.route(3, () -> openPurchasedCourse(), true, null);
    }

    public final void openGiftPage(long id) {
        // Starts the gift page for a result with request code 3, and onActivityResult handles the
        // answer.
        RouterPostcards.navigateKnowledgeReceive(id).navigation(this, 3);
    }

    /**
     * When the presenter reports the fission as inactive, the button shares. Otherwise it goes
     * through GuestNavigator to collapsePanel, which calls loadData(false).
     */
    public final void handleBuyClick() {
        if (commodityPresenter.isFissionInactive()) {
            commodityPresenter.share();
        } else {
            GuestNavigator.INSTANCE.route(3, () -> collapsePanel(), true, null);
        }
    }

    @Override
    public void onCollapsed() {
        // When collapsed, the toolbar is solid white; onExpanded makes it fully transparent again.
        toolbar.setBackgroundColor(Color.WHITE);
        contentToolBar.setCollapsed();
    }

    @Override
    public void onExpanded() {
        // 全透明的白色
        toolbar.setBackgroundColor(0x00FFFFFF);
        contentToolBar.setExpanded();
    }

    @Override
    public void refreshPageState() {
        // The visibility is only changed when the view is not already gone.
        if (integralItemView.getVisibility() != View.GONE) {
            integralItemView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrolling(int currentY, int verticalOffset) {
        // Nothing changes for the first half of the scroll range, so the toolbar keeps its last
        // color there. For example, with verticalOffset 400 and currentY 300, alpha is (300 - 200)
        // / 200 = 0.5, which gives an alpha byte of 127.
        if (currentY > verticalOffset / 2) {
            double alpha = (currentY - verticalOffset / 2D) / (verticalOffset / 2D);
            int backgroundColor = Color.argb((int) (255 * alpha), 255, 255, 255);
            toolbar.setBackgroundColor(backgroundColor);
        }
        // The custom toolbar gets the raw scroll values on every call, even in the first half
        // where the background is left alone.
        contentToolBar.onScroll(currentY, verticalOffset);
    }

    @Override
    public void refreshPageData() {
        // A framework page refresh uses the same path as the first load.
        refreshCommodity();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 刷新课程状态
    ///////////////////////////////////////////////////////////////////////////
    public final void refreshCommodity() {
        // The presenter loads the bean, and the result arrives in showKnowledge.
        commodityPresenter.loadKnowledgeBean();
    }

    @Override
    public void showKnowledge(KnowledgeBean knowledgeBean) {
        this.knowledgeBean = knowledgeBean;
        // the answer takes the place of the status page a reload laid over the page
        showContent();
        // The converted bean goes to the framework before this page's own header fields are
        // filled.
        updateCommodityCard(knowledgeBean);
        // This local isBuy comes from the fresh bean and hides the field of the same name; the
        // title, gift and price logic below use this local.
        boolean isBuy = knowledgeBean.isBuy();

        String title = knowledgeBean.getName();
        FissionDetailBean fissionDetail = knowledgeBean.getFissionDetail();
        GroupBuyInfoDetail groupBuyInfoDetail = knowledgeBean.getGroupBuyInfoDetail();
        // Only unbought courses swap the title. The group-buy check runs second, so a group name
        // wins over a fission activity name. For example, with both present, the group name is
        // shown.
        if (!isBuy) {
            if (fissionDetail != null && fissionDetail.getActivityName() != null) {
                title = fissionDetail.getActivityName();
            }
            if (groupBuyInfoDetail != null && !TextUtils.isEmpty(groupBuyInfoDetail.getGroupName())) {
                title = groupBuyInfoDetail.getGroupName();
            }
        }
        courseTitle = title;
        setTitle(title);
        loadCover(knowledgeBean.getFrontCover());
        setSubtitle(knowledgeBean.getSubtitle());
        int periods = knowledgeBean.getPeriods();

        String followedCount = knowledgeBean.getSubscribersStr();
        // Reads the field this.isBuy set by bindBaseBean, not the local. The row is hidden only
        // when the subscriber text is empty and that field is false.
        if (TextUtils.isEmpty(followedCount) && !this.isBuy) {
            subscribesAndPeriodsLayout.setVisibility(View.GONE);
        } else {
            subscribesAndPeriodsLayout.setVisibility(View.VISIBLE);

        }

        // The inner row is hidden only when there are no periods and no subscriber text. For
        // example, periods 0 with an empty count hides it, and periods 0 with "1.2万" keeps it.
        setSubscribesRowVisible(!(periods == 0 && TextUtils.isEmpty(followedCount)));

        int knowledgeFinished = knowledgeBean.getIsEnd();
        boolean hasSubscribers = !TextUtils.isEmpty(followedCount);

        boolean showPeriods = periods != 0;
        // A finished course (isEnd 1) always shows its ended line, even with 0 periods. An ongoing
        // course shows the updated line only when periods is non-zero.
        if (knowledgeFinished == 1) {
            setEndedPeriods(true, periods, hasSubscribers);
        } else {
            setPeriodsText(showPeriods, periods, hasSubscribers);
        }

        boolean showSubscribers = !TextUtils.isEmpty(followedCount);
        setSubscribers(showSubscribers, followedCount);

        // isBuy 和 addressEntrance同时满足才会展示礼物标签
        int addressEntrance = knowledgeBean.getAddressEntrance();
        // The entry is reset to hidden on every load, so a reload clears a gift entry whose
        // conditions no longer hold.
        setGiftVisible(false);
        if (isBuy && addressEntrance == 2) {
            setGiftVisible(true);
        }

        List<ActivityPriceInfo> activityPriceInfoList = knowledgeBean.getActivityPriceInfoList();
        // The local isBuy is passed, so a bought course hides the whole promotion area whatever
        // activity data the bean carries.
        updatePriceState(isBuy, knowledgeBean.getOriginalPrice(),
                fissionDetail, groupBuyInfoDetail,
                knowledgeBean.getActivityPriceFlag(), activityPriceInfoList, knowledgeBean.getCourseSeckillVo());

        // 购买后弹窗
        showAfterBuyWindow(knowledgeBean);
    }

    public final void updateCommodityCard(KnowledgeBean knowledgeBean) {
        // Converts with the framework's channelCode so the shared framework views see the same
        // channel as the presenter.
        KnowledgeFrameworkBean frameworkBean = KnowledgeBeanConverter.fromKnowledgeBean(knowledgeBean, channelCode);
        onDataLoaded(frameworkBean);
    }

    @Override
    public void bindBaseBean(KnowledgeFrameworkBean bean) {
        // Beans that carry fission or group-buy detail are ignored here. In that case isBuy and
        // the customer-service entry keep their previous values.
        if (bean!=null && bean.getFissionDetail()==null && bean.getGroupBuyInfoDetail() == null) {
            isBuy = bean.isBuy();
            customerServiceContainer.setVisibility(bean.isBuy() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 更新报名后弹框
     */
    public final void showAfterBuyWindow(KnowledgeBean knowledgeBean) {
        // Acts only when the presenter reports a purchase. If the framework's buyKnowledgeBean is
        // set, the placeholder gets true as its second flag and the field is cleared, so that
        // variant appears once. Otherwise the presenter state is refreshed.
        if (commodityPresenter.isPurchased()) {
            String placeholderUrl = knowledgeBean.getAfterBuyWindow();
            String skuDetailUrl = knowledgeBean.getAfterBuyFlowWindow();
            if (buyKnowledgeBean != null) {
                showPlaceholder(true, true, placeholderUrl, skuDetailUrl);
                buyKnowledgeBean = null;
            } else {
                showPlaceholder(true, false, placeholderUrl, skuDetailUrl);
                refreshPresenterState();
            }
        }
    }

    @Override
    public void updatePriceState(boolean isBuy, long originalPrice, FissionDetailBean fissionDetailBean,
                                 GroupBuyInfoDetail groupBuyInfoDetail,
                                 int activityPriceFlag, List<ActivityPriceInfo> activityPriceInfoList, CourseSeckillVoBean courseSeckillVoBean) {
        // The branches are checked in priority order: bought, fission, group buy with time left,
        // an activity price of type one, a running seckill, then nothing. The first match decides
        // which area is shown.
        if (isBuy) {
            updateTimeCounterVisibility(false, false, false, false);
        } else if (fissionDetailBean != null) {
            updateTimeCounterVisibility(true, false, false, false);
            updateFissionPrice(fissionDetailBean);
        } else if (groupBuyInfoDetail != null && groupBuyInfoDetail.getRemainTime() > 0) {
            // A group buy with remaining time 0 or less falls through to the activity and seckill
            // checks below.
            updateTimeCounterVisibility(false, true, false, false);
            // The atmosphere area is sized by whether the matching promotion has a background
            // image.
            setAtmosphereHeight(!TextUtils.isEmpty(groupBuyInfoDetail.getBackgroundImage()));
            getAtmosphereView().bindAtmosphere(originalPrice, groupBuyInfoDetail, activityPriceFlag, activityPriceInfoList, courseSeckillVoBean);
        } else {
            if (ActivityPriceUtils.hasTypeOneActivity(activityPriceInfoList)) {
                // This branch sets the third flag and the group-buy branch sets the second. Both
                // only make updateTimeCounterVisibility show the same atmosphere view.
                updateTimeCounterVisibility(false, false, true, false);
                ActivityPriceInfo activityPriceInfo = ActivityPriceUtils.findActivityPrice(activityPriceFlag, activityPriceInfoList);
                // When no activity price matches the flag, the area is still shown but sized as
                // having no background image.
                if (activityPriceInfo != null) {
                    setAtmosphereHeight(!TextUtils.isEmpty(activityPriceInfo.getBackgroundImage()));
                } else {
                    setAtmosphereHeight(false);
                }
                getAtmosphereView().bindAtmosphere(originalPrice, groupBuyInfoDetail, activityPriceFlag, activityPriceInfoList, courseSeckillVoBean);
            } else if (ActivityPriceUtils.isSeckillRunning(courseSeckillVoBean)) {
                updateTimeCounterVisibility(false, false, false, true);
                setAtmosphereHeight(!TextUtils.isEmpty(courseSeckillVoBean.getBackgroundImage()));
                getAtmosphereView().bindAtmosphere(originalPrice, groupBuyInfoDetail, activityPriceFlag, activityPriceInfoList, courseSeckillVoBean);

            } else {
                updateTimeCounterVisibility(false, false, false, false);
            }

        }
    }

    public final void showSharePanel(String title, String desc, String getUrl, Bitmap bitmap, String imgUrl, String backgroundImage) {
        // The link placed in the share content and the poster is the result of
        // getChannelCodeFromUrl on getUrl, not getUrl itself.
        String url = EducationSyneTroTracker.INSTANCE.getChannelCodeFromUrl(getUrl);
        // The timeline item is excluded when the framework's hasPromotion is true. The same flag
        // decides whether the poster shows a QR code.
        new ShareDialog.Builder(this)
                .withItemNames("wxSession", "wxTimeline", "createCover", "copyLink")
                .excludeTimeline(hasPromotion)
                .setShareContent(new ShareContent(title, desc, url, bitmap, commodityPresenter.isFissionInactive()))
                .setShareListener(new ShareDialog.DefaultShareCallback() {
                    @Override
                    public void onShare(String shareMethod, String shareId) {
                        // A JSON share event is sent for every share method.
                        org.json.JSONObject shareBean = new CommonShareBean.Builder()
                                .lessonTitle(courseTitle)
                                .lessonId("" + goodsId)
                                .columnName(courseTitle)
                                .shareMethod(shareMethod)
                                .position("课程详情页")
                                .shareUrl(shareId)
                                .build();
                        Tracker.CourseTracker.trackShareJson(shareBean);
                        // The second, typed share event is skipped when the method is the poster
                        // share.
                        if (!"分享海报".equals(shareMethod)) {
                            ShareCourse shareCourse = new ShareCourse();
                            shareCourse.setCourse_id(String.valueOf(goodsId));
                            shareCourse.setCourse_title(courseTitle);
                            shareCourse.setShare_method(shareMethod);
                            shareCourse.setPosition("课程详情页");
                            shareCourse.setShare_url(shareId);
                            Tracker.CourseTracker.trackShareCourse(shareCourse);
                        }
                    }

                    @Override
                    public void onCreateCover(String shareMethod) {
                        // The poster page opens only with a network connection; without one, a
                        // toast is shown and nothing else happens.
                        if (NetworkUtils.isConnected(getContext2())) {
                            SharePosterParams posterParams = new SharePosterParams();
                            posterParams.setTitle(title);
                            posterParams.setDesc(desc);
                            posterParams.setUrl(url);
                            // The poster fields are filled as the params class names them: goodsId
                            // goes into startTime, courseTitle into shareChannel, and the page
                            // label into posterId.
                            posterParams.setStartTime(goodsId);
                            posterParams.setShareChannel(courseTitle);
                            posterParams.setImageUrl(imgUrl);
                            posterParams.setPosterId("课程详情页");
                            posterParams.setCoverUrl(backgroundImage);
                            posterParams.setShareable(true);
                            posterParams.setShowQrCode(hasPromotion);
                            posterParams.setPosterType(2);
                            // This dereferences knowledgeBean, so the poster path assumes a bean
                            // has already been loaded.
                            boolean isFree = knowledgeBean.getIsFree() == 1;

                            // For a paid course, both price slots start at the original price, and
                            // createTime is replaced by the lowest price when that is positive.
                            // For example, original 9900 and lowest 4900 give expireTime 9900 and
                            // createTime 4900; a lowest of 0 leaves both at 9900.
                            if (!isFree) {
                                posterParams.setExpireTime(knowledgeBean.getOriginalPrice());
                                posterParams.setCreateTime(knowledgeBean.getOriginalPrice());
                                long amount = getLowestPrice();
                                if (amount > 0) {
                                    posterParams.setCreateTime(amount);
                                }
                            } else {
                                // A free course puts 0 in both price slots.
                                posterParams.setExpireTime(0L);
                                posterParams.setCreateTime(0L);
                            }
                            PostcardRouter.buildPosterRoute(posterParams).navigation(getContext2());
                        } else {
                            ToastUtils2.showDefaultToast("网络异常");
                        }
                    }
                })
                .build().show();
    }

    /**
     * Starts from the bean's amount and lowers it to the smallest activity price, but only when
     * the activity flag is non-zero and the list is non-empty. For example, amount 5000 with
     * activity prices 4000 and 4500 gives 4000; with flag 0 it stays 5000.
     */
    public final long getLowestPrice() {
        long amount = knowledgeBean.getAmount();
        if (knowledgeBean.getActivityPriceFlag() != 0 &&
                CollectionUtils.sizeOf(knowledgeBean.getActivityPriceInfoList()) > 0) {
            for (ActivityPriceInfo activityPriceInfo : knowledgeBean.getActivityPriceInfoList()) {
                if (activityPriceInfo.getActivityPrice() < amount) {
                    amount = activityPriceInfo.getActivityPrice();
                }
            }
        }
        return amount;
    }

    /**
     * Named for the subscribes row, but it only switches subscribesOnlyLayout; the outer row is
     * handled in showKnowledge.
     */
    public void setSubscribesRowVisible(boolean visible) {
        setSubscribesOnlyLayoutVisible(visible);
    }

    /**
     * 设置小图标左侧文案
     * 已更新N期
     */
    public void setPeriodsText(boolean hasTimeStep, int periods, boolean hasSubscribers) {
        String txPeriods;
        if (hasSubscribers) {
            txPeriods = " | 已更新" + NumberFormatUtils.formatTenThousandCompact(periods) + "期";
        } else {
            txPeriods = "已更新" + NumberFormatUtils.formatTenThousandCompact(periods) + "期";
        }
        periodsView.setText(txPeriods);
        periodsView.setVisibility(hasTimeStep ? View.VISIBLE : View.GONE);
    }

    /**
     * 已完结共N期
     */
    public void setEndedPeriods(boolean hasTimeStep, int periods, boolean hasSubscribers) {
        periodsView.setVisibility(hasTimeStep ? View.VISIBLE : View.GONE);
        if (hasTimeStep) {
            if (hasSubscribers) {
                // Unlike setPeriodsText, the count here is formatted raw with %d under
                // Locale.CHINA rather than compacted, and the text is only updated when the line
                // is shown.
                periodsView.setText(String.format(Locale.CHINA, " | 已完结共%d期", periods));
            } else {
                periodsView.setText(String.format(Locale.CHINA, "已完结共%d期", periods));
            }
        }
    }

    /**
     * 订阅人数
     */
    public void setSubscribers(boolean hasSubscribers, String subscribeCount) {
        // A hidden count keeps its old text; only the visibility changes.
        if (hasSubscribers) {
            subscribesView.setText(subscribeCount);
        }
        subscribesView.setVisibility(hasSubscribers ? View.VISIBLE : View.GONE);
    }

    public void setSubscribesOnlyLayoutVisible(boolean visible) {
        if (visible) {
            subscribesOnlyLayout.setVisibility(View.VISIBLE);
        } else {
            subscribesOnlyLayout.setVisibility(View.GONE);
        }
    }


    public final void setSubtitleText(boolean hasSubtitle, @Nullable String subTitle) {
        if (hasSubtitle) {
            subtitleView.setText(subTitle);
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
    }

    public void setSubtitle(String subTitle) {
        // Null and empty subtitles are treated alike and hide the view instead of showing blank
        // text.
        if (TextUtils.isEmpty(subTitle)) {
            setSubtitleText(false, null);
        } else {
            setSubtitleText(true, subTitle);
        }
    }

    public final void setTitleText(boolean hasTitle, @Nullable String title) {
        if (hasTitle) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }


    public final void setTitle(String title) {
        // Null or empty hides the title view. The title used for tracking comes from courseTitle,
        // so it is not affected here.
        if (TextUtils.isEmpty(title)) {
            setTitleText(false, null);

        } else {
            setTitleText(true, title);
        }
    }

    public void setGiftVisible(boolean show) {
        if (show) {
            giftContainer.setVisibility(View.VISIBLE);
        } else {
            giftContainer.setVisibility(View.GONE);
        }
    }

    public void loadCover(String parKnowledgeCover) {
        // The aspect ratio is taken from a size encoded in the cover URL. For example, 750 and 500
        // give 1.5. When parsing fails or either side is not positive, the view keeps its previous
        // ratio.
        int[] size = ImageSizeUtils.parseSizeFromUrl(parKnowledgeCover);
        if (size != null && size.length == 2) {
            if (size[0] > 0 && size[1] > 0) {
                float ratio = size[0] * 1.0f / size[1];
                coverImage.setRatio(ratio);
            }
        }
        // Requests the cover resized to the screen width, cached on disk for all variants, with a
        // 100 ms cross-fade.
        ImageLoader.with(this)
                .load(ImageUrlUtils.resizeImageWidth(parKnowledgeCover, ScreenUtils.getScreenWidth()))
                .apply(ImageOptions.defaultOptions(this).diskCacheStrategy(DiskCacheStrategy.ALL))
                .transition(DrawableTransitionOptions.withCrossFade(100))
                .into(coverImage);
    }

    public final void updateFissionPrice(@NonNull FissionDetailBean fissionDetail) {
        Long activityId = fissionDetail.getActivityId();
        int price = fissionDetail.getFissionPrice();
        long remainTime = fissionDetail.getRemainTime();
        // A fission without an activity id hides the whole time counter and leaves the price views
        // untouched.
        if (activityId == null) {
            timeCounterContainer.setVisibility(View.GONE);
        } else {
            try {
                String priceStr = AmountFormatter.toPlainAmount((long) price);
                // A formatted price with a decimal point is split into a whole part and a smaller
                // fraction. For example, "12.5" shows "12" and ".5". A string longer than five
                // characters, such as "1234.5", switches to the smaller 17 and 13 sizes.
                if (priceStr.contains(".")) {
                    String[] result = priceStr.split("\\.");
                    discountRightView.setVisibility(View.VISIBLE);
                    discountLeftView.setText(result[0]);
                    discountRightView.setText(String.format(".%s", result[1]));
                    if (priceStr.length() > 5) {
                        discountLeftView.setTextSize(17);
                        discountRightView.setTextSize(13);
                    } else {
                        discountLeftView.setTextSize(20);
                        discountRightView.setTextSize(16);
                    }
                } else {
                    discountRightView.setVisibility(View.GONE);
                    discountLeftView.setText(priceStr);
                    discountLeftView.setTextSize(20);
                }

                // The limit is seven days in milliseconds (604,800,000, which still fits in an
                // int). Longer remaining times show static share text, shorter positive ones start
                // the presenter's countdown, and 0 or less hides the counter.
                if (remainTime > 7 * 24 * 60 * 60 * 1000) {
                    timeCounterDescView.setText("立即分享 获得订阅资格");
                } else if (remainTime > 0) {
                    commodityPresenter.startCountdown(remainTime);
                } else {
                    timeCounterContainer.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                NLog.e(e);
                timeCounterContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showCountdown(String string) {
        // Called by the presenter with the already formatted remaining time after startCountdown.
        timeCounterDescView.setText(String.format("距离结束 %s", string));
    }

    public final void updateTimeCounterVisibility(boolean showTimeCounter, boolean showAtmosphere, boolean showGroupBuying, boolean showSeckill) {
        if (showTimeCounter)
            timeCounterContainer.setVisibility(View.VISIBLE);
        else
            timeCounterContainer.setVisibility(View.GONE);

        // The three atmosphere flags all control the same framework view; when none is set, the
        // framework's hideAtmosphere is used instead of setting visibility directly.
        if (showGroupBuying || showAtmosphere || showSeckill) {
            getAtmosphereView().setVisibility(View.VISIBLE);
        } else {
            hideAtmosphere();
        }
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        // Clicks are told apart by view id. The time counter runs the same loadData(false) as
        // collapsePanel, and customer service first goes through GuestNavigator.
        if (resId == R.id.ll_content_knowledge_detail_gift_container) {
            openGiftPage(goodsId);
        } else if (resId == R.id.ll_content_knowledge_detail_timecounter_container) {
            // 点击立即分享
            loadData(false);
        } else if (resId == R.id.ll_content_knowledge_customer_service) {
            GuestNavigator.INSTANCE.route(3, () -> runCustomerService(), true, null);
        }
    }

    private void collapsePanel() {
        loadData(false);
    }


    @Override
    public void showMigrateUrl(String url, long id) {
        // If the migration is already recorded for this id, the URL is dispatched and this page
        // closes. Otherwise a TipDialog carrying the URL and id is shown and the page stays open.
        if (AppPreferences.AlneFenPrefs.isAlneFenMigrated(id)) {
            H5LinkSkipper.getInstance().dispatchUrl(url);
            finish();
        } else {
            TipDialog dialog = new TipDialog(this, url);
            dialog.setGoodsId(id);
            dialog.show();
        }
    }

    @Override
    public OnlineGoodsCardVO createOnlineGoodsCard() {
        // Returns null once onDestroy has cleared the presenter, so a late framework call gets no
        // card rather than an exception.
        return commodityPresenter != null ? commodityPresenter.buildGoodsCard() : null;
    }

    @Override
    public void showFirstOrderInfo(long discount, boolean isShow, boolean canClick) {
        // The discount and flags from the presenter are passed straight to the integral view,
        // which decides its own display.
        integralItemView.updateIntegralText(discount, isShow, canClick);
    }

    @Override
    public void onCouponStateChanged(long couponId, boolean couponUsed, boolean firstOrder) {
        // Only the coupon id and the first-order flag are forwarded, so the presenter can recheck
        // whether the user counts as a first-order user.
        commodityPresenter.checkFirstOrderUser(couponId, firstOrder);
    }

}

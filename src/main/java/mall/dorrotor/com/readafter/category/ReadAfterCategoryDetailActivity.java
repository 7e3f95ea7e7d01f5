/*
 * Shows the second-level list page of a poetry follow-read course. The page has a collapsing
 * header with cover and stats, an optional H5 detail page and a poem list in a ViewPager with a
 * tab indicator, a floating audio player, and a bottom purchase bar. Startup injects route extras,
 * gives the ids to the presenter, wires listeners and asks the presenter to refresh. The callbacks
 * showDetailAndList and appendCategoryList render the loaded data; showEmpty and showNetError
 * render failures. Purchases either reload directly on a free order or open cashier and
 * trade-check screens, whose results come back through onActivityResult and set buyFlag, which
 * exitPage reports to the caller. immersionBar48 is created by whichever status-bar method runs
 * first and shared by all of them.
 */
package mall.dorrotor.com.readafter.category;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.CommonBuyRes;
import com.dorrotor.base_lib.net.res.FollowReadCategoryDetailRes;
import com.dorrotor.base_lib.net.res.FollowReadCategoryListRes;
import com.dorrotor.base_lib.service.IOnlineService;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.tracker.bean.mall.ShareCommodity;
import com.dorrotor.base_lib.utils.ImageSizeUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.JsonUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.PayRouter;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.widget.CollapsingToolbarLayoutState;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.dorrotor.base_lib.widget.toolbar.BaseToolBar;
import com.dorrotor.base_lib.widget.viewpager.lazy.LazyFragmentPagerAdapter;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.dorrotor.lib.audioplayer.widget.AudioListPlayerContract;
import com.dorrotor.lib.audioplayer.widget.AudioPlayerViewBehavior;
import com.dorrotor.lib.base.component.coursedesc.CourseDescFragment;
import com.ralvavan.niangaomama.R;

import app.guest.GuestNavigator;

import app.config.AdConstants;
import app.eventbus.EventBusHelper;
import app.exposure2.Tracker;
import app.knowledge.util.KnowledgeBeanConverter;
import audio.player.AudioPlayerClient;
import share.ShareContent;
import media.glide.ImageLoader;
import media.glide.ImageOptions;
import ui.indicator.SearchNavigatorAdapter;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import mall.dorrotor.com.content.databinding.ContentReadAfterCategoryDetailActivityBinding;
import mall.dorrotor.com.content.detail.common.framework.CouponStateCallback;
import mall.dorrotor.com.content.detail.common.framework.KnowledgeFrameworkBean;
import mall.dorrotor.com.content.detail.common.framework.KnowledgeFrameworkBottomBean;
import mall.dorrotor.com.content.detail.common.framework.KnowledgeFrameworkBottomView;
import mall.dorrotor.com.content.detail.common.framework.KnowledgeFrameworkListener;
import mall.dorrotor.com.readafter.album.directory.ReadAfterDirectoryFragment;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 古诗二级列表页
 */
@Route(path = "/content/gendu/categorydetail", extras = 3)
public class ReadAfterCategoryDetailActivity extends BaseStatusActivity
        implements ReadAfterDetailCategoryView, AppBarLayout.OnOffsetChangedListener, CouponStateCallback ,
        AudioListPlayerContract.AudioListPlayerListener , KnowledgeFrameworkListener  {


    /**
     * Filled by ARouter.inject in onCreate. It is then handed to the presenter and reused for
     * routing, sharing and the directory fragment.
     */
    @Autowired
    public long courseId;// 课程id
    @Autowired
    public long categoryId;// 分类id
    @Autowired
    public String backKey;// 值为 backKey 时直接关闭页面
    public ReadAfterDetailCategoryPresenter presenter;

    /**
     * Shared ImmersionBar, created lazily by the first status-bar method that needs it and dropped
     * in onDestroy.
     */
    public ImmersionBar immersionBar48;
    //是否购买了
    public boolean buyFlag;
    //标识appbarlayout状态
    public CollapsingToolbarLayoutState mCurrentState;
    /**
     * ViewPager pages in tab order: the detail page first if present, the poem list second. It is
     * emptied and refilled on every appendCategoryList.
     */
    public ArrayList<Fragment> fragmentList;

    /**
     * Set in initListener. Every panel method null-checks it before use.
     */
    public AudioPlayerViewBehavior<LinearLayout> mAudioBehavior;

    public ContentReadAfterCategoryDetailActivityBinding viewBinding;

    /**
     * Fetched from ARouter by interface; openOnlineService does nothing while it is null.
     */
    @Autowired
    public IOnlineService onlineService;
    @Autowired
    public String channelCode;



    @Override
    public void onBackPressed() {
        // System back goes through exitPage, so the purchase result code is set the same way as
        // for the toolbar back button.
        exitPage();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the presenter is built, so courseId, categoryId, backKey and channelCode
        // already hold their route values.
        ARouter.getInstance().inject(this);
        EventBusHelper.registerIfAbsent(this);
        // The binding is inflated here because initListener and the status-view setup below all
        // reach into viewBinding.
        setContentView((viewBinding = ContentReadAfterCategoryDetailActivityBinding.inflate(getLayoutInflater())).getRoot());

        presenter = new ReadAfterDetailCategoryPresenter(this);
        presenter.setCourseId(courseId);
        presenter.setRelaId(categoryId);

        initListener();

        createStatusController(false);
        bindEmptyErrorViews();
        setupImmersiveStatusBar();
        // Starts the first load. Results arrive through showDetailAndList and appendCategoryList,
        // or through showEmpty and showNetError.
        loadPageData();
    }

    @Override
    public void onBabyIdChanged(long newBabyId) {
        super.onBabyIdChanged(newBabyId);
        // The page data depends on the current baby, so a switch reloads the whole page.
        reloadData();
    }

    /**
     * 刷新数据
     */
    public void reloadData(){
        loadPageData();
    }

    @Override
    public void showError(String message) {
        ToastUtils2.showDefaultToast(message);
    }

    /**
     * 下单结果：免费直接刷新，否则进入收银台
     */
    @Override
    public void onBuySuccess(CommonBuyRes buyRes) {
        // A free order is already bought, so the page just reloads and records the purchase for
        // exitPage. A paid order opens the cashier with request code 400, whose result is handled
        // in onActivityResult.
        if (1 == buyRes.getIsFree()) {
            reloadData();
            buyFlag = true;
        } else {
            Postcard cashierPost = PayRouter.payCashierRoute(2, buyRes.getOrderNo());
            cashierPost.navigation(this, 400);
        }
    }

    /**
     * Single loading entry; onCreate, reloadData and reloadPage all end here.
     */
    public final void loadPageData(){
        presenter.refresh();
    }

    /**
     *渲染页面收起的bar
     */
    public void applyCollapsedStatusBar() {
        //修改toolbar背景
        viewBinding.toolbar.setBackgroundColor(Color.WHITE);
        //修改标题
        viewBinding.titleBar.setCollapsed();
        //修改statusbar的页面
        if (immersionBar48 == null) {
            immersionBar48 = ImmersionBar.with(this);
        }
        // Dark status-bar icons on the white collapsed toolbar.
        immersionBar48.statusBarDarkFont(true).statusBarColor(R.color.base_whiteFFF).init();
    }


    /**
     * 渲染页面展开bar
     */
    public void applyExpandedStatusBar() {
        // Masks out the alpha byte of white, leaving fully transparent white so the header image
        // shows through the toolbar.
        viewBinding.toolbar.setBackgroundColor(Color.WHITE & 0x00FFFFFF);
        viewBinding.titleBar.setExpanded();
        if (immersionBar48 == null) {
            immersionBar48 = ImmersionBar.with(this);
        }
        immersionBar48.statusBarDarkFont(false).statusBarColor(R.color.base_transparent).init();
    }

    /**
     * 按滚动距离修改标题栏背景透明度
     */
    public void updateToolbarAlpha(int offsetAbs, int scrollRange) {
        // Alpha changes only past half the scroll range. Example: range 200 and offset 150 give
        // (150 - 100) / 100 * 255 = 127. At offset 100 or less the background keeps its last
        // color.
        if (offsetAbs > scrollRange / 2) {
            double halfRange = scrollRange / 2.0;
            // 设置背景色
            int alfa = (int) ((offsetAbs - halfRange) / halfRange * 255.0);
            int argb = Color.argb(alfa, 255, 255, 255);
            viewBinding.toolbar.setBackgroundColor(argb);
        }
        // The title bar gets the raw offset on every intermediate scroll, not only past half.
        viewBinding.titleBar.onScroll(offsetAbs, scrollRange);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset 0 means fully expanded, and a magnitude reaching getTotalScrollRange means fully
        // collapsed; anything between is intermediate. mCurrentState keeps the expanded and
        // collapsed styling from being reapplied on every callback. The intermediate branch
        // updates alpha on each call.
        if (verticalOffset == 0) {
            if (mCurrentState != CollapsingToolbarLayoutState.EXPANDED) {
                mCurrentState = CollapsingToolbarLayoutState.EXPANDED;
                applyExpandedStatusBar();
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != CollapsingToolbarLayoutState.COLLAPSED) {
                mCurrentState = CollapsingToolbarLayoutState.COLLAPSED;
                applyCollapsedStatusBar();
            }
        } else {
            if (mCurrentState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                mCurrentState = CollapsingToolbarLayoutState.INTERNEDIATE;
            }
            updateToolbarAlpha(Math.abs(verticalOffset), appBarLayout.getTotalScrollRange());
        }
    }


    /**
     * 渲染详情头部和底部栏
     */
    @Override
    public void showDetailAndList(FollowReadCategoryDetailRes followReadCategoryDetailRes, FollowReadCategoryListRes followReadCategoryListRes) {
        // Nothing is rendered until the list response exists.
        if (followReadCategoryListRes == null) {
            return;
        }

        // Bought pages hide spaceContainer; unbought pages show it.
        setBuyBarVisible(followReadCategoryDetailRes.isBuy());

        if (!TextUtils.isEmpty(followReadCategoryDetailRes.getCategoryTitle())){
            viewBinding.titleBar.setTitleName(followReadCategoryDetailRes.getCategoryTitle());
        }else {
            viewBinding.titleBar.setTitleName("课程详情");
        }

        // The page view is tracked as the category title followed by _已购 or _未购.
        Tracker.CourseTracker.trackPageViewCourse(followReadCategoryDetailRes.getCategoryTitle() + "_" +
                        (followReadCategoryDetailRes.isBuy()? "已购":"未购") ,
                "古诗跟读专辑二级列表页");

        //根据购买情况展示是否是联系客服
        viewBinding.customerServiceLayout.setVisibility(followReadCategoryDetailRes.isBuy() ? View.VISIBLE : View.GONE);

        // The bottom buy bar is driven by a bean converted from the detail response.
        KnowledgeFrameworkBean knowledgeFrameworkBean = KnowledgeBeanConverter.fromFollowReadCategory(followReadCategoryDetailRes);

        viewBinding.bottomBinding.getRoot().setBaseBean(knowledgeFrameworkBean,this);

        bindHeader(followReadCategoryDetailRes);
    }

    /**
     * 二级展示页
     */
    @Override
    public void appendCategoryList(FollowReadCategoryDetailRes followReadCategoryDetailRes, FollowReadCategoryListRes followReadCategoryListRes) {
        // Tabs and pages are built from the same pair of responses, so both must be present.
        if (followReadCategoryDetailRes == null || followReadCategoryListRes == null) {
            return;
        }
        // setupTabs and setupFragments test the same two conditions in the same order, so tab
        // index i selects pager page i.
        setupTabs(followReadCategoryDetailRes, followReadCategoryListRes);
        setupFragments(followReadCategoryDetailRes, followReadCategoryListRes);
    }

    /**
     * 隐藏音频面板
     */
    @Override
    public void onShare() {
        if(mAudioBehavior!=null) {
            mAudioBehavior.setPanelState(false, false, false);
        }
    }

    /**
     * 返回状态布局
     */
    @Override
    public View getStatusView(){
        // The coordinator root is the area handed to BaseStatusActivity for the status layouts.
        return findViewById(R.id.cl_read_after_category_coordinator);
    }

    /**
     * 获取页面的空页面布局ID
     *
     * @return 布局资源ID
     */
    @Override
    public int getStatusLoadingLayoutId() {
        return R.layout.base_page_empty;
    }

    /**
     * 获取页面的Retry Error布局ID
     *
     * @return 布局资源ID
     */
    @Override
    public int getStatusErrorLayoutId() {
        return R.layout.base_page_error;
    }

    @Override
    public Runnable getRetryAction() {
        // Retry shows the loading state before reloading.
        return this::reloadPage;
    }

    /**
     * 渲染空页面
     */
    @Override
    public void showEmpty() {
        super.showEmpty();
        // The flag picks the status-bar placeholder of the empty layout (false) or the error
        // layout (true).
        setStatusBarForState(false);
    }

    /**
     * 渲染网络错误页面
     */
    @Override
    public void showNetError() {
        super.showNetError();
        setStatusBarForState(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 400 is the cashier opened in onBuySuccess and request 411 is the trade check
        // from navigateToPurchase. Each counts only with its matching result code and a true
        // extra_pay_success.
        if ((requestCode == 400 &&
                resultCode == 409)
                || (requestCode == 411
                && resultCode == 421)) {
            if (data.getBooleanExtra("extra_pay_success", false)) {
                reloadData();
                buyFlag = true;
            }
        }
    }

    public final void exitPage() {
        // Guards against a second finish when several back handlers fire.
        if (isFinishing()) {
            return;
        }
        // Result 432 is set only when the caller passed the literal "backKey" and a purchase
        // completed on this page.
        if ("backKey".equals(backKey) && buyFlag) {
            setResult(432);
        }
        finish();
    }



    public final void initListener() {
        // App-bar offsets drive the toolbar and status-bar styling in onOffsetChanged.
        viewBinding.appBarLayout.addOnOffsetChangedListener(this);

        viewBinding.audioListPlayerView.setOnAudioListPlayerListener(this);
        // 跟读音频播放器
        mAudioBehavior = AudioPlayerViewBehavior.from(viewBinding.behaviorLayout);

        viewBinding.titleBar.setOnToolBarListener(new BaseToolBar.BaseToolBarListener() {
            @Override
            public void onMoreClick() {
                shareCourse();
            }

            @Override
            public void onBackClick() {
                exitPage();
            }

            @Override
            public void onAudioClick() {

            }
        });

        viewBinding.titleBar.hideAudioIcon(true);

        // 我的跟读
        RxHelper.d(() -> {
            // Each entry action is passed to GuestNavigator.route as a callback. This entry and
            // the customer-service and audition entries pass true as the third argument; both buy
            // buttons pass false.
            GuestNavigator.INSTANCE.route(3, () -> {
                openMyReadAfter();
            }, true, null);
        }, viewBinding.mineText);

        // 联系客服
        RxHelper.d(this::onServiceEntryClick, viewBinding.customerServiceLayout);
        // 返回专辑
        RxHelper.d(this::onBackKeyClick, viewBinding.goAlbumLayout);

        // Tapping audition jumps to the catalog page and collapses the header.
        viewBinding.bottomBinding.getRoot().setIAuditionListener(this::onAuditionClick);

        viewBinding.bottomBinding.getRoot().setIBuyListener(new KnowledgeFrameworkBottomView.BuyListener() {
            @Override
            public void onBuyClick(boolean isLightPurchase) {
                GuestNavigator.INSTANCE.route(3, () -> {
                    openPurchase();
                }, false, null);
            }

            @Override
            public void onFreeBuyClick() {
                if(presenter==null){
                    showError("页面初始化中");
                    return;
                }
                GuestNavigator.INSTANCE.route(3, () -> {
                    buyCourse();
                }, false, null);
            }
        });
        viewBinding.bottomBinding.getRoot().setICustomerServiceListener(this::startCustomerService);
        viewBinding.bottomBinding.getRoot().setIVisibilityChangeListener(this::onBottomVisibilityChanged);
        viewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Switching pages closes the audio panel.
                onClose();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public final void setBuyBarVisible(boolean buy) {
        if (buy) {
            viewBinding.spaceContainer.setVisibility(View.GONE);
        } else {
            viewBinding.spaceContainer.setVisibility(View.VISIBLE);
        }
    }

    public final void setupTabs(FollowReadCategoryDetailRes followReadCategoryDetailRes, FollowReadCategoryListRes followReadCategoryListRes) {
        ArrayList<String> iconUrls = new ArrayList<>();
        // The 详情 tab is added only when a detail id exists, and 古诗 only when the list has data.
        // With neither, the indicator is hidden and the pager is not bound to it.
        if (!TextUtils.isEmpty(followReadCategoryDetailRes.getCategoryDetailId())) {
            iconUrls.add("详情");
        }
        if (!CollectionUtils.isCollectionEmpty(followReadCategoryListRes.getData())) {
            iconUrls.add("古诗");
        }
        if (iconUrls.isEmpty()) {
            viewBinding.magicIndicatorContainer.setVisibility(View.GONE);
            return;
        }
        viewBinding.magicIndicatorContainer.setVisibility(View.VISIBLE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        SearchNavigatorAdapter adapter = new SearchNavigatorAdapter(iconUrls);
        adapter.setBottomPadding(ScreenUtils.intDpToPx(8));
        adapter.setPageTitleTextSize(14, 14);
        adapter.setIconRes(R.drawable.ngmm_player_audio_play_indicator_tab_yellow_bg);
        adapter.setItemClickListener((index) -> {
            onTabSelected(followReadCategoryDetailRes, followReadCategoryListRes, index);
        });
        commonNavigator.setAdapter(adapter);
        viewBinding.magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // An otherwise empty ColorDrawable with a 25dp intrinsic width acts as the gap between tab
        // titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return ScreenUtils.intDpToPxWithContext(getContext2(),25);
            }
        });
        // Pager swipes move the indicator; tab taps reach the pager through onTabSelected.
        ViewPagerHelper.bind(viewBinding.magicIndicator, viewBinding.viewPager);
    }

    private void onTabSelected(FollowReadCategoryDetailRes followReadCategoryDetailRes,
                               FollowReadCategoryListRes followReadCategoryListRes,
                               int index ) {
        trackTabSelected(index, followReadCategoryDetailRes, followReadCategoryListRes);
        // Tab taps switch pages without animation.
        viewBinding.viewPager.setCurrentItem(index, false);

    }

    public final void setupFragments(FollowReadCategoryDetailRes followReadCategoryDetailRes, FollowReadCategoryListRes followReadCategoryListRes) {
        // On reload, each old fragment is removed in its own transaction with state loss allowed,
        // so a reload after onSaveInstanceState does not throw.
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        } else {
            for (Fragment fragment : fragmentList) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }
            fragmentList.clear();
        }

        if (!TextUtils.isEmpty(followReadCategoryDetailRes.getCategoryDetailId())) {
            // The detail page renders the H5 URL from buildDetailUrl.
            Fragment detailFragment = CourseDescFragment.newInstanceWithUrl(buildDetailUrl(followReadCategoryDetailRes));
            fragmentList.add(detailFragment);
        }
        
        if(!CollectionUtils.isCollectionEmpty(followReadCategoryListRes.getData())){
            Fragment listFragment = ReadAfterDirectoryFragment.newInstanceWithCategory(followReadCategoryListRes,
                    followReadCategoryDetailRes.isBuy(),
                    courseId, categoryId, 1);
            fragmentList.add(listFragment);
        }

        if (!fragmentList.isEmpty()) {
            LazyFragmentPagerAdapter adapter = new LazyFragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(ViewGroup container, int position) {
                    return fragmentList.get(position);
                }

                @Override
                public int getCount() {
                    return fragmentList.size();
                }
            };
            viewBinding.viewPager.setAdapter(adapter);
        }

        // Buyers with both pages start on the poem list at index 1.
        if (followReadCategoryDetailRes.isBuy() &&
                !TextUtils.isEmpty(followReadCategoryDetailRes.getCategoryDetailId())
                && !CollectionUtils.isCollectionEmpty(followReadCategoryListRes.getData())) {
            viewBinding.viewPager.setCurrentItem(1);
        }
    }

    /**
     * 拼接详情 H5 页面地址
     */
    public final String buildDetailUrl(FollowReadCategoryDetailRes details) {
        // Example for a purchased course: base +
        // "knowledge/app/detail?goodsId=12&detailId=34&frontCover=<cover>". When not purchased,
        // goodsId is left out. The cover is URL-encoded.
        StringBuilder urlSb = new StringBuilder();
        urlSb.append(AdConstants.getBaseH5Url());
        urlSb.append("knowledge/app/detail?");
        if (details.isBuy()) {
            urlSb.append("goodsId=");
            urlSb.append(details.getCourseId());
            urlSb.append("&detailId=");
            urlSb.append(details.getCategoryDetailId());
        } else {
            urlSb.append("detailId=");
            urlSb.append(details.getCategoryDetailId());
        }
        // The cover goes last and is encoded so its own ? and & characters cannot break the query.
        return urlSb.append("&frontCover=").append(Uri.encode(details.getCategoryFrontCover())).toString();
    }

    public final void bindHeader(FollowReadCategoryDetailRes details) {

        String selectCoverUrl = details.getFirstCoverImage();
        int coverWidth = ScreenUtils.getScreenWidth();

        // When the cover URL carries a width and height, the header height follows its aspect
        // ratio. Example: 750x400 on a 1080-wide screen gives 400 * 1080 / 750 = 576. Otherwise
        // the layout height is kept.
        int[] sizes = ImageSizeUtils.parseSizeFromUrl(selectCoverUrl);

        if (sizes != null && sizes.length == 2 && sizes[0] > 0 && sizes[1] > 0) {
            int coverHeight = (int) (1f * sizes[1] * coverWidth / sizes[0]);
            viewBinding.headImage.getLayoutParams().height = coverHeight;
        }

        // The cover is requested at screen width.
        ImageLoader.with(this)
                .load(ImageUrlUtils.resizeImageWidth(selectCoverUrl, coverWidth))
                .apply(ImageOptions.defaultOptions(this))
                .into(viewBinding.headImage);

        viewBinding.title1Text.setText(details.getCategoryTitle());
        viewBinding.title2Text.setText(details.getCategorySubTitle());

        // Stats line: 120 buyers and 8 updates give 120人订阅丨已更新8期. The separator appears only when
        // both counts are positive, and with neither the text is empty.
        StringBuilder descSb = new StringBuilder();
        if (details.getBuyNum() > 0) {
            descSb.append(details.getBuyNum());
            descSb.append("人订阅");
        }
        if (details.getCourseUpdateNum() > 0) {
            if (details.getBuyNum() > 0) {
                descSb.append("丨");
            }
            descSb.append("已更新");
            descSb.append(details.getCourseUpdateNum());
            descSb.append("期");
        }

        viewBinding.descText.setText(descSb);

        ImageLoader.with(this)
                .load(details.getCourseFrontCover())
                .apply(ImageOptions.defaultOptions(this))
                .into(viewBinding.categoryImage);

        viewBinding.albumTitleText.setText(details.getCourseTitle());
    }

    public final void onBackKeyClick() {
        // With the backKey marker the page just closes, as back does. Otherwise the album detail
        // page is opened with the channel code.
        if ("backKey".equals(backKey)) {
            exitPage();
            return;
        }
        RouterPostcards.navigateGenduAlbumDetailWithChannel(courseId, channelCode).navigation(this);
    }

    /**
     * The bottom-bar customer service and the header entry both route through GuestNavigator to
     * openOnlineService.
     */
    private void startCustomerService() {
        GuestNavigator.INSTANCE.route(3, this::openOnlineService, true, null);
    }

    private void onServiceEntryClick() {
        GuestNavigator.INSTANCE.route(3, this::openOnlineService, true, null);
    }

    /**
     * 打开在线客服
     */
    public void openOnlineService() {
        // The page title is built from presenter.getDetail(), so the presenter must already hold
        // detail data here.
        if (onlineService != null) {
            CommonAppElementClickBean.Builder builder = new CommonAppElementClickBean.Builder()
                    .elementName("客服入口")
                    .pageTitle(presenter.getDetail().getCategoryTitle() + "_" +
                            (presenter.getDetail().isBuy() ? "已购" : "未购"))
                    .pageName("古诗跟读课程详情页-二级列表页");
            onlineService.openOnlineServicePage("古诗跟读课程详情页-二级列表页", builder);
        }
    }

    private void onBottomVisibilityChanged(int visibility) {
        // Pager bottom padding follows the bottom bar's visibility.
        setContentBottomPadding(visibility == View.VISIBLE);
    }


    public final void shareCourse() {
        // Sharing is skipped until detail data is loaded.
        if (presenter.getDetail() == null) {
            return;
        }

        final FollowReadCategoryDetailRes detailResp = presenter.getDetail();

        final String title = detailResp.getCategoryTitle();
        final String url = AdConstants.KnowledgeFollowUrls.knowledgeFollowSecondUrl(courseId, categoryId);

        // The cover is loaded as a 150x150 center-cropped bitmap for the share logo. The dialog
        // opens only from onResourceReady, so nothing appears until the bitmap arrives.
        ImageLoader.with(this).asBitmap()
                .load(detailResp.getCategoryFrontCover())
                .apply(ImageOptions.centerCropOptions(this))
                .into(new CustomTarget<Bitmap>(150, 150) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        showShareDialog(title, "诵千古名句，传中华文化。与声音大咖对读古诗，书香气质从小培养",
                                url, resource,  detailResp.getImageUrl());
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    public final void showShareDialog(String title, String desc, String url, Bitmap logo, String coverUrl) {
        new ShareDialog.Builder(this)
                .withItemNames("wxSession", "wxTimeline", "createCover", "copyLink")
                .withContent(new ShareContent(title, desc, url, logo, false))
                .withCallback(new ShareDialog.DefaultShareCallback() {

                    @Override
                    public void onShare(String channelCode, String url) {
                        // Each share is tracked with the chosen channel and URL.
                        Tracker.ShareCommodityTracker.trackShareCommodityJson(
                                JsonUtils.toJSONObject(new ShareCommodity.Builder()
                                        .share_method(channelCode)
                                        .share_url(url)
                                        .business_line("课程")
                                        .column_name("古诗跟读")
                                        .position("古诗跟读专辑详情页")
                                        .build()));
                    }

                    @Override
                    public void onCreateCover(String shareUrl) {
                        // The poster route gets the share URL with &isCoverShare=true appended,
                        // plus the detail image URL passed in as coverUrl.
                        RouterPostcards.navigateGenduShareImagePoster(
                                shareUrl + "&isCoverShare=true", coverUrl).navigation(ReadAfterCategoryDetailActivity.this);
                    }
                })
                .build()
                .show();
    }

    public final void openPurchase() {
        navigateToPurchase();
    }


    public final void setContentBottomPadding(boolean hasBottomBar) {
        if (hasBottomBar) {
            // 49dp of bottom padding keeps the last pager content above the bottom bar.
            viewBinding.viewPager.setPadding(0, 0, 0, UIUtil.dip2px(getContext2(), 49));
        } else {
            viewBinding.viewPager.setPadding(0, 0, 0, 0);
        }
    }

    public final void navigateToPurchase() {
        // Opens the trade check with request code 411, which onActivityResult handles. The course
        // id comes from the loaded detail.
        Postcard tradeCheckPost = PostcardRouter.buildTradeCheckRoute(
                presenter.getDetail().getCourseId(),
                10,
                channelCode);

        tradeCheckPost.navigation(this, 411);
    }

    private void onAuditionClick(KnowledgeFrameworkBottomBean data) {
        GuestNavigator.INSTANCE.route(3, () -> {
            showCatalogTab();
        }, true, null);
    }

    private void showCatalogTab() {
        if(presenter==null){
            showError("页面初始化中");
            return;
        }
        // Index 1 is the poem list when both pages exist. Collapsing the header leaves more room
        // for the list.
        viewBinding.viewPager.setCurrentItem(1, true);
        viewBinding.appBarLayout.setExpanded(false);
    }

    private void buyCourse() {
        presenter.onBuyClick(channelCode);
    }

    private void openMyReadAfter() {
        openReadAfterList(courseId);
    }

    public final void openReadAfterList(long courseId) {
        RouterPostcards.navigateGenduMyList(courseId).navigation(this);
        trackTabClick("我的跟读");
    }


    public final void trackTabSelected(int position,
                                  FollowReadCategoryDetailRes followReadCategoryDetailRes,
                                  FollowReadCategoryListRes followReadCategoryListRes) {
        // Index 0 is tracked as 详情 only when a detail page exists, and index 1 as 古诗 only when
        // both pages exist. When only the list exists, its tab sits at index 0 and is not tracked.
        if (!TextUtils.isEmpty(followReadCategoryDetailRes.getCategoryDetailId())
                && position == 0) {
            trackTabClick("详情");
        } else if (!TextUtils.isEmpty(followReadCategoryDetailRes.getCategoryDetailId())
                && !CollectionUtils.isCollectionEmpty(followReadCategoryListRes.getData())
                && position == 1) {
            trackTabClick("古诗");
        }
    }

    public final void trackTabClick(String elementValue) {
        // Skipped until detail data exists, because the category title is part of the tracked
        // value.
        if (presenter != null && presenter.getDetail() != null) {
            Tracker.CourseTracker.trackCoursePageElementClick(elementValue,
                    presenter.getDetail().getCategoryTitle() + "_" +
                            (presenter.getDetail().isBuy()? "已购":"未购"),
                    "古诗跟读专辑二级列表页");
        }
    }

    private void reloadPage() {
        // The loading state is shown first, then the data is reloaded.
        showLoading();
        reloadData();
    }

    /**
     * 展开音频面板
     */
    public void onExpand() {
        if(mAudioBehavior!=null) {
            mAudioBehavior.setPanelState(false, true, false);
        }
    }

    @Override
    public void onClose() {
        if(mAudioBehavior!=null) {
            mAudioBehavior.setPanelState(true, false, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the bus listener added in onCreate and drops the shared ImmersionBar.
        EventBusHelper.unregisterIfPresent(this);
        immersionBar48 = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback visibility is re-checked each time the page returns to the front.
        updateAudioPlayerVisibility();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        updateAudioPlayerVisibility();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStatusChanged(AudioChangeEvent event) {
        // Only action 1 refreshes the player view and re-checks visibility; other actions are
        // ignored.
        switch (event.getAction()) {
            case 1:
                viewBinding.audioListPlayerView.refreshFromPlayer();
                updateAudioPlayerVisibility();
                break;
            default:
                break;
        }
    }

    /**
     * 检查音频是否播放，播放则显示audioplayler
     */
    public final void updateAudioPlayerVisibility() {
        // Visibility follows the player client's isLooping(). When the player is shown, the panel
        // state is set again as well.
        boolean isShow = AudioPlayerClient.getInstance().isLooping();
        if (!isShow) {
            viewBinding.audioListPlayerView.setVisibility(View.GONE);
            return;
        }
        viewBinding.audioListPlayerView.setVisibility(View.VISIBLE);
        if (mAudioBehavior != null) {
            mAudioBehavior.setPanelState(true, false, true);
        }
    }

    public final void setupImmersiveStatusBar() {
        viewBinding.titleBar.hideAudioIcon(true);
        if (immersionBar48 == null) {
            immersionBar48 = ImmersionBar.with(this);
        }
        // The starting status bar is transparent with light icons over the header, matching
        // applyExpandedStatusBar.
        immersionBar48.fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.base_transparent)
                .init();
    }

    public final void setStatusBarForState(boolean isErrorState) {
        if (immersionBar48 == null) {
            immersionBar48 = ImmersionBar.with(this);
        }
        // The empty and error layouts each carry their own status-bar placeholder view, and both
        // get dark icons.
        immersionBar48.statusBarView(isErrorState ? R.id.view_statusbar_base_page_error : R.id.view_statusbar_base_page_empty)
                .statusBarDarkFont(true)
                .init();
    }

    public final void bindEmptyErrorViews() {
        ImageView ivEmptyBack = findViewById(R.id.iv_back_base_page_empty);
        TextView tvEmptyTitle = findViewById(R.id.tv_title_base_page_empty);
        if (ivEmptyBack != null) {
            // Back buttons on the empty and error layouts close the page through exitPage. Each
            // view is null-checked because the lookup may find nothing.
            RxHelper.d(this::exitPage, ivEmptyBack);
        }
        if (tvEmptyTitle != null) {
            tvEmptyTitle.setText("课程详情");
        }

        ImageView ivErrorBack = findViewById(R.id.iv_back_base_page_error);
        TextView tvErrorTitle = findViewById(R.id.tv_title_base_page_error);
        if (ivErrorBack != null) {
            RxHelper.d(this::exitPage, ivErrorBack);
        }
        if (tvErrorTitle != null) {
            tvErrorTitle.setText("课程详情");
        }
    }

    @Override
    public void onCouponStateChanged(long availableCouponCount, boolean isSelected, boolean isLightPurchase) {

    }
}

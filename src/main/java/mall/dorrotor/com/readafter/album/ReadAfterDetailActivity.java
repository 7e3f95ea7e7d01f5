/*
 * Shows a follow-read course album: a header with cover, titles and counts, a horizontal category
 * strip, and a tabbed pager of intro, directory and interaction pages, with purchase, share,
 * comment and customer-service entry points. onCreate injects route extras, creates the presenter
 * with the injected course id and calls loadData. The view callbacks showCourseData and
 * showCategoryData then fill the header and rebuild the tabs and pages from the same inputs, so
 * tab indices match page indices. App bar scrolling drives toolbar and status-bar styling through
 * collapsingState and one lazily created ImmersionBar. Purchase, payment and category pages report
 * back through onActivityResult, which reloads on success, and the audio player's visibility
 * follows the global player on resume, on focus change and on EventBus audio events.
 */
package mall.dorrotor.com.readafter.album;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import course.callback.CategoryListener;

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
import com.dorrotor.base_lib.net.res.FollowReadCategoryListRes;
import com.dorrotor.base_lib.net.res.FollowReadCourseDetailBean;
import com.dorrotor.base_lib.service.IOnlineService;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.tracker.bean.mall.ShareCommodity;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.DensityUtils;
import com.dorrotor.base_lib.utils.ImageSizeUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.JsonUtils;
import com.dorrotor.base_lib.utils.PayRouter;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.widget.CollapsingToolbarLayoutState;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.dorrotor.base_lib.widget.toolbar.BaseToolBar;
import com.dorrotor.base_lib.widget.viewpager.lazy.LazyFragmentPagerAdapter;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.dorrotor.lib.audioplayer.widget.AudioListPlayerContract;
import com.dorrotor.lib.audioplayer.widget.AudioPlayerViewBehavior;
import com.dorrotor.lib.base.component.bean.CourseDetailBean;
import com.dorrotor.lib.base.component.coursedesc.CourseDescFragment;
import com.dorrotor.lib.base.component.courseinteraction.CourseInteractionCallback;
import com.dorrotor.lib.base.component.courseinteraction.CourseInteractionFragment;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import mall.dorrotor.com.content.databinding.ContentReadAfterDetailActivityBinding;
import mall.dorrotor.com.content.detail.common.framework.CouponStateCallback;
import mall.dorrotor.com.content.detail.common.framework.KnowledgeFrameworkBean;
import mall.dorrotor.com.content.detail.common.framework.KnowledgeFrameworkBottomBean;
import mall.dorrotor.com.content.detail.common.framework.KnowledgeFrameworkBottomView;
import mall.dorrotor.com.content.detail.common.framework.KnowledgeFrameworkListener;
import mall.dorrotor.com.readafter.album.categorylist.CategoryListAdapter;
import mall.dorrotor.com.readafter.album.directory.ReadAfterDirectoryFragment;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.ThreadMode;

import audio.player.AudioPlayerClient;
import app.config.ApiUrls;
import app.knowledge.util.KnowledgeBeanConverter;
import app.eventbus.EventBusHelper;
import app.guest.GuestNavigator;
import media.glide.ImageLoader;
import media.glide.ImageOptions;
import ui.indicator.SearchNavigatorAdapter;
import share.ShareContent;
import app.exposure2.Tracker;

/**
 * 古诗跟读课程入口
 */
@Route(path = "/content/gendu/albumdetail", extras = 3)
public class ReadAfterDetailActivity extends BaseStatusActivity implements ReadAfterDetailView, AppBarLayout.OnOffsetChangedListener, CouponStateCallback,
        AudioListPlayerContract.AudioListPlayerListener,
        CourseInteractionCallback, CategoryListener, KnowledgeFrameworkListener {

    /**
     * Filled from the "courseId" extra during injection and 0 when absent. It feeds the presenter,
     * the share URL, the directory fragment and the my-list and category routes.
     */
    @Autowired(name = "courseId")
    public long courseId;

    /**
     * Filled from the extras bundle and possibly null. It is forwarded unchanged to the trade
     * check, free purchase and category detail routes.
     */
    @Autowired(name = "channelCode")
    public String channelCode;

    /**
     * Looked up through ARouter during injection; openOnlineService does nothing while it is null.
     */
    @Autowired
    public IOnlineService onlineService;

    public ContentReadAfterDetailActivityBinding binding;

    /**
     * Created in onCreate after injection. Its getCourseDetail result is what tracking, sharing,
     * purchase and the interaction page read, so those act on the last loaded detail.
     */
    public ReadAfterDetailPresenter presenter;
    /**
     * Created by whichever status-bar method runs first, reused by the rest, and cleared in
     * onDestroy.
     */
    public ImmersionBar immersionBar;
    /**
     * Last app bar state seen by onOffsetChanged. It starts null, so the first offset callback
     * always applies a style.
     */
    public CollapsingToolbarLayoutState collapsingState;
    /**
     * Pages for the view pager, in tab order. setupViewPager rebuilds it and the adapter reads it
     * on every call.
     */
    public ArrayList<Fragment> fragments;
    public AudioPlayerViewBehavior<LinearLayout> audioPlayerBehavior;

    /**
     * Set by openInputComment and used by sendComment, so a comment can only be submitted after
     * the interaction page has opened the input.
     */
    public CourseInteractionCallback.CommentSubmitCallback commentCallback;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before the presenter is built, or setCourseId would receive 0 instead
        // of the route extra; the binding below must also exist before initListener touches its
        // views.
        ARouter.getInstance().inject(this);
        EventBusHelper.registerIfAbsent(this);
        binding = ContentReadAfterDetailActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new ReadAfterDetailPresenter(this);
        presenter.setCourseId(courseId);
        initListener();

        createStatusController(false);
        bindEmptyErrorViews();

        initStatusBar();

        // Shows the loading state and asks the presenter for the first page; the data arrives
        // later through showCourseData and showCategoryData.
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerIfAbsent in onCreate, so onAudioStatusChanged stops receiving events
        // once the page is gone.
        EventBusHelper.unregisterIfPresent(this);
        immersionBar = null;
    }

    /**
     * Each view is null-checked because findViewById returns null when the current hierarchy lacks
     * that id. Both back buttons close the page and both titles get the same fixed label.
     */
    public final void bindEmptyErrorViews() {
        ImageView ivBackEmpty = findViewById(R.id.iv_back_base_page_empty);
        TextView tvTitleEmpty = findViewById(R.id.tv_title_base_page_empty);
        if (ivBackEmpty != null) {
            RxHelper.viewClick(this::closePage, ivBackEmpty);
        }
        if (tvTitleEmpty != null) {
            tvTitleEmpty.setText("课程详情");
        }
        ImageView ivBackError = findViewById(R.id.iv_back_base_page_error);
        TextView tvTitleError = findViewById(R.id.tv_title_base_page_error);
        if (ivBackError != null) {
            RxHelper.viewClick(this::closePage, ivBackError);
        }
        if (tvTitleError != null) {
            tvTitleError.setText("课程详情");
        }
    }

    @Override
    public int getStatusEmptyLayoutId() {
        return R.layout.base_page_empty;
    }

    @Override
    public int getStatusErrorLayoutId() {
        return R.layout.base_page_error;
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        // Empty passes false and error passes true. setStatusBarForState uses this flag to choose
        // the status-bar placeholder of the layout now showing.
        setStatusBarForState(false);
    }

    @Override
    public void showError() {
        super.showError();
        setStatusBarForState(true);
    }

    public final void setStatusBarForState(boolean isError) {
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this);
        }
        int viewId = isError ? R.id.view_statusbar_base_page_error : R.id.view_statusbar_base_page_empty;
        // Dark icons are applied because these state layouts replace the header, so the light-icon
        // style from initStatusBar no longer fits.
        immersionBar.statusBarView(viewId)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public View getStatusView() {
        return findViewById(R.id.cl_read_after_coordinator);
    }

    @Override
    public Runnable getRetryAction() {
        // A retry shows loading and then calls refresh, which runs loadData again.
        return this::reloadData;
    }

    private void reloadData() {
        showLoading();
        refresh();
    }

    public final void initListener() {
        binding.appBarLayout.addOnOffsetChangedListener(this);
        binding.audioListPlayerView.setOnAudioListPlayerListener(this);
        // The behavior is attached to behaviorLayout. showAudioPlayer, onClose, onShare and
        // updateAudioVisibility change its state only once it is set here.
        audioPlayerBehavior = AudioPlayerViewBehavior.from(binding.behaviorLayout);

        binding.titleBar.setOnToolBarListener(new BaseToolBar.BaseToolBarListener() {
            @Override
            public void onMoreClick() {
                // The toolbar's more button goes through callOnlineService, which shares the
                // course through shareCourse rather than opening customer service.
                callOnlineService(ReadAfterDetailActivity.this);
            }

            @Override
            public void onBackClick() {
                finishActivity(ReadAfterDetailActivity.this);
            }

            @Override
            public void onAudioClick() {
            }
        });

        // The my-list text and the customer-service layout run their actions through
        // GuestNavigator.route instead of calling them directly.
        RxHelper.viewClick(() -> loadCourseDelayed(), binding.mineText);
        RxHelper.viewClick(() -> openOnlineServiceDelayed(), binding.customerServiceLayout);

        binding.bottomBinding.getRoot().setIAuditionListener(bean -> onAuditionClick(bean));
        binding.bottomBinding.getRoot().setIBuyListener(new KnowledgeFrameworkBottomView.BuyListener() {
            @Override
            public void onBuyClick(boolean isSupportFree) {
                // A paid purchase reaches goPurchase, which opens the trade check page with
                // request code 411.
                GuestNavigator.INSTANCE.route(3, () -> goPurchaseAction(), false, null);
            }

            @Override
            public void onFreeBuyClick() {
                if (presenter == null) {
                    showError("页面初始化中");
                    return;
                }
                // A free purchase asks the presenter to buy with the channel code; the outcome
                // comes back through onBuySuccess.
                GuestNavigator.INSTANCE.route(3, () -> presenter.purchaseCourse(channelCode), false, null);
            }
        });
        binding.bottomBinding.getRoot().setICustomerServiceListener(this::onCustomerServiceClick);

        // Submitted text passes through sendCommentDelayed and then reaches commentCallback.
        binding.inputView.setOnInputCommentListener(this::sendCommentDelayed);

        // When the purchase bar shows or hides, the pager's bottom padding follows, so the last
        // page content is not covered by the bar.
        binding.bottomBinding.getRoot().setIVisibilityChangeListener(this::applyBottomPadding);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every page switch applies the same player state as onClose.
                ReadAfterDetailActivity.this.onClose();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public final void initStatusBar() {
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this);
        }
        immersionBar.fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.base_transparent)
                .keyboardEnable(true)
                .init();
        // The player starts hidden; updateAudioVisibility shows it later if the global player is
        // looping. animateBottomBars(false) starts the page with the purchase bar shown and the
        // input hidden.
        binding.audioListPlayerView.setVisibility(View.GONE);
        animateBottomBars(false);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when fully expanded and grows negative while collapsing, so its
        // absolute value is compared with the total scroll range.
        if (verticalOffset == 0) {
            // The state check means the toolbar and status bar are restyled only when the state is
            // entered, not on every offset callback.
            if (collapsingState != CollapsingToolbarLayoutState.EXPANDED) {
                collapsingState = CollapsingToolbarLayoutState.EXPANDED;
                setDarkStatusBar();
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (collapsingState != CollapsingToolbarLayoutState.COLLAPSED) {
                collapsingState = CollapsingToolbarLayoutState.COLLAPSED;
                setLightStatusBar();
            }
        } else {
            if (collapsingState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                collapsingState = CollapsingToolbarLayoutState.INTERNEDIATE;
            }
            // Intermediate offsets update the toolbar on every callback because the alpha depends
            // on the exact offset.
            updateToolbarAlpha(Math.abs(verticalOffset), appBarLayout.getTotalScrollRange());
        }
    }

    public void setLightStatusBar() {
        // Collapsed style: opaque white toolbar, collapsed title bar, and dark status-bar icons on
        // a white status bar.
        binding.toolbar.setBackgroundColor(Color.WHITE);
        binding.titleBar.setCollapsed();

        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this);
        }
        immersionBar.statusBarDarkFont(true)
                .statusBarColor(R.color.base_whiteFFF)
                .init();
    }

    public void setDarkStatusBar() {
        // Color.WHITE & 0x00FFFFFF keeps white's RGB with alpha 0, so the toolbar is fully
        // transparent over the header image; the status bar becomes transparent with light icons.
        binding.toolbar.setBackgroundColor(Color.WHITE & 0x00FFFFFF);
        binding.titleBar.setExpanded();

        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this);
        }
        immersionBar.statusBarDarkFont(false)
                .statusBarColor(R.color.base_transparent)
                .init();
    }

    public void updateToolbarAlpha(int offset, int totalScrollRange) {
        // The toolbar keeps its color through the first half of the range and then fades in
        // linearly. For a range of 400 and an offset of 300, alpha = (300 − 200) / 200 × 255 =
        // 127; at offsets up to 200 the color is not touched.
        if (offset > totalScrollRange / 2) {
            int alpha = (int) ((offset - (totalScrollRange / 2.0)) / (totalScrollRange / 2.0) * 255.0);
            int color = Color.argb(alpha, 255, 255, 255);
            binding.toolbar.setBackgroundColor(color);
        }
        // The title bar gets every intermediate offset, including those in the first half.
        binding.titleBar.onScroll(offset, totalScrollRange);
    }

    /**
     * true swaps the purchase bar for the comment input and focuses it; false does the reverse.
     * Each fade runs only when its view is not already in the target visibility, so repeated calls
     * do not restart animations. Visibility is switched in onAnimationStart.
     */
    public final void animateBottomBars(boolean isShowInput) {
        if (isShowInput) {
            binding.inputView.setInputFocus(this, true);
            if (binding.bottomBinding.getRoot().getVisibility() != View.GONE) {
                PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0F);
                ObjectAnimator first = ObjectAnimator.ofPropertyValuesHolder(binding.bottomBinding.getRoot(), alpha);
                first.setDuration(500L);
                first.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        binding.bottomBinding.getRoot().setVisibility(View.GONE);
                    }
                });
                first.start();
            }
            if (binding.inputView.getVisibility() != View.VISIBLE) {
                PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1F);
                ObjectAnimator first = ObjectAnimator.ofPropertyValuesHolder(binding.inputView, alpha);
                first.setDuration(500L);
                first.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        binding.inputView.setVisibility(View.VISIBLE);
                    }
                });
                first.start();
            }
        } else {
            binding.inputView.setInputFocus(this, false);
            if (binding.bottomBinding.getRoot().getVisibility() != View.VISIBLE) {
                PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1F);
                ObjectAnimator first = ObjectAnimator.ofPropertyValuesHolder(binding.bottomBinding.getRoot(), alpha);
                // The purchase bar fades back in over 1000 ms; the other three fades take 500 ms.
                first.setDuration(1000L);
                first.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        binding.bottomBinding.getRoot().setVisibility(View.VISIBLE);
                    }
                });
                first.start();
            }
            if (binding.inputView.getVisibility() != View.GONE) {
                PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0F);
                ObjectAnimator first = ObjectAnimator.ofPropertyValuesHolder(binding.inputView, alpha);
                first.setDuration(500L);
                first.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        binding.inputView.setVisibility(View.GONE);
                    }
                });
                first.start();
            }
        }
    }

    public final void goPurchase() {
        // Request code 411 is matched with result code 421 in onActivityResult. This step reads
        // the presenter's stored detail, so it needs a loaded course.
        PostcardRouter.buildTradeCheckRoute(presenter.getCourseDetail().getCourseId(), 10, channelCode)
                .navigation(this, 411);
    }

    public final void setBuyVisible(boolean buy) {
        // A bought course hides spaceContainer; a course not yet bought shows it.
        if (buy) {
            binding.spaceContainer.setVisibility(View.GONE);
        } else {
            binding.spaceContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCourseData(FollowReadCourseDetailBean detailBean, FollowReadCategoryListRes categoryListRes) {
        // A null detail leaves the page in whatever state it already had.
        if (detailBean == null) {
            return;
        }
        setBuyVisible(detailBean.isBuy());
        binding.titleBar.setTitleName(TextUtils.isEmpty(detailBean.getCourseTitle()) ? "课程详情" : detailBean.getCourseTitle());
        // The page view is logged as the title plus a bought or not-bought suffix. trackPageClick
        // and openOnlineService build the same format.
        Tracker.CourseTracker.trackPageViewCourse(detailBean.getCourseTitle() + "_" + (detailBean.isBuy() ? "已购" : "未购"),
                "古诗跟读专辑一级列表页");
        if (detailBean.isBuy()) {
            binding.customerServiceLayout.setVisibility(View.VISIBLE);
        } else {
            binding.customerServiceLayout.setVisibility(View.GONE);
        }
        // The converted bean drives the bottom purchase bar, and this activity is passed to
        // setBaseBean alongside it.
        KnowledgeFrameworkBean knowledgeFrameworkBean = KnowledgeBeanConverter.fromFollowReadCourse(detailBean);
        binding.bottomBinding.getRoot().setBaseBean(knowledgeFrameworkBean, this);
        bindCourseInfo(detailBean);
        // The category strip is built only when the detail carries a non-null list.
        setupCategoryList(detailBean.getCategoryList());
    }

    @Override
    public void showCategoryData(FollowReadCourseDetailBean detailBean, FollowReadCategoryListRes categoryListRes) {
        // Both inputs must be present. Tabs and pages are rebuilt together so each tab index opens
        // the matching page.
        if (detailBean == null || categoryListRes == null) {
            return;
        }
        setupTabs(detailBean, categoryListRes);
        setupViewPager(detailBean, categoryListRes);
    }

    @Override
    public void showCategoryList(FollowReadCourseDetailBean.CategoryListBean categoryData) {
        if (categoryData != null) {
            // Category detail opens with request code 431; a 432 result makes onActivityResult
            // reload this page.
            RouterPostcards.navigateGenduCategoryDetailWithChannel(courseId, categoryData.getCategoryId(), channelCode)
                    .withString("backKey", "backKey")
                    .navigation(ReadAfterDetailActivity.this, 431);

            trackPageClick(categoryData.getCategoryTitle());
        }
    }

    @Override
    public void onCouponStateChanged(long id, boolean selected, boolean notify) {
    }

    public void showAudioPlayer() {
        if (audioPlayerBehavior != null) {
            audioPlayerBehavior.updateState(false, true, false);
        }
    }

    @Override
    public void setInputEnabled(boolean enabled) {
        // Disabling clears typed text before the bars swap back.
        if (!enabled) {
            binding.inputView.clearInput();
        }
        animateBottomBars(enabled);
    }

    @Override
    public void openInputComment(CourseInteractionCallback.CommentSubmitCallback callback) {
        // The callback is stored before the input shows, so a later submit has a target.
        this.commentCallback = callback;
        animateBottomBars(true);
    }

    @Override
    public void showError(String msg) {
        ToastUtils2.showDefaultToast(msg);
    }

    @Override
    public void onClose() {
        if (audioPlayerBehavior != null) {
            audioPlayerBehavior.updateState(true, false, false);
        }
    }

    @Override
    public void onShare() {
        if (audioPlayerBehavior != null) {
            audioPlayerBehavior.updateState(false, false, false);
        }
    }

    public void onDataChanged(long courseId) {
        // The courseId argument is ignored; the whole page reloads for the id given at launch.
        refresh();
    }

    public void refresh() {
        loadData();
    }

    public final void setupTabs(FollowReadCourseDetailBean detailBean, FollowReadCategoryListRes categoryList) {

        ArrayList<String> tabData = new ArrayList<>();
        // The intro tab appears only when courseDeatilId is non-empty, the same test
        // setupViewPager, selectDirectoryTab and trackTab use. With an id the tabs are intro 0,
        // directory 1 and interaction 2; without one they are directory 0 and interaction 1.
        if (!TextUtils.isEmpty(detailBean.getCourseDeatilId())) {
            tabData.add("介绍");
        }
        tabData.add("目录");
        tabData.add("互动");

        int count = tabData.size();
        binding.magicIndicatorContainer.setVisibility(View.VISIBLE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        SearchNavigatorAdapter adapter = new SearchNavigatorAdapter(tabData);
        adapter.setBottomPadding(DensityUtils.intDpToPx(8));
        adapter.setPageTitleTextSize(14, 14);
        adapter.setIconRes(R.drawable.ngmm_player_audio_play_indicator_tab_yellow_bg);
        // A tab click jumps to the page without a smooth scroll and then logs the click.
        adapter.setItemClickListener(position -> selectCategory(detailBean, categoryList, position));
        commonNavigator.setAdapter(adapter);
        binding.magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The divider draws no color; it only supplies a 25 dp intrinsic width, which spaces the
        // tab titles apart.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return DensityUtils.intDpToPxWithContext(getContext2(), 25);
            }
        });

        // Binding the indicator to the pager keeps the highlighted tab in step with swipes.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }

    private void selectCategory(FollowReadCourseDetailBean detailBean, FollowReadCategoryListRes categoryList, int position) {
        binding.viewPager.setCurrentItem(position, false);
        trackTab(position, detailBean, categoryList);
    }

    public final void trackTab(int position, FollowReadCourseDetailBean detailBean, FollowReadCategoryListRes categoryList) {
        // Clicks are logged only when courseDeatilId is non-empty. Index 2 also requires the
        // category list's course id to be above 0.
        if (!TextUtils.isEmpty(detailBean.getCourseDeatilId()) && position == 0) {
            trackPageClick("详情");
        } else if (!TextUtils.isEmpty(detailBean.getCourseDeatilId()) && position == 1) {
            trackPageClick("古诗");
        } else if (!TextUtils.isEmpty(detailBean.getCourseDeatilId()) && categoryList.getCourseId() > 0 && position == 2) {
            trackPageClick("留言");
        }
    }

    public final void trackPageClick(String elementName) {
        // Nothing is logged until the presenter holds a course detail.
        if (presenter != null && presenter.getCourseDetail() != null) {
            Tracker.CourseTracker.trackCoursePageElementClick(elementName,
                    presenter.getCourseDetail().getCourseTitle() + "_" + (presenter.getCourseDetail().isBuy() ? "已购" : "未购"),
                    "古诗跟读专辑一级列表页");
        }
    }

    /**
     * Maps the follow-read detail to the interaction page's bean, with subItemId 0 and a fixed biz
     * type and course symbol.
     */
    public final CourseDetailBean buildCourseDetailBean(FollowReadCourseDetailBean detailBean) {
        CourseDetailBean courseDetailBean = new CourseDetailBean();
        courseDetailBean.setId(detailBean.getCourseId());
        courseDetailBean.setSubItemId(0L);
        courseDetailBean.setBuy(detailBean.isBuy());
        courseDetailBean.setTopicId(detailBean.getCourseTopicId());
        courseDetailBean.setCourseBizType(10);
        courseDetailBean.setCourseSymbol("followRead");
        return courseDetailBean;
    }

    /**
     * Example: a bought course with id 5 and detail id "d1" gives baseUrl +
     * "knowledge/app/detail?goodsId=5&detailId=d1&frontCover=…". A course not yet bought omits
     * goodsId.
     */
    public final String buildDetailUrl(FollowReadCourseDetailBean detailBean) {
        StringBuilder builder = new StringBuilder();
        builder.append(ApiUrls.baseUrl()).append("knowledge/app/detail?");
        if (detailBean.isBuy()) {
            builder.append("goodsId=").append(detailBean.getCourseId()).append("&").append("detailId=").append(detailBean.getCourseDeatilId());
        } else {
            builder.append("detailId=").append(detailBean.getCourseDeatilId());
        }
        // Uri.encode escapes the cover URL, so its own "?" and "&" cannot split this query.
        builder.append("&frontCover=").append(Uri.encode(detailBean.getCourseFrontCover()));
        return builder.toString();
    }

    /**
     * These static helpers forward to the instance. The toolbar listener uses finishActivity and
     * callOnlineService, and the pager adapter uses getFragments.
     */
    public static void finishActivity(ReadAfterDetailActivity activity) {
        activity.closePage();
    }

    public final void closePage() {
        finish();
    }

    public static void callOnlineService(ReadAfterDetailActivity activity) {
        activity.shareCourse();
    }

    public static ReadAfterDetailPresenter getPresenter(ReadAfterDetailActivity activity) {
        return activity.presenter;
    }

    public static void showShare(ReadAfterDetailActivity activity, String title, String desc, String url, Bitmap bitmap, String imgUrl) {
        activity.showShareDialog(title, desc, url, bitmap, imgUrl);
    }

    public static ArrayList<Fragment> getFragments(ReadAfterDetailActivity activity) {
        return activity.fragments;
    }

    public static ContentReadAfterDetailActivityBinding getBinding(ReadAfterDetailActivity activity) {
        return activity.binding;
    }

    public final void shareCourse() {
        // Sharing waits until the presenter has loaded a course detail.
        if (presenter.getCourseDetail() == null) {
            return;
        }

        FollowReadCourseDetailBean detailInfo = presenter.getCourseDetail();
        String title = detailInfo.getCourseTitle();
        // The share link uses the injected courseId, not the id in the detail.
        String url = ApiUrls.KnowledgeFollowUrls.knowledgeFollowFirstUrl(courseId);

        // The cover is decoded to a 150×150 bitmap, and the dialog opens only from
        // onResourceReady. If the image never arrives, no dialog is shown.
        ImageLoader.with(ReadAfterDetailActivity.this)
                .asBitmap()
                .load(detailInfo.getCourseFrontCover())
                .apply(ImageOptions.shareCoverOptions(ReadAfterDetailActivity.this))
                .into(new CustomTarget<Bitmap>(150, 150) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        String desc = "诵千古名句，传中华文化。与声音大咖对读古诗，书香气质从小培养";
                        showShareDialog(title, desc, url, resource, detailInfo.getCourseImageUrl());
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    public final void showShareDialog(String title, String desc, String url, Bitmap bitmap, String imgUrl) {
        // Offers four channels. onShare logs the chosen method and URL; onCreateCover opens the
        // poster page with the cover-share flag appended to the URL and the course image URL.
        new ShareDialog.Builder(this)
                .setChannels("wxSession",
                        "wxTimeline",
                        "createCover",
                        "copyLink")
                .setShareContent(new ShareContent(title, desc, url, bitmap, false))
                .setShareListener(new ShareDialog.DefaultShareCallback() {

                    @Override
                    public void onShare(String method, String shareUrl) {
                        Tracker.ShareCommodityTracker.trackShareCommodityJson(JsonUtils.toJSONObject(new ShareCommodity.Builder()
                                .share_method(method)
                                .share_url(shareUrl)
                                .business_line("课程")
                                .column_name("古诗跟读")
                                .position("古诗跟读专辑列表页")
                                .build()));
                    }

                    @Override
                    public void onCreateCover(String url) {
                        RouterPostcards.navigateGenduShareImagePoster(url + "&isCoverShare=true", imgUrl)
                                .navigation(ReadAfterDetailActivity.this);
                    }
                })
                .build().show();

    }

    public static void startBuy(ReadAfterDetailActivity activity) {
        activity.goPurchaseAction();
    }

    public final void goPurchaseAction() {
        goPurchase();
    }

    public final void openFollowReadList(long courseId) {
        // Opens the user's follow-read list for this course, then logs the click.
        RouterPostcards.navigateGenduMyList(courseId).navigation(this);
        trackPageClick("我的跟读");
    }

    private void loadCourseDelayed() {
        GuestNavigator.INSTANCE.route(3, () -> loadCourse(), true, null);
    }

    private void loadCourse() {
        openFollowReadList(courseId);
    }

    private void openOnlineServiceDelayed() {
        GuestNavigator.INSTANCE.route(3, this::openOnlineService, true, null);
    }

    public void openOnlineService() {
        // Opens customer service only when the service, the presenter and a loaded detail are all
        // present. The page title uses the same title-plus-bought-state format as the tracking
        // calls.
        if (onlineService != null && presenter != null && presenter.getCourseDetail() != null) {
            final CommonAppElementClickBean.Builder builder = new CommonAppElementClickBean.Builder()
                    .elementName("客服入口")
                    .pageTitle(presenter.getCourseDetail().getCourseTitle() + "_" + (presenter.getCourseDetail().isBuy() ? "已购" : "未购"))
                    .pageName("古诗跟读课程详情页");
            onlineService.openOnlineServicePage("古诗跟读课程详情页", builder);
        }
    }

    private void onAuditionClick(KnowledgeFrameworkBottomBean data) {
        // An audition tap goes through GuestNavigator to selectDirectoryTab.
        GuestNavigator.INSTANCE.route(3, this::selectDirectoryTab, true, null);
    }

    private void onCustomerServiceClick() {
        GuestNavigator.INSTANCE.route(3, this::openOnlineService, true, null);
    }

    private void sendCommentDelayed(String text) {
        GuestNavigator.INSTANCE.route(3, () -> sendComment(text), true, null);
    }

    private void selectDirectoryTab() {
        if (presenter == null) {
            showError("页面初始化中");
            return;
        }
        FollowReadCourseDetailBean detail = presenter.getCourseDetail();
        // The directory is index 1 when an intro tab exists and 0 otherwise. Collapsing the app
        // bar afterwards gives the directory the full height.
        binding.viewPager.setCurrentItem(detail != null && !TextUtils.isEmpty(detail.getCourseDeatilId()) ? 1 : 0, true);
        binding.appBarLayout.setExpanded(false);
    }

    private void sendComment(String comment) {
        commentCallback.onSubmit(comment);
    }

    private void applyBottomPadding(int visibility) {
        setBottomPadding(visibility == View.VISIBLE);
    }

    public final void setBottomPadding(boolean exist) {
        if (exist) {
            // The 49 dp padding applies only while the purchase bar is visible.
            binding.viewPager.setPadding(0, 0, 0, UIUtil.dip2px(getContext2(), 49d));
        } else {
            binding.viewPager.setPadding(0, 0, 0, 0);
        }
    }

    public final void setupViewPager(FollowReadCourseDetailBean detailBean, FollowReadCategoryListRes categoryList) {
        // On reload, each old fragment is removed from the fragment manager in its own transaction
        // before the list is cleared, so the new adapter does not meet stale instances.
        // commitAllowingStateLoss lets the removal go through even after state has been saved.
        if (this.fragments == null) {
            this.fragments = new ArrayList<>();
        } else {
            for (Fragment fragment : this.fragments) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }
            this.fragments.clear();
        }
        if (!TextUtils.isEmpty(detailBean.getCourseDeatilId())) {
            String courseDetailUrl = buildDetailUrl(detailBean);
            CourseDescFragment courseDescFragment = CourseDescFragment.newInstanceWithUrl(courseDetailUrl);
            this.fragments.add(courseDescFragment);
        }
        ReadAfterDirectoryFragment directoryFragment = ReadAfterDirectoryFragment.newInstance(categoryList, detailBean.isBuy(), courseId, 2);
        fragments.add(directoryFragment);
        // The interaction page is built from the presenter's stored detail, not from the
        // detailBean argument.
        CourseDetailBean courseDetailInfo = buildCourseDetailBean(presenter.getCourseDetail());
        CourseInteractionFragment courseInteractionFragment = CourseInteractionFragment.newInstance(courseDetailInfo);
        courseInteractionFragment.setCallback(this);
        fragments.add(courseInteractionFragment);
        int size = fragments.size();
        // The adapter reads the fragments field through getFragments on every call, so it reflects
        // the list as it is at that moment.
        LazyFragmentPagerAdapter adapter = new LazyFragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(ViewGroup container, int position) {
                return ReadAfterDetailActivity.getFragments(ReadAfterDetailActivity.this).get(position);
            }

            @Override
            public int getCount() {
                return ReadAfterDetailActivity.getFragments(ReadAfterDetailActivity.this).size();
            }
        };
        binding.viewPager.setAdapter(adapter);
        // A bought course with an intro tab and non-empty category data opens on the directory, at
        // index 1.
        if (detailBean.isBuy() && !TextUtils.isEmpty(detailBean.getCourseDeatilId()) && !CollectionUtils.isCollectionEmpty(categoryList.getData())) {
            binding.viewPager.setCurrentItem(1);
        }
    }

    public final void loadData() {
        showLoading();
        presenter.loadFirstPage();
    }

    public final void bindCourseInfo(FollowReadCourseDetailBean detail) {
        String coverUrl = detail.getCourseFrontCover();
        int screenWidth = DensityUtils.getScreenWidth();

        // The header height is scaled to the screen width only when a valid width and height can
        // be parsed from the URL. Example: 750×500 on a 1080 px screen gives 500 × 1080 / 750 =
        // 720. Otherwise the layout height is left as is.
        int[] coverSize = ImageSizeUtils.parseSizeFromUrl(coverUrl);
        if (coverSize != null && coverSize.length == 2 && coverSize[0] > 0 && coverSize[1] > 0) {
            ViewGroup.LayoutParams lp = binding.headImage.getLayoutParams();
            lp.height = (int) (coverSize[1] * 1f * screenWidth / coverSize[0]);
        }
        // The image is requested at screen width, matching the scaled header.
        ImageLoader.with(this)
                .load(ImageUrlUtils.resizeImageWidth(coverUrl, screenWidth))
                .apply(ImageOptions.headerImageOptions(this))
                .into(binding.headImage);
        binding.title1Text.setText(detail.getCourseTitle());
        binding.title2Text.setText(detail.getCourseSubTitle());

        StringBuilder sb = new StringBuilder();
        // Each part is added only when its count is positive, with the separator only when both
        // appear. Counts of 120 and 8 give "120人订阅丨已更新8期"; counts of 0 and 0 give empty text.
        if (detail.getBuyNum() > 0) {
            sb.append(detail.getBuyNum()).append("人订阅");
        }
        if (detail.getCourseUpdateNum() > 0) {
            if (detail.getBuyNum() > 0) {
                sb.append("丨");
            }
            sb.append("已更新").append(detail.getCourseUpdateNum()).append("期");
        }
        binding.descText.setText(sb);
    }

    public final void setupCategoryList(List<FollowReadCourseDetailBean.CategoryListBean> categoryList) {
        // A null list leaves the strip untouched. The adapter gets this activity as its
        // CategoryListener, which leads to showCategoryList.
        if (categoryList == null) {
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.listRecyclerView.setLayoutManager(layoutManager);
        CategoryListAdapter adapter = new CategoryListAdapter(this, categoryList, this);
        binding.listRecyclerView.setAdapter(adapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press outside the focused edit text while the input is showing, the input is hidden
        // and the purchase bar restored. The event is consumed, so the press does not reach the
        // views below.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focusedView = getCurrentFocus();
            if (isTouchOutsideEditText(focusedView, ev) && binding.inputView.isInputVisible()) {
                animateBottomBars(false);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Registered in onCreate and delivered on the main thread, so this handler can update views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStatusChanged(@NonNull AudioChangeEvent event) {
        int action = event.getAction();
        // Only action 1 is handled: the player view reloads from the global player and its
        // visibility is rechecked.
        if (action == 1) {
            binding.audioListPlayerView.refreshFromPlayer();
            updateAudioVisibility();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request and result codes pair up as follows: 400 with 409 comes from the cashier
        // opened by onBuySuccess, and 411 with 421 comes from the trade check opened by
        // goPurchase. Either pair reloads only when the pay-success extra is true.
        if ((requestCode == 400 && resultCode == 409)
                || (requestCode == 411 && resultCode == 421)) {
            boolean isPaySuccess = data.getBooleanExtra("extra_pay_success", false);
            if (isPaySuccess) {
                refresh();
            }
        } else if (requestCode == 431 && resultCode == 432) {
            refresh();
        }
    }

    @Override
    public void onBuySuccess(CommonBuyRes commonBuyRes) {
        // A free order reloads the page at once. Any other order opens the cashier with request
        // code 400, whose result comes back above.
        if (1 == commonBuyRes.getIsFree()) {
            refresh();
        } else {
            PayRouter
                    .payCashierRoute(2, commonBuyRes.getOrderNo())
                    .navigation(ReadAfterDetailActivity.this, 400);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // This runs on both gaining and losing focus.
        updateAudioVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateAudioVisibility();
    }

    public final void updateAudioVisibility() {
        // The player view is shown only while the global player reports looping; otherwise it is
        // hidden whatever its earlier state.
        if (!AudioPlayerClient.getInstance().isLooping()) {
            binding.audioListPlayerView.setVisibility(View.GONE);
        } else {
            binding.audioListPlayerView.setVisibility(View.VISIBLE);
            if (audioPlayerBehavior != null) {
                audioPlayerBehavior.updateState(true, false, true);
            }
        }
    }
}

/*
 * Shows one article post as a single scrolling list under a collapsing app bar, with a title bar,
 * a comment input and a bottom bar for like, comment, collect and related goods. onCreate injects
 * postId, and loadData asks the presenter for the post. showPostDetail then appends one
 * DelegateAdapter module after another to a VirtualLayoutManager and counts the shown modules in
 * moduleCount for the pack-up bar, whose entries scroll the list. Presenter callbacks and EventBus
 * events keep the bottom bar, the model's post detail and the modules in step. onOffsetChanged
 * restyles the title bar as the app bar scrolls. reloadArticle clears the list and the counters
 * before loading again.
 */
package mall.dorrotor.com.home.post.article.index.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.bean.CommentBean;
import com.dorrotor.base_lib.bean.PostDetailBean;
import com.dorrotor.base_lib.bean.PostImageTagInfo;
import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.bean.PostAlneFenBean;
import com.dorrotor.base_lib.bean.PostTopicItem;
import com.dorrotor.base_lib.bean.UserInfo;
import com.dorrotor.base_lib.bean.DalriZoRelatedGoods;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerView;
import com.dorrotor.base_lib.education_micro_page_track.EducationSyneTroTracker;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.ArticleRouter;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.GradientDrawableFactory;
import com.dorrotor.base_lib.utils.NetworkUtils;
import com.dorrotor.base_lib.utils.NumberFormatUtils;
import com.dorrotor.base_lib.utils.PersonRouter;
import com.dorrotor.base_lib.utils.PostRouter;
import com.dorrotor.base_lib.utils.PostTextSpanUtils;
import com.dorrotor.base_lib.utils.RouteNavigator;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.SoftKeyboardHelper;
import com.dorrotor.base_lib.utils.ToastHelper;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.CollapsingToolbarLayoutState;
import com.dorrotor.base_lib.widget.report.ReportPostDialog;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.dorrotor.base_lib.widget.thumbup.ThumbUpFullScreen;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.article.comment.ArticleCommentPresenter;
import contract.AuthorHost;
import articleauthor.ArticleAuthorPresenter;
import app.comment.article.CommentLookPresenter;
import mall.dorrotor.com.home.post.article.comment.input.presenter.ArticleCommentInputPresenter;
import app.comment.CommentView;
import config.ApiConfig;
import config.PostTypeConst;
import baby.profile.ContextProvider;
import app.dialog.DialogActionListener;
import app.dialog.NormalDialog;
import app.eventbus.EventBusHelper;
import com.dorrotor.base_lib.event.status.FollowStatusEvent;
import event.LikeStatusEvent;
import events.PostChangeEvent;
import ui.goods.GoodsPopupWindow;
import media.glide.ImageLoader;
import mall.dorrotor.com.home.post.article.like.presenter.ArticleLikePresenter;
import mall.dorrotor.com.home.post.article.recommend.presenter.ArticleRecommendPresenter;
import app.moreactions.ItemActionDialog;
import app.moreactions.ItemActionListener;
import app.data.DataBundle;
import post.detail.PostDetailController;
import app.postdetail.PostDetailView;
import app.reading.contract.ReadingView;
import mvp.contract.ResultView;
import ui.listeners.MessageSender;
import share.ShareContent;
import mall.dorrotor.com.home.post.article.recommend.contract.ArticleRecommendContract;
import org.greenrobot.eventbus.Subscribe;
import mall.dorrotor.com.home.post.article.like.constract.ArticleLikeContract;
import app.exposure2.Tracker.EssayTracker;
import app.postvideo.PostVideoHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mall.dorrotor.com.home.base.FooterDelegateAdapter;
import mall.ngmm365.com.home.post.article.banner.presenter.ArticleBannerPresenter;
import mall.dorrotor.com.home.post.article.column.ArticleColumnAdapter;
import mall.dorrotor.com.home.post.article.comment.amount.ArticleCommentAmountDelegateAdapter;
import mall.dorrotor.com.home.post.article.course.PostCourseAdapter;
import mall.dorrotor.com.home.post.article.early.v2.PostChildEducationAdapter;
import mall.dorrotor.com.home.post.article.empty.EmptyDelegateAdapter;
import mall.dorrotor.com.home.post.article.index.model.ArticleDetailModel;
import mall.dorrotor.com.home.post.article.index.presenter.ArticleDetailPresenter;
import mall.dorrotor.com.home.post.article.recommend.adapter.ArticleRecommendDelegateAdapter;
import mall.dorrotor.com.home.post.article.sellpoint.adapter.SellPointDelegateAdapter;
import mall.dorrotor.com.home.post.article.seriescouse.PostAlneFenAdapter;
import mall.dorrotor.com.home.post.article.time.ArticlePostCreateTimeAndPvAdapter;
import mall.dorrotor.com.home.post.article.title.adapter.ArticleTitleDelegateAdapter;
import mall.dorrotor.com.home.widget.ArticlePackUpBar;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/home/article/articleDetail", extras = 3)
public class ArticleDetailActivity extends BaseStatusActivity implements ArticleRecommendContract.View, ArticleLikeContract.View, CommentView, ReadingView, ResultView, MultiStaggerView
        , View.OnClickListener, AppBarLayout.OnOffsetChangedListener, PostDetailView, AuthorHost, ContextProvider {
    /**
     * Id of the post to show. It stays 0 when the intent has no postId extra. It is passed to
     * every loadDetail call, the more-actions dialog, the goods popup and the share-success route.
     */
    @Autowired
    public long postId;

    /**
     * When 1, finishPage (the page exit) opens the main home before finishing.
     */
    @Autowired
    public long fromType;

    public RecyclerView recyclerView;
    public AppBarLayout appBarLayout;
    /**
     * Cleared when the post's AlneFen detail has bizType 14. The recommend and like-status modules
     * are then skipped. Nothing sets it back to true, so it still holds after reloadArticle.
     */
    public boolean showRecommend = true;
    public LinearLayout titleBarLayout;
    public ArticlePackUpBar packUpBar;
    public TextView titleUserName;
    public ImageView backButton, moreButton;
    public RelativeLayout shareContainer;
    public ImageView shareButton;
    public CircleImageView titleUserHead;
    /**
     * Filled by the 50x50 Glide load in bindUserInfo. Until that load finishes, updateHeadImage
     * shows the default head drawable instead.
     */
    public Bitmap headBitmap;
    public LinearLayout inputContainer;
    public View inputGradient;
    public TextView sendCommentButton;
    public EmojiconEditText commentInput;
    public View bottomContainerGradient;
    public TextView commentAmountText;
    public ImageView commentIcon, likeIcon;
    public View titleBottomBorder;
    public TextView likeDesc;
    public TitleBar emptyTitleBar;
    public TextView likeCountText;
    public LinearLayout bottomLikeLayout, bottomCommentLayout, bottomCollectLayout, bottomGoodsLayout;
    public TextView goodsNumText, collectDesc;
    public ImageView collectIcon, talentTag;
    public TextView collectCountText;
    public FrameLayout titleUserHeadLayout;
    public ArticleAuthorPresenter authorPresenter;
    public ArticleCommentInputPresenter commentSectionPresenter;
    public ArticleCommentPresenter commentPresenter;
    public ArticleLikePresenter likeHelper;
    public ArticleDetailPresenter presenter;
    public CommentLookPresenter commentLookPresenter;
    /**
     * Null when the recommend modules are skipped, which is why onLikeStatusEvent checks it before
     * use.
     */
    public ArticleRecommendPresenter likeStatusHelper;
    public ArticleDetailModel model;
    public MessageSender messageSender;
    public VirtualLayoutManager layoutManager;
    public DelegateAdapter delegateAdapter;
    public ArticleCommentAmountDelegateAdapter commentAmountAdapter;
    public ArticleRecommendDelegateAdapter recommendAdapter;
    /**
     * Set at the start of showPostDetail. If onOffsetChanged runs before that, reading it fails
     * inside the catch block and the error is only logged.
     */
    public PostDetailBean postDetail;
    /**
     * Last app bar state seen by onOffsetChanged, null before its first call. The expanded and
     * collapsed branches act only when the state changes.
     */
    public CollapsingToolbarLayoutState toolbarState;
    /**
     * Kept by the SoftKeyboardHelper listener. dispatchTouchEvent reads it to decide whether a tap
     * outside the input should close the input.
     */
    public boolean keyboardShowing;
    /**
     * 100x100 cover loaded in bindUserInfo and put into the ShareContent. It is still null if the
     * share dialog opens before the load finishes.
     */
    public Bitmap shareBitmap;
    public long authorId;
    public ArticleBannerPresenter bannerPresenter;
    /**
     * Set only by addPostContentAdapter. When it is set, the back key goes through its closePage,
     * onPause calls suspendBridge and onDestroy calls release.
     */
    public PostDetailController popupHelper = null;
    public PostVideoHelper videoHelper;
    /**
     * Deduplicated list stored by showRelatedGoods. showGoodsPopup returns early while this is
     * null.
     */
    public List<DalriZoRelatedGoods> relatedGoods;
    public WindowManager.LayoutParams windowParams;
    /**
     * Kept so setAccessCount can write the access count into this module and redraw its single
     * item.
     */
    public ArticlePostCreateTimeAndPvAdapter createTimeAdapter;

    /**
     * Set by setLiked when the like list is scrolled out of range. The scroll listener
     * consumes it, together with pendingLikeState, once the list comes back near the top.
     */
    public boolean pendingScroll;
    /**
     * Like state that the scroll listener applies when it runs the deferred like refresh.
     */
    public boolean pendingLikeState;
    /**
     * Set by markNeedsRefresh and showNetworkError. While it is set, onResume rebuilds the page
     * through reloadArticle. showPostDetail makes one full notify and clears it.
     */
    public boolean needsRefresh = false;

    /**
     * Static accessors over the activity's fields. Each setter returns the value it stores. The
     * scroll listener in initRecyclerAndToolbar reads its state through them.
     */
    public static VirtualLayoutManager getLayoutManager(ArticleDetailActivity a) {
        return a.layoutManager;
    }

    public static ArticleLikePresenter getLikeHelper(ArticleDetailActivity a) {
        return a.likeHelper;
    }

    public static ArticleDetailPresenter getPresenter(ArticleDetailActivity a) {
        return a.presenter;
    }

    public static ArticleDetailModel getModel(ArticleDetailActivity a) {
        return a.model;
    }

    /**
     * Forwards to the instance shareArticle. The share dialog's onCreateCover callback calls it.
     */
    public static void shareArticle(ArticleDetailActivity a, PostDetailBean bean) {
        a.shareArticle(bean);
    }

    public static boolean getPendingScrollFlag(ArticleDetailActivity a) {
        return a.pendingScroll;
    }

    public static boolean setPendingScrollFlag(ArticleDetailActivity a, boolean flag) {
        a.pendingScroll = flag;
        return flag;
    }

    public static boolean getPendingLikeState(ArticleDetailActivity a) {
        return a.pendingLikeState;
    }

    public static ArticlePackUpBar getPackUpBar(ArticleDetailActivity a) {
        return a.packUpBar;
    }

    public static boolean setKeyboardShowing(ArticleDetailActivity a, boolean flag) {
        a.keyboardShowing = flag;
        return flag;
    }

    public static LinearLayout getInputContainer(ArticleDetailActivity a) {
        return a.inputContainer;
    }

    public static Bitmap setHeadBitmap(ArticleDetailActivity a, Bitmap bitmap) {
        a.headBitmap = bitmap;
        return bitmap;
    }

    public static Bitmap setShareBitmap(ArticleDetailActivity a, Bitmap bitmap) {
        a.shareBitmap = bitmap;
        return bitmap;
    }

    /**
     * Called from the more-actions dialog's onReport callback.
     */
    public static void showReportDialog(ArticleDetailActivity a) {
        a.showReport();
    }



    /**
     * The order matters. injectArguments must fill postId before loadData uses it. initView must
     * bind the views before initListener and initRecyclerAndToolbar touch them. The model and
     * presenters exist before the list is built. The EventBus registration here is paired with the
     * unregister in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_detail);
        EventBusHelper.registerIfAbsent(this);
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        initStatusView();
        injectArguments();
        model = new ArticleDetailModel(this);
        presenter = new ArticleDetailPresenter(this, model);
        bannerPresenter = new ArticleBannerPresenter(this);
        videoHelper = new PostVideoHelper(this);
        initView();
        initListener();
        initRecyclerAndToolbar();
        loadData();
    }
    public final void initRecyclerAndToolbar() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) titleBarLayout.getLayoutParams();
        // Sets the title bar's top margin to the status bar height so the bar sits below the
        // status bar.
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight();
        titleBarLayout.setLayoutParams(layoutParams);



        emptyTitleBar.setCenterStr("文章详情");
        appBarLayout.setExpanded(true);
        commentInput.setFocusableInTouchMode(true);
        commentInput.setFocusable(true);
        inputGradient.setBackground(GradientDrawableFactory.createGradientDrawable(0x11000000, 8, 80));
        bottomContainerGradient.setBackground(GradientDrawableFactory.createGradientDrawable(0x11000000, 8, 80));

        // One DelegateAdapter on a VirtualLayoutManager holds every module. showPostDetail fills
        // it and reloadArticle clears it.
        layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setAdapter(delegateAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The deferred like refresh runs only once the first visible item is within the
                // like adapter's item count plus 3; setLiked uses the same bound. Example:
                // with 4 like rows the bound is 7, so first position 6 triggers it and 7 does not.
                int firstItemPosition = getLayoutManager(ArticleDetailActivity.this).findFirstVisibleItemPosition();
                int endForItemPosition = getLikeHelper(ArticleDetailActivity.this).getAdapter().getItemCount() + 3;
                if (firstItemPosition < endForItemPosition && getPendingScrollFlag(ArticleDetailActivity.this)) {
                    setPendingScrollFlag(ArticleDetailActivity.this, false);
                    getLikeHelper(ArticleDetailActivity.this).updateSelfLike(getPendingLikeState(ArticleDetailActivity.this));
                    getLikeHelper(ArticleDetailActivity.this).queryLikeList();
                }
                // Runs on every scroll state change, even when no like refresh is pending, so the
                // pack-up bar follows the first visible position.
                getPackUpBar(ArticleDetailActivity.this).setScrollPosition(firstItemPosition);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Change animations are turned off, so notifyItemChanged on the comment header,
        // create-time and like modules redraws the item without an animation.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    public final void injectArguments() {
        // Runs the generated injector, which fills postId and fromType from the intent extras. The
        // values are then logged.
        ARouter.getInstance().inject(this);
        NLog.d("postId= " + postId + ",fromType= "+ fromType);
    }

    /**
     * Binds every view field by id. This must run before any other init step, because those steps
     * dereference these fields.
     */
    public final void initView() {
        recyclerView = findViewById(R.id.rv);
        appBarLayout = findViewById(R.id.app_bar);
        titleBarLayout = findViewById(R.id.ll_titleBar);
        packUpBar = findViewById(R.id.ll_topbar);
        titleUserName = findViewById(R.id.tv_title_user_name);
        backButton = findViewById(R.id.iv_titleBar_back);
        moreButton = findViewById(R.id.iv_titleBar_more);
        shareContainer = findViewById(R.id.iv_titleBar_share_container);
        shareButton = findViewById(R.id.iv_titleBar_share);
        titleUserHead = findViewById(R.id.tv_title_user_head);
        talentTag = findViewById(R.id.iv_title_user_talent_tag);
        titleUserHeadLayout = findViewById(R.id.fl_title_user_head);
        inputGradient = findViewById(R.id.view_input_gradient);
        bottomContainerGradient = findViewById(R.id.view_bottom_container_gradient);
        sendCommentButton = findViewById(R.id.tv_send_comment);
        inputContainer = findViewById(R.id.ll_input_container);
        commentInput = findViewById(R.id.et_input);
        commentAmountText = findViewById(R.id.tv_bottom_comment_amount);
        commentIcon = findViewById(R.id.iv_bottom_comment_icon);
        likeIcon = findViewById(R.id.iv_bottom_like_icon);
        titleBottomBorder = findViewById(R.id.view_title_bottom_border);
        likeDesc = findViewById(R.id.tv_bottom_like_desc);
        emptyTitleBar = findViewById(R.id.titleBar_empty);
        likeCountText = findViewById(R.id.tv_bottom_like_account);
        bottomLikeLayout = findViewById(R.id.ll_bottom_like);
        bottomCommentLayout = findViewById(R.id.ll_bottom_comment);
        bottomCollectLayout = findViewById(R.id.ll_bottom_collect);
        bottomGoodsLayout = findViewById(R.id.ll_bottom_goods);
        goodsNumText = findViewById(R.id.tv_goods_num);
        collectIcon = findViewById(R.id.iv_collect_icon);
        collectDesc = findViewById(R.id.tv_collect_desc);
        collectCountText = findViewById(R.id.tv_collect_num);
        // The collect button is hidden when AppUtils.isNicobox is true. setCollectState and the
        // count updates still write to the hidden views.
        bottomCollectLayout.setVisibility(AppUtils.isNicobox(this) ? View.GONE : View.VISIBLE);
    }

    public ImmersionBar immersionBar;

    public final void initListener() {
        // The activity is the single click handler for the title bar and bottom bar views, and
        // onClick dispatches by view id.
        appBarLayout.addOnOffsetChangedListener(this);
        backButton.setOnClickListener(this);
        sendCommentButton.setOnClickListener(this);
        shareContainer.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        titleUserHead.setOnClickListener(this);
        titleUserName.setOnClickListener(this);
        likeIcon.setOnClickListener(this);
        likeDesc.setOnClickListener(this);
        commentIcon.setOnClickListener(this);
        commentAmountText.setOnClickListener(this);
        bottomLikeLayout.setOnClickListener(this);
        bottomCommentLayout.setOnClickListener(this);
        bottomCollectLayout.setOnClickListener(this);
        bottomGoodsLayout.setOnClickListener(this);
        emptyTitleBar.setLeftOneImg(R.drawable.base_back);
        // The empty-state title bar's back button leaves the page through finishPage.
        emptyTitleBar.setItemClickListener(new TitleBar.TitleBarEmptyListener(){
            @Override
            public void onBackClick() {
                super.onBackClick();
                finishPage();
            }
        });

        // When the keyboard shows, the input container's bottom margin becomes the keyboard height
        // so the input stays above it. When the keyboard hides, the margin is reset and the input
        // is closed through setRefreshing(false).
        new SoftKeyboardHelper(this).setListener(new SoftKeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardHidden() {
                keyboardShowing = false;
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) inputContainer.getLayoutParams();
                ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, 0, 0, 0);
                inputContainer.setLayoutParams(layoutParams);
                setRefreshing(false);
            }

            @Override
            public void onKeyboardShown(int keyboardHeightInPx) {
                keyboardShowing = true;
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) inputContainer.getLayoutParams();
                ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, 0, 0, keyboardHeightInPx);
                inputContainer.setLayoutParams(layoutParams);
            }
        });

        // Choosing a pack-up bar entry smooth-scrolls the list so that adapter position snaps to
        // the top.
        packUpBar.setChangeListener(position -> smoothScrollTo(position));
    }

    /**
     * Scrolls to a position with a custom speed. SNAP_TO_START aligns the target item's top with
     * the top of the list.
     */
    private void smoothScrollTo(int position){
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(ArticleDetailActivity.this){
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics){
                float MILLISECONDS_PER_INCH=0.03f*getResources().getDisplayMetrics().density;
                // Returns milliseconds per pixel: 0.03 times the resource density, divided by the
                // passed density. With both densities at 3.0 this is 0.03*3/3 = 0.03 ms per pixel,
                // so a 1000 px scroll takes about 30 ms.
                return MILLISECONDS_PER_INCH/displayMetrics.density;
            }

            @Override
            public int getVerticalSnapPreference(){
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        smoothScroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(smoothScroller);
    }


    /**
     * 恢复窗口透明度
     */
    private void restoreWindowAlpha() {
        // Undoes the 0.7 dim that showGoodsPopup applies. It is registered as the goods popup's
        // dismiss listener.
        windowParams = getWindow().getAttributes();
        windowParams.alpha = 1f;
        getWindow().setAttributes(windowParams);
    }

    public final void loadData() {
        // Starts the first load for the injected postId. The retry action and reloadArticle repeat
        // this call.
        presenter.loadDetail(postId);
    }

    /**
     * Incremented by each module adder that adds something (follow, non-empty title, create time,
     * content, columns, topics, course modules, sell point). The first updateLikeCount call with a
     * positive count also adds one. updateCommentNum passes the total to the pack-up bar.
     */
    public int moduleCount = 0;

    /**
     * Makes updateLikeCount count the like module in moduleCount at most once per load.
     * reloadArticle resets it.
     */
    private boolean likeCounted = false;

    /**
     * Adds the ArticleCommentInputPresenter module and keeps the presenter so
     * notifyCommentSectionChanged can refresh it. This module is not counted in moduleCount.
     */
    public final void addUserInfoAdapter() {
        commentSectionPresenter = new ArticleCommentInputPresenter(ArticleDetailActivity.this, model);
        delegateAdapter.addAdapter(commentSectionPresenter.getAdapter());
    }

    /**
     * Closes the list with a spacer in the base_whiteF7 color and an empty module. showPostDetail
     * adds these after every other module.
     */
    public final void addFooterAdapters() {
        //底部间距
        FooterDelegateAdapter footDelegateAdapter = new FooterDelegateAdapter(this, ContextCompat.getColor(this, R.color.base_whiteF7));
        delegateAdapter.addAdapter(footDelegateAdapter);
        //空底部
        EmptyDelegateAdapter emptyDelegateAdapter = new EmptyDelegateAdapter(this);
        delegateAdapter.addAdapter(emptyDelegateAdapter);
    }

    public final void addColumnAdapter(List<PostImageTagInfo> columnList) {
        // The column module is added and counted only for a non-null, non-empty list.
        if (columnList != null && !columnList.isEmpty()) {
            ArticleColumnAdapter adapter = new ArticleColumnAdapter(ArticleDetailActivity.this, columnList);
            delegateAdapter.addAdapter(adapter);
            moduleCount++;
        }
    }

    /**
     * Always counted. The kept authorPresenter receives every follow change in
     * onFollowStatusEvent.
     */
    public final void addFollowAdapter() {
        moduleCount++;
        authorPresenter = new ArticleAuthorPresenter(ArticleDetailActivity.this, model);
        delegateAdapter.addAdapter(authorPresenter.createAdapter());
    }

    public final void addSellPointAdapter(int i) {
        // Only posts of type PostTypeConst.typeFour get the sell point module. For any other type
        // nothing is added or counted.
        if (i == PostTypeConst.typeFour) {
            SellPointDelegateAdapter adapter = new SellPointDelegateAdapter(ArticleDetailActivity.this);
            delegateAdapter.addAdapter(adapter);
            moduleCount++;
        }
    }

    /**
     * The title module is always added, even for a null or empty title, but only a title with text
     * raises moduleCount.
     */
    public final void addTitleAdapter(Boolean light, String title) {
        ArticleTitleDelegateAdapter titleDelegateAdapter = new ArticleTitleDelegateAdapter(this, light, title);
        delegateAdapter.addAdapter(titleDelegateAdapter);
        if (!TextUtils.isEmpty(title)) {
            moduleCount++;
        }
    }

    /**
     * Always counted. The adapter is kept in createTimeAdapter so setAccessCount can update it
     * later.
     */
    public final void addCreateTimeAdapter(String createTime) {
        moduleCount++;
        createTimeAdapter = new ArticlePostCreateTimeAndPvAdapter(this);
        createTimeAdapter.setContent(createTime);
        delegateAdapter.addAdapter(createTimeAdapter);
    }

    public final void addPostContentAdapter(PostDetailBean data) {
        // Any controller left from an earlier load is released before it is replaced. The new
        // controller becomes popupHelper, which the back key and the lifecycle callbacks use.
        if (popupHelper != null) {
            popupHelper.release();
        }
        popupHelper = new PostDetailController(this, ArticleDetailActivity.this);
        final DelegateAdapter.Adapter articleAdapter = popupHelper.createArticleAdapter(data);
        delegateAdapter.addAdapter(articleAdapter);
        moduleCount++;
    }

    /**
     * Adds the course module for the topic list. showPostDetail calls this only when the first
     * topic has a non-empty course list.
     */
    public final void addTopicAdapter(List<PostTopicItem> data) {
        PostCourseAdapter courseAdapter = new PostCourseAdapter(getContext2());
        courseAdapter.setItems(data);
        delegateAdapter.addAdapter(courseAdapter);
        moduleCount++;
    }

    /**
     * Creates the like presenter, adds its list and starts the like-list query at once. The scroll
     * listener and setLiked read this presenter's item count, so they need it to exist.
     */
    public final void addLikeAdapter() {
        likeHelper = new ArticleLikePresenter(this, model);
        delegateAdapter.addAdapter(likeHelper.getAdapter());
        likeHelper.queryLikeList();
    }

    public final void addLikeStatusAdapter() {
        // Added only while the recommend modules are shown, and init is called right after its
        // adapter is added.
        likeStatusHelper = new ArticleRecommendPresenter(this, model);
        delegateAdapter.addAdapter(likeStatusHelper.getAdapter());
        likeStatusHelper.init();
    }

    public final void addRecommendAdapter() {
        recommendAdapter = new ArticleRecommendDelegateAdapter(ArticleDetailActivity.this);
        delegateAdapter.addAdapter(recommendAdapter);
    }

    public final void addCommentAmountAdapter() {
        // Header row that shows the comment total. showCommentCount and setCommentCount redraw its
        // item 0, so it must be added before applyPostStatus runs.
        commentAmountAdapter = new ArticleCommentAmountDelegateAdapter(this, "全部评论", model);
        delegateAdapter.addAdapter(commentAmountAdapter);
    }

    public final void addCommentAdapter(long postUserId) {
        // The sort is set from the author id before the adapter is created. The first comment load
        // starts right away. onEventTracked, reloadComments and onActivityResult reuse this
        // presenter.
        commentPresenter = new ArticleCommentPresenter(ArticleDetailActivity.this, model);
        commentPresenter.setSortType(postUserId);
        delegateAdapter.addAdapter(commentPresenter.createAdapter());
        commentPresenter.loadComments();
    }

    public final void addCommentListAdapter() {
        // showComments fills this module through refreshComments.
        commentLookPresenter = new CommentLookPresenter(this);
        delegateAdapter.addAdapter(commentLookPresenter.createAdapter());
    }

    /**
     * Counted once. showPostDetail adds it only when the AlneFen bizType is 13.
     */
    public final void addAlneFenAdapter(final PostDetailBean data, final PostAlneFenBean postAlneFenBean){

        PostAlneFenAdapter courseAdapter = new PostAlneFenAdapter(getContext2());
        courseAdapter.setData(data, postAlneFenBean);
        delegateAdapter.addAdapter(courseAdapter);
        moduleCount++;
    }

    /**
     * Counted once. showPostDetail adds it only when the AlneFen bizType is 14, and then also
     * turns off the recommend modules.
     */
    public final void addChildEducationAdapter(final PostDetailBean data, final PostAlneFenBean postAlneFenBean) {
        PostChildEducationAdapter courseAdapter = new PostChildEducationAdapter(getContext2());
        courseAdapter.setData(data, postAlneFenBean);
        delegateAdapter.addAdapter(courseAdapter);
        moduleCount++;
    }

    @Override
    public void setPostLikeNumber(int count) {
        updateLikeCount(count);
    }

    /**
     * Shows the author name, or the default name string when the name is empty. It starts two
     * Glide loads whose bitmaps are only stored, and sets the talent tag. The model's post detail
     * must already be set, because it is read without a null check.
     */
    public final void bindUserInfo(String headUrl, String name) {

        if (TextUtils.isEmpty(name)) {
            titleUserName.setText(getResources().getString(R.string.home_default_user_name));
        } else {
            titleUserName.setText(name);
        }

        // Loads are skipped once the activity is destroyed, because Glide cannot start a request
        // for a destroyed activity.
        if (!ActivityStackUtils.isActivityDestroyed(this)) {
            ImageLoader.with(this).asBitmap().load(headUrl).into(new CustomTarget<Bitmap>(50, 50) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> t) {
                    // The head bitmap is only stored here. updateHeadImage shows it once the app
                    // bar scrolls past half its range.
                    headBitmap = resource;
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        }

        PostDetailBean postDetailBean = model.getPostDetail();

        // A null talent flag hides the tag, the same as false.
        Boolean talent = postDetailBean.getTalent();
        if (talent != null) {
            if (talent) {
                talentTag.setVisibility(View.VISIBLE);
            } else {
                talentTag.setVisibility(View.GONE);
            }
        } else {
            talentTag.setVisibility(View.GONE);
        }

        int type = postDetailBean.getPostType();

        // Picks the share cover by post type. typeOne, typeTwo, typeFour and typeSeven use the
        // image, and typeNone uses the share image. typeEight tries the video cover, then the
        // first scroll image, then the image. Any other type leaves url empty.
        String url = "";
        if (type == PostTypeConst.typeOne ||
                type == PostTypeConst.typeFour ||
                type == PostTypeConst.typeTwo) {
            url = postDetailBean.getImage();
        } else if (type == PostTypeConst.typeNone) {
            url = postDetailBean.getShareImage();
        } else if (type == PostTypeConst.typeSeven) {
            url = postDetailBean.getImage();
        } else if (type == PostTypeConst.typeEight) {
            if (!TextUtils.isEmpty(postDetailBean.getVideoCoverUrl())) {
                url = postDetailBean.getVideoCoverUrl();
            } else if (!CollectionUtils.isCollectionEmpty(postDetailBean.getScrollImage())) {
                url = postDetailBean.getScrollImage().get(0);
            } else {
                url = postDetailBean.getImage();
            }
        }
        if (!ActivityStackUtils.isActivityDestroyed(this)) {
            ImageLoader.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>(100, 100) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                    shareBitmap = resource;
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    public final void updateHeadImage() {
        // Shows the default head drawable while the 50x50 head load has not finished.
        if (headBitmap != null) {
            titleUserHead.setImageBitmap(headBitmap);
        } else {
            if (!ActivityStackUtils.isActivityDestroyed(this)) {
                ImageLoader.with(this).load(R.drawable.base_icon_head).into(titleUserHead);
            }
        }
    }

    public final void updateLikeCount(int count) {
        // A non-positive count clears the text. The first positive call also increments moduleCount.
        if (count > 0) {
            // The count is shown after a " · " prefix, next to the like label.
            likeCountText.setText(String.format(" · %s", NumberFormatUtils.formatTenThousandCompact(count)));
            if (!likeCounted) {
                moduleCount++;
                likeCounted = true;
            }
        } else {
            likeCountText.setText("");
        }
    }

    /**
     * A non-positive count clears the text and resets collectCount to 0. For example, with
     * collectCount 0, setCollectState(false) passes -1: collectCount stays 0 and nothing is shown.
     */
    public final void updateCollectCount(int count) {
        if (count > 0) {
            collectCountText.setText(String.format(" · %s", NumberFormatUtils.formatTenThousandCompact(count)));
        } else {
            collectCount = 0;
            collectCountText.setText("");
        }
    }

    @Override
    public void onEventTracked(String content, long commentId) {
        // Hands a newly posted comment's text and id to the comment presenter. That presenter
        // exists only after showPostDetail has run.
        commentPresenter.onCommentAdded(content, commentId);
    }

    public void markNeedsRefresh() {
        needsRefresh = true;
    }

    @Override
    public void bindAuthor(MessageSender sender) {
        messageSender = sender;
    }


    @Override
    public void showUserInfo(UserInfo b) {
        // The owner flag is true only for a logged-in user whose id equals the post's author id.
        // That flag is passed to ItemActionDialog.
        boolean flag = UserPrefs.isLogin(getContext2()) && b != null && b.getUserId() == authorId;
        new ItemActionDialog(this,flag, postId, new ItemActionListener() {
            @Override
            public void onReport() {
                showReportDialog(ArticleDetailActivity.this);
            }

            @Override
            public void onDelete() {
                // The confirmation dialog has no title and is not dismissed by a touch outside it.
                new NormalDialog.NormalDialogBuilder(getContext2())
                        .setTitleVisible(false)
                        .setContent("是否删除")
                        .setLeftText("取消")
                        .setRightText("删除")
                        .setRightColor(R.color.base_blueGreen)
                        .setCancelOnTouchOutside(false)
                        .setListener(new DialogActionListener() {
                            @Override
                            public void onPositiveClick(Dialog dialog, View v) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegativeClick(Dialog dialog, View v) {
                                getPresenter(ArticleDetailActivity.this).deletePost();
                                dialog.dismiss();
                            }
                        })
                        .build().show();
            }

            @Override
            public void edit() {
                getPresenter(ArticleDetailActivity.this).releasePost();
            }
        }).show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger-down that isTouchOutsideEditText reports outside the focused view, while the
        // keyboard is up, the input is closed and the event is consumed, so the tap does not reach
        // the view underneath.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                if (keyboardShowing) {
                    setRefreshing(false);
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void showPostDetail(final PostDetailBean postDetailBean) {
        // Builds the whole list for a loaded post. Moving an add call moves its module on screen.
        // applyPostStatus must follow addCommentAmountAdapter, because showCommentCount notifies it.
        // It must also follow every module adder, because it hands moduleCount to the pack-up bar.
        postDetail = postDetailBean;
        // Kept for the comment sort, the ownership check in showUserInfo, and the comment-detail
        // and share-success routes.
        authorId = postDetailBean.getAuthorId();

        String headUrl = postDetailBean.getAuthorAvatar();
        String name = postDetailBean.getAuthorName();
        String title = postDetailBean.getTitle();
        boolean flag = postDetailBean.getLike();
        int commentNum = postDetailBean.getCommentNum();
        String createTime = postDetailBean.getCreateTime();
        Boolean isCollect = postDetailBean.getCollect();
        Boolean light = postDetailBean.getLight();
        List<PostImageTagInfo> columnInfoList = postDetailBean.getColumnList();
        int type = postDetailBean.getPostType();

        List<PostTopicItem> topicList = postDetailBean.getTopicInfoList();
        postDetailBean.getEarlyCourseDetail();
        PostAlneFenBean postAlneFenBean = postDetailBean.getAlneFenDetail();

        bindUserInfo(headUrl, name);

        videoHelper.setupVideo(postDetailBean);
        bannerPresenter.bindPostDetail(postDetailBean);

        addFollowAdapter();
        addTitleAdapter(light, title);
        addCreateTimeAdapter(createTime);
        // typeTwo, typeSix, typeSeven and typeEight get their content module from
        // addContentAdapter, which does not set popupHelper. Every other type goes through
        // addPostContentAdapter.
        if (type == PostTypeConst.typeTwo ||
                type == PostTypeConst.typeSix||
                type == PostTypeConst.typeSeven ||
                type == PostTypeConst.typeEight) {
            addContentAdapter(postDetailBean);
        } else {
            addPostContentAdapter(postDetailBean);
        }

        addColumnAdapter(columnInfoList);

        // The topic module needs a non-empty topic list whose first entry has courses. Later
        // topics are not checked.
        if (!CollectionUtils.isCollectionEmpty(topicList)) {
            PostTopicItem firstTopic = topicList.get(0);
            if (firstTopic != null && !CollectionUtils.isCollectionEmpty(firstTopic.getCourseList())) {
                addTopicAdapter(topicList);
            }
        }

        // bizType 13 adds the AlneFen module. bizType 14 adds the child education module and turns
        // off recommendations for the rest of this activity.
        if (postAlneFenBean != null) {
            if (13 == postAlneFenBean.getBizType()) {
                addAlneFenAdapter(postDetailBean, postAlneFenBean);
            }
            if (14 == postAlneFenBean.getBizType()) {
                addChildEducationAdapter(postDetailBean, postAlneFenBean);
                showRecommend = false;
                packUpBar.setShowRecommendTab(false);
            }
        }

        // From here the modules follow in list order: likes, sell point, comment header, the
        // comment input presenter's module, comments, the comment look module, then the recommend
        // modules when they are enabled.
        addLikeAdapter();
        addSellPointAdapter(type);
        addCommentAmountAdapter();
        addUserInfoAdapter();
        addCommentAdapter(authorId);
        addCommentListAdapter();

        // When AppUtils.isNicobox is true or bizType 14 turned recommendations off, both recommend
        // modules are skipped and recommendAdapter and likeStatusHelper are not created.
        if (!AppUtils.isNicobox(this) && showRecommend) {
            addRecommendAdapter();
            addLikeStatusAdapter();
        }

        addFooterAdapters();
        applyPostStatus(flag, commentNum);

        // isCollect must be non-null because setCollectState unboxes it.
        setCollectState(isCollect);

        // A refresh request from before this build is handled with one full notify and then
        // cleared.
        if(needsRefresh) {
            delegateAdapter.notifyDataSetChanged();
            needsRefresh = false;
        }


        // If the app bar is already collapsed, onOffsetChanged will not hide the banner status
        // again, because it acts only on a state change, so the banner status is hidden here.
        if (toolbarState != null && toolbarState == CollapsingToolbarLayoutState.COLLAPSED) {
            bannerPresenter.setStatusVisible(false);
        }

        presenter.loadUserInfo();
    }

    public final void addContentAdapter(PostDetailBean data) {
        // This controller is kept only in a local variable, so these types leave popupHelper as it
        // was. Its adapter is added before refreshPost fills it.
        PostDetailController controller = new PostDetailController(this, ArticleDetailActivity.this);
        final DelegateAdapter.Adapter postAdapter = controller.getPostAdapter();
        delegateAdapter.addAdapter(postAdapter);
        controller.refreshPost(data);
        moduleCount++;

    }

    public final void applyPostStatus(boolean flag, int commentNum) {
        // Shows the comment total first, which needs commentAmountAdapter, and then sets the like
        // button state.
        showCommentCount(commentNum);
        updateLikeState(flag);
    }


    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void showRecommendReadArea(ArrayList<PostItemBean> b) {

        // Replaces the recommend items and redraws the whole module.
        recommendAdapter.setPostItems(b);
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void scrollToPost(long itemId) {
        // Opens a new article detail page for itemId through ArticleRouter. It does not scroll
        // this list.
        ArticleRouter.articleDetailPostcard(itemId).navigation(this);
    }


    public final void sendComment() {
        // Sends the trimmed input text through the sender from bindAuthor. showLoading clears the
        // input afterwards.
        Editable textContent = commentInput.getText();
        if (textContent != null) {
            String trim = textContent.toString().trim();
            if (messageSender != null) {
                messageSender.send(trim);
            }
        }
    }

    public void updateLikeState(boolean flag) {
        // Updates only the like icon's selected state and the like label. The like count text is
        // set by updateLikeCount.
        if (flag) {
            likeIcon.setSelected(true);
            likeDesc.setText("已赞");
        } else {
            likeIcon.setSelected(false);
            likeDesc.setText("赞");
        }
    }

    public void scrollAndUpdateLike(boolean flag) {
        // Re-queries the like list, marks the user's own like in it, and updates the bottom bar.
        // setLiked uses this when the like module is near the top.
        likeHelper.queryLikeList();
        likeHelper.updateSelfLike(flag);
        updateLikeState(flag);
    }

    public final void showReport() {
        // The navigation result for the report route is cast to ReportPostDialog and shown as a
        // fragment dialog tagged "report". The post id and type come from the model's post detail.
        ReportPostDialog dialog = (ReportPostDialog) ARouter.getInstance()
                .build("/report/index")
                .withLong("postId", model.getPostDetail().getPostId())
                .withInt("postType", model.getPostDetail().getPostType())
                .navigation(this);
        dialog.show(getSupportFragmentManager(), "report");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the code onResult uses to open comment detail. A 300 result from that
        // page reloads the comments.
        if (requestCode == 1 && resultCode == 300) {
            if (commentPresenter != null) {
                commentPresenter.loadComments();
            }
        }
    }

    public void reloadComments() {
        commentPresenter.loadComments();
    }

    @Override
    public void openLikeListPage() {
        // Opens the like list for this post unless AppUtils.isNicobox is true.
        if (!AppUtils.isNicobox(this)) {
            ARouter.getInstance()
                    .build("/home/article/likeList")
                    .withLong("postId", model.getPostDetail().getPostId())
                    .withInt("postType", model.getPostDetail().getPostType())
                    .navigation(this);
        }
    }

    @Override
    public void onResult(Boolean isComment) {
        // Opens comment detail with the whole post, the isComment flag and the author id. Request
        // code 1 lets onActivityResult reload the comments on return.
        Bundle bundle = new Bundle();
        bundle.putSerializable("article", postDetail);
        bundle.putBoolean("isComment", isComment);
        bundle.putLong("authorId", authorId);

        ARouter.getInstance().build("/home/article/commentDetail").with(bundle).navigation(this, 1);
    }

    @Override
    public void showLoading() {
        // Clears the comment input and shows no loading view.
        if (commentInput != null) {
            commentInput.setText("");
        }
    }

    @Override
    public void setCommentCount(int count) {
        // Does nothing before the comment header exists. Otherwise it stores the total in the
        // model's post detail, redraws the header and updates the bottom bar. onClick reads this
        // stored total to choose between attachViewAsync and comment detail.
        if (commentAmountAdapter != null) {
            PostDetailBean data = model.getPostDetail();
            data.setCommentNum(count);
            model.setPostDetail(data);
            commentAmountAdapter.notifyItemChanged(0);
            updateCommentNum(count);
        }
    }

    @Override
    public void showCommentCount(int count) {
        // Unlike setCommentCount, this does not write the count into the model, and it needs
        // commentAmountAdapter to be added already.
        updateCommentNum(count);
        commentAmountAdapter.notifyItemChanged(0);
    }

    public void updateCommentNum(int commentNum) {
        packUpBar.setCommentNum(commentNum, moduleCount);
        // A zero total hides the bottom count label. Any other total shows it with the " · "
        // prefix.
        if (commentNum == 0) {
            commentAmountText.setVisibility(View.GONE);
        } else {
            commentAmountText.setVisibility(View.VISIBLE);
            String commentCountStr = NumberFormatUtils.formatTenThousandCompact(commentNum);
            commentAmountText.setText(String.format(" · %s", commentCountStr));
        }
    }

    @Override
    public void showRelatedGoods(List<DalriZoRelatedGoods> relatedGoodsList) {
        // The list is deduplicated by goodsId in place, keeping the first entry of each id. The
        // button shows the remaining count. A null or empty list hides the goods button.
        if (relatedGoodsList != null && !relatedGoodsList.isEmpty()) {

            // For each i, j walks down from the end and removes later entries with i's id.
            // Example: ids A,B,A,C,B. i=0 removes the A at index 2, giving A,B,C,B. i=1 removes
            // the last B, giving A,B,C, so "3" is shown.
            for (int i = 0; i < relatedGoodsList.size() - 1; i++) {
                for (int j = relatedGoodsList.size() - 1; j > i; j--) {
                    if (relatedGoodsList.get(j).getGoodsId().equals(relatedGoodsList.get(i).getGoodsId())) {
                        relatedGoodsList.remove(j);
                    }
                }
            }
            bottomGoodsLayout.setVisibility(View.VISIBLE);
            goodsNumText.setText(String.format(Locale.CHINA, "%d", relatedGoodsList.size()));
            relatedGoods = relatedGoodsList;
        } else {
            bottomGoodsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the title and content by post type, uses a fixed title when the title comes out
     * empty, and opens the share dialog. The dialog gets four channels, a channel code taken from
     * the share link, and the cover loaded in bindUserInfo.
     */
    public void share() {
        PostDetailBean detailBean = model.getPostDetail();
        int type = detailBean.getPostType();

        String title = "";
        String content = "";
        // The share link is the API base URL plus the postshare path and the post's id from the
        // model.
        String shareLink = ApiConfig.baseUrl() + "app/postshare/" + detailBean.getPostId();

        String channelCode = EducationSyneTroTracker.INSTANCE.getChannelCodeFromUrl(shareLink);

        if (type == PostTypeConst.typeNone) {

            title = detailBean.getShareTitle();
            content = detailBean.getShareContent();

        } else if (type == PostTypeConst.typeSeven) {

            // A typeSeven post with AlneFen bizType 13 gets a composed title. Any exception while
            // building it, such as a null AlneFen detail, is logged and leaves the title empty, so
            // the fixed title is used.
            try {
                if (detailBean.getAlneFenDetail().getBizType() == 13) {
                    StringBuilder titleBuilder = new StringBuilder();

                    // When isbaby is 1, the title is built from the baby name, the biz symbol
                    // label and the work name. Otherwise it is built from the author name and the
                    // course name.
                    if(detailBean.getIsbaby()==1) {//宝宝发帖
                        titleBuilder.append(TextUtils.isEmpty(detailBean.getBabyName()) ? "" : detailBean.getBabyName())
                                .append("宝宝刚晒了他的")
                                .append(getBizSymbolText(detailBean.getAlneFenDetail().getBizSymbol()))
                                .append("作品《").append(detailBean.getAlneFenDetail().getRelaName()).append("》，快来看看吧～");
                    }else {
                        titleBuilder.append(detailBean.getAuthorName())
                                .append(" 评价了《")
                                .append(detailBean.getAlneFenDetail().getCourseName())
                                .append("》, 太好玩了快来加入吧～");
                    }

                    title = titleBuilder.toString();
                }
            } catch (Exception e) {
                NLog.e(e);
            }

            content = detailBean.getIntroduction();
        } else if (type == PostTypeConst.typeEight) {

            try {
                // typeEight puts the play day into a string resource. On any exception, both title
                // and content are emptied and the fixed title is used.
                title = String.format(getString(R.string.home_child_education_post_detail_share_title),
                        detailBean.getAlneFenDetail().getPlayDay());
                content = "一起打开亲子乐趣～";
            } catch (Exception e) {
                title = "";
                NLog.e(e);
                content = "";
            }

        }  else {
            title = detailBean.getTitle();
            content = detailBean.getIntroduction();
        }

        if (android.text.TextUtils.isEmpty(title)) {
            title = "来自暖阳育儿的分享";
        }
        new ShareDialog.Builder(this)
                .setChannels("wxSession", "wxTimeline", "createCover", "copyLink")
                .withContent(new ShareContent(title,
                        content,
                        channelCode,
                        shareBitmap,
                        false))
                .withCallback(new ShareDialog.DefaultShareCallback() {
                    @Override
                    public void onShare(String platform, String link) {
                        // Each share is tracked with the page name, platform and link, except the
                        // poster entry.
                        if (!"分享海报".equals(platform)) {
                            EssayTracker.Companion.trackSharePage("帖子详情页", platform, link, model.getPostDetail());
                        }
                    }

                    @Override
                    public void onCreateCover(String retryContent) {
                        // Cover creation needs the network. Without it, only the error toast is
                        // shown.
                        if (NetworkUtils.isNetworkAvailable(getContext2())) {
                            ArticleDetailActivity.shareArticle(ArticleDetailActivity.this, detailBean);
                        } else {
                            showError("网络异常");
                        }
                    }
                })
                .build()
                .show();
    }

    public final void shareArticle(PostDetailBean d) {
        // Opens the share-success route with a title, content and cover. typeNone uses the share
        // fields. Other types use the title and at most the first 50 characters of the content, so
        // a 120-character content passes its first 50. typeTwo content is first built by
        // PostTextSpanUtils.
        if (d == null) {
            return;
        }
        Integer type = d.getPostType();
        String headUrl = presenter.getCoverImage();

        String title = d.getTitle();
        String content = d.getContentBakWithParentChildTopics();
        if (PostTypeConst.typeNone == type) {
            title = d.getShareTitle();
            content = d.getShareContent();
        } else {
            if (type == PostTypeConst.typeTwo) {
                content = PostTextSpanUtils.getDisplayContent(d);
            }
            if (content != null && content.length() > 50) {
                content = content.substring(0, 50);
            }
        }
        PostRouter.success(title, content, headUrl, postId, authorId, 2).navigation(this);
    }

    @Override
    public void playLikeAnimation() {
        // Shows the big like animation from likeIcon with a 1700 delay setting.
        // playCollectAnimation does the same from collectIcon.
        new ThumbUpFullScreen(this, likeIcon)
                .setImageResId(R.drawable.base_anim_like_big)
                .setDelayMillis(1700)
                .show();
    }

    @Override
    public void playCollectAnimation() {
        new ThumbUpFullScreen(this, collectIcon)
                .setImageResId(R.drawable.base_anim_collect_big)
                .setDelayMillis(1700)
                .show();
    }

    /**
     * 收藏
     */
    public final void onCollectClick() {
        presenter.collectPostAsync();
    }

    public void onMoreClick() {
        presenter.loadCurrentUser();
    }

    private void loadArticleDetail(){
        // Retry path. Unlike reloadArticle, it does not clear the adapters or reset moduleCount
        // before loading again.
        hideLoading();
        presenter.loadDetail(postId);
    }

    @Override
    public Runnable getRetryAction() {
        return () -> loadArticleDetail();
    }

    public void likeOnClick() {
        presenter.likePostAsync();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dispatches by view id. Every click, matched or not, is reported to the SensorsData
        // auto-tracker at the end.
        int i = v.getId();
        if (i == R.id.iv_titleBar_back) {
            finishPage();
        } else if (i == R.id.tv_send_comment) {
            sendComment();
        } else if (i == R.id.ll_bottom_comment
                || i == R.id.iv_bottom_comment_icon
                || i == R.id.tv_bottom_comment_amount) {
            // With no comments the presenter's attachViewAsync runs. Otherwise comment detail
            // opens through onResult(true).
            if (model.getPostDetail().getCommentNum() ==0) {
                presenter.attachViewAsync();
            } else {
                onResult(true);
            }
        } else if (i == R.id.iv_titleBar_share_container) {
            share();
        } else if (i == R.id.iv_titleBar_more) {
            onMoreClick();
        } else if (i == R.id.tv_title_user_head ||
                i == R.id.tv_title_user_name) {
            // The author id is read from the model's post detail here, not from the authorId
            // field.
            long authorId = model.getPostDetail().getAuthorId();
            openAuthor(authorId);
        } else if (i == R.id.ll_bottom_like ||
                i == R.id.iv_bottom_like_icon ||
                i == R.id.tv_bottom_like_desc) {
            likeOnClick();
        } else if (i == R.id.ll_bottom_collect) {
            onCollectClick();
        } else if (i == R.id.ll_bottom_goods) {
            showGoodsPopup();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A tap on a comment's author opens that user's page, as the title bar's head does for the
     * post author.
     */
    @Override
    public void openCommentAuthor(long userId) {
        openAuthor(userId);
    }

    @Override
    public void openAuthor(long authorId) {
        // Opens the person page unless AppUtils.isNicobox is true, in which case the tap does
        // nothing.
        if (!AppUtils.isNicobox(this)) {
            PersonRouter.personInfoRoute(authorId).navigation(this);
        }
    }

    /**
     * 点击相关商品按钮时,显示popupWindow
     */
    public final void showGoodsPopup() {
        // Nothing happens when AppUtils.isNicobox is true or no goods list has been stored.
        // Otherwise the popup is shown at the bottom and the window is dimmed to 0.7 alpha until
        // the popup is dismissed.
        if (AppUtils.isNicobox(this)) {
            return;
        }
        if (relatedGoods == null) return;
        GoodsPopupWindow popupWindow = new GoodsPopupWindow(this, relatedGoods, postDetail.getTitle(), postId);
        popupWindow.showAtLocation(bottomGoodsLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        windowParams = getWindow().getAttributes();
        windowParams.alpha = 0.7f;
        getWindow().setAttributes(windowParams);
        popupWindow.setOnDismissListener(ArticleDetailActivity.this::restoreWindowAlpha);
    }

    @Override
    public void showError(String error) {
        // Also used for the praise toast and the offline message in the share callback.
        ToastHelper.showToastWithOffset(error, ToastHelper.longOffsetY);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key-up and always consumed. It routes through popupHelper.closePage
        // when the article adapter created it, and through finishPage (the page exit) otherwise.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popupHelper != null) {
                popupHelper.closePage();
            } else {
                finishPage();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DataBundle bundle) {
        if ("com.ngmm.action.close_article_page".equals(bundle.getName())) {
            //关闭当前页面
            finishPage();
        }
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter, releases the article controller and the video helper, and
        // unregisters from EventBus, pairing with the registration in onCreate.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if (popupHelper != null) {
            popupHelper.release();
        }
        immersionBar = null;
        EventBusHelper.unregisterIfPresent(this);

        if(videoHelper !=null){
            videoHelper.release();
            videoHelper = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The article controller exists only when addPostContentAdapter ran. While the page is
        // paused its bridge is suspended.
        if (popupHelper != null) {
            popupHelper.suspendBridge();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A refresh flag set by showNetworkError or markNeedsRefresh rebuilds the page on return.
        // The flag is cleared only when showPostDetail runs.
        if (needsRefresh) {
            reloadArticle();
        }
    }

    /**
     * Maps the two known symbols to their labels. Any other symbol, or an empty one, gives an
     * empty string, which share puts into the title.
     */
    public final String getBizSymbolText(String bizSymbol) {

        if (!TextUtils.isEmpty(bizSymbol)) {
            switch (bizSymbol) {
                case "assembling_blocks":
                    return "拼搭";
                case "art_boxes":
                    return "艺术";
                default:
                    return "";
            }
        }
        return "";
    }

    @Override
    public View getStatusView() {
        return null;
    }

    @Override
    public void showEmpty() {
        // Loads the comment count instead of showing an empty view.
        presenter.loadCommentCount();
    }

    @Override
    public void showComments(ArrayList<CommentBean> b) {
        // Fills the comment look module created by addCommentListAdapter.
        commentLookPresenter.refreshComments(b);
    }

    @Override
    public void notifyCommentSectionChanged() {

        // Skipped before addUserInfoAdapter has created the comment input presenter.
        if (commentSectionPresenter != null) {
            commentSectionPresenter.notifyDataSetChange();
        }
    }

    @Override
    public void setLikeCount(int count) {

        // The model and the like module are updated only when the like module exists. The bottom
        // count is updated in every case.
        if (likeHelper != null) {
            model.getPostDetail().setLikeNum(count);
            likeHelper.notifyDateSetChanged();
        }
        updateLikeCount(count);
    }

    @Override
    public void showPraiseToast() {
        showError(ToastHelper.randomPraise());
    }

    @Override
    public void setAccessCount(int accessCount) {
        // Stores the access count on the model's post detail and passes it to the create-time
        // module through setCreateTime, then redraws that module. addCreateTimeAdapter must have
        // run first.
        PostDetailBean postDetailBean = model.getPostDetail();
        postDetailBean.setAccessNum(accessCount);
        createTimeAdapter.setCreateTime(accessCount);
        createTimeAdapter.notifyItemChanged(0);
    }

    @Override
    public Boolean isCollected() {
        // Reads the collect state back from the icon's selected flag, which setCollectState sets.
        return collectIcon.isSelected();
    }

    @Override
    public void finishPage() {
        // Every exit path in this class ends here: the title bar back button, the empty-bar back
        // button, the close event and the back key when popupHelper is null.
        if (fromType == 1) {
            RouteNavigator.buildDefaultMainHome().navigation(ArticleDetailActivity.this);
        }
        finish();
    }

    @Override
    public void setLiked(boolean liked) {
        // Applies the like change now when the first visible item is within the like module's item
        // count plus 3. Otherwise only the bottom bar changes, and the list refresh waits for the
        // scroll listener.
        if (layoutManager.findFirstVisibleItemPosition() < likeHelper.getAdapter().getItemCount() + 3) {
            scrollAndUpdateLike(liked);
        } else {
            pendingScroll = true;
            pendingLikeState = liked;
            updateLikeState(liked);
        }
    }

    @Override
    public void setRefreshing(boolean b) {
        // true shows the comment input, focuses it and opens the keyboard. false hides the input
        // and the keyboard. The keyboard listener and dispatchTouchEvent close the input this way.
        if (b) {
            inputContainer.setVisibility(View.VISIBLE);
            commentInput.requestFocus();
            SoftKeyboardHelper.showKeyboard(this, commentInput);
        } else {
            inputContainer.setVisibility(View.GONE);
            commentInput.clearFocus();
            SoftKeyboardHelper.hideKeyboard(this, commentInput);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  onFollowStatusEvent(FollowStatusEvent event){
        // authorPresenter is set by addFollowAdapter, so this relies on a post having been shown.
        authorPresenter.onFollowChanged(event.getUserId(), event.getFollowStatus());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeStatusEvent(LikeStatusEvent event) {
        long likedPostId = event.getPostId();
        boolean like = event.isLike();
        // The presenter always receives the change. The recommend module receives it only when
        // likeStatusHelper exists.
        presenter.updateLikeStatus(likedPostId, like);
        if (likeStatusHelper != null) {
            likeStatusHelper.notifyLikeStatus(event.getPostId(), event.isLike());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostStatusEvent(PostChangeEvent event) {
        // Passes each post status change, with its post id, to the presenter.
        presenter.onPostStatusChanged(event.getPostId(), event.getPostStatus());
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        try {
            // Splits by offset. An offset of 0 is expanded. An absolute offset at or past the
            // total scroll range is collapsed. Anything in between is intermediate, which is split
            // again at half the range.
            List<String> scrollImage = postDetail.getScrollImage();
            if (verticalOffset == 0) {
                // Expanded state, applied once per entry: a transparent title bar without author
                // info, and a transparent status bar with light icons.
                if (toolbarState != CollapsingToolbarLayoutState.EXPANDED) {
                    titleBottomBorder.setVisibility(View.INVISIBLE);
                    titleBarLayout.setBackgroundColor(0x00FFFFFF);
                    titleUserName.setVisibility(View.INVISIBLE);
                    titleUserHeadLayout.setVisibility(View.INVISIBLE);
                    toolbarState = CollapsingToolbarLayoutState.EXPANDED;
                    if (immersionBar != null) {
                        immersionBar.statusBarColor(R.color.base_transparent).statusBarDarkFont(false).init();
                    }
                }
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                // Collapsed state, applied once per entry: hides the banner status, pauses the
                // video, and shows a white bar with its border, the author info and dark status
                // bar icons.
                if (toolbarState != CollapsingToolbarLayoutState.COLLAPSED) {
                    bannerPresenter.setStatusVisible(false);
                    videoHelper.pause();
                    titleBottomBorder.setVisibility(View.VISIBLE);
                    titleBarLayout.setBackgroundColor(Color.WHITE);
                    titleUserName.setVisibility(View.VISIBLE);
                    titleUserHeadLayout.setVisibility(View.VISIBLE);
                    toolbarState = CollapsingToolbarLayoutState.COLLAPSED;
                    if (immersionBar != null) {
                        immersionBar.statusBarColor(R.color.base_whiteFFF).statusBarDarkFont(true).init();
                    }
                }
            } else {
                // The intermediate branch runs on every offset, not only on a state change, so the
                // alpha follows the scroll continuously.
                int offset = Math.abs(verticalOffset);
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                if (offset > totalScrollRange / 2) {
                    bannerPresenter.setStatusVisible(false);
                    titleUserName.setVisibility(View.VISIBLE);
                    titleUserHeadLayout.setVisibility(View.VISIBLE);
                    updateHeadImage();
                    backButton.setBackground(ContextCompat.getDrawable(this, R.drawable.home_article_back));
                    shareButton.setBackground(ContextCompat.getDrawable(this, R.drawable.home_article_share));
                    moreButton.setBackground(ContextCompat.getDrawable(this, R.drawable.home_article_more));
                    packUpBar.setVisibility(View.VISIBLE);
                    // fade the title bar in over the second half of the scroll range
                    double half = totalScrollRange / 2.0;
                    // Example: a range of 400 and an offset of 300 give half = 200 and alpha =
                    // (300-200)/200*255 = 127. An offset of 400 would give 255, but that offset
                    // takes the collapsed branch.
                    int alpha = (int) ((offset - half) / half * 255.0);
                    titleBarLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    titleUserName.setTextColor(Color.argb(alpha, 0, 0, 0));
                } else {
                    // The banner status is shown again only when the post has more than one scroll
                    // image.
                    if (!CollectionUtils.isCollectionEmpty(scrollImage) && CollectionUtils.size(scrollImage) > 1) {
                        bannerPresenter.setStatusVisible(true);
                    }
                    titleBottomBorder.setVisibility(View.INVISIBLE);
                    titleUserName.setVisibility(View.INVISIBLE);
                    titleUserHeadLayout.setVisibility(View.INVISIBLE);
                    backButton.setBackground(ContextCompat.getDrawable(this, R.drawable.home_article_back_trans));
                    shareButton.setBackground(ContextCompat.getDrawable(this, R.drawable.home_article_share_trans));
                    moreButton.setBackground(ContextCompat.getDrawable(this, R.drawable.home_article_more_trans));
                    packUpBar.setVisibility(View.GONE);
                }
                if (toolbarState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                    toolbarState = CollapsingToolbarLayoutState.INTERNEDIATE;
                }
            }
        } catch (Throwable e) {
            NLog.e(e);
        }
    }


    @Override
    public void setCollectState(Boolean collected) {
        // Shows collectCount plus or minus 1 without storing it. The field changes only in
        // setCollectCount, or when updateCollectCount resets it to 0. Example: collectCount 5 and
        // collected shows " · 6".
        collectIcon.setSelected(collected);

        if (collected) {
            collectDesc.setText("已收藏");
            updateCollectCount(collectCount + 1);
        } else {
            collectDesc.setText("收藏");
            updateCollectCount(collectCount - 1);
        }
    }

    @Override
    public void setTipsBannerVisible(boolean visible) {
        bannerPresenter.setTipVisible(visible);
    }

    /**
     * Builds a new two-lane staggered grid with 5 dp padding on the top, left and right over the
     * base_whiteF7 background on every call.
     */
    @Override
    public StaggeredGridLayoutHelper getGridLayoutHelper() {
        // 创建一个瀑布流布局
        StaggeredGridLayoutHelper staggeredGridLayoutHelper = new StaggeredGridLayoutHelper();
        // 设置每行显示几列
        staggeredGridLayoutHelper.setLane(2);
        int intWidth = ScreenUtils.intDpToPxWithContext(getContext2(), 5);
        staggeredGridLayoutHelper.setPaddingTop(intWidth);
        staggeredGridLayoutHelper.setPaddingLeft(intWidth);
        staggeredGridLayoutHelper.setPaddingRight(intWidth);
        staggeredGridLayoutHelper.setBgColor(ContextCompat.getColor(this, R.color.base_whiteF7));
        return staggeredGridLayoutHelper;
    }

    @Override
    public void finishLoadMore() {
        // The recommend list is loaded once and has no load-more footer, so there is nothing to end.
    }

    /**
     * Base collect count from setCollectCount, which setCollectState shows as one more or one
     * less.
     */
    public int collectCount = 0;

    @Override
    public void setCollectCount(int count) {
        // The server count becomes the base that setCollectState adds to or subtracts from.
        this.collectCount = count;
        updateCollectCount(collectCount);
    }

    @Override
    public void showNetworkError() {
        // Only marks the page for a rebuild on the next onResume.
        needsRefresh = true;
    }

    @Override
    public void onBabyIdChanged(long babyId) {

        // A baby id of -1 is ignored. Any other id rebuilds the page.
        if(babyId != -1){
            reloadArticle();
        }
    }

    public final void reloadArticle(){
        hideLoading();
        // The list is emptied and moduleCount and likeCounted are reset before loading, so the
        // modules and counts of the previous load do not add to the new ones. showRecommend and
        // popupHelper are not reset here.
        delegateAdapter.clear();
        moduleCount = 0;
        likeCounted = false;
        if(presenter != null){
            presenter.loadDetail(postId);
        }
    }


    @Override
    public void showContent() {
        // The empty-state title bar, with its back button, is visible only with the network error
        // view and is hidden again once content shows.
        emptyTitleBar.setVisibility(View.GONE);
        super.showContent();
    }

    @Override
    public void showNetError() {
        emptyTitleBar.setVisibility(View.VISIBLE);
        super.showNetError();
    }

}

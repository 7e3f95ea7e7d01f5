/*
 * Shows a detail screen as one vertical list built from three stacked adapters (a header, a web
 * content view and a hot video list), with praise, share and subscribe actions around it. onCreate
 * runs a fixed sequence: status bar, ARouter parameter injection, view lookup, click listeners,
 * then adapters, which also create the presenter, and finally loadData. The activity implements
 * Nico60DetailView, so the presenter reports back through showHotVideos, showUnsubscribeDialog,
 * onSubscribeChanged and showMessage. Sharing and praising both depend on the lore field and stop
 * with a toast while it is null. The share bitmap, share dialog, unsubscribe dialog and praise
 * animation are each created on first use and then reused.
 */
package mall.dorrotor.com.content.nico60._1.detail;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.common.webView.CWebViewAdapter;
import com.dorrotor.base_lib.constant.SharePosterParams;
import com.dorrotor.base_lib.education_micro_page_track.EducationSyneTroTracker;
import com.dorrotor.base_lib.jsbridge.JsNavigationBridge;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.QueryNgmmLoreRes;
import com.dorrotor.base_lib.net.res.nico60.GetNgmmLoreListRes;
import com.dorrotor.base_lib.utils.GradientDrawableFactory;
import com.dorrotor.base_lib.utils.NetworkUtils;
import com.dorrotor.base_lib.utils.NumberUtils;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.NicoDialogStyle;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.dorrotor.base_lib.widget.thumbup.ThumbUpFullScreen;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.dorrotor.lib.video.expand.NicoVideoBuilder;
import com.dorrotor.lib.video.widget.NicoVideoSeekBarView;
import com.ralvavan.niangaomama.R;

import app.config.ApiUrls;
import app.video.VideoPlayerManager;

import share.ShareContent;

import dyp.com.library.nico.view.hierachy.impl.control.landscape.NicoVideoLandscapeControlView;
import dyp.com.library.view.BaseVideoView;

import media.glide.ImageLoader;

import java.util.ArrayList;

import mall.dorrotor.com.content.nico60._1.detail.component.head.Nico60DetailHeadAdapter;
import mall.dorrotor.com.content.nico60._1.detail.component.hot_video.Nico60HotVideoAdapter;

/**
 * ARouter resolves this path to the activity; relaId and sourceId arrive as intent extras under
 * these field names.
 */
@Route(path = "/content/nico60Detail")
public class Nico60DetailActivity extends BaseStatusActivity implements Nico60DetailView {

    public RecyclerView recyclerView;

    public CoordinatorLayout coordinatorLayout;

    /**
     * Filled by initParams through ARouter injection; the value stays 0 when the extra is missing.
     */
    @Autowired
    public long relaId;

    @Autowired
    public long sourceId;

    /**
     * Created at the end of initAdapters, so loadData, praise and subscribe handling must not run
     * before initAdapters.
     */
    public Nico60DetailPresenter presenter;

    /**
     * Both share and praise stay disabled with an "initializing" toast until this holds the
     * current video's data.
     */
    public QueryNgmmLoreRes lore; // 视频信息

    public Nico60DetailHeadAdapter headAdapter;
    public CWebViewAdapter webViewAdapter;
    public Nico60HotVideoAdapter hotVideoAdapter;

    public NicoVideoBuilder videoBuilder;
    public NicoVideoSeekBarView seekBarView;
    public View bottomDivider;
    public ImageView praiseIcon;
    public TextView likeNumText;
    public LinearLayout praiseContainer;
    public LinearLayout shareLayout;

    // 弹窗
    public Bitmap shareBitmap; // 分享默认封面图
    public ShareDialog shareDialog; // 分享弹窗
    public NicoDialogStyle unsubscribeDialog; // 取消订阅二次确认弹窗
    public ThumbUpFullScreen thumbUpFullScreen; // 点赞动画

    /**
     * Lets the landscape video controls run the same share flow as the title bar and share button;
     * onDestroy clears it.
     */
    public NicoVideoLandscapeControlView.ShareListener shareListener = () -> shareNico60();

    /**
     * 分享
     */
    public final void shareNico60() {
        if (lore == null) {
            showMessage("数据初始化中");
            return;
        }

        // The title is a fixed prefix plus the video title, and the share URL is built from the
        // relaId and the sourceId as a string.
        final String shareTitle = "【启蒙60秒】" + lore.getTitle();
        final String shareDesc = lore.getShareMessage();
        final String shareUrl = ApiUrls.getNico60ShareUrl(lore.getRelaId(), String.valueOf(lore.getSourceId()));

        // On the first share, the bundled drawable is loaded asynchronously as a 150×150 bitmap
        // and cached, and the dialog opens from the load callback. Later shares reuse the cached
        // bitmap and open the dialog immediately. onLoadCleared is empty, so the cached bitmap
        // stays referenced.
        if (shareBitmap == null) {
            ImageLoader.with(this)
                    .asBitmap()
                    .load(R.drawable.content_60s_share_image)
                    .into(new CustomTarget<Bitmap>(150, 150) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            shareBitmap = resource;
                            showShareDialog(shareTitle, shareDesc, shareUrl, shareBitmap);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        } else {
            showShareDialog(shareTitle, shareDesc, shareUrl, shareBitmap);
        }
    }

    // ========================================================================================
    // 初始化相关
    // ========================================================================================

    public final void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.statusBar)
                .statusBarDarkFont(true)
                .navigationBarEnable(false)
                .init();
    }

    public final void initAdapters() {
        bottomDivider.setBackground(GradientDrawableFactory.createGradientDrawable(0x11000000, 8, 80));

        // The DelegateAdapter lays out its child adapters in the order they are added, so the
        // header comes first, then the web content, then the hot videos.
        final VirtualLayoutManager vlm = new VirtualLayoutManager(this, VirtualLayoutManager.VERTICAL);
        final DelegateAdapter delegateAdapter = new DelegateAdapter(vlm);
        recyclerView.setLayoutManager(vlm);
        recyclerView.setAdapter(delegateAdapter);

        // Subscribe clicks in the header go to handleSubscribe, and taps on a hot video open a new
        // detail page for that item.
        headAdapter = new Nico60DetailHeadAdapter(this, res -> handleSubscribe(res));
        webViewAdapter = new CWebViewAdapter(this, new JsNavigationBridge(this));
        hotVideoAdapter = new Nico60HotVideoAdapter(this, res -> openDetail(res));

        delegateAdapter.addAdapter(headAdapter);
        delegateAdapter.addAdapter(webViewAdapter);
        delegateAdapter.addAdapter(hotVideoAdapter);

        // The presenter needs this activity as its view and reads getContext2 from it at
        // construction.
        presenter = new Nico60DetailPresenter(this);
    }

    /**
     * 跳转 nico60 详情页
     */
    public static void openDetail(GetNgmmLoreListRes res) {
        // Static because it only builds and launches a route, using the tapped item's relaId and
        // sourceId.
        RouterPostcards
                .navigateNico60Detail(res.getRelaId(), res.getSourceId())
                .navigation();
    }

    public final void loadData() {
        // Also serves as the retry action; the hot videos arrive later through showHotVideos.
        presenter.initData(relaId, sourceId);
        presenter.loadVideoList();
    }

    @Override
    public View getStatusView() {
        // Gives BaseStatusActivity the coordinator layout as the view for its status handling.
        return coordinatorLayout;
    }

    @Override
    public Runnable getRetryAction() {
        // A retry from the base class reruns the same loading steps used in onCreate.
        return this::loadData;
    }

    // ========================================================================================
    // 事件相关
    // ========================================================================================

    /**
     * 检查订阅状态
     */
    private void handleSubscribe(QueryNgmmLoreRes res) {
        // Passing force=false means an already subscribed item first shows the unsubscribe
        // confirmation, while an unsubscribed one is subscribed directly.
        presenter.toggleSubscribe(res, false);
    }

    public final void initParams() {
        // Must run before loadData reads relaId and sourceId; onCreate calls it second for that
        // reason.
        ARouter.getInstance().inject(this);
    }

    public final void initView() {
        final TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTopPaddingVisibility(View.GONE);
        titleBar.setBottomDividerShown(false);
        recyclerView = findViewById(R.id.rv_list);
        coordinatorLayout = findViewById(R.id.cl_content_page);
        seekBarView = findViewById(R.id.videoView);
        bottomDivider = findViewById(R.id.view_bottom_divider);

        praiseIcon = findViewById(R.id.iv_praise);
        likeNumText = findViewById(R.id.tv_likeNum);
        shareLayout = findViewById(R.id.ll_share);
        praiseContainer = findViewById(R.id.ll_praise_container);

        titleBar.setLeftImg(R.drawable.base_back_white);
        titleBar.setRightImg(R.drawable.base_share_white);
        // The right icon starts sharing, and the back icon closes the page through
        // finishWithResult.
        titleBar.setItemClickListener(new TitleBar.TitleBarClickListener() {
            @Override
            public void onRightClick() {
                shareNico60();
            }

            @Override
            public void onBackClick() {
                finishWithResult();
            }
        });
    }

    /**
     * 以result的方式结束页面
     */
    public final void finishWithResult() {
        // Result code 1 tells the caller this page was left through the title bar back icon.
        setResult(1);
        finish();
    }

    public final void initListener() {
        // Praise taps are throttled to one per 1400 ms so fast repeated taps do not send a burst
        // of toggles; share taps are not throttled.
        RxHelper.viewClickWithInterval(this::togglePraise, 1400L, praiseContainer);
        RxHelper.viewClick(this::shareNico60, shareLayout);
    }

    /**
     * 切换点赞
     */
    public void togglePraise() {
        if (lore == null) {
            showMessage("数据初始化中");
            return;
        }
        // The update is optimistic: the local flag and count change first, then the view, then the
        // server request. For example, praised with 10 becomes unpraised with 9. The presenter's
        // success handler does nothing with the reply, so the local state is never rolled back.
        if (lore.isPraised()) {
            lore.setPraised(false);
            lore.setPraiseNum(lore.getPraiseNum() - 1);
        } else {
            // Only a new like shows a random praise toast and the full-screen animation; unliking
            // does neither.
            ToastUtils.showDefaultToast(ToastUtils2.randomPraise());
            lore.setPraised(true);
            lore.setPraiseNum(lore.getPraiseNum() + 1);

            showPraiseAnimation();
        }
        updatePraiseView(lore.isPraised(), lore.getPraiseNum());
        presenter.praise(lore.getRelaId(), lore.isPraised());
    }

    /**
     * 展示点赞动画
     */
    public void showPraiseAnimation() {
        // Built once, anchored to the praise icon, with its image and 1700 ms delay set only at
        // creation.
        if (thumbUpFullScreen == null) {
            thumbUpFullScreen = new ThumbUpFullScreen(this, praiseIcon);
            thumbUpFullScreen.setImageResId(R.drawable.base_anim_nico60_like_big)
                    .setDelayMillis(1700);
        }
        thumbUpFullScreen.show();
    }

    public final void updatePraiseView(boolean isPraised, long praiseNum) {
        // The selected state switches the icon between its liked and unliked looks.
        praiseIcon.setSelected(isPraised);

        // The prefix is read from lore.isPraised() rather than the isPraised argument, so lore
        // must be non-null here. togglePraise passes the same value, so the two always agree.
        String likeText = String.format("%s%s", (lore.isPraised() ? "已赞 · " : "赞 · "),
                NumberUtils.formatTenThousands(praiseNum, true));
        likeNumText.setText(likeText);
    }

    // ========================================================================================
    // 分享
    // ========================================================================================

    public final void showShareDialog(final String title, final String desc, final String url, final Bitmap iconBitmap) {
        // The dialog is built only once, so its title, description, channel code and icon come
        // from the first call, and later calls just show it again.
        if (shareDialog == null) {
            // The tracker derives a channel code from the share URL, and that code goes into the
            // share content instead of the raw URL.
            final String channelCode = EducationSyneTroTracker.INSTANCE.getChannelCodeFromUrl(url);
            ShareDialog.Builder builder = new ShareDialog.Builder(this)
                    .setChannels("wxSession", "wxTimeline", "createCover", "copyLink")
                    .setShareContent(new ShareContent(title, desc, channelCode, iconBitmap, false))
                    .setShareCallback(new ShareDialog.DefaultShareCallback() {
                        @Override
                        public void onCreateCover(String channelCode) {
                            // Creating a cover poster needs the network; without it only a
                            // "network error" toast appears. The channel code becomes the poster
                            // URL, the video cover becomes the image, and poster type 5 is passed
                            // to the route.
                            if (NetworkUtils.isNetworkAvailable(getContext2())) {
                                SharePosterParams sharePosterParams = new SharePosterParams();
                                sharePosterParams.setTitle(title);
                                sharePosterParams.setDesc(desc);
                                sharePosterParams.setUrl(channelCode);
                                sharePosterParams.setImageUrl(lore.getFrontCoverUrl());
                                sharePosterParams.setPosterType(5);
                                PostcardRouter.buildPosterRoute(sharePosterParams).navigation();
                            } else {
                                ToastUtils.showDefaultToast("网络异常");
                            }
                        }
                    });
            shareDialog = builder.build();
        }
        shareDialog.show();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showHotVideos(ArrayList<GetNgmmLoreListRes> listRes) {
        // Replaces the whole list and rebinds every row, since the adapter cannot tell which items
        // changed.
        hotVideoAdapter.setVideos(listRes);
        hotVideoAdapter.notifyDataSetChanged();
    }

    @Override
    public void showUnsubscribeDialog(QueryNgmmLoreRes res) {
        // Built once, so its listener keeps the res from the first call. "是的" confirms the
        // unsubscribe, and "暂不取消" only closes the dialog.
        if (unsubscribeDialog == null) {
            unsubscribeDialog = new NicoDialogStyle.Builder()
                    .setTitle("取消订阅提示")
                    .setContent("取消订阅后，将无法收到内容更新提醒，真的要取消吗。")
                    .setLeftDesc("是的")
                    .setConfirmText("暂不取消")
                    .setListener(new NicoDialogStyle.ButtonListener() {
                        @Override
                        public void onLeftDescClick() {
                            // force=true skips this dialog and sends the unsubscribe request.
                            presenter.toggleSubscribe(res, true);
                            unsubscribeDialog.dismissAllowingStateLoss();
                        }

                        @Override
                        public void onConfirmClick() {
                            unsubscribeDialog
                                    .dismissAllowingStateLoss();
                        }
                    }).create();
        }
        unsubscribeDialog.show(getSupportFragmentManager(), "unsubscribe");

    }

    @Override
    public void onSubscribeChanged(boolean subscribe, Boolean success) {
        // Only a successful reply changes the header; the header's own lore object is updated and
        // row 0 is rebound.
        if (success) {
            // This local variable shadows the lore field; the header adapter keeps its own
            // reference.
            QueryNgmmLoreRes lore = headAdapter.getLore();
            lore.setSubscribe(subscribe);
            headAdapter.setLore(lore);
            headAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showDefaultToast(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_activity_nico60_detail);

        initStatusBar();
        initParams();
        initView();
        initListener();
        initAdapters();

        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses only if the shared player's current view is this page's video view, so a video
        // playing in another screen is not paused.
        BaseVideoView currentPlayingView = VideoPlayerManager.getInstance().getVideoView();
        if (currentPlayingView == seekBarView.getVideoView()) {
            currentPlayingView.pauseVideo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoBuilder != null) {
            videoBuilder = null;
        }
        shareListener = null;

        // The dialog is dismissed only if it is visible; any exception during the teardown is
        // logged and not rethrown.
        try {
            if (unsubscribeDialog != null) {
                if (unsubscribeDialog.isVisible()) {
                    unsubscribeDialog.dismissAllowingStateLoss();
                }
                unsubscribeDialog = null;
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }
}

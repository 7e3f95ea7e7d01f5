/*
 * Hosts a micro page with title, share, cart, close and customer-service buttons, and runs a
 * group-buy coupon flow on top of it. For a logged-in user the presenter is asked for a group-buy
 * popup. A valid reply reaches onGroupBuyPopupQueried, which stores the popup id and delay and
 * starts a countdown with one-second ticks. When that countdown finishes it sets popupClosed and
 * asks the presenter for the coupon, which comes back through onGroupBuyCouponFetched as a dialog.
 * onGroupBuyJoined separately shows a banner with a 100 ms countdown and moves the refresh layout
 * down 33 dp, while the lifecycle callbacks cancel and restart the timers and the welfare button
 * animation.
 */
package com.ralvavan.niangaomama.synetro;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.bean.SyneTroDataVo;
import com.dorrotor.base_lib.education_micro_page_track.EducationSyneTroTracker;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.FetchGroupBuyPopupCouponRes;
import com.dorrotor.base_lib.net.res.QueryGroupBuyPopupRes;
import com.dorrotor.base_lib.service.IOnlineService;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonShareCommodityBean;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.ToolbarShopCartView;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.library.databinding.LibraryFragmentNormalSyneTroBinding;
import com.ralvavan.niangaomama.synetro.widget.CountDownListener;
import com.ralvavan.niangaomama.synetro.widget.CountDownTickTimer;
import com.ralvavan.niangaomama.synetro.widget.GroupBuyCouponDialog;

import anim.HighlightAnimator;
import app.config.AdConstants;
import app.exposure2.Tracker;
import com.ralvavan.niangaomama.synetro.fulishe.FuLiSheDialog;
import app.guest.GuestNavigator;
import share.ShareContent;
import app.trace.SyneTroTracker;
import click.ThrottledClickListener;
import media.glide.ImageLoader;

/**
 * pagePresenter, pageId, rootView and getContext2 are not declared here and come from
 * SyneTroFragment.
 */
public class NormalSyneTroFragment extends SyneTroFragment {

    public LibraryFragmentNormalSyneTroBinding binding;

    public ImmersionBar immersionBar;

    public String pageTitle;
    public String pageIdString;
    public String coverUrl = "";
    /**
     * Stays null until the Glide target in loadCoverImage delivers a bitmap; while it is null,
     * showShareDialog uses a bundled drawable as the mini-program thumbnail.
     */
    public Bitmap coverBitmap = null;

    /**
     * Held in milliseconds: onGroupBuyPopupQueried multiplies the server's seconds by 1000, so 5
     * becomes 5000; while it is zero, onResume never restarts the delay timer.
     */
    public int delayTipsTime;

    public boolean showStatusBar = true;

    /**
     * 最新接到的团券活动的id
     */
    public long groupBuyPopupId;

    /**
     * Once true, isGroupBuyPopupValid rejects every later popup and onResume stops re-arming the
     * timer; only onPageStopped sets it back to false, and only while the banner is showing.
     */
    public boolean popupClosed;

    public boolean hasGroupBuyPopup;

    public boolean groupBuyCouponFetched;

    /**
     * Inflated once from its ViewStub in onGroupBuyJoined, so it is null before the first join
     * event and again after onDestroyView.
     */
    public TextView couponBannerText;

    /**
     * Null whenever no delay countdown runs, because cancelDelayTimer clears it after cancelling.
     */
    public CountDownTickTimer delayTipsTimer;

    /**
     * Null when no banner countdown runs; cancelCouponTimer clears it the same way.
     */
    public CountDownTickTimer couponTimer;


    /**
     * 分享到朋友圈的缩略图
     */
    public Bitmap shareIcon = null;
    public String shareTitleOverride;
    public String shareLink;
    public String shareDescription;

    public View welfareView;
    public HighlightAnimator welfareAnimator;

    /**
     * Does nothing when ARouter finds no IOnlineService; the answer scene is sent only when this
     * page's source URL equals the member-center URL, otherwise null is sent.
     */
    private void openCustomerService() {
        IOnlineService onlineService = ARouter.getInstance().navigation(IOnlineService.class);
        if (onlineService != null) {
            String answerScene = null;
            String memberCenterUrl = AdConstants.ApiUrls.memberCenterUrl();
            if (memberCenterUrl.equals(getPageSource())) {
                answerScene = "年糕妈妈黑卡中心页";
            }
            onlineService.openOnlineServicePage(answerScene, null);
        }
    }

    public void setShareLink(String shareUrl) {
        this.shareLink = shareUrl;
    }

    @Override
    public void setShareTitle(String shareTitle) {
        this.shareTitleOverride = shareTitle;
    }

    /**
     * The title falls back to pageTitle when no override is set, and the default share icon is
     * decoded only once and then reused for later shares.
     */
    public final void showShareDialog() {
        if (shareIcon == null) {
            shareIcon = BitmapFactory.decodeResource(requireContext().getResources(), R.drawable.base_share_to_wx_icon);
        }
        String pageSourceUrl = getPageSource();
        String inviteCode = EducationSyneTroTracker.INSTANCE.getChannelCodeFromUrl(pageSourceUrl);

        String shareTitle = TextUtils.isEmpty(shareTitleOverride) ? pageTitle : shareTitleOverride;
        ShareContent shareContent = new ShareContent(shareTitle, shareDescription, inviteCode, shareIcon, false);

        // Switches to a mini-program share only when shareLink contains the query name; any other
        // link shares with the plain content built above.
        if (!TextUtils.isEmpty(shareLink) && shareLink.contains("shareMiniprogramPage")) {
            //小程序
            Uri uri = Uri.parse(shareLink);
            long pageId = Long.parseLong(uri.getQueryParameter("shareMiniprogramPage"));
            shareContent.setMiniProgramId("gh_xxxxxxxxxxxx");
            // The page id is passed as the id query value. For example, pageId 12 gives
            // "pages/smallPage/index?id=12&shareFrom=APP&sharePlatform=andriod".
            shareContent.setMiniProgramPath("pages/smallPage/index?id=" + pageId + "&shareFrom=APP&sharePlatform=andriod");
            // Uses the downloaded cover when loadCoverImage has finished, and the bundled
            // mini-program icon otherwise.
            if (coverBitmap == null) {
                Bitmap bitmap = BitmapFactory.decodeResource(requireContext().getResources(), R.drawable.library_micro_share_mini_icon);
                shareContent.setMiniProgramThumb(bitmap);
            } else {
                shareContent.setMiniProgramThumb(coverBitmap);
            }
        }

        new ShareDialog.Builder(getActivity())
                .setPlatforms("wxSession", "wxTimeline")
                .setShareContent(shareContent)
                .setShareCallback(new ShareDialog.DefaultShareCallback() {
                    @Override
                    public void onShare(String platform, String sharedUrl) {
                        super.onShare(platform, sharedUrl);
                        // Every completed share is tracked with the URL and platform that were
                        // shared; a null pageTitle is sent as an empty column name.
                        Tracker.ShareCommodityTracker.trackShareCommodityJson(
                                new CommonShareCommodityBean.Builder()
                                        .shareUrl(sharedUrl)
                                        .shareMethod(platform)
                                        .businessLine("")
                                        .columnName(TextViewUtils.nullToEmpty(pageTitle))
                                        .position("APP微页面")
                                        .build());
                    }
                })
                .build()
                .show();
    }

    @Override
    public boolean needsPlaceHolder() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.library_fragment_normal_micro_page;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // binding is assigned first because updateShareAndBar, bindTitle and setListeners all read
        // it.
        binding = LibraryFragmentNormalSyneTroBinding.bind(view);
        updateShareAndBar();
        bindTitle();
        setListeners();
        // Guests never query the popup, so for them the delay timer and the coupon dialog never
        // start.
        refreshGroupBuyIfLoggedIn();
    }

    public final void refreshGroupBuyIfLoggedIn() {
        //请求拼团优惠券弹框
        if (UserPrefs.isLogin()) {
            pagePresenter.queryGroupBuyPopup();
        }
    }

    public final void setListeners() {
        //分享
        binding.ivShareContainer.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                showShareDialog();
            }
        });
        //关闭
        binding.ivClose.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                ComponentActivity ctx = getActivity();
                if (ctx != null) {
                    ctx.onBackPressed();
                }
            }
        });
        //购物车
        binding.shopCartView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // The cart route is handed to GuestNavigator as a lambda; the tracking call below
                // runs whether or not that route is taken.
                GuestNavigator.INSTANCE.route(
                        3, () ->
                                PostcardRouter.buildEncodedWebRoute(AdConstants.ApiUrls.cartUrl())
                                        .navigation(getContext()),
                        false, ()->{});
                SyneTroTracker.INSTANCE.trackTopCartButton(pageTitle, pageIdString);
            }
        });
        //客服
        RxHelper.throttleClick(this::openCustomerService, binding.ivKefu);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling on pause means onResume restarts the countdown from the full delayTipsTime,
        // for example a fresh 5000 ms, not from the time that was left.
        cancelDelayTimer();
    }

    @Override
    public void onDestroyView() {
        // The coupon timer is cancelled before couponBannerText is cleared, because its ticks
        // write into that view.
        cancelCouponTimer();
        if (welfareAnimator != null) {
            welfareAnimator.cancel();
        }
        // All three belong to this view's stubs; a new view inflates its own.
        couponBannerText = null;
        welfareView = null;
        welfareAnimator = null;
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Re-applies the status bar styling whenever the fragment becomes visible again, the
            // same way onStart does.
            initStatusBar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //触发延迟提示
        if (delayTipsTime > 0 && hasGroupBuyPopup && !popupClosed) {
            restartDelayTimer();
        }

        // The popup is queried again on resume only for a group-buy page and while
        // groupBuyCouponFetched is true.
        if (pagePresenter.isCurrentH5PageId(pageIdString) && groupBuyCouponFetched) {
            pagePresenter.queryGroupBuyPopup();
        }
    }

    @Override
    public void setGroupBuyCouponFetched(boolean fetched) {
        // groupBuyCouponFetched simply mirrors the flag passed in.
        this.groupBuyCouponFetched = fetched;
    }

    public final void cancelDelayTimer() {
        if (delayTipsTimer != null) {
            delayTipsTimer.cancel();
            delayTipsTimer = null;
        }
    }

    /**
     * Cancelling first keeps at most one delay timer alive when onGroupBuyPopupQueried and
     * onResume both call this.
     */
    public final void restartDelayTimer() {
        cancelDelayTimer();
        startDelayTipsTimer();
    }

    public final void startDelayTipsTimer() {
        // Ticks every 1000 ms, but onTick does nothing; only onFinish acts.
        delayTipsTimer = new CountDownTickTimer(delayTipsTime, 1000, new CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                //倒计时结束显示团券弹框，主动关闭就不会有倒计时弹框了
                markGroupBuyPopupClosed();
                cancelDelayTimer();
            }
        });
        delayTipsTimer.start();
    }

    /**
     * Setting popupClosed stops later queries from arming the timer again; the coupon requested
     * for the stored id arrives in onGroupBuyCouponFetched.
     */
    public final void markGroupBuyPopupClosed() {
        popupClosed = true;
        pagePresenter.loadGroupBuyPopupCoupon(groupBuyPopupId);
    }

    public final void resetCouponBanner() {
        // Undoes the 33 dp top margin that onGroupBuyJoined puts on the refresh layout, then hides
        // the banner if it was ever inflated.
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) binding.refreshLayout.getLayoutParams();
        margin.setMargins(0, 0, 0, 0);
        if (couponBannerText != null) {
            couponBannerText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The repeating scale animation runs only between onStart and onStop, and onDestroyView
        // cancels it as well.
        if (welfareAnimator != null) {
            welfareAnimator.start();
        }
        initStatusBar();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (welfareAnimator != null) {
            welfareAnimator.cancel();
        }
    }

    public final void bindTitle() {
        if (!TextUtils.isEmpty(pageTitle)) {
            binding.tvTitle.setText(pageTitle);
        }
    }

    public final void loadCoverImage() {
        // Requests a 400 by 400 bitmap; onLoadCleared leaves coverBitmap as it is, so a finished
        // bitmap stays available for sharing.
        ImageLoader.with(this)
                .asBitmap()
                .load(coverUrl)
                .into(new CustomTarget<Bitmap>(400, 400) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        coverBitmap = resource;
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    @Override
    public String getPageSource() {
        // Built from pageIdString on every call; openCustomerService compares it, and
        // showShareDialog reads the channel code from it.
        return AdConstants.ApiUrls.syneTroUrl(pageIdString);
    }

    @Override
    public String getPageIdString() {
        return pageIdString;
    }

    @Override
    public void setDescription(String description) {
        this.shareDescription = description;
    }

    public void setShareDescription(String value) {
        shareDescription = value;
    }

    @Override
    public void setShareImage(String url) {
        // An empty url resets coverUrl but leaves any earlier coverBitmap in place.
        if (TextUtils.isEmpty(url)) {
            coverUrl = "";
            return;
        }
        // A repeated url starts a new load only while no bitmap has arrived; a new url always
        // starts a load.
        if (coverUrl.equals(url)) {
            if (coverBitmap == null) {
                loadCoverImage();
            }
        } else {
            coverUrl = url;
            loadCoverImage();
        }
    }

    @Override
    public void setPageTitle(String value) {
        super.setPageTitle(value);
        // Unlike setPageTitle2, which only stores the value, this also writes it to the title
        // view, so it needs binding to be set.
        binding.tvTitle.setText(TextViewUtils.nullToEmpty(value));
        pageTitle = value;
    }

    public void setPageTitle2(String value) {
        pageTitle = value;
    }

    public void setPageId(String value) {
        pageIdString = value;
    }

    public void setShowStatusBar(boolean showStatusBar) {
        this.showStatusBar = showStatusBar;
    }

    public void initStatusBar() {
        // Does nothing when showStatusBar is false; the ImmersionBar is created once and reused,
        // and any exception from it is only logged.
        if (showStatusBar) {
            try {
                if (immersionBar == null) {
                    immersionBar = ImmersionBar.with(this);
                }
                // With isTransparentStatusBar false, as it is here, content fits the system
                // windows under a white status bar with dark icons.
                immersionBar.fitsSystemWindows(!isTransparentStatusBar())
                        .statusBarColor(isTransparentStatusBar() ? R.color.base_transparent : R.color.base_whiteFFF)
                        .statusBarDarkFont(true)
                        .navigationBarEnable(false)
                        .init();
            } catch (Exception e) {
                NLog.e(e);
            }
        }
    }

    public final void updateShareAndBar() {
        if (!showStatusBar) {
            // The title bar is hidden when showStatusBar is false; the customer-service button
            // follows isBottomBarVisible, which returns false here.
            binding.titleBar.setVisibility(View.GONE);
        }
        binding.ivKefu.setVisibility(isBottomBarVisible() ? View.VISIBLE : View.GONE);
    }

    /**
     * 底部栏是否可见
     *
     * @return 可见性
     */
    public boolean isBottomBarVisible() {
        return false;
    }

    public boolean isTransparentStatusBar() {
        return false;
    }

    @Override
    public void onPageStopped() {
        // Acts only while the banner is showing: it resets popupClosed so a later query can arm
        // the popup again, then hides the banner and clears the margin.
        if (couponBannerText != null && couponBannerText.getVisibility() == View.VISIBLE) {
            popupClosed = false;
            couponBannerText.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) binding.refreshLayout.getLayoutParams();
            margin.setMargins(0, 0, 0, 0);
        }
    }

    @Override
    public void onGroupBuyJoined(long denomination, long timeLeft, String pageId) {
        // Events for other pages, or without a positive amount, are ignored.
        if (pageIdString == null || !pageIdString.equals(pageId) || denomination <= 0) {
            return;
        }
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) binding.refreshLayout.getLayoutParams();
        // A positive timeLeft inflates the stub on first use, shows the banner, restarts its
        // countdown and moves the refresh layout down 33 dp; zero or less hides the banner and
        // removes the margin.
        if (timeLeft > 0) {
            if (couponBannerText == null) {
                couponBannerText = (TextView) binding.vsGroupBuyCouponFloorview.inflate();
            }
            couponBannerText.setVisibility(View.VISIBLE);
            startCouponBanner(denomination, timeLeft);
            margin.setMargins(0, ScreenUtils.intDpToPx(33), 0, 0);
        } else {
            if (couponBannerText != null) {
                couponBannerText.setVisibility(View.GONE);
            }
            margin.setMargins(0, 0, 0, 0);
        }
    }

    public final void startCouponBanner(long denomination, long timeLeft) {
        // Cancelling first means repeated join events never leave two timers writing into the same
        // banner.
        cancelCouponTimer();
        startCouponCountdown(denomination, timeLeft);
    }

    public final void startCouponCountdown(long denomination, long timeLeft) {
        // The timer runs for timeLeft with 100 ms ticks. Each tick passes the
        // remaining time as the shown time and denomination as the amount.
        couponTimer = new CountDownTickTimer(timeLeft, 100, new CountDownListener() {
            @Override
            public void onTick(long remainingMillis) {
                try {
                    updateCouponText(remainingMillis, denomination);
                } catch (Exception e) {
                    NLog.e(e);
                    cancelCouponTimer();
                    resetCouponBanner();
                }
            }

            @Override
            public void onFinish() {
                cancelCouponTimer();
                resetCouponBanner();
            }
        });
        couponTimer.start();
    }

    /**
     * Needs couponBannerText to be non-null, which onGroupBuyJoined ensures before it starts the
     * timer; the text reads as the time, then "内支付 ", then "立享" followed by the amount and
     * "元拼团红包".
     */
    public final void updateCouponText(long remainingMillis, long denomination) throws Exception {

        String time = DateTimeUtils.formatPlaybackTime(remainingMillis);

        StringBuilder sb = new StringBuilder().append(time).append(" ");
        sb.append("内支付 ");
        String content = "立享" + AmountFormatter.toPlainAmount(denomination) + "元拼团红包";
        sb.append(content);

        couponBannerText.setText(sb.toString());
    }

    public final void cancelCouponTimer() {
        if (couponTimer != null) {
            couponTimer.cancel();
            couponTimer = null;
        }
    }

    @Override
    public void onGroupBuyPopupQueried(QueryGroupBuyPopupRes res) {
        // Null replies are dropped, and so are replies that arrive after the presenter has moved
        // to another page.
        if (res == null) {
            return;
        }
        if (!pagePresenter.isCurrentH5PageId(pageIdString)) {
            return;
        }
        // A valid reply of 3 seconds stores 3000 ms and the popup id, then arms a fresh 3000 ms
        // countdown.
        if (isGroupBuyPopupValid(res)) {
            hasGroupBuyPopup = true;
            delayTipsTime = res.getDelayTipsTime() * 1000;
            groupBuyPopupId = res.getId();
            restartDelayTimer();
        }
    }

    public final boolean isGroupBuyPopupValid(QueryGroupBuyPopupRes res) {
        long now = System.currentTimeMillis();
        // The bounds are strict and use epoch milliseconds: a reply at exactly startTime or
        // endTime is rejected, and so is a zero delay or a popup that has already been closed.
        return now < res.getEndTime()
                && now > res.getStartTime()
                && res.getDelayTipsTime() > 0
                && !popupClosed;
    }

    @Override
    public void onGroupBuyCouponFetched(FetchGroupBuyPopupCouponRes res, long couponId) {
        // Any exception while building or showing the dialog is logged and the coupon is simply
        // not shown.
        try {
            GroupBuyCouponDialog groupBuyCouponDialog = new GroupBuyCouponDialog(getContext2());
            groupBuyCouponDialog.setCoupon(res);
            groupBuyCouponDialog.setPopupParams(pageTitle, pageIdString, couponId);
            groupBuyCouponDialog.show();
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public ToolbarShopCartView getShopCartToolbar() {
        return binding.shopCartView;
    }

    public final void updateWelfareButton() {
        // The local pageId2 holds the inherited numeric pageId. Only the two
        // ids below show the welfare button.
        long pageId2 = pageId;
        // Only these two page ids show the button; for any other page an existing button is hidden
        // and nothing is inflated.
        if (pageId2 != 9829 && pageId2 != 9495) {
            if (welfareView != null) {
                welfareView.setVisibility(View.GONE);
            }
            return;
        }

        // Runs once per view: it inflates the stub, wires the click, starts the animation and
        // sends the view event, so later calls only make the button visible again.
        if (welfareView == null) {
            ViewStub vsFuliSheStub = rootView.findViewById(R.id.vs_fulishe);
            vsFuliSheStub.inflate();
            welfareView = rootView.findViewById(R.id.tv_fulishi);
            welfareView.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View view) {
                    try {
                        // Each tap opens the dialog for the current pageId and tracks the click;
                        // failures are logged.
                        FuLiSheDialog feedbackPresenter = new FuLiSheDialog(requireActivity(), pageId);
                        feedbackPresenter.show();
                        Tracker.CommonTracker.trackPopupClickBuilder(new CommonPopupClickBean.Builder()
                                .elementName("领取专享好礼")
                                .popupPosition("微页面")
                                .syneTroId(String.valueOf(pageId))
                                .popupType("引导关注福利社按钮"));
                    } catch (Exception e) {
                        NLog.e(e);
                    }
                }
            });
            // Scales from 1.0 down to 0.9 and back over 2000 ms; onStop and onDestroyView cancel
            // it.
            welfareAnimator = HighlightAnimator.animate(welfareView)
                    .scale(1.0f, 0.9f, 1.0f)
                    .duration(2 * 1000)
                    .repeatMode(1)
                    .repeatCount(-1)
                    .start();
            Tracker.CommonTracker.trackPopupViewBuilder(new CommonPopupViewBean.Builder()
                    .elementName("领取专享好礼")
                    .popupPosition("微页面")
                    .syneTroId(String.valueOf(pageId))
                    .popupType("引导关注福利社按钮"));
        }
        welfareView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onPageDataReceived(SyneTroDataVo model) {
        super.onPageDataReceived(model);
        // The base class handles the data first, then the welfare button is shown or hidden again
        // for the current pageId.
        updateWelfareButton();
    }
}

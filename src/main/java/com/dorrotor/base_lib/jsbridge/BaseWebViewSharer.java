/*
 * Drives sharing for a web page host. startShare stores the incoming ShareParams, rewrites its
 * links with distribution info and records a distribution share. It then picks one of three
 * preparation paths: fission coupon, group buy or common. Those paths preload bitmaps into the
 * shareIcon, posterBitmap and groupPosterBitmap fields, which buildShareContent and shareByChannel
 * read later when a dialog, poster page or WeChat call is made. The group-buy path is a chain:
 * icon load, then QR code request, then poster rendering, each step starting the next from its
 * success callback. showShareDialogOrPoster routes to a fission poster, group-buy dialog,
 * goods-detail one-step share, distribution-task poster, study-report poster or normal dialog.
 */
package com.dorrotor.base_lib.jsbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.base.rx.SimpleRxObserverAdapter;
import com.dorrotor.base_lib.bean.ShareDistTaskParams;
import com.dorrotor.base_lib.bean.UserFissionBean;
import com.dorrotor.base_lib.constant.ReadAfterSharePosterParams;
import com.dorrotor.base_lib.constant.SharePosterParams;
import com.dorrotor.base_lib.dist.OneStepShareDataManager;
import com.dorrotor.base_lib.dist.bean.OneStepShareParams;
import com.dorrotor.base_lib.jsbridge.bean.Commodity;
import com.dorrotor.base_lib.jsbridge.bean.PintuanV2Bean;
import com.dorrotor.base_lib.jsbridge.bean.ShareParams;
import com.dorrotor.base_lib.jsbridge.bean.TrackParams;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.GetUserFissionReq;
import com.dorrotor.base_lib.net.req.GetWxLiteQrcodeUrlReq;
import com.dorrotor.base_lib.service.IGlobalService;
import com.dorrotor.base_lib.service.IMallService;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.tracker.bean.common.CommonDevBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonShareBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.DistLinkUtils;
import com.dorrotor.base_lib.utils.ImageSizeUtils;
import com.dorrotor.base_lib.utils.LiveRouter;
import com.dorrotor.base_lib.utils.NetworkUtils;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.share.ShareDialog;

import app.ServiceManager;
import app.config.ApiUrls;
import event.ShareSuccessEvent;
import app.eventbus.EventBusHelper;
import app.exposure2.Tracker;

import share.ShareContent;
import share.ShareImage;

import app.dialog.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

import media.glide.ImageLoader;

/**
 * Keeps the state of the current share in public mutable fields. Each startShare call replaces
 * shareParams, while the bitmap fields keep their values until a later load overwrites them.
 */
public class BaseWebViewSharer {

    //页面Activity，用于路由跳转
    public final FragmentActivity activity;
    //ShareDialog
    public ShareDialog shareDialog;
    // 分享的参数
    public ShareParams shareParams;
    // 分享的图标
    public Bitmap shareIcon;
    // 小程序海报图
    public Bitmap posterBitmap;

    // 拼团海报图
    public Bitmap groupPosterBitmap;

    // 裂变ID
    public Long fissionId;
    // 裂变名称
    public String fissionName;

    /**
     * Filled by addShareChannel. buildShareChannels appends these ids after copyLink and skips any
     * id already in the list. It leaves them out entirely for study-report poster shares.
     */
    public final List<String> extraShareChannels = new ArrayList<>();
    /**
     * Notified by finishShare after each channel is picked in the group-buy dialog. May be null.
     */
    public PosterCallback posterCallback;

    /**
     * Told the channel name whenever the normal share dialog reports a channel share. Set through
     * setmOnGroupBuyShareListener.
     */
    public BaseCommonWebViewHolder.OnGroupBuyShareListener groupBuyListener;

    /**
     * Supplies the Context for image loads, dialogs and Rx observers. Nearly every loading method
     * calls host.getContext(), so it must be non-null before any of them runs.
     */
    public final BaseCommonWebViewHolder host;
    /**
     * Passed unchanged to ShareTracker.trackShare when the normal dialog reports a channel share.
     */
    public final String sourcePage;

    /**
     * Each service is looked up through ARouter once, in the constructor. A lookup that throws is
     * logged and leaves the field null.
     */
    public IGlobalService globalService;
    public IWXService wxService = null;
    public IMallService mallService;

    public BaseWebViewSharer(FragmentActivity activity, BaseCommonWebViewHolder host, String sourcePage) {
        this.activity = activity;
        this.host = host;
        this.sourcePage = sourcePage;

        try {
            globalService = ARouter.getInstance().navigation(IGlobalService.class);
        } catch (Exception e) {
            NLog.e(e);
            globalService = null;
        }

        // wxService is fetched only with privacy consent. Elsewhere it stays null, and every WeChat call
        // below is skipped.
        if (BaseApplication.getInstance().isPrivacyAgreed) {
            try {
                wxService = ARouter.getInstance().navigation(IWXService.class);
            } catch (Exception e) {
                NLog.e(e);
                wxService = null;
            }
        }

        try {
            mallService = ARouter.getInstance().navigation(IMallService.class);
        } catch (Exception e) {
            NLog.e(e);
            mallService = null;
        }
    }

    /**
     * 异步加载图片，失败时发射默认图标
     */
    private void loadBitmapAsync(String url, int defaultValue, ObservableEmitter emitter) throws Exception {
        if (emitter != null) {
            Context context = host.getContext();
            if (ActivityStackUtils.isContextDestroyed(context)) {
                return;
            }
            ImageLoader.with(context)
                    .asBitmap()
                    .load(url)
                    .into(new CustomTarget<Bitmap>(defaultValue, defaultValue) {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // Any throw from decoding the default icon or from emitting is logged,
                            // so it does not propagate out of Glide's callback.
                            try {
                                emitter.onNext(loadDefaultIcon());
                                emitter.onComplete();
                            } catch (Throwable e) {
                                NLog.e(e);
                            }
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                            emitter.onNext(resource);
                            emitter.onComplete();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }

    private void finishShare(int type) {
        shareByChannel(type);
        if (posterCallback != null) {
            posterCallback.onFinished();
        }
    }

    /**
     * 加载海报图片
     */
    private void loadBitmapFromUrl(String url, ObservableEmitter emitter) throws Exception {
        if (emitter == null) {
            return;
        }
        // The prefix test also matches https URLs.
        if (url.startsWith("http")) {
            ImageLoader.with(host.getContext())
                    .asBitmap()
                    .load(url)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            emitter.onError(new IllegalArgumentException());
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                            emitter.onNext(resource);
                            emitter.onComplete();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        } else { // 不是http的地址，直接解析成bitmap
            emitter.onNext(ImageSizeUtils.decodeBase64Bitmap(url));
        }
    }

    /**
     * Runs as startShare's DoneCallback once preloading ends. The dialog opens only when the
     * params ask for a popup, either at top level or inside the group-buy data. For other shares
     * the preload just fills the fields for later use.
     */
    private void showPosterIfNeeded() {
        // 只有需要弹框的情况才展示分享弹框
        boolean isPintuanV2Popup = shareParams != null && shareParams.isPintuanV2Share() && shareParams.getPintuanV2().isPopup();
        boolean isPopup = shareParams != null && shareParams.isPopup();
        if (isPopup || isPintuanV2Popup) {
            showShareDialogOrPoster();
        }

    }

    /**
     * 保存小程序海报图
     */
    private Boolean storePosterBitmap(Bitmap bitmap) throws Exception {
        posterBitmap = bitmap;
        return true;
    }

    /**
     * First step of shareCommon. When passed is false (no app id or no data URL), it emits true
     * without loading. When passed is true, it loads the data URL and stores the result, or the
     * default icon on error, in posterBitmap.
     */
    private ObservableSource<Boolean> buildPosterBitmapSource(ShareParams params, Boolean passed) throws Exception {
        if (passed) {

            String url = params.getDataUrl();
            String iconUrl = params.getImgUrl();
            if (TextUtils.isEmpty(url)) {
                //提供默认值，防止出现空的
                url = iconUrl;
            }
            // 经过OSS格式转换的图片按原始尺寸加载
            int defaultValue = 400;
            if (url.contains("x-oss-process=image/format")) {
                defaultValue = Integer.MIN_VALUE;
            }

            try {
                // onErrorReturnItem takes its argument while the chain is built, so
                // loadDefaultIcon decodes the resource even when the load succeeds.
                return loadBitmapObservable(url, defaultValue)
                        .onErrorReturnItem(loadDefaultIcon())
                        .map(this::storePosterBitmap);// 没有图标也没关系
            } catch (Exception exception) {
                NLog.e(exception);
                // If building the chain throws, this step emits false. The icon step ignores that
                // value and still runs.
                return Observable.just(false);
            }
        }
        // No poster is needed; emitting true still lets the following icon step run.
        return Observable.just(true);
    }

    private void storeIconBitmap(Bitmap icon) throws Exception {
        shareIcon = icon;
    }

    /**
     * Second step of shareCommon, and it runs whatever passed holds. Loads the image URL into a
     * 150 by 150 target. doOnNext sits after onErrorReturnItem, so the fallback icon is stored in
     * shareIcon as well. The bitmap emitted here is the value shareCommon's observer receives.
     */
    private ObservableSource<Bitmap> buildIconBitmapSource(ShareParams params, Boolean passed) throws Exception {
        try {
            return loadBitmapObservable(params.getImgUrl(), 150)
                    .onErrorReturnItem(loadDefaultIcon())
                    .doOnNext(this::storeIconBitmap);// 没有图标也没关系
        } catch (Exception exception) {
            NLog.e(exception);
            return Observable.just(loadDefaultIcon());
        }
    }

    /**
     * 分享给微信好友
     */
    public void shareToWxSession() {
        shareLink(0);
    }

    /**
     * 弹起分享
     */
    public void showShareDialog() {
        showShareDialogOrPoster();
    }

    /**
     * 获取默认图标
     *
     * @return
     */
    public final Bitmap loadDefaultIcon() {
        return BitmapFactory.decodeResource(BaseApplication.getInstance().getApplicationContext().getResources(),
                com.ralvavan.niangaomama.R.drawable.base_share_to_wx_icon);
    }

    public void dismissMallShareDialog() {
        if (mallService != null) {
            mallService.destroyPintuanV2ShareDialog();
        }
    }

    /**
     * Wraps loadBitmapAsync in a cold Observable, so the Glide load starts only on subscribe. A
     * size of zero or below becomes Integer.MIN_VALUE; for example, both 0 and -5 load at original
     * size, while 150 stays 150. Threading comes from RxHelper.applySchedulers.
     */
    public final Observable<Bitmap> loadBitmapObservable(final String url, final int defaultValue) {
        int finalDefaultValue = defaultValue <= 0 ? Integer.MIN_VALUE : defaultValue;
        return Observable
                .create((ObservableOnSubscribe<Bitmap>) emitter -> loadBitmapAsync(url,
                        finalDefaultValue,
                        emitter))
                .compose(RxHelper.applySchedulers());
    }

    /**
     * 分享图片链接
     *
     * @param img
     */
    public final void shareToWx(Bitmap img, ShareParams params) {

        ShareContent shareBean = new ShareContent();
        shareBean.setTitle(params.getTitle());  //标题
        shareBean.setDesc(params.getDesc()); //描述内容
        shareBean.setMiniProgramBitmap(img);
        String webPath = params.getPath();
        String minipgPath = params.getPath();
        // 统一路径格式
        if (webPath.contains("/pages/")) {
            webPath = webPath.replace("/pages/", "pages/");
            minipgPath = minipgPath.replace("/pages/", ApiUrls.getMiniProgramPagePrefix());
        } else if (webPath.contains("pages/")) {
            // A "pages/" path without a leading slash likewise has that prefix replaced by the mini
            // program page prefix for the web page URL.
            minipgPath = webPath.replace("pages/", ApiUrls.getMiniProgramPagePrefix());
        }
        shareBean.setMiniProgramAppId(params.getAppId());
        // The prefixed path becomes the web page URL and the slash-trimmed path becomes the mini
        // program path. Both get the current user id appended by DistLinkUtils.
        shareBean.setWebpageUrl(DistLinkUtils.appendDistUserId(minipgPath, UserPrefs.getUserId()));
        shareBean.setMiniProgramPath(DistLinkUtils.appendDistUserId(webPath, UserPrefs.getUserId()));
        // Without privacy consent wxService is null, so the content is built but not sent.
        if (wxService != null) {
            wxService.shareFissCoupon(shareBean);
        }
    }

    /**
     * Last step of the group-buy chain. Asks the mall service to render a poster from the
     * group-buy data, which by then holds the real QR code URL, and stores it through
     * setGroupPosterBitmap. done runs on success and on failure, and a failure also sends a dev
     * tracking event. With no mall service, nothing runs and done is not called.
     */
    public final void generateGroupBuyImage(DoneCallback done) {
        if (mallService != null) {
            mallService.pintuanv2Poster(host.getContext(), shareParams.getPintuanV2())
                    .subscribe(new SimpleRxObserverAdapter<Bitmap>(host.getContext(), BaseWebViewSharer.this + "generateGroupBuyV2Img") {
                        @Override
                        public void onFail(Throwable throwable) {
                            try {
                                // done is called before the tracking event is built, so an
                                // exception while tracking cannot stop the callback.
                                if (done != null) {
                                    done.onDone();
                                }
                                org.json.JSONObject bean = new CommonDevBean.Builder()
                                        .business("电商")
                                        .page("拼团2期")
                                        .extraInfo("生成分享图片失败 -> " + throwable.getMessage())
                                        .build();
                                Tracker.CommonTracker.trackDevEvent(bean);

                            } catch (Exception e) {
                                NLog.e(e);
                            }
                        }


                        @Override
                        public void onValue(Bitmap bitmap) {
                            setGroupPosterBitmap(bitmap);
                            if (done != null) {
                                done.onDone();
                            }
                        }
                    });
        }
    }

    /**
     * 埋点分享
     *
     * @param params
     */
    public final void trackDistributionShare(ShareParams params) {
        if (params == null) {
            return;
        }
        try {
            if (globalService == null) {
                return;
            }

            // 加入共生计划，才进行埋点
            if (!globalService.isJoinDistribution()) {
                return;
            }

            // 不是商品详情页，也不进行记录
            Commodity commodity = params.getCommodity();
            if (commodity == null || !commodity.isGoodsDetail()) {
                return;
            }

            long goodsId = Long.parseLong(commodity.getCommodity_id());
            // 商品id有效，则进行分享埋点
            if (goodsId > 0) {
                // 渠道为3时商品类型为7
                int goodsType = 1;
                if (commodity.getChannel() == 3) {
                    goodsType = 7;
                }
                OneStepShareDataManager.getInstance().requestShareResource(host.getContext(), goodsId, goodsType);
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }


    /**
     * 获取裂变ID
     */
    public Long getFissionId() {
        return fissionId;
    }

    /**
     * 获取裂变名称
     */
    public String getFissionName() {
        return fissionName;
    }

    /**
     * 获取默认分享渠道
     */
    @NonNull
    public final ArrayList<String> buildShareChannels() {
        ArrayList<String> ids = new ArrayList<>();
        // 预定义分享渠道
        ids.add("wxSession");
        ids.add("wxTimeline");
        //需要时展示生成封面
        if (shareParams.isShowCoverFullCheck()) {
            ids.add("createCover");
        }

        //学习报告生成海报形式分享的时候，不需要复制链接和额外的
        if (!shareParams.isStudyReportPosterShare()) {
            ids.add("copyLink");
            // 扩展分享渠道
            if (!CollectionUtils.isCollectionEmpty(extraShareChannels)) {
                for (String channel : extraShareChannels) {
                    if (!ids.contains(channel)) {
                        ids.add(channel);
                    }
                }
            }
        }
        return ids;
    }

    /**
     * 获取拼团详情ID
     */
    public long getGroupDetailId2() {
        return isPintuanV2Share() ? shareParams.getPintuanV2().getGroupDetailId() : 0;
    }

    /**
     * 当前分享的媒介类
     *
     * @return
     */
    public ShareParams getShareParams() {
        return shareParams;
    }

    /**
     * 获取小程序海报图
     *
     * @return
     */
    public Bitmap getPosterBitmap() {
        return posterBitmap;
    }


    /**
     * A null id and a zero or negative id both count as having no fission task.
     */
    public final boolean hasFissionId() {
        return getFissionId() != null && getFissionId() > 0;
    }


    /**
     * True only for a live group buy with status 0 whose group detail id has no recorded share
     * count above zero in preferences.
     */
    public boolean isGroupBuyActive() {
        if (!isPintuanV2Share()) {
            return false;
        }

        return shareParams.getPintuanV2().isAlive() &&
                shareParams.getPintuanV2().getStatus() == 0 &&
                AppPreferences.getSharePintuanCount(getGroupDetailId2()) <= 0;
    }

    public boolean isPintuanV2Share() {
        return shareParams != null && shareParams.isPintuanV2Share();
    }

    public boolean isStudyReportPosterShare() {
        return shareParams != null && shareParams.isStudyReportPosterShare();
    }

    /**
     * 主体逻辑
     */
    public void startShare(ShareParams params) {
        this.shareParams = params;
        appendDistributionLinks(shareParams);
        trackDistributionShare(shareParams);

        //分享的回调需要在两个地方区别调用
        DoneCallback doneCallback = () -> {
            showPosterIfNeeded();
        };

        boolean isPintuanV2Share = shareParams.isPintuanV2Share();
        boolean isFissionCoupon = shareParams.isFissCoupon();
        // When both flags are set, the fission coupon wins over group buy.
        if (isFissionCoupon) {
            // 包含分享优惠券
            loadPosterAndShare(shareParams);
        } else if (isPintuanV2Share) {
            shareGroupBuy(shareParams, doneCallback);
        } else {
            shareCommon(shareParams, doneCallback);
        }
    }

    /**
     * 获取小程序二维码地址
     */
    public final void generateWxQrCode(DoneCallback d) {
        GetWxLiteQrcodeUrlReq req = new GetWxLiteQrcodeUrlReq();
        PintuanV2Bean pintuan = shareParams.getPintuanV2();
        req.setScene(pintuan.getMiniProgramsQRScene());
        req.setPage(pintuan.getMiniProgramsQRPath());
        req.setAppId(pintuan.getMiniProgramsQRAppId());
        req.setWidth(400);
        ServiceManager.getInstance().getAlbumService().getWxLiteQrcodeUrl(req)
                .compose(RxHelper.handleResult())
                .subscribe(new HttpRxObserver<String>(host.getContext(), BaseWebViewSharer.this + "obtainShareWxAppQrUrl") {
                    @Override
                    public void onFail(Throwable throwable) {
                        try {
                            if (d != null) {
                                d.onDone();
                            }
                            org.json.JSONObject bean = new CommonDevBean.Builder()
                                    .business("电商")
                                    .page("拼团2期")
                                    .extraInfo("获取小程序二维码地址失败 -> " + throwable.getMessage())
                                    .build();
                            Tracker.CommonTracker.trackDevEvent(bean);
                        } catch (Exception e) {
                            NLog.e(e);
                        }
                    }

                    @Override
                    public void onValue(String s) {
                        shareParams.getPintuanV2().setRealQrCodeUrl(s);
                        generateGroupBuyImage(d);
                    }
                });
    }

    /**
     * 生成助力邀请海报
     */
    public final void generateInvitePoster() {
        LoadingDialog.showLoadingAsync(activity, "海报生成中...");
        if (NetworkUtils.isNetworkConnected(host.getContext())) {
            navigateSharePoster(getShareParams());
        } else {
            LoadingDialog.dismissLoading();
            ToastUtils2.showDefaultToast("网络异常");
            return;
        }
    }

    /**
     * 助力海报
     */
    public final void navigateSharePoster(ShareParams param) {
        if (param == null) {
            return;
        }
        SharePosterParams bean = new SharePosterParams();
        bean.setTitle(param.getTitle());
        bean.setDesc(param.getDesc());
        bean.setUrl(param.getLink());
        bean.setImageUrl(param.getImgUrl());
        bean.setShowQrCode(param.isHideTimeline());
        Commodity commodity = param.getCommodity();
        if (commodity != null && !TextUtils.isEmpty(commodity.getImgUrl())) {
            bean.setImageUrl(commodity.getImgUrl());
        }
        if (commodity != null && commodity.getInvitationList() != null) {
            bean.setImages(commodity.getInvitationList());
        }

        PostcardRouter.buildAssistedPosterRoute(bean)
                .navigation(activity, 455);

        LoadingDialog.dismissLoading();
    }

    /**
     * 生成分销任务海报
     */
    public final void generateDistTaskPoster() {
        LoadingDialog.showLoadingAsync(activity, "海报生成中...");
        if (NetworkUtils.isNetworkConnected(host.getContext())) {
            navigateDistTask();
        } else {
            LoadingDialog.dismissLoading();
            ToastUtils2.showDefaultToast("网络异常");
        }
    }

    /**
     * 分销任务海报
     */
    public final void navigateDistTask() {
        if (shareParams == null) {
            return;
        }
        ShareDistTaskParams bean = new ShareDistTaskParams();
        bean.setTitle(shareParams.getTitle());
        bean.setDesc(shareParams.getDesc());
        bean.setAppId(shareParams.getAppId());
        bean.setDataUrl(shareParams.getDataUrl());
        bean.setPath(DistLinkUtils.appendDistUserId(shareParams.getPath(), UserPrefs.getUserId()));
        bean.setLink(DistLinkUtils.appendDistUserId(shareParams.getLink(), UserPrefs.getUserId()));
        bean.setCoverList(shareParams.getPostersData().getCoverList());
        bean.setTrackParams(shareParams.getTrackParams());

        PostcardRouter.buildDistTaskPosterRoute(bean)
                .navigation(activity);

        LoadingDialog.dismissLoading();
    }

    /**
     * 跟读海报分享
     */
    public final void generateReadAfterPoster() {
        LoadingDialog.showLoadingAsync(activity, "海报生成中...");
        if (NetworkUtils.isNetworkConnected(host.getContext())) {
            navigateReadAfterPoster(getShareParams());
        } else {
            LoadingDialog.dismissLoading();
            ToastUtils2.showDefaultToast("网络异常");
        }
    }

    /**
     * 跟读长图海报
     */
    public final void navigateReadAfterPoster(ShareParams param) {
        if (param == null) {
            return;
        }
        ReadAfterSharePosterParams bean = new ReadAfterSharePosterParams();
        bean.setPostersData(param.getPostersData());
        bean.setHideTimeline(param.isHideTimeline());
        bean.setLink(param.getLink());

        RouterPostcards.navigateGenduSharePoster(bean)
                .navigation(activity);

        LoadingDialog.dismissLoading();
    }


    /**
     * 展示分享弹框
     */
    public void showShareDialogOrPoster() {
        //是否是裂变任务
        if (hasFissionId()) {
            // This runs before the null check and returns, so the fission poster opens instead of
            // any dialog or poster from the branches below.
            openFissionPoster(host.getContext(), getFissionId());
            return;
        }
        if (shareParams == null) {
            ToastUtils2.showDefaultToast("分享初始化中，请稍候");
            return;
        }
        if (isPintuanV2Share()) { //拼团二期
            showPintuanShareDialog();
        } else if (isGoodsDetailShare()) { //商品详情
            shareGoodsDetail();
        } else if (isDistTask()) { //分销任务，长图分享
            generateDistTaskPoster();
        } else if (isStudyReportPosterShare()) { //学习报告长图分享
            shareStudyReportPoster();
        } else { //常规分享
            showNormalShareDialog();
        }
    }

    /**
     * 直播或商品详情海报
     */
    public final void navigateLiveOrGoodsPoster(ShareParams param) {
        if (param == null) {
            return;
        }
        SharePosterParams bean = new SharePosterParams();
        bean.setTitle(param.getTitle());
        bean.setDesc(param.getDesc());
        bean.setUrl(param.getLink());
        bean.setImageUrl(param.getImgUrl());
        bean.setShowQrCode(param.isHideTimeline());
        if (param.getLink() != null && param.getLink().contains("live/detail")) {
            LiveRouter.buildShareCover(bean).navigation(activity);
        } else {
            Commodity commodity = param.getCommodity();
            if (commodity != null && commodity.isGoodsDetail()) {
                bean.setShareType(1);
                bean.setOriginPrice(commodity.getCommodity_originPrice());
                bean.setSellPrice(commodity.getCommodity_price());
                bean.setTagList(commodity.getCommodity_activity());
                bean.setSharePosition("商品详情页");
                try {
                    // If formatting the price throws, the error is logged and the poster route
                    // still opens without a formatted price.
                    bean.setFormattedPrice(AmountFormatter.trimAmountZeros(String.valueOf(commodity.getCommodity_price())));
                } catch (Exception e) {
                    NLog.e(e);
                }
                // 商品详情页，直接使用商品图片
                if (!TextUtils.isEmpty(commodity.getImgUrl())) {
                    bean.setImageUrl(commodity.getImgUrl());
                }
                PostcardRouter.buildPosterRoute(bean).navigation(activity);
            }
        }
    }

    /**
     * Reads shareParams without a null check; showShareDialogOrPoster checks it first.
     */
    public final boolean isGoodsDetailShare() {
        Commodity commodity = shareParams.getCommodity();
        return commodity != null && commodity.isGoodsDetail() && globalService != null && globalService.isJoinDistribution();
    }

    /**
     * 是否是分销任务分享
     *
     * @return
     */
    public boolean isDistTask() {
        return shareParams != null && shareParams.isDistTask();
    }


    /**
     * Each channel picked in the mall dialog goes to finishShare.
     */
    public final void showPintuanShareDialog() {
        if (mallService != null) {
            mallService.showPintuanV2ShareDialog(host.getContext(), shareParams.getPintuanV2(), type -> finishShare(type));
        }
    }

    /**
     * Shows loading and fetches the user's fission record for fId. On success,
     * navigateFissionPoster opens the poster page and dismisses the loading. On failure, the
     * loading is dismissed and a toast is shown. context is used only to read the user id.
     */
    public void openFissionPoster(Context context, Long fId) {
        LoadingDialog.showLoadingAsync(this.activity, "海报生成中...");
        GetUserFissionReq req = new GetUserFissionReq();
        req.setId(fId);
        req.setUserId(UserPrefs.getUserId(context));
        ServiceManager.getInstance().getExpertService().getUserFission(req)
                .compose(RxHelper.handleResult())
                .subscribe(new HttpRxObserver<UserFissionBean>(host.getContext(), BaseWebViewSharer.this + "goFissionPoster") {
                    @Override
                    public void onFail(Throwable throwable) {
                        NLog.e(throwable);
                        LoadingDialog.dismissLoading();
                        ToastUtils2.showDefaultToast("海报图片获取失败，请稍后再试~");
                    }

                    @Override
                    public void onValue(UserFissionBean fissionBean) {
                        navigateFissionPoster(fissionBean);
                    }
                });
    }

    /**
     * 跳转到裂变海报页面
     */
    public void navigateFissionPoster(UserFissionBean userFission) {
        String fId = String.valueOf(getFissionId());
        String name = getFissionName();
        boolean hideTimeline = false;
        if (shareParams != null) {
            hideTimeline = shareParams.isHideTimeline();
        }

        ARouter.getInstance()
                .build("/content/poster")
                .withString("fissionName", name)
                .withString("fissionId", fId)
                .withParcelable("userFission", userFission)
                .withBoolean("hideTimeline", hideTimeline)
                .navigation(activity);

        LoadingDialog.dismissLoading();
    }

    /**
     * Requires a title or description and a poster image string. Loads the image, from a URL or
     * from Base64, and shows a two-channel dialog that carries only that image. Any dialog still
     * held is dismissed and replaced first.
     */
    public final void shareStudyReportPoster() {
        try {
            if (shareParams == null || (TextUtils.isEmpty(shareParams.getTitle()) && TextUtils.isEmpty(shareParams.getDesc()))) {
                ToastUtils2.showDefaultToast("分享初始化中，请稍候");
                return;
            }

            if (shareParams.getPostersData() == null || TextUtils.isEmpty(shareParams.getPostersData().getImage_poster())) {
                ToastUtils2.showDefaultToast("分享海报图片数据为空，请退出重试~");
                return;
            }

            String bitmapUrl = shareParams.getPostersData().getImage_poster();
            Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> loadBitmapFromUrl(bitmapUrl, emitter))
                    .compose(RxHelper.applySchedulers())
                    .subscribe(new SimpleRxObserverAdapter<Bitmap>(host.getContext(), BaseWebViewSharer.this + "goStudyReportPosterShare") {

                        @Override
                        public void onFail(Throwable throwable) {
                            ToastUtils2.showDefaultToast("海报图片获取失败，请稍后再试~");
                            NLog.e(throwable);
                        }

                        @Override
                        public void onValue(Bitmap posterBitmap) {
                            if (posterBitmap == null) {
                                ToastUtils2.showDefaultToast("海报加载失败，请稍候再试~");
                                return;
                            }

                            if (shareDialog != null) {
                                if (shareDialog.isShowing()) {
                                    shareDialog.dismiss();
                                }
                                shareDialog = null;
                            }

                            shareDialog = new ShareDialog.Builder(host.getContext())
                                    //行为
                                    .withItemNames("wxSession", "wxTimeline")
                                    //图片
                                    .withImage(new ShareImage(posterBitmap))
                                    //回调
                                    .withCallback(new ShareDialog.DefaultShareCallback() {
                                        @Override
                                        public void onChannelShare(String channel, String id) {
                                            // Tracks only when track params exist, using the
                                            // channel name as the share method.
                                            TrackParams trackParams = shareParams.getTrackParams();
                                            if (trackParams != null) {
                                                org.json.JSONObject shareBean = new CommonShareBean.Builder()
                                                        .businessLine(trackParams.getBusiness_line())
                                                        .columnName(trackParams.getColumn_name())
                                                        .shareMethod(channel)
                                                        .position(trackParams.getPosition())
                                                        .shareUrl(trackParams.getShare_url())
                                                        .build();
                                                Tracker.ShareCommodityTracker.trackShareCommodityJson(shareBean);
                                            }
                                        }
                                    }).build();

                            if (!shareDialog.isShowing()) {
                                shareDialog.show();
                            }
                        }
                    });

        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * 展示普通的分享弹框
     */
    public void showNormalShareDialog() {
        try {
            if (shareParams == null || (TextUtils.isEmpty(shareParams.getTitle()) && TextUtils.isEmpty(shareParams.getDesc()))) {
                ToastUtils2.showDefaultToast("分享初始化中，请稍候");
                return;
            }

            ArrayList<String> channels = buildShareChannels();
            shareDialog = new ShareDialog.Builder(host.getContext())
                    //行为
                    .withItems(channels)
                    .excludeTimeline(shareParams.isHideTimeline())
                    //内容
                    .withContent(buildShareContent())
                    //回调
                    .withCallback(new ShareDialog.DefaultShareCallback() {
                        @Override
                        public void onChannelShare(String shareChannel, String shareId) {
                            // Each channel share notifies the group-buy listener, posts
                            // ShareSuccessEvent and tracks the share, in that order.
                            if (groupBuyListener != null) {
                                groupBuyListener.onShareWay(shareChannel);
                            }
                            //通知分享成功
                            EventBusHelper.post(new ShareSuccessEvent());
                            //埋点
                            ShareTracker.trackShare(sourcePage, shareChannel, shareParams);
                        }

                        @Override
                        public void onCreateCover(String channel) {
                            // createCover picks the poster type in order: assisted fission, then
                            // follow-read, then the live or goods poster.
                            if (shareParams.isAssistedFission()) {
                                generateInvitePoster();
                            } else if (shareParams.isFollowRead()) {
                                generateReadAfterPoster();
                            } else {
                                navigateLiveOrGoodsPoster(shareParams);
                            }
                        }

                        @Override
                        public void onShareSuccess() {
                            super.onShareSuccess();
                        }
                    })
                    .build();
            shareDialog.show();
        } catch (Exception e) {
            NLog.e(e);
        }
    }


    /**
     * Builds one-step share params for the commodity, using its subtitle as the description and
     * its image when present. A missing or non-numeric id makes parseLong throw; the catch logs it
     * and nothing opens.
     */
    public final void shareGoodsDetail() {
        try {
            Commodity commodity = shareParams.getCommodity();
            long commodityId = Long.parseLong(commodity.getCommodity_id());

            OneStepShareParams params = new OneStepShareParams(1);
            params.setTitle(shareParams.getTitle());
            params.setSharePosition("商品详情页");
            params.setDesc(commodity.getSubTitle());
            params.setLink(shareParams.getLink());
            params.setImgUrl(shareParams.getImgUrl());
            // 商品详情页，直接使用商品图片
            if (!TextUtils.isEmpty(commodity.getImgUrl())) {
                params.setImgUrl(commodity.getImgUrl());
            }
            params.setGoodsId(commodityId);
            params.setGoodsName(commodity.getCommodity_name());
            params.setGoodsOriginPrice(commodity.getCommodity_originPrice());
            params.setGoodsSellePrice(commodity.getCommodity_price());
            params.setGoodsTagList(commodity.getCommodity_activity());
            params.setAppId(shareParams.getAppId());
            params.setPath(shareParams.getPath());
            params.setDataUrl(shareParams.getDataUrl());

            PostcardRouter.buildOneStepShareRoute(commodityId, params).navigation(activity);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * First step of the group-buy chain. Loads the group-buy data URL into a 400 by 400 target and
     * stores it in posterBitmap, which becomes the mini program card image for channel 0 in
     * shareByChannel. It then requests the QR code. A failed load calls d, records a dev event and
     * ends the chain.
     */
    public final void loadMiniProgramIcon(DoneCallback d) {
        ImageLoader.with(host.getContext())
                .asBitmap()
                .load(shareParams.getPintuanV2().getDataUrl())
                .into(new CustomTarget<Bitmap>(400, 400) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        posterBitmap = resource;
                        generateWxQrCode(d);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        try {
                            if (d != null) {
                                d.onDone();
                            }
                            org.json.JSONObject bean = new CommonDevBean.Builder()
                                    .business("电商")
                                    .page("拼团2期")
                                    .extraInfo("获取分享小程序的图标失败")
                                    .build();
                            Tracker.CommonTracker.trackDevEvent(bean);
                        } catch (Exception e) {
                            NLog.e(e);
                        }
                    }
                });
    }

    /**
     * 原生调用逻辑
     */
    public final void shareLink(int type) {
        // Native share calls act only with privacy consent. Group-buy shares go by channel, and all
        // others send a link through the WeChat service.
        if (!BaseApplication.getInstance().isPrivacyAgreed) {
            return;
        }

        if (wxService == null || shareParams == null) {
            return;
        }

        // Group-buy shares go to shareByChannel, where 0 sends the mini program card and 1 sends
        // the rendered poster.
        if (isPintuanV2Share()) {
            shareByChannel(type);
        } else {
            // type is passed on unchanged: the callers shareToWxSession and shareToWxTimeline use
            // 0 and 1. Content comes from buildShareContent, and no callback is given.
            wxService.shareLink(type, buildShareContent(), null);
        }
    }

    public void setmOnGroupBuyShareListener(BaseCommonWebViewHolder.OnGroupBuyShareListener groupBuyShareListener) {
        this.groupBuyListener = groupBuyShareListener;
    }


    /**
     * 普通分享：预加载海报图和分享图标
     */
    public final void shareCommon(ShareParams param, DoneCallback done) {

        // A destroyed context skips all loading but still calls done, so showPosterIfNeeded can
        // run.
        if (ActivityStackUtils.isContextDestroyed(host.getContext())) {
            if (done != null) {
                done.onDone();
            }
            return;
        }

        // Example: a non-empty app id and a non-empty data URL give true, so the poster loads
        // before the icon. With either one empty, only the icon loads.
        boolean hasPoster = param.getAppId() != null &&
                !TextUtils.isEmpty(param.getAppId()) &&
                !TextUtils.isEmpty(param.getDataUrl());
        // The two flatMaps run in sequence, so posterBitmap is set before shareIcon. done runs on
        // the final value or on failure.
        Observable
                .just(hasPoster)
                .flatMap(passed -> buildPosterBitmapSource(param, passed)) // 构建小程序海报图片
                .flatMap(passed -> buildIconBitmapSource(param, passed))// 构建分享弹框图标
                .subscribe(new SimpleRxObserverAdapter<Bitmap>(host.getContext(), BaseWebViewSharer.this + "saveCommonShareParams") {
                    @Override
                    public void onFail(Throwable throwable) {
                        if (done != null) {
                            done.onDone();
                        }
                    }

                    @Override
                    public void onValue(Bitmap bitmap) {
                        if (done != null) {
                            done.onDone();
                        }
                    }
                });
    }

    /**
     * 拼团二期分享
     */
    public final void shareGroupBuy(ShareParams param, DoneCallback done) {

        // Params that are not a group buy finish at once, so the popup check still runs.
        if (param == null || !param.isPintuanV2Share()) {
            if (done != null) {
                done.onDone();
            }
            return;
        }
        // 按本地时间校正截止时间
        PintuanV2Bean pintuanV2Bean = param.getPintuanV2();
        // Shifts the deadline onto the device clock. Example: end time 90,000 and server time
        // 80,000 leave 10,000; with currentTimeMillis at 5,000,000, the local end is 5,010,000.
        long times = pintuanV2Bean.getEndTime() - pintuanV2Bean.getSystemTime();
        pintuanV2Bean.setLocalEndTime(times + System.currentTimeMillis());

        loadMiniProgramIcon(done);
    }

    /**
     * A positive id makes showShareDialogOrPoster open the fission poster instead of any dialog.
     */
    public void setFissionInfo(Long fId, String name) {
        this.fissionId = fId;
        this.fissionName = name;
    }

    /**
     * Duplicates are kept here and dropped later in buildShareChannels.
     */
    public void addShareChannel(String channel) {
        extraShareChannels.add(channel);
    }

    public void setPosterCallback(PosterCallback callback) {
        this.posterCallback = callback;
    }

    /**
     * 在分享链接中组装分销信息
     */
    public final void appendDistributionLinks(ShareParams params) {
        if (params == null) {
            return;
        }
        // Looked up again here rather than read from the field. A null result returns before the
        // links are touched.
        IGlobalService globalService = ARouter.getInstance().navigation(IGlobalService.class);
        if (globalService == null) {
            return;
        }

        long userId = UserPrefs.getUserId();
        // The link and the tracked share URL are both replaced on the params object. Every later
        // reader, such as buildShareContent or the poster routes, sees the rewritten form.
        params.setLink(DistLinkUtils.buildDistUrl(globalService.isJoinDistribution(), params.getLink(), userId));
        TrackParams trackParams = params.getTrackParams();
        if (trackParams != null) {
            trackParams.setShare_url(DistLinkUtils.buildDistUrl(globalService.isJoinDistribution(), trackParams.getShare_url(), userId));
        }
    }


    public void setGroupPosterBitmap(Bitmap groupPosterBitmap) {
        this.groupPosterBitmap = groupPosterBitmap;
    }

    /**
     * Falls back to the default icon and caches it in shareIcon. The mini program card is attached
     * only when a poster bitmap exists and an app id is set; otherwise only the link is shared.
     * The distribution icon flag needs both the params flag and joined distribution.
     */
    public final ShareContent buildShareContent() {
        if (shareIcon == null) {
            shareIcon = BitmapFactory.decodeResource(BaseApplication.getInstance().getApplicationContext().getResources(),
                    com.ralvavan.niangaomama.R.drawable.base_share_to_wx_icon);
        }


        ShareContent content = new ShareContent(
                shareParams.getTitle(),  //标题
                shareParams.getDesc(),    //内容
                shareParams.getLink(),   //地址
                shareIcon,    //图片
                shareParams.isDistIcon() && globalService.isJoinDistribution()
        );

        // 如果生成了海报，直接分享海报
        if (getPosterBitmap() != null && !TextUtils.isEmpty(shareParams.getAppId())) {
            content.setMiniProgramBitmap(getPosterBitmap());
            content.setMiniProgramAppId(shareParams.getAppId());
            content.setMiniProgramPath(shareParams.getPath());
        }
        return content;
    }


    /**
     * Group-buy sharing. Channel 0 sends a mini program card built from the group-buy data, with
     * the launcher thumbnail and the poster from loadMiniProgramIcon. Channel 1 sends the rendered
     * group poster as an image. Any other value does nothing.
     */
    public final void shareByChannel(int channel) {
        if (!BaseApplication.getInstance().isPrivacyAgreed) {
            return;
        }

        if (shareParams == null) {
            return;
        }

        if (0 == channel) {
            PintuanV2Bean pintuan = shareParams.getPintuanV2();
            ShareContent shareBean = new ShareContent();
            shareBean.setTitle(pintuan.getTitle());  //标题
            shareBean.setDesc(pintuan.getDesc()); //内容
            shareBean.setWebpageUrl("https://m.shop.example"); //分享网页地址
            shareBean.setThumbBitmap(BitmapFactory.decodeResource(BaseApplication.getInstance().getApplicationContext().getResources(), com.ralvavan.niangaomama.R.drawable.base_share_ic_launcher)); //分享小程序图标
            shareBean.setMiniProgramAppId(pintuan.getAppId());
            shareBean.setMiniProgramPath(pintuan.getPath());
            shareBean.setMiniProgramBitmap(getPosterBitmap());

            if (wxService != null) {
                wxService.shareLink(0, shareBean, new IWXService.ShareCallback() {
                    @Override
                    public void onShareSuccess() {

                    }

                    @Override
                    public void onShareFail(String shareId) {

                    }
                });
            }

        } else if (1 == channel) {
            // A missing QR URL or poster restarts generation with a null callback and returns. The
            // share is not resent; a later call uses the finished results.
            if (TextUtils.isEmpty(shareParams.getPintuanV2().getRealQrCodeUrl())) {
                ToastUtils2.showDefaultToast("正在生成分享图片，请稍等几秒");
                generateWxQrCode(null);
                return;
            }
            //有海报地址，生成海报图，透传给微信
            if (groupPosterBitmap == null) {
                ToastUtils2.showDefaultToast("正在生成分享图片，请稍等几秒");
                generateGroupBuyImage(null);
                return;
            }

            ShareImage shareImage = new ShareImage(groupPosterBitmap);
            if (wxService != null) {
                wxService.shareBitmap(1, shareImage, null);
            }
        }
    }

    public void shareToWxTimeline() {
        shareLink(1);
    }

    /**
     * Fission coupon path. Loads the data URL into a 400 by 400 target and shares through
     * shareToWx as soon as it is ready. The target handles only onResourceReady, so a failed load
     * shares nothing, and no DoneCallback is involved.
     */
    public final void loadPosterAndShare(final ShareParams param) {
        Context context = host.getContext();
        if (ActivityStackUtils.isContextDestroyed(context)) {
            return;
        }

        ImageLoader.with(context)
                .asBitmap()
                .load(param.getDataUrl())
                .error(com.ralvavan.niangaomama.R.mipmap.base_ic_launcher)
                .into(new CustomTarget<Bitmap>(400, 400) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        shareToWx(resource, param);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * 处理完成后的回调
     */
    public interface DoneCallback {
        /**
         * Called by the preparation steps when they end, whether they succeeded or failed.
         */
        void onDone();
    }

    /**
     * 分享完成后的回调
     */
    public interface PosterCallback {
        /**
         * Called after each channel share chosen from the group-buy dialog.
         */
        void onFinished();
    }
}

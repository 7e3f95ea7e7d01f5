/*
 * Drives one floating placeholder on a home tab. loadThreeOrderGift shows the three-order-gift
 * popup when the server data is valid; otherwise it falls back to loadMainFloatPoster, which
 * fetches an ad popup for tabKey. setAdPopupData and setThreeOrderGiftData fill the view and set
 * isThreeOrderGift, which the view listener later reads to label its show and click tracking.
 * Closing writes a persistent flag under fragmentTag, and only the ad-popup path checks that flag.
 * pageTitle and syneTroId go into every tracking event, so set them before the view reports
 * events.
 */
package com.dorrotor.base_lib.utils;

import android.text.TextUtils;
import android.view.View;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.res.ThreeOrderGiftInfoRes;
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.placeholder.PlaceHolderView;

import java.util.ArrayList;

import api.AdPopupRepository;
import api.CouponApi;
import app.config2.AppConfig;
import app.exposure2.Tracker;
import app.miniprogram.MiniProgramLinks;
import app.trace.SimpleNodeReporter;
import app.config.ApiUrls;

/**
 * 主页占位图辅助类 统一处理
 * 三单有礼浮窗和千人千面浮窗
 */
public class MainHomePlaceHolderViewHelper {

    /**
     * Holds one shared view: the listener, both data setters and the hide methods all act on it.
     */
    public final PlaceHolderView placeHolderView;
    //fragmentTag页面标签，用于存储关闭状态，持久化存储
    public final String fragmentTag;
    //tabKey页面标识，用于标记接口
    public final String tabKey;
    public String syneTroId;
    public String pageTitle;
    //判断是三单浮窗还是千人千面浮窗
    public boolean isThreeOrderGift;

    /**
     * Fields are assigned before validation, and the listener is only registered when validation
     * passes. tabKey may be empty; the view still works then, but no tracking is sent.
     */
    public MainHomePlaceHolderViewHelper(String fragmentTag, String tabKey, PlaceHolderView placeHolderView) {
        this.fragmentTag = fragmentTag;
        this.tabKey = tabKey;
        this.placeHolderView = placeHolderView;

        if (TextUtils.isEmpty(fragmentTag) || placeHolderView == null) {
            throw new IllegalArgumentException("the fragment、placeHolderView can't be null");
        }

        initEvent();
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        placeHolderView.setListener(new PlaceHolderView.PlaceHolderListener() {

            /**
             * 浏览浮窗事件
             */
            @Override
            public void onShow(PlaceHolderView.PlaceHolderData placeHolderData) {
                //优先判断是否需要跳转小程序
                String link = resolveLink(placeHolderData);
                // Tracking needs a non-empty tabKey, because mapTabKeyToTitle supplies the popup
                // position.
                if (!TextUtils.isEmpty(tabKey)) {
                    //三单有礼只有商城首页有
                    String popupType;
                    // For the mall gift popup, the tracked link is the raw data link, not the
                    // resolved mini-program URL.
                    if ("APP_MALL".equals(tabKey) && isThreeOrderGift) {
                        link = placeHolderData.getLink();
                        popupType = "三单有礼浮窗";
                    } else {
                        popupType = "千人千面浮窗";
                    }
                    trackPopupView(placeHolderData.getAdId(), link,
                            mapTabKeyToTitle(tabKey),
                            popupType);
                }
            }

            /**
             * 点击浮窗事件
             */
            @Override
            public void onJump(PlaceHolderView.PlaceHolderData placeHolderData) {
                //优先判断是否需要跳转小程序
                String link = resolveLink(placeHolderData);

                // Navigates with the resolved link, so a mini-program URL takes precedence over
                // the plain link.
                H5LinkSkipper.getInstance().dispatchUrl(link);

                // Stays -1 when adId does not parse as a long. For example, "abc" logs the
                // exception and reports id -1.
                long id = -1L;
                try {
                    id = Long.parseLong(placeHolderData.getAdId());
                } catch (Exception e) {
                    NLog.e(e);
                }

                if (!TextUtils.isEmpty(tabKey)) {
                    //三单有礼只有商城首页有
                    String popupType;
                    if ("APP_MALL".equals(tabKey) && isThreeOrderGift) {
                        link = placeHolderData.getLink();
                        popupType = "三单有礼浮窗";
                    } else {
                        popupType = "千人千面浮窗";
                    }

                    trackPopupClick(placeHolderData.getAdId(), link,
                            mapTabKeyToTitle(tabKey),
                            true, popupType);

                    // Only the home and mall tabs count as main tabs; every other tabKey passes
                    // false.
                    boolean isMainTab = "APP_HOME".equals(tabKey) || "APP_MALL".equals(tabKey);
                    SimpleNodeReporter.INSTANCE.reportNodeWithCleaner(mapTabKeyToTitle(tabKey),
                            "千人千面浮窗",
                            id,
                            isMainTab);
                }

            }

            /**
             * 关闭浮窗事件
             */
            @Override
            public void onClose(PlaceHolderView.PlaceHolderData placeHolderData) {
                //优先判断是否需要跳转小程序
                String link = resolveLink(placeHolderData);
                if (!TextUtils.isEmpty(tabKey)) {
                    trackPopupClick(placeHolderData.getAdId(), link,
                            mapTabKeyToTitle(tabKey),
                            false, "千人千面浮窗");
                }
                // Written even when tabKey is empty. The next setAdPopupData call reads it and
                // hides the view.
                AppConfig.putBoolean(fragmentTag, true); //修改持久化存储数据
            }
        });

    }

    /**
     * 解析浮窗落地页链接
     * 小程序占位图：优先使用小程序路径/参数生成可打开的link
     */
    public final String resolveLink(PlaceHolderView.PlaceHolderData placeHolderData) {
        // Null data yields an empty string instead of a link.
        if (placeHolderData == null) {
            return "";
        }
        //优先使用小程序
        String miniUrl = MiniProgramLinks.buildMiniProgramUrl(placeHolderData.getMiniProgramPath(), placeHolderData.getMiniProgramAppId());
        if (!TextUtils.isEmpty(miniUrl)) {
            return miniUrl;
        }
        //没有小程序则使用链接
        return placeHolderData.getLink();
    }

    /**
     * 首页加载浮窗
     * @param isListRefresh 是否页面刷新
     */
    public void loadMainFloatPoster(boolean isListRefresh) {
        // The result flows into setAdPopupData. A failure is only logged, so the view keeps
        // whatever it showed before.
        AdPopupRepository.getInstance()
                .getFirstPopupDetail(isListRefresh, 3, tabKey)
                .subscribe(new HttpRxObserver<AdPopupDetailHo>(placeHolderView.getContext(), MainHomePlaceHolderViewHelper.this + "getMainFloatPosterData") {
                    @Override
                    public void onFail(Throwable e) {
                        NLog.e(e);
                    }

                    @Override
                    public void onValue(AdPopupDetailHo info) {
                        setAdPopupData(info);
                    }
                });
    }

    /**
     * 页面转换
     */
    public final String mapTabKeyToTitle(String tabKey) {
        // Unknown or empty keys give "", for example "APP_OTHER" maps to "".
        String title = "";
        if (!TextUtils.isEmpty(tabKey)) {
            switch (tabKey) {
                case "APP_HOME":
                    title = "APP首页";
                    break;
                case "APP_MALL":
                    title = "商城首页";
                    break;
                case "APP_COLLEGE":
                    title = "学院首页";
                    break;
                case "APP_VIP":
                    title = "黑卡首页";
                    break;
                case "APP_MINE":
                    title = "我的页面";
                    break;
            }
        }
        return title;
    }

    /**
     * 显示千人千面浮窗最终方法
     */
    public final void setAdPopupData(AdPopupDetailHo info) {
        try {
            //根据tag获取持久化存储的关闭状态
            boolean closeState = AppConfig.getBoolean(fragmentTag, false);
            // A stored close flag wins before the data is even looked at, so a closed popup stays
            // hidden on every later load.
            if (closeState) {
                placeHolderView.setVisibility(View.GONE);
                return;
            }

            // Both a picture and a url are required; missing either hides the view.
            if (info == null
                    || TextUtils.isEmpty(info.getPicture())
                    || TextUtils.isEmpty(info.getUrl())) {
                placeHolderView.setVisibility(View.GONE);
                return;
            }
            placeHolderView.setVisibility(View.VISIBLE);
            placeHolderView.setCloseVisible(true); //千人千面显示关闭按钮
            // Resetting the flag makes the listener track this popup as the personalised ad popup.
            isThreeOrderGift = false;

            PlaceHolderView.PlaceHolderData placeHolderData = new PlaceHolderView.PlaceHolderData(
                    String.valueOf(info.getId()),
                    info.getPicture(),
                    info.getUrl(),
                    info.getLiteUrl(),
                    info.getWxAppId()
            );
            placeHolderView.setPlaceHolderData(placeHolderData);
        } catch (Exception e) {
            // Any exception while filling the view leaves it hidden.
            placeHolderView.setVisibility(View.GONE);
            NLog.e(e);
        }
    }

    /**
     * Slides the view out. hidePlaceHolderAgain does exactly the same.
     */
    public void hidePlaceHolder() {
        if (placeHolderView != null) {
            placeHolderView.animateSlide(false);
        }
    }

    public void hidePlaceHolderAgain() {
        if (placeHolderView != null) {
            placeHolderView.animateSlide(false);
        }
    }

    /**
     * 浮窗点击事件上报
     */
    public final void trackPopupClick(String adId, String adUrl, String tabPage, boolean isJumpLink, String type) {
        // isJumpLink only switches elementName between the jump label and the close label.
        Tracker.CommonTracker.trackPopupClickBuilder(new CommonPopupClickBean.Builder()
                .adId(adId).adLink(adUrl).popupPosition(tabPage).elementName(isJumpLink ? "跳转链接" : "关闭").popupType(type).pageTitle(pageTitle).syneTroId(syneTroId)
        );
    }
    /**
     * 浮窗曝光事件上报
     */
    public final void trackPopupView(String adId, String adUrl, String tabPage, String type) {
        Tracker.CommonTracker.trackPopupViewBuilder(new CommonPopupViewBean.Builder()
                .adId(adId).popupPosition(tabPage).popupType(type).pageTitle(pageTitle).adLink(adUrl).syneTroId(syneTroId)
        );
    }

    /**
     * 获取三单有礼数据
     */
    public void loadThreeOrderGift(long taskNo) {
        // A negative taskNo, such as -1, skips the gift request and loads the ad popup with
        // refresh set to true.
        if (taskNo < 0) {
            loadMainFloatPoster(true);
            return;
        }
        CouponApi.getInstance().fetchThreeOrderGiftInfo(taskNo)
                .subscribe(new HttpRxObserver<ArrayList<ThreeOrderGiftInfoRes>>(
                        placeHolderView.getContext(),
                        MainHomePlaceHolderViewHelper.this + "getThreeOrderGiftInfo") {
                    @Override
                    public void onFail(Throwable e) {
                        NLog.e(e);
                        loadMainFloatPoster(true); //三单有礼接口报错，获取千人千面浮窗数据
                    }

                    @Override
                    public void onValue(ArrayList<ThreeOrderGiftInfoRes> infoList) {
                        //有效判断
                        boolean isEffective = infoList != null && !ListUtils.isCollectionEmpty(infoList)
                                && infoList.get(0) != null
                                && infoList.get(0).isThreeOrderGiftActivityValid()
                                && infoList.get(0).getActivityVO().showFloatwinHome();
                        if (isEffective) {
                            setThreeOrderGiftData(infoList.get(0));
                        } else {
                            loadMainFloatPoster(true); //无有效的三单有礼数据，获取千人千面浮窗数据
                        }
                    }
                });
    }

    public void setSyneTroId(String syneTroId) {
        this.syneTroId = syneTroId;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    /**
     * 显示三单有礼浮窗最终方法
     */
    public final void setThreeOrderGiftData(ThreeOrderGiftInfoRes info) {
        try {
            // A missing floating-window picture hides the view without falling back to the ad
            // popup.
            if (TextUtils.isEmpty(info.getActivityVO().getFloatwinPic())) {
                placeHolderView.setVisibility(View.GONE);
                return;
            }

            placeHolderView.setVisibility(View.VISIBLE);
            // With no close button, the persistent close flag never gets set for this popup.
            placeHolderView.setCloseVisible(false); //三单有礼不显示关闭按钮
            isThreeOrderGift = true;
            PlaceHolderView.PlaceHolderData placeHolderData = new PlaceHolderView.PlaceHolderData(
                    String.valueOf(info.getStatusVO().getTaskNo()),//活动参与标识
                    info.getActivityVO().getFloatwinPic(),//图片地址
                    ApiUrls.threeOrdersActivityUrl(),//落地页链接
                    null,
                    null
            );
            placeHolderView.setPlaceHolderData(placeHolderData);
        } catch (Exception e) {
            placeHolderView.setVisibility(View.GONE);
            NLog.e(e);
        }
    }

}

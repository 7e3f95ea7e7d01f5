/*
 * Implements the series-course service that ARouter exposes at "/alneFen/service". It toggles
 * background music and plays short sound effects through the shared AudioPlayerManager, and it
 * builds and shows a purchase dialog and a share dialog. The buy dialog takes content id and
 * fallback trace values from a channel config looked up by course type, and the source page
 * decides which of those values is used. The share dialog builds a distribution link from the
 * global service's user state and reports each share to the tracker. The methods keep no state of
 * their own, and init does nothing.
 */
package com.dorrotor.alnefen.arouter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.codetrace.CodeTrace;
import com.dorrotor.base_lib.net.alnefen.IntroduceType;
import com.dorrotor.base_lib.net.alnefen.PurchaseType;
import com.dorrotor.base_lib.net.alnefen.SeriesChannelCodeConfig;
import com.dorrotor.base_lib.service.IGlobalService;
import com.dorrotor.base_lib.service.ISeriesService;
import com.dorrotor.base_lib.tracker.bean.common.CommonShareCommodityBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.DistLinkUtils;
import com.dorrotor.base_lib.utils.AudioPlayerManager;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.ralvavan.android.flutterx.page.FlutterAlneFenLandscapeActivity;
import com.ralvavan.niangaomama.R;

import share.ShareContent;

import java.util.HashMap;
import java.util.Map;

import app.exposure2.Tracker;

import app.series.dialog.BuyCourseDialog;
import app.series.dialog.ShareCourseDialog;

/**
 * Registered with ARouter under this path, so callers can obtain it through the ISeriesService
 * interface.
 */
@Route(path = "/alneFen/service", name = "app module提供服务")
public class SeriesServiceImpl implements ISeriesService {

    /**
     * 改变背景音乐状态，打开 或者 关闭 背景音乐
     *
     * @param isOpen 是否打开背景音乐
     */
    @Override
    public void changeBackgroundMusicState(Context context, String isOpen) {
        // When sound is disabled globally, the request is ignored, so neither the player nor a
        // landscape Flutter activity's music flag changes.
        if (!AudioPlayerManager.INSTANCE.isSoundEnabled()) {
            return;
        }
        // Only the exact string "1" turns music on; null, "0", "true" or any other value turns it
        // off.
        boolean isPlayMusic = "1".equals(isOpen);
        AudioPlayerManager.INSTANCE.setBackgroundEnabled(context, isPlayMusic);
        // The landscape Flutter activity keeps its own music flag, which is set to the same value
        // just passed to the player.
        if (context instanceof FlutterAlneFenLandscapeActivity){
            ((FlutterAlneFenLandscapeActivity)context).setMusicOn(isPlayMusic);
        }
    }

    /**
     * 播放音效
     */
    @Override
    public void playAudio(String leadName) {
        // A null or empty name plays nothing.
        if (TextUtils.isEmpty(leadName)) {
            return;
        }
        // The map is rebuilt on every call; "back" and "tap" share one click sound, and any other
        // name gets null and is skipped below.
        Map<String, Integer> map = new HashMap<>();
        map.put("back", R.raw.series_course_button_click);
        map.put("tap", R.raw.series_course_button_click);
        map.put("medal", R.raw.series_course_medal);

        Integer resId = map.get(leadName);
        if (resId != null && resId > 0) {
            // Plays through the application context, so the effect does not depend on which screen
            // asked for it.
            AudioPlayerManager.INSTANCE.playEffect(BaseApplication.getInstance().getApplicationContext(), resId);
        }
    }

    /**
     * 系列课 购买弹框
     *
     * @param pageTitle  来源页面标题
     */
    @Override
    public void showBuyAlertDialog(Activity context, long courseId, String courseType, String pageTitle, String fromPage, String shareUrl) {
        // Basic fields are set before the lookup, so the dialog still shows with course id, type,
        // title, source page and subtitle even if the lookup below throws.
        BuyCourseDialog buyCourseDialog = new BuyCourseDialog(context);
        buyCourseDialog.setCourseId(courseId);
        buyCourseDialog.setCourseType(courseType);
        buyCourseDialog.setPageTitle(pageTitle);
        buyCourseDialog.setPopupPosition(fromPage);
        buyCourseDialog.setSubtitle(shareUrl);

        try {
            PurchaseType purchaseType = null;
            IntroduceType introduceType = null;
            // A null config leaves both purchaseType and introduceType null, so no content id or
            // fallback trace is set.
            SeriesChannelCodeConfig seriesChannelCodeConfig = CodeTrace
                    .INSTANCE
                    .getSeriesChannelConfig(courseType);

            if (seriesChannelCodeConfig != null) {
                purchaseType = seriesChannelCodeConfig.getPurchaseType();
                introduceType = seriesChannelCodeConfig.getIntroduceType();
            }


            // Two specific fromPage values pick the getter pair: this branch uses
            // getMyWorkPurchasePop and the next uses getWorkPurchasePop. Any other fromPage sets
            // neither value.
            if ("\u62fc\u642d\u76d2\u5b50\u6211\u7684\u4f5c\u54c1\u9875".equals(fromPage)) {
                if (purchaseType != null) {
                    buyCourseDialog.setContentId(purchaseType.getMyWorkPurchasePop());
                }

                if (introduceType != null) {
                    buyCourseDialog.setFallbackTrace(introduceType.getMyWorkPurchasePop());
                }

            } else if ("\u62fc\u642d\u76d2\u5b50\u4f5c\u54c1\u8be6\u60c5\u9875".equals(fromPage)) {
                if (purchaseType != null) {
                    buyCourseDialog.setContentId(purchaseType.getWorkPurchasePop());

                }
                if (introduceType != null) {
                    buyCourseDialog.setFallbackTrace(introduceType.getWorkPurchasePop());
                }
            }
        } catch (Exception e) {
            // Lookup failures are only printed, and the dialog is still shown with whatever was
            // set before the failure.
            e.printStackTrace();
        }
        buyCourseDialog.show();
    }

    @Override
    public void showShareDialog(
        Context context,
        String cover,
        String name,
        String description,
        Bitmap qrcode,
        String businessLine,
        String columnName,
        String position
    ) {
        // The global service is resolved through ARouter on every call; if none is available, no
        // dialog appears.
        IGlobalService globalService = ARouter.getInstance().navigation(IGlobalService.class);
        if (globalService == null) {
            return;
        }

        boolean isJoinDistribution = globalService.isJoinDistribution();
        // The link is built from the cover argument, the distribution flag and the user id, and
        // the same flag is passed into ShareContent.
        String distUrl = DistLinkUtils.buildDistUrl(isJoinDistribution, cover, globalService.getUserId());

        // Checked after the link is built and before any dialog is created, so a destroyed context
        // never receives a dialog.
        if (ActivityStackUtils.isContextDestroyed(context)) {
            return;
        }

        ShareCourseDialog shareDialog = new ShareCourseDialog(context);
        shareDialog.setShareInfo(new ShareContent(name, description, distUrl, qrcode, isJoinDistribution));
        shareDialog.setListener(new ShareDialog.DefaultShareCallback() {
            @Override
            public void onShare(String shareChannel, String shareMethod) {
                // The default callback behaviour runs first, and a tracking event is added after
                // it.
                super.onShare(shareChannel, shareMethod);
                // The event carries the business line, column and position captured from the call
                // and the built link, and it records shareChannel as the share method. The
                // shareMethod argument is not used.
                CommonShareCommodityBean.Builder bilder = new CommonShareCommodityBean.Builder()
                    .businessLine(businessLine)
                    .columnName(columnName)
                    .position(position)
                    .shareUrl(distUrl)
                    .shareMethod(shareChannel);

                Tracker.commonTracker.trackShareCommodityBuilder(bilder);
            }
        });
        shareDialog.show();
    }

    /**
     * Nothing is set up here; the service has no fields to prepare.
     */
    @Override
    public void init(Context context) {

    }
}

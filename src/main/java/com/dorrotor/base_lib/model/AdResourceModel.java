/*
 * Requests ad resource lists by resource type and terminal and reduces them to what the screens
 * display. Each public method builds an AdReq, calls the ad service through ServiceFactory and
 * composes RxHelper.handleResultOnSourceThread(); three of them then filter the list with a
 * private helper. The helpers share one set of rules. Ads flagged AdConstant.PLATFORM_TYPE_H5 are
 * skipped. When time checking is on, ad windows are compared with the millisecond clock and detail
 * windows with TimeFormatterUtils.getTimestampHHMMSS. A null result from a helper becomes an empty
 * object or list before it is emitted, because RxJava 2 does not allow null items.
 */
package com.dorrotor.base_lib.model;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.constant.AdConstant;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.AdReq;
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo;
import com.dorrotor.base_lib.net.res.ad.AdPopupHo;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.TimeFormatterUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AdResourceModel {

    /**
     * Holder class, so the single instance is created on the first getInstance() call, and class
     * loading makes that creation thread-safe.
     */
    private static class AdResourceModelHolder {
        public static final AdResourceModel instance = new AdResourceModel();
    }

    public static AdResourceModel getInstance() {
        return AdResourceModelHolder.instance;
    }


    /**
     * 获取闪屏的数据
     *
     * @param isShowPopup 是否使用新的广告资源接口
     * @return 解析后的Bean
     */
    public Observable<List<AdPopupHo>> getAppSplashData(boolean isShowPopup) {
        Observable<List<AdPopupHo>> observable = null;
        if (isShowPopup) {
            // The two branches differ in endpoint and in the terminal sent when
            // AppUtils.isNicoboxApp is false: "APP" goes to checkAdResourceData and an empty
            // string to checkSplashAdResourceData. Both request resource type 1.
            AdReq req = new AdReq(1, AppUtils.isNicoboxApp(BaseApplication.get().getApplicationContext()) ? "NICO_BOX" : "APP");
            observable = ServiceFactory.getServiceFactory().getAdService().checkAdResourceData(req)
                    .compose(RxHelper.handleResultOnSourceThread());
        } else {
            AdReq req = new AdReq(1, AppUtils.isNicoboxApp(BaseApplication.get().getApplicationContext()) ? "NICO_BOX" : "");
            observable = ServiceFactory.getServiceFactory().getAdService().checkSplashAdResourceData(req)
                    .compose(RxHelper.handleResultOnSourceThread());
        }
        return observable;
    }

    /**
     * 获取首页海报弹窗的数据
     *
     * @param terminal 终端
     */
    public Observable<List<AdPopupHo>> getMainPosterData(String terminal) {
        // Requests resource type 2 and returns the list unfiltered, unlike the float poster and
        // channel banner methods.
        AdReq req = new AdReq(2, terminal);
        return ServiceFactory.getServiceFactory().getAdService().checkAdResourceData(req)
                .compose(RxHelper.handleResultOnSourceThread());
    }

    /**
     * 获取首页悬浮弹窗的数据
     *
     * @param isCheckShowTime 是否过滤过期的数据
     * @param resourceType    资源类型
     * @param terminal        终端
     */
    public Observable<AdPopupDetailHo> getMainFloatPosterData(final boolean isCheckShowTime, int resourceType, String terminal) {
        AdReq req = new AdReq(resourceType, terminal);
        // Requests the given resourceType, keeps one detail through checkFloatPosterData and then
        // composes RxHelper.io2MainThread(). It is the only method here that ends with that step.
        return ServiceFactory.getServiceFactory().getAdService().checkAdResourceData(req)
                .compose(RxHelper.handleResultOnSourceThread())
                .flatMap(new Function<List<AdPopupHo>, ObservableSource<AdPopupDetailHo>>() {
                    @Override
                    public ObservableSource<AdPopupDetailHo> apply(List<AdPopupHo> popupHos) throws Exception {
                        // checkFloatPosterData returns null when nothing passes. An empty
                        // AdPopupDetailHo is emitted instead because Observable.just rejects null,
                        // so callers must treat an empty detail as no poster.
                        AdPopupDetailHo result = checkFloatPosterData(isCheckShowTime, popupHos);
                        if (result == null) {
                            result = new AdPopupDetailHo();
                        }
                        return Observable.just(result);
                    }
                })
                .compose(RxHelper.io2MainThread());
    }

    /**
     * Returns the first detail that passes, scanning ads in list order and then the details within
     * each ad. Example with time checks off: for ads [H5 ad, ad A with no details, ad B with
     * details d1, d2] it returns d1. It returns null for input that CollectionUtils.isEmpty
     * reports empty, or when no detail passes.
     */
    private AdPopupDetailHo checkFloatPosterData(boolean isCheckShowTime, List<AdPopupHo> popupHos) {
        if (CollectionUtils.isEmpty(popupHos)) {
            return null;
        }

        // Read once per call, so every detail is compared against the same instant. It is on a
        // different scale from System.currentTimeMillis(), so detail start and end times must use
        // the getTimestampHHMMSS scale.
        long nowTimeStr = TimeFormatterUtils.getTimestampHHMMSS(System.currentTimeMillis());

        for (AdPopupHo popUpVO : popupHos) {
            //跳过判断
            if (popUpVO.getFlag() == AdConstant.PLATFORM_TYPE_H5) {
                continue;
            }

            //判断时间
            boolean isInTime = false;
            if (isCheckShowTime) {
                long nowTime = System.currentTimeMillis();
                // Both bounds are inclusive, so an ad whose endTime equals the current millisecond
                // still passes.
                isInTime = popUpVO.getStartTime() <= nowTime
                        && nowTime <= popUpVO.getEndTime();
                if (!isInTime) {
                    continue;
                }
            }

            List<AdPopupDetailHo> popUpDetailVOS = popUpVO.getPublicPopUpDetailVO();

            if (CollectionUtils.isEmpty(popUpDetailVOS)) {
                continue;
            }
            for (AdPopupDetailHo adPopupDetailHO : popUpDetailVOS) {
                //判断时间
                if (isCheckShowTime) {
                    isInTime = nowTimeStr >= adPopupDetailHO.getStartTime()
                            && nowTimeStr <= adPopupDetailHO.getEndTime();
                    if (!isInTime) {
                        continue;
                    }
                }
                return adPopupDetailHO;
            }
        }
        return null;
    }


    /**
     * 获取首页频道卡
     *
     * @param isCheckShowTime 是否过滤过期的数据
     * @param terminal        终端
     */
    public Observable<List<AdPopupDetailHo>> getChannelBannerData(final boolean isCheckShowTime, String terminal) {
        // Requests resource type 4, the same type getOriginChannelBannerData uses. This method
        // flattens the result to details, while that one keeps whole ads.
        AdReq req = new AdReq(4, terminal);
        return ServiceFactory.getServiceFactory().getAdService().checkAdResourceData(req)
                .compose(RxHelper.handleResultOnSourceThread())
                .map(new Function<List<AdPopupHo>, List<AdPopupDetailHo>>() {
                    @Override
                    public List<AdPopupDetailHo> apply(List<AdPopupHo> popupHos) throws Exception {
                        List<AdPopupDetailHo> result = checkChannelBannerData(isCheckShowTime, popupHos);
                        return result == null ? new ArrayList<AdPopupDetailHo>() : result;
                    }
                });
    }


    /**
     * 获取原始的浮动频道卡
     *
     * @param isCheckShowTime 是否过滤过期的数据
     * @param terminal        终端
     */
    public Observable<List<AdPopupHo>> getOriginChannelBannerData(final boolean isCheckShowTime, String terminal) {
        AdReq req = new AdReq(4, terminal);
        // Unlike the other methods, this one adds subscribeOn(Schedulers.io()) before composing
        // the result handler.
        return ServiceFactory.getServiceFactory().getAdService().checkAdResourceData(req)
                .subscribeOn(Schedulers.io())
                .compose(RxHelper.handleResultOnSourceThread())
                .map(new Function<List<AdPopupHo>, List<AdPopupHo>>() {
                    @Override
                    public List<AdPopupHo> apply(List<AdPopupHo> popupHos) throws Exception {
                        List<AdPopupHo> result = filterOutOfDataData(isCheckShowTime, popupHos);
                        return result == null ? new ArrayList<>() : result;
                    }
                });
    }


    /**
     * Applies the same filters as checkFloatPosterData but collects every passing detail from
     * every ad. The list is created lazily, so null means nothing passed, and the caller turns
     * that into an empty list.
     */
    private List<AdPopupDetailHo> checkChannelBannerData(boolean isCheckShowTime, List<AdPopupHo> popupHos) {

        if (CollectionUtils.isEmpty(popupHos)) {
            return null;
        }

        List<AdPopupDetailHo> result = null;
        long nowTimeStr = TimeFormatterUtils.getTimestampHHMMSS(System.currentTimeMillis());
        for (AdPopupHo popUpVO : popupHos) {
            //跳过判断
            if (popUpVO.getFlag() == AdConstant.PLATFORM_TYPE_H5) {
                continue;
            }

            //判断时间
            boolean isInTime = false;
            if (isCheckShowTime) {
                long nowTime = System.currentTimeMillis();
                isInTime = popUpVO.getStartTime() <= nowTime
                        && nowTime <= popUpVO.getEndTime();
                if (!isInTime) {
                    continue;
                }
            }

            List<AdPopupDetailHo> popUpDetailVOS = popUpVO.getPublicPopUpDetailVO();

            if (CollectionUtils.isEmpty(popUpDetailVOS)) {
                continue;
            }
            for (AdPopupDetailHo adPopupDetailHO : popUpDetailVOS) {
                //判断时间
                if (isCheckShowTime) {
                    isInTime = nowTimeStr >= adPopupDetailHO.getStartTime()
                            && nowTimeStr <= adPopupDetailHO.getEndTime();
                    if (!isInTime) {
                        continue;
                    }
                }
                if (result == null) {
                    // The capacity of 4 is only a sizing hint; the list grows past it as needed.
                    result = new ArrayList<>(4);
                }
                result.add(adPopupDetailHO);
            }
        }
        return result;
    }

    /**
     * Filters at the ad level only. Detail lists and their time windows are not checked, so an ad
     * with no details or with expired details is kept. It returns null only for input that
     * CollectionUtils.isEmpty reports empty; otherwise it returns a list, which may be empty.
     */
    private List<AdPopupHo> filterOutOfDataData(boolean isCheckShowTime, List<AdPopupHo> popupHos) {

        if (CollectionUtils.isEmpty(popupHos)) {
            return null;
        }

        List<AdPopupHo> result = new ArrayList<>();
        for (AdPopupHo popUpVO : popupHos) {
            //跳过判断
            if (popUpVO.getFlag() == AdConstant.PLATFORM_TYPE_H5) {
                continue;
            }

            //判断时间
            boolean isInTime = false;
            if (isCheckShowTime) {
                long nowTime = System.currentTimeMillis();
                isInTime = popUpVO.getStartTime() <= nowTime
                        && nowTime <= popUpVO.getEndTime();
                if (!isInTime) {
                    continue;
                }
            }


            result.add(popUpVO);
        }
        return result;
    }
}

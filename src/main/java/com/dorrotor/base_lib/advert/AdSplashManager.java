/*
 * Keeps a locally cached list of splash ads and picks the one to show now. fetchAdvertLatestData
 * pulls campaigns from AdResourceModel, turns their details into AdInfoBean items, downloads each
 * picture and saves the list with the current time. getSplashAdInfo filters the saved list by
 * fetch age, date range, time of day, today's show count and cached picture. getAdInfoFromSplash
 * combines the two: it serves the cache first and refreshes in the background, or falls back to a
 * time-limited fetch when the cache yields nothing.
 */
package com.dorrotor.base_lib.advert;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.constant.AdConstant;
import com.dorrotor.base_lib.model.AdResourceModel;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.ad.AdInfoBean;
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo;
import com.dorrotor.base_lib.net.res.ad.AdPopupHo;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.MD5Util;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;
import com.dorrotor.base_lib.utils.TimeFormatterUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AdSplashManager extends AdBaseManager {
    public static final String TAG = "AdSplashManager";

    private AdSplashManager() {
    }

    /**
     * Holder-class singleton: the instance is built on the first getInstance call, and class
     * initialisation guarantees there is only one.
     */
    public static AdSplashManager getInstance() {
        return AdSplashManagerHolder.ourInstance;
    }

    private static class AdSplashManagerHolder {
        private static final AdSplashManager ourInstance = new AdSplashManager();
    }

    /**
     * 更新手机广告数据
     */
    public void fetchAdvertLatestData(AdLoadCallback callback) {
        // All parsing and picture downloading run inside map, on the thread that delivers the
        // server result, before the observer sees anything.
        Observable<List<AdInfoBean>> getSplashAdListObservable = AdResourceModel.getInstance().getAppSplashData(false)
                .map(adPopupHos -> {
                    // An empty or null campaign list clears the stored splash data and returns
                    // null. RxJava 2 rejects a null from map with a NullPointerException, so this
                    // case reaches onError and reports failure.
                    if (CollectionUtils.isEmpty(adPopupHos)) {
                        clearLocalSplashInfo();
                        return null;
                    }
                    //清除过期广告
                    updateAdRecordInner();
                    List<AdInfoBean> result = new ArrayList<>(adPopupHos.size());
                    for (AdPopupHo adPopupHo : adPopupHos) {
                        //筛选安卓体系
                        if (adPopupHo.getFlag() == AdConstant.PLATFORM_TYPE_H5) {
                            continue;
                        }
                        //过滤过期广告
                        if (System.currentTimeMillis() > adPopupHo.getEndTime()) {
                            continue;
                        }
                        //转为 AdInfoBean 存储起来
                        List<AdPopupDetailHo> publicPopUpDetailVO = adPopupHo.getPublicPopUpDetailVO();
                        if (CollectionUtils.isEmpty(publicPopUpDetailVO)) {
                            continue;
                        }
                        for (AdPopupDetailHo adPopupDetailHo : publicPopUpDetailVO) {
                            // Each detail takes its campaign's start and end as day times, which
                            // getSplashAdInfo later checks against the current moment.
                            adPopupDetailHo.setStartDayTime(adPopupHo.getStartTime());
                            adPopupDetailHo.setEndDayTime(adPopupHo.getEndTime());
                            //请注意解析方式
                            AdInfoBean infoBean = parseToAdInfoBean(adPopupDetailHo, -1, -1, 0);
                            result.add(infoBean);
                        }
                        //存储图片到本地
                        for (AdInfoBean adInfoBean : result) {
                            String path = downloadAndCachePicture(BaseApplication.get().getApplicationContext(), adInfoBean.getPicture());
                            adInfoBean.setCacheFilePath(path);
                        }
                    }
                    // Saves the filtered list together with the current time, even when every
                    // campaign was skipped and the list is empty.
                    saveAdInfoInner(result, System.currentTimeMillis());
                    return result;
                });
        if (callback != null) {
            //让网络请求处于半异步阻塞状态
            getSplashAdListObservable = getSplashAdListObservable.timeout(SharePreferenceUtils.getAdvertFetchTime(), TimeUnit.MILLISECONDS);
        }
        // A one-element array lets the anonymous observer keep the Disposable it receives, since a
        // captured local must be effectively final.
        Disposable[] disposable = new Disposable[1];
        getSplashAdListObservable.compose(RxHelper.io2MainThread())
                .subscribe(new Observer<List<AdInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable[0] = d;
                    }

                    @Override
                    public void onNext(List<AdInfoBean> adInfoBeans) {
                        // Disposes after the first result, since only one list is expected.
                        if (disposable[0] != null) {
                            disposable[0].dispose();
                        }
                        saveAdFetchServerResult(true);
                        if (callback != null) {
                            callback.callback(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (disposable[0] != null) {
                            disposable[0].dispose();
                        }
                        // Failures, timeouts and the empty-list case are all recorded as an
                        // unsuccessful fetch before the callback hears false.
                        saveAdFetchServerResult(false);
                        if (callback != null) {
                            callback.callback(false);
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 清除本地广告数据
     */
    private void clearLocalSplashInfo() {
        LoginUtils.setAdInfo("key_SplashAd_info", null);
    }

    /**
     * 真实从闪屏获取广告
     *
     * @param fetchServerData 是否拉取最新数据
     */
    private void realGetAdInfoFromSplash(final ObservableEmitter<AdInfoBean> emitter, final boolean fetchServerData) {
        getSplashAdInfo()
                .subscribe(new Observer<AdInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AdInfoBean adInfoBean) {
                        emitter.onNext(adInfoBean);
                        // A cache hit is emitted first, then a refresh without timeout updates the
                        // cache for later calls.
                        if (fetchServerData) {
                            fetchAdvertLatestData(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a cache miss, a fresh fetch is tried when allowed; otherwise the
                        // cache error, such as no local data, goes to the caller.
                        if (fetchServerData) {
                            timeFetchAdvertData(emitter);
                            return;
                        }
                        emitter.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 触发网络请求 闪屏获取手机广告数据
     */
    public void timeFetchAdvertData(final ObservableEmitter<AdInfoBean> emitter) {
        // Fetches with the timeout, then re-reads the refreshed cache through getSplashAdInfo, so
        // a successful fetch can still end in an error if no ad passes the filters.
        fetchAdvertLatestData((success) -> {
            if (!success) {
                emitter.onError(new Throwable("广告拉取失败"));
                return;
            }
            getSplashAdInfo()
                    .subscribe(new Observer<AdInfoBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(AdInfoBean adInfoBean) {
                            emitter.onNext(adInfoBean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            emitter.onError(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        });
    }

    /**
     * 获取闪屏广告
     */
    public Observable<AdInfoBean> getAdInfoFromSplash(final boolean fetchServerData) {
        // Returns null, not an empty Observable, when privacy has not been agreed, so callers must
        // check before subscribing. Observable.create defers all work until subscription.
        if (BaseApplication.get().isPrivacyAgreed) {
            return Observable.create(emitter -> realGetAdInfoFromSplash(emitter, fetchServerData));
        }
        return null;
    }

    /**
     * 拉取时间是否在 3 天有效期内
     */
    private boolean isValidAdvertData(long fetchTime) {
        // Data counts as valid unless TimeFormatterUtils reports its fetch time as 3 days behind
        // today.
        return !TimeFormatterUtils.isSpecDaysBehindTodayDate(new Date(fetchTime), 3);
    }

    public Observable<AdInfoBean> getSplashAdInfo() {
        List<AdInfoBean> adInfos = getAdInfoInner();
        if (CollectionUtils.isEmpty(adInfos)) {
            return Observable.error(new Throwable("本地没有广告数据"));
        }
        //检验拉取时间
        long advertFetchTime = LoginUtils.getAdInfoFetchTime("key_SplashAd_info_fetch_time");
        if (!isValidAdvertData(advertFetchTime)) {
            return Observable.error(new Throwable("广告拉取时间过期"));
        }
        //以 AdInfoBean 的 id 进行分组
        Map<Long, Integer> recordMap = new HashMap<>(4);
        Map<Long, Long> popupAdRecordInner = getPopupAdRecordInner();
        if (!CollectionUtils.isEmpty(popupAdRecordInner)) {
            for (Map.Entry<Long, Long> longLongEntry : popupAdRecordInner.entrySet()) {
                Long showTime = longLongEntry.getKey();
                Long adId = longLongEntry.getValue();
                if (TimeFormatterUtils.isToday(showTime)) {
                    Integer count = recordMap.get(adId);
                    count = count == null ? 1 : (count + 1);
                    recordMap.put(adId, count);
                }
            }
        }
        //开始筛选
        long timestampHHMMSS = TimeFormatterUtils.getTimestampHHMMSS(System.currentTimeMillis());
        for (AdInfoBean adInfo : adInfos) {
            //日期的先过滤
            if (System.currentTimeMillis() >= adInfo.getStartDayTime() && System.currentTimeMillis() <= adInfo.getEndDayTime()) {
                //时间再过滤
                if (timestampHHMMSS >= adInfo.getStartTime() && timestampHHMMSS <= adInfo.getEndTime()) {
                    //每日展示次数
                    Integer integer = recordMap.get(adInfo.getId());
                    // An ad already shown upcount times today is skipped, so with upcount 2 and a
                    // count of 2, ad 7 is passed over.
                    if (integer != null && integer >= adInfo.getUpcount()) {
                        continue;
                    }
                    //验证图片是否有本地缓存
                    String cacheDir = getCacheDir();
                    // The cached picture is looked up by the MD5 of its URL under the cache
                    // directory.
                    File file = new File(cacheDir + File.separator + MD5Util.md5(adInfo.getPicture()));
                    // The first ad that passes the date, time and count checks decides the result.
                    // If its picture is not cached yet, the search stops with an error instead of
                    // trying later ads.
                    if (file.isFile() && file.exists()) {
                        adInfo.setCacheFilePath(file.getAbsolutePath());
                        return Observable.just(adInfo);
                    } else {
                        return Observable.error(new Throwable("图片数据还未下载到本地"));
                    }
                }
            }
        }
        // Reached when no ad passes the date, time and count filters, whatever the reason.
        return Observable.error(new Throwable("广告展示次数够了"));
    }

    @Override
    public void recordPopupAd(long showTime, long id) {
        recordPopupAdInner(showTime, id);
    }
}

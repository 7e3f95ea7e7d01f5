/*
 * Keeps splash ads fetched from the popup repository in a local cache and serves one eligible ad
 * as an Observable. loadAd fetches, drops flagged and expired popups, flattens each popup's
 * details into AdInfoBean items, caches their pictures and saves the list through the inherited
 * store. getCachedAd then picks an ad whose date bounds, daily window, today's show count and
 * downloaded picture all qualify. createAdObservable joins the two: it serves from cache, and on a
 * refresh request either starts a background fetch after a hit or fetches first and reads the
 * cache again after a miss.
 */
package ad.splash;

import androidx.annotation.NonNull;

import api.AdPopupRepository;
import app.config.AdConstants;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.ad.AdInfoBean;
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo;
import com.dorrotor.base_lib.net.res.ad.AdPopupHo;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.Md5Utils;
import com.dorrotor.base_lib.utils.UserPrefs;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * @Description 开屏广告资源维护
 */
public class SplashAdLoader extends SplashAdCache {
    /**
     * Called once per loadAd: true when the fetch delivered a list, false when it failed or timed
     * out.
     */
    public interface SplashAdCallback {
        void callback(boolean isAdFetched);
    }

    /**
     * The static field creates the shared loader when this holder class is first initialized.
     */
    public static class SplashAdLoaderHolder {
        public static final SplashAdLoader instance = new SplashAdLoader();

        public static SplashAdLoader getInstance() {
            return instance;
        }
    }

    public static SplashAdLoader getInstance() {
        return SplashAdLoaderHolder.getInstance();
    }

    public SplashAdLoader() {
    }

    /**
     * 过滤、缓存原始广告数据
     */
    private List<AdInfoBean> filterAndCacheAds(List<AdPopupHo> ads) throws Exception {
        // An empty or null response wipes the stored ad list and returns null; inside loadAd's
        // map, RxJava 2 turns that null into an error, so the fetch counts as failed.
        if (CollectionUtils.isCollectionEmpty(ads)) {
            clearSplashCache();
            return null;
        }
        clearExpiredRecords();

        List<AdInfoBean> cacheList = new ArrayList<>(ads.size());
        for (AdPopupHo adPopupHo : ads) {
            // Popups whose flag equals AdConstants.defaultEnvIndex are left out of the cache.
            if (adPopupHo.getFlag() == AdConstants.defaultEnvIndex) {
                continue;
            }
            // 过期数据过滤掉
            if (System.currentTimeMillis() > adPopupHo.getEndTime()) {
                continue;
            }

            // 转换一份
            List<AdPopupDetailHo> itemDetails = adPopupHo.getPublicPopUpDetailVO();
            if (CollectionUtils.isCollectionEmpty(itemDetails)) {
                continue;
            }
            // Each detail takes its popup's start and end as day bounds, which getCachedAd later
            // checks against the current time; toAdInfo gets fixed extra arguments.
            for (AdPopupDetailHo itemDetail : itemDetails) {
                itemDetail.setStartDayTime(adPopupHo.getStartTime());
                itemDetail.setEndDayTime(adPopupHo.getEndTime());
                cacheList.add(toAdInfo(itemDetail, -1, -1L, 0));
            }

            // 缓存图片
            for (AdInfoBean adInfoBean : cacheList) {
                String imgLocalPath = cachePicture(BaseApplication.getInstance().getApplicationContext(), adInfoBean.getPicture());
                adInfoBean.setCacheFilePath(imgLocalPath);
            }
        }

        // Saves the filtered list together with the current time.
        saveAds(cacheList, System.currentTimeMillis());
        return cacheList;
    }

    /**
     * Fetches popups, filters and caches them through the map step, switches threads with RxHelper
     * schedulers, records the outcome with setFetchResult and reports it to the optional callback.
     */
    public void loadAd(SplashAdLoader.SplashAdCallback callback) {
        Observable<List<AdInfoBean>> observable = AdPopupRepository.getInstance()
                .getPopups(false)
                .map(new Function<List<AdPopupHo>, List<AdInfoBean>>() {
                    @Override
                    public List<AdInfoBean> apply(List<AdPopupHo> ads) throws Exception {
                        return filterAndCacheAds(ads);
                    }
                });

        // Only a waiting caller gets a deadline: with a callback the chain errors after
        // AppPreferences.getAdvertFetchTime() milliseconds, while a callback-free background
        // refresh has no timeout.
        if (null != callback) {
            observable = observable.timeout(AppPreferences.getAdvertFetchTime(), TimeUnit.MILLISECONDS);
        }

        // One-element array so the anonymous observer can keep the Disposable from onSubscribe and
        // cancel the chain itself.
        final Disposable[] subscription = new Disposable[1];
        observable.compose(RxHelper.applySchedulers()).subscribe(new Observer<List<AdInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                subscription[0] = d;
            }

            @Override
            public void onNext(List<AdInfoBean> cacheList) {
                // Disposing after the first list makes the callback fire at most once even if the
                // source emits more, and stops the pending timeout.
                if (null != subscription[0]) {
                    subscription[0].dispose();
                }
                setFetchResult(true);
                if (null != callback) {
                    callback.callback(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any failure, including a timeout or the null result from an empty response,
                // marks the fetch failed.
                if (null != subscription[0]) {
                    subscription[0].dispose();
                }

                setFetchResult(false);
                if (null != callback) {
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
     * Without privacy consent this returns null, so callers must check for it. On subscribe it serves
     * the cached ad or fetches, depending on isRefreshData.
     */
    public Observable<AdInfoBean> createAdObservable(boolean isRefreshData) {
        if (!BaseApplication.getInstance().isPrivacyAgreed) {
            return null;
        }

        // Observable.create defers the work: nothing is read or fetched until someone subscribes,
        // and each subscription runs it again.
        return Observable.create(emitter -> emitAdAsync(isRefreshData, emitter));
    }

    /**
     * 获取缓存的广告（1、展示次数未达上限；2：当前时间处于广告有效期内；3：图片已缓存在本地）
     */
    public Observable<AdInfoBean> getCachedAd() {
        // Selection runs in steps, and the first failing step returns an error Observable whose
        // message names the reason.
        List<AdInfoBean> adInfoBeans = getCachedAds();
        if (CollectionUtils.isCollectionEmpty(adInfoBeans)) {
            return Observable.error(new Throwable("本地没有广告数据"));
        }

        // Cached data older than three days is rejected, see isFetchTimeValid.
        long adFetchTime = UserPrefs.getEnvironmentLong("key_SplashAd_info_fetch_time");
        if (!isFetchTimeValid(adFetchTime)) {
            return Observable.error(new Throwable("广告拉取时间过期"));
        }

        // Counts today's shows per ad id; show records map a show timestamp to an ad id, so two
        // records from today for ad 7 give a count of 2.
        Map<Long, Integer> showRecordTimesMap = new HashMap<>(4);
        Map<Long, Long> showRecords = getShowRecords();
        if (!CollectionUtils.isMapEmpty(showRecords)) {
            for (Map.Entry<Long, Long> record : showRecords.entrySet()) {
                Long showTime = record.getKey();
                Long adId = record.getValue();
                if (DateTimeUtils.isToday(showTime)) {
                    Integer value = showRecordTimesMap.get(adId);
                    showRecordTimesMap.put(adId, (null == value) ? 1 : value + 1);
                }
            }
        }

        // This value, derived from the current time, must lie inside each ad's startTime..endTime
        // range, a second check on top of the day bounds tested first.
        long todayDawnTimeStamp = DateTimeUtils.millisSinceEightAm(System.currentTimeMillis());

        // Ads are tried in cached order, and the first one passing the date and count checks
        // decides the result: its picture is found and the ad returned, or an error is returned
        // without trying later ads.
        for (AdInfoBean adInfoBean : adInfoBeans) {
            boolean isTimeInPeriod = false;
            long currentTime = System.currentTimeMillis();
            if (adInfoBean.getStartDayTime() <= currentTime && currentTime <= adInfoBean.getEndDayTime()) {
                isTimeInPeriod = true;
            }
            if (!isTimeInPeriod) {
                continue;
            }

            isTimeInPeriod = false;
            if (todayDawnTimeStamp >= adInfoBean.getStartTime() && todayDawnTimeStamp <= adInfoBean.getEndTime()) {
                isTimeInPeriod = true;
            }
            if (!isTimeInPeriod) {
                continue;
            }

            Integer value = showRecordTimesMap.get(adInfoBean.getId());
            // An ad with upcount 3 already shown 3 times today is skipped; an ad with no record
            // today passes this check.
            if (value != null && value >= adInfoBean.getUpcount()) {
                continue;
            }

            // The picture is looked up in the cache directory under the MD5 of its url.
            File adPicPath = new File(getCacheDir() + File.separator + Md5Utils.md5(adInfoBean.getPicture()));
            if (adPicPath.isFile() && adPicPath.exists()) {
                adInfoBean.setCacheFilePath(adPicPath.getAbsolutePath());
                return Observable.just(adInfoBean);
            } else {
                return Observable.error(new Throwable("图片数据还未下载到本地"));
            }
        }

        // Reached when no ad passes the date and show-count checks.
        return Observable.error(new Throwable("广告展示次数够了"));
    }

    /**
     * True when fetchTime is no more than three days old according to
     * DateTimeUtils.isOlderThanDays.
     */
    public final boolean isFetchTimeValid(long fetchTime) {
        return !DateTimeUtils.isOlderThanDays(new Date(fetchTime), 3);
    }

    /**
     * 发射一个有效的广告数据,并触发一个异步更新
     */
    private void emitAdAsync(boolean isRefresh, ObservableEmitter<AdInfoBean> emitter) throws Exception {
        emitCachedAdOrFetch(emitter, isRefresh);
    }

    /**
     * 发射缓存的广告数据，缓存获取失败，重新拉取
     *
     * @param emitter    emitter
     * @param isRefresh 表示是否是刷新的请求
     */
    public final void emitCachedAdOrFetch(ObservableEmitter<AdInfoBean> emitter, boolean isRefresh) {
        // getCachedAd already returns a one-item or error Observable, so one of the branches below
        // runs during this subscribe call.
        getCachedAd().subscribe(new Observer<AdInfoBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull AdInfoBean adInfoBean) {
                // A refresh request still shows the cached ad at once, then refreshes the cache in
                // the background with no callback and therefore no timeout.
                emitter.onNext(adInfoBean);
                if (isRefresh) {
                    loadAd(null);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On a cache miss a refresh request fetches first and reads the cache again;
                // otherwise the cache error goes straight to the subscriber.
                if (isRefresh) {
                    emitAd(emitter);
                } else {
                    emitter.onError(e);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 先拉取广告，然后发射缓存的广告数据给外面的subscriber
     *
     * @param emitter     emitter
     */
    public final void emitAd(ObservableEmitter<AdInfoBean> emitter) {
        // The callback runs only once the fetch outcome is known, so the cache read in
        // forwardCachedAd sees the newly saved list.
        loadAd(isFetched -> forwardCachedAd(emitter, isFetched));
    }

    private void forwardCachedAd(ObservableEmitter<AdInfoBean> emitter, boolean isFetched) {
        // A failed or timed-out fetch ends the subscriber with an error instead of reading the
        // older cache.
        if (!isFetched) {
            emitter.onError(new Throwable("广告拉取失败"));
            return;
        }

        getCachedAd().subscribe(new Observer<AdInfoBean>() {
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
    }

    public final void clearSplashCache() {
        // Writing null to key_SplashAd_info empties the stored ad list.
        UserPrefs.setEnvironmentString("key_SplashAd_info", null);
    }

    /**
     * 记录曝光
     */
    public void recordExposure(long adId, long adTimestamp) {
        // Each saved record is a show that getCachedAd counts, when it falls on today, against the
        // ad's upcount.
        saveShowRecord(adId, adTimestamp);
    }
}

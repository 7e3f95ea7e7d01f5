/*
 * Shared storage and helpers for popup/splash ads. Ad info lists, their fetch time, a fetch-result
 * flag and a map of shown ads (timestamp to ad id) are kept as JSON or values through LoginUtils
 * under fixed keys. Subclasses record shown ads and prune records to today with
 * updateAdRecordInner. The class also downloads ad pictures into an MD5-named file cache, converts
 * server detail objects to AdInfoBean and chooses between the mini-program link and the plain URL.
 */
package com.dorrotor.base_lib.advert;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.net.res.ad.AdInfoBean;
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.FileUtils;
import com.dorrotor.base_lib.utils.JSONUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.MD5Util;
import com.dorrotor.base_lib.utils.TimeFormatterUtils;
import com.dorrotor.base_lib.utils.microprogram.MicroProgramUtil;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AdBaseManager {
    public static final String TAG = "AdBaseManager";

    protected String cacheDir = BaseApplication.get().getApplicationContext().getExternalCacheDir() + "/ad_picture_cache";

    /**
     * Removes every record whose timestamp key is not today and writes the map back. Any error is
     * only printed.
     */
    protected void updateAdRecordInner() {
        try {
            Map<Long, Long> popupAdRecordInner = getPopupAdRecordInner();
            // An empty or missing record map returns without writing anything.
            if (CollectionUtils.isEmpty(popupAdRecordInner)) {
                return;
            }
            // Iterates over a copy of the keys, because removing from the map while looping over
            // its own keySet would throw ConcurrentModificationException.
            Set<Long> allRecordTimes = new HashSet<>(popupAdRecordInner.keySet());
            for (Long recordTime : allRecordTimes) {
                if (!TimeFormatterUtils.isToday(recordTime)) {
                    popupAdRecordInner.remove(recordTime);
                }
            }
            LoginUtils.setAdRecord("key_SplashAd_Record", JSONUtils.toJSONString(popupAdRecordInner));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns whatever the parser yields for the stored JSON, with an unchecked cast to the list
     * type.
     */
    protected List<AdInfoBean> getAdInfoInner() {
        String adInfoJsonStr = LoginUtils.getAdInfo("key_SplashAd_info");
        return (List<AdInfoBean>) JSONUtils.parseObject(adInfoJsonStr, new TypeToken<List<AdInfoBean>>(){}.getType());
    }

    /**
     * Stores the list and its fetch timestamp together, so readers can tell how old the cached
     * list is.
     */
    protected void saveAdInfoInner(List<AdInfoBean> adInfoBeans, long freshTimestamp) {
        try {
            LoginUtils.setAdInfo("key_SplashAd_info", JSONUtils.toJSONString(adInfoBeans));
            LoginUtils.setAdInfoAnnotation("key_SplashAd_info_fetch_time", freshTimestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void saveAdFetchServerResult(boolean fetchResult) {
        LoginUtils.saveAdfetchServerResult("kEY_SPLASHAD_INFO_FETACH_RESULT", fetchResult);
    }

    protected boolean getAdFetchServerResult() {
        boolean adFetchServerResult = LoginUtils.getAdFetchServerResult("kEY_SPLASHAD_INFO_FETACH_RESULT");
        return adFetchServerResult;
    }

    /**
     * Never returns null: missing or unparsable records become an empty map.
     */
    protected Map<Long, Long> getPopupAdRecordInner() {
        String recordInfoJsonStr = LoginUtils.getAdRecord("key_SplashAd_Record");
        Map<Long, Long> recordInfo = (Map<Long, Long>) JSONUtils.parseObject(recordInfoJsonStr, new TypeToken<Map<Long, Long>>(){}.getType());
        if (recordInfo == null) {
            recordInfo = new HashMap<>();
        }
        return recordInfo;
    }

    /**
     * Keys are timestamps, so recording a second ad at the same timestamp overwrites the first ad
     * id.
     */
    protected void recordPopupAdInner(long timestamp, long adId) {
        Map<Long, Long> recordInfo = getPopupAdRecordInner();
        if (CollectionUtils.isEmpty(recordInfo)) {
            recordInfo = new HashMap<>();
        }
        recordInfo.put(timestamp, adId);
        LoginUtils.setAdRecord("key_SplashAd_Record", JSONUtils.toJSONString(recordInfo));
    }

    /**
     * Copies the display fields from the server detail and adds count, activityId and launchCycle.
     * A null adDetail throws NullPointerException, which is caught, and the method returns null.
     */
    public AdInfoBean parseToAdInfoBean(AdPopupDetailHo adDetail, int count, long activityId, int launchCycle) {
        AdInfoBean adInfoBean = new AdInfoBean();
        try {
            adInfoBean.setId(adDetail.getId());
            adInfoBean.setPicture(adDetail.getPicture());
            adInfoBean.setUrl(adDetail.getUrl());
            adInfoBean.setStartTime(adDetail.getStartTime());
            adInfoBean.setEndTime(adDetail.getEndTime());
            adInfoBean.setStartDayTime(adDetail.getStartDayTime());
            adInfoBean.setEndDayTime(adDetail.getEndDayTime());
            adInfoBean.setUpcount(adDetail.getUpcount());
            adInfoBean.setLiteUrl(adDetail.getLiteUrl());
            adInfoBean.setWxAppId(adDetail.getWxAppId());
            adInfoBean.setCount(count);
            adInfoBean.setActivityId(activityId);
            adInfoBean.setLaunchCycle(launchCycle);
            return adInfoBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Rebuilt lazily if the field was set to null.
     */
    public String getCacheDir() {
        if (cacheDir == null) {
            cacheDir = BaseApplication.get().getApplicationContext().getExternalCacheDir() + "/ad_picture_cache";
        }
        return cacheDir;
    }

    /**
     * The cache file is named by the MD5 of the URL. Example: a second call with the same URL
     * finds the file and returns its absolute path without downloading. Otherwise Glide downloads
     * the image, blocking in get(), so this must run off the main thread, and the file is copied
     * into the cache directory. An empty URL or any error returns null.
     */
    public String downloadAndCachePicture(Context context, String picUrl) {
        try {
            if (TextUtils.isEmpty(picUrl)) {
                return null;
            }

            String targetModuleUrlMd5 = MD5Util.md5(picUrl);
            String targetModuleUrlMd5CacheFile = getCacheDir() + File.separator + targetModuleUrlMd5;
            File targetModuleUrlMd5CacheFileFinal = new File(targetModuleUrlMd5CacheFile);
            if (targetModuleUrlMd5CacheFileFinal.exists()) {
                // 文件存在的情况下, 直接返回链接
                if (targetModuleUrlMd5CacheFileFinal.isFile()) {
                    return targetModuleUrlMd5CacheFileFinal.getAbsolutePath();
                }
            }

            File picFile = Glide.with(context).downloadOnly().load(picUrl).submit().get();
            if (picFile != null) {
                // 直接复制图片地址到文件夹中
                return FileUtils.copyFileToDir(picFile.getAbsolutePath(), getCacheDir(), targetModuleUrlMd5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取广告链接
     */
    public String getAdvertUrl(AdInfoBean adInfoBean) {
        String url = adInfoBean.getUrl();
        String microProgramUrl = MicroProgramUtil.generateMicroUrl(adInfoBean.liteUrl, adInfoBean.wxAppId);
        if (TextUtils.isEmpty(microProgramUrl)) {
            return url;
        }
        return microProgramUrl;
    }

    /**
     * Subclasses decide how a shown ad and its refresh stamp are recorded.
     */
    public abstract void recordPopupAd(long adId, long flushStamp);
}

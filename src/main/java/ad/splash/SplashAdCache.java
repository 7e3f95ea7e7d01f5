/*
 * Persists splash ad state between launches: per-ad display timestamps kept for today only, the
 * success flag of the last fetch, the fetched ad list with its fetch time, and local copies of ad
 * pictures. Records and ads are stored as JSON strings in UserPrefs, while pictures go under
 * ad_picture_cache in the app's external cache dir, named by the MD5 of their url. It also
 * converts AdPopupDetailHo entries into AdInfoBean and picks the link for an ad. The class
 * declares no abstract methods; subclasses inherit these helpers as they are.
 */
package ad.splash;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.net.res.ad.AdInfoBean;
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.FileUtils;
import com.dorrotor.base_lib.utils.JsonUtils;
import com.dorrotor.base_lib.utils.Md5Utils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;
import media.glide.ImageLoader;
import app.miniprogram.MiniProgramLinks;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 广告缓存：广告内容、展示记录、图片文件、拉取结果
 */
public abstract class SplashAdCache {

    /**
     * Built when the object is created; getCacheDir rebuilds it only if the field has since been
     * set to null.
     */
    public String cacheDir = BaseApplication.getInstance().getApplicationContext().getExternalCacheDir() + "/ad_picture_cache";

    public String getCacheDir() {
        if (cacheDir == null) {
            cacheDir = BaseApplication.getInstance().getApplicationContext().getExternalCacheDir() + "/ad_picture_cache";
        }
        return cacheDir;
    }

    /********* 广告展示记录（当天有效） *********/

    /**
     * 获取所有有效广告的展示记录
     */
    public Map<Long, Long> getShowRecords() {
        // Parses the stored JSON into an ad id to timestamp map; a null parse result becomes an
        // empty map, so callers always get a map they can modify.
        Map<Long, Long> adRecords = JsonUtils.fromJsonType(
                UserPrefs.getEnvText("key_SplashAd_Record"),
                new TypeToken<Map<Long, Long>>() {}.getType()
        );
        if (adRecords == null) {
            adRecords = new HashMap<>();
        }
        return adRecords;
    }

    /**
     * 保存某个广告的展示时间
     */
    public void saveShowRecord(long adId, long showTimestamp) {
        // Reads, updates and rewrites the whole map; a repeated id overwrites its earlier
        // timestamp.
        Map<Long, Long> adRecords = getShowRecords();
        if (CollectionUtils.isMapEmpty(adRecords)) {
            adRecords = new HashMap<>();
        }
        adRecords.put(adId, showTimestamp);
        UserPrefs.setEnvironmentText("key_SplashAd_Record", JsonUtils.toJson2(adRecords));
    }

    /**
     * 清理非当天的广告展示记录
     */
    public void clearExpiredRecords() {
        try {
            Map<Long, Long> adRecords = getShowRecords();
            if (CollectionUtils.isMapEmpty(adRecords)) {
                return;
            }
            // Loops over a copy of the keys so entries can be removed from the map inside the loop
            // without a ConcurrentModificationException.
            for (Long key : new HashSet<>(adRecords.keySet())) {
                // A record survives only when its timestamp falls on today; the pruned map is
                // written back even when nothing was removed.
                if (!DateTimeUtils.isToday(adRecords.get(key))) {
                    adRecords.remove(key);
                }
            }
            UserPrefs.setEnvironmentText("key_SplashAd_Record", JsonUtils.toJson2(adRecords));
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /********* 拉取结果 *********/

    public void setFetchResult(boolean succeeded) {
        // Stored per environment under the same key hasFetchResult reads.
        UserPrefs.setEnvBoolean("kEY_SPLASHAD_INFO_FETACH_RESULT", succeeded);
    }

    public boolean hasFetchResult() {
        return UserPrefs.isEnvFlag("kEY_SPLASHAD_INFO_FETACH_RESULT");
    }

    /********* 广告内容 *********/

    public void saveAds(List<AdInfoBean> adList, long fetchTimestamp) {
        try {
            // List and fetch time are two separate writes; if an exception is logged between them,
            // the list is already saved without its new time.
            UserPrefs.setEnvironmentString("key_SplashAd_info", JsonUtils.toJson2(adList));
            UserPrefs.setEnvironmentLong("key_SplashAd_info_fetch_time", fetchTimestamp);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * Unlike getShowRecords, no empty fallback is applied, so the caller gets the parse result as
     * is, which can be null.
     */
    public List<AdInfoBean> getCachedAds() {
        return JsonUtils.fromJsonType(
                UserPrefs.getEnvString("key_SplashAd_info"),
                new TypeToken<List<AdInfoBean>>() {}.getType()
        );
    }

    /**
     * Uses the mini-program link when one can be built, otherwise the ad's plain url; it reads
     * liteUrl and wxAppId as fields rather than through getters.
     */
    public String getAdUrl(AdInfoBean ad) {
        String url = ad.getUrl();
        String miniProgramUrl = MiniProgramLinks.buildMiniProgramUrl(ad.liteUrl, ad.wxAppId);
        if (!TextUtils.isEmpty(miniProgramUrl)) {
            url = miniProgramUrl;
        }
        return url;
    }

    /********* 图片缓存 *********/

    public String cachePicture(Context context, String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return null;
            }

            // The MD5 of the url names the file, so one url always maps to one cached file and a
            // hit returns its path without downloading.
            String fileName = Md5Utils.md5(url);
            File cacheFile = new File(getCacheDir() + File.separator + fileName);

            if (cacheFile.exists() && cacheFile.isFile()) {
                return cacheFile.getAbsolutePath();
            }

            // submit().get() blocks until the download ends, so this must run off the main thread;
            // the downloaded file is then copied into the cache dir under the hashed name.
            File downloadedFile = ImageLoader.withContext(context)
                    .downloadOnly()
                    .load(url)
                    .submit()
                    .get();

            if (downloadedFile != null) {
                // Returns the path FileUtils reports for the copy; any exception along the way is
                // logged and the method returns null.
                return FileUtils.copyFileToDir(downloadedFile.getAbsolutePath(), getCacheDir(), fileName);
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        return null;
    }

    /********* 内部类型转换 *********/

    public AdInfoBean toAdInfo(AdPopupDetailHo detail, int priority, long activityId, int launchCycle) {
        // priority is stored in the count field. Any exception, including one from a null detail,
        // is logged and null is returned instead of a partly filled ad.
        AdInfoBean adInfo = new AdInfoBean();
        try {
            adInfo.setId(detail.getId());
            adInfo.setPicture(detail.getPicture());
            adInfo.setUrl(detail.getUrl());
            adInfo.setStartTime(detail.getStartTime());
            adInfo.setEndTime(detail.getEndTime());
            adInfo.setStartDayTime(detail.getStartDayTime());
            adInfo.setEndDayTime(detail.getEndDayTime());
            adInfo.setUpcount(detail.getUpcount());
            adInfo.setLiteUrl(detail.getLiteUrl());
            adInfo.setWxAppId(detail.getWxAppId());
            adInfo.setCount(priority);
            adInfo.setActivityId(activityId);
            adInfo.setLaunchCycle(launchCycle);
            return adInfo;
        } catch (Exception e) {
            NLog.e(e);
        }
        return null;
    }
}

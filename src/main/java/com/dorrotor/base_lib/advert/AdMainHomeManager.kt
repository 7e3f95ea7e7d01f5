/*
 * Chooses which home-screen popup ad to show from a server-fetched activity list, and keeps a
 * per-activity history of shown materials as JSON in user preferences. checkPopAd fetches the list
 * and hands it to pickAdToShow. pickAdToShow filters the activities, prunes stale history through
 * cleanExpiredRecords, then returns the first eligible material after preloading its picture.
 * recordAdShown must be called once an ad is actually displayed; until then the material still
 * counts as never shown. getRecordMap reads the one preferences key, and recordAdShown and
 * cleanExpiredRecords both rewrite it.
 */
package com.dorrotor.base_lib.advert

import androidx.annotation.Keep
import ad.splash.SplashAdCache
import api.AdPopupRepository
import app.config.DefaultEnvConfig
import com.google.gson.reflect.TypeToken
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.net.res.ad.AdInfoBean
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo
import com.dorrotor.base_lib.net.res.ad.AdPopupHo
import com.dorrotor.base_lib.utils.CollectionUtils
import com.dorrotor.base_lib.utils.DateTimeUtils
import com.dorrotor.base_lib.utils.JsonUtils
import com.dorrotor.base_lib.utils.UserPrefs
import com.dorrotor.base_lib.utils.nlog.NLog
import io.reactivex.Observable
import media.glide.ImageLoader

class AdMainHomeManager : SplashAdCache() {

    fun onAdTimeTick(timerWaitElapsedMillis: Long, timerWaitRemainMillis: Long) {

    }

    companion object {
        @JvmStatic
        val instance = AdMainHomeManager()
    }

    /**
     * Emits at most one AdInfoBean, or completes empty when nothing qualifies; repository errors
     * pass straight through. pickAdToShow runs inside flatMap, so its blocking picture download
     * happens on whatever thread delivers the list.
     */
    fun checkPopAd(terminal: String): Observable<AdInfoBean> {
        val observable = AdPopupRepository.getInstance().getPopupList(terminal)
        return observable
            .flatMap { adPopupInfoList: List<AdPopupHo> ->
                val adInfoBean = this.pickAdToShow(adPopupInfoList)
                if (adInfoBean != null) {
                    return@flatMap Observable.just(
                        adInfoBean
                    )
                }
                return@flatMap Observable.empty()
            }
    }

    @Keep
    data class AdMaterial(
        //上一次曝光时间
        var lastShowTime: Long = -1,

        var id: Long = -1,
        var count: Int = 0,

        //投放周期（天）
        var launchCycle: Int = 0
    ) {
        override fun toString(): String {
            return "AdMaterials(lastShowTime=$lastShowTime, id=$id, count=$count)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdMaterial) return false

            if (lastShowTime != other.lastShowTime) return false
            if (id != other.id) return false
            if (count != other.count) return false
            if (launchCycle != other.launchCycle) return false

            return true
        }

        /**
         * Combines the same four fields that equals compares, with the usual 31 multiplier, so
         * equal records hash alike.
         */
        override fun hashCode(): Int {
            var result = lastShowTime.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + count
            result = 31 * result + launchCycle
            return result
        }
    }

    /**
     * Returns a fresh empty map when nothing usable is stored. Gson builds List fields as
     * ArrayList, which recordAdShown relies on when it casts a stored list to MutableList.
     */
    fun getRecordMap(): HashMap<Long, List<AdMaterial>> {
        val recordStr =
            UserPrefs.getEnvText("key_MainHome_PopupAd_Record_Cicyle")
        val typeToken: TypeToken<HashMap<Long, List<AdMaterial>>> =
            object : TypeToken<HashMap<Long, List<AdMaterial>>>() {
            }
        return JsonUtils.fromJsonType(recordStr, typeToken.getType()) ?: HashMap()
    }

    fun preloadAd(
        adPopupDetail: AdPopupDetailHo,
        count: Int,
        activityId: Long,
        launchCycle: Int
    ): AdInfoBean {
        val info = toAdInfo(
            adPopupDetail,
            count,
            activityId,
            launchCycle
        )
        // get() blocks until the picture is in the download cache. A failure is only logged, and
        // the info is still returned, so the ad can be shown without a cached picture.
        try {
            // preload:
            ImageLoader.with(BaseApplication.getInstance().applicationContext).downloadOnly()
                .load(adPopupDetail.picture).submit().get()
        } catch (e: Exception) {
            NLog.e(e)
        }
        return info
    }

    /**
     * Returns null for a null or empty list.
     */
    fun pickAdToShow(adPopupInfoList: List<AdPopupHo>?): AdInfoBean? {
        if (adPopupInfoList == null || adPopupInfoList.isEmpty()) {
            return null
        }

        val adActivityList: ArrayList<AdPopupHo> = ArrayList<AdPopupHo>()
        for (adPopupInfo in adPopupInfoList) {
            // Activities whose flag equals DefaultEnvConfig.defaultEnvIndex are dropped before any
            // other check.
            if (adPopupInfo.flag == DefaultEnvConfig.defaultEnvIndex) {
                 continue
            }
            adActivityList.add(adPopupInfo)
        }
        // The remaining ids tell cleanExpiredRecords which activities keep their history
        // untouched.
        val activityIdList: MutableList<Long> = ArrayList(adActivityList.size)
        for (adPopupInfo in adActivityList.iterator()) {
            activityIdList.add(adPopupInfo.id)
        }
        // 读取上一次record并清理过期记录
        val recordMap = cleanExpiredRecords(activityIdList)

        // step1: 匹配活动
        val todayMinusEightAM = DateTimeUtils.millisSinceEightAm(System.currentTimeMillis())

        // Activity windows are compared against absolute current time, inclusive at both ends, but
        // material windows are compared against todayMinusEightAM. Material start and end times
        // must therefore be in the same unit as millisSinceEightAm.
        for (adPopupInfo in adActivityList) {

            val adPopupDetailList = adPopupInfo.publicPopUpDetailVO

            if (CollectionUtils.isCollectionEmpty(adPopupDetailList)) {
                continue
            }

            //0. 活动周期
            val currentTime = System.currentTimeMillis()
            val activityPeriodTime = adPopupInfo.startTime <= currentTime && currentTime <= adPopupInfo.endTime

            if (!activityPeriodTime) {
                continue
            }

            // step2: 活动下匹配素材
            val adMaterials = recordMap[adPopupInfo.id]

            // Materials are tried in server order, and the first one that qualifies wins.
            for (adPopupDetail in adPopupDetailList) {
                //1. 素材周期
                val materialPeriodTime =
                    todayMinusEightAM in adPopupDetail.startTime..adPopupDetail.endTime

                if (!materialPeriodTime) {
                    continue
                }

                val material = adMaterials?.find { adMaterial -> adMaterial.id == adPopupDetail.id }
                if (material == null) {
                    //2.从未展示
                    return preloadAd(
                        adPopupDetail,
                        1,
                        adPopupInfo.id,
                        adPopupDetail.launchCycle
                    )
                }

                // Example with upcount 3 and launchCycle 2. Shown today with count 2 means it is
                // shown again with count 3. Shown today with count 3 returns null and ends the
                // whole search, skipping later materials and activities. Last shown 1 or 2 days
                // ago matches no branch and moves on to the next material. Last shown 3 or more
                // days ago restarts at count 1.
                val daysBetween =
                    DateTimeUtils.daysBetween(material.lastShowTime, System.currentTimeMillis())
                if (daysBetween == 0L && material.count + 1 <= adPopupDetail.upcount) {
                    //3.当天已展示, 次数还够
                    return preloadAd(
                        adPopupDetail,
                        material.count + 1,
                        adPopupInfo.id,
                        adPopupDetail.launchCycle
                    )
                } else if (daysBetween - 1 >= adPopupDetail.launchCycle) {
                    //4.上次投放时间大于投放周期范围内
                    return preloadAd(
                        adPopupDetail,
                        1,
                        adPopupInfo.id,
                        adPopupDetail.launchCycle
                    )
                } else if (daysBetween == 0L && material.count + 1 > adPopupDetail.upcount) {
                    //5.展示超过最大展示次数
                    return null
                }
            }
        }

        //未找到合适的广告展示
        return null
    }

    /**
     * 匹配到活动进行记录
     */
    fun recordAdShown(adInfoBean: AdInfoBean) {
        // Reads fresh from preferences, updates in place, then writes the whole map back.
        val recordMap = getRecordMap()
        val adMaterials = recordMap[adInfoBean.activityId]
        if (adMaterials != null) {
            val material = adMaterials.find { adMaterial ->
                adMaterial.id == adInfoBean.id
            }
            // First showing of this material within a known activity: appended with the current
            // time.
            if (material == null) {
                (adMaterials as MutableList).add(
                    AdMaterial(
                        System.currentTimeMillis(),
                        adInfoBean.id,
                        adInfoBean.count,
                        adInfoBean.launchCycle
                    )
                )
            } else {
                // The bean already carries the next count (count+1, or 1 after a cycle reset), so
                // it is copied rather than incremented.
                material.count = adInfoBean.count
                material.lastShowTime = System.currentTimeMillis()
                material.launchCycle = adInfoBean.launchCycle
            }
        } else {
            // First material recorded for this activity.
            recordMap[adInfoBean.activityId] = List(1) {
                AdMaterial(
                    System.currentTimeMillis(),
                    adInfoBean.id,
                    adInfoBean.count,
                    adInfoBean.launchCycle
                )
            }
        }
        UserPrefs.setEnvironmentText(
            "key_MainHome_PopupAd_Record_Cicyle",
            JsonUtils.toJson2(recordMap)
        )
    }

    /**
     * 读取小习惯record详情, 检查是否过期(距离上一次是否已超过投放周期). 如果不合格, 从record中剔除
     * @param availableActivityIds 有效的活动id
     */
    fun cleanExpiredRecords(availableActivityIds: List<Long>): HashMap<Long, List<AdMaterial>> {
        var recordMap = HashMap<Long, List<AdMaterial>>()
        try {
            // With no available ids, returns an empty map without reading or writing preferences.
            if (availableActivityIds.isEmpty()) return recordMap

            recordMap = getRecordMap()
            val todayTime = System.currentTimeMillis()
            val invalidActivityIds: MutableList<Long> = ArrayList()
            // Replacing a value for an existing key does not change the map's structure, so
            // iterating keys stays valid. Removals are deferred to the loop below, because
            // removing keys during iteration would throw.
            for (itemKey in recordMap.keys) {
                val originItemList: List<AdMaterial> = recordMap[itemKey].orEmpty()

                // 活动已不在有效列表中, 剔除超过投放周期的素材
                if (!availableActivityIds.contains(itemKey)) {

                    // Filters a copy, so the list object held in the map is not changed mid-check.
                    val newItemList = ArrayList(originItemList)
                    // An empty stored list is left in the map as it is.
                    if (originItemList.isNotEmpty()) {
                        val elements = newItemList.iterator()
                        while (elements.hasNext()) {
                            val adMaterials = elements.next()
                            val daysBetween = DateTimeUtils.daysBetween(
                                adMaterials.lastShowTime,
                                todayTime
                            )
                            // Example with launchCycle 3: last shown 4 days ago is removed, while
                            // 3 days ago is kept.
                            if (daysBetween > adMaterials.launchCycle) {
                                elements.remove()
                            }
                        }
                        if (newItemList.isEmpty()) {
                            invalidActivityIds.add(itemKey)
                        } else {
                            recordMap[itemKey] = newItemList
                        }
                    }
                }
            }
            for (activityId in invalidActivityIds) {
                recordMap.remove(activityId)
            }
            // Writes back on every call, even when nothing was removed.
            UserPrefs.setEnvironmentText(
                "key_MainHome_PopupAd_Record_Cicyle",
                JsonUtils.toJson2(recordMap)
            )
        } catch (e: java.lang.Exception) {
            // On any failure the map is emptied, so pickAdToShow treats every material as never
            // shown.
            NLog.e(e)
            recordMap.clear()
        }
        return recordMap
    }

}

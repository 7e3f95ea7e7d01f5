/*
 * Loads server-side app configuration at startup and, for a logged-in user, also profile, binding,
 * baby and membership data, writing each result into preference stores or shared app state.
 * checkRequiredObservable runs apolloAppConfig first, then zips a list of independent requests
 * whose emitted values are ignored. Every request in that list ends in its own error fallback, so
 * one failed call does not fail the zip. The caller receives a fresh PersonRequiredInfo, also kept
 * in requiredInfo, and gets it on the thread chosen by RxHelper.io2MainThread.
 */
package com.dorrotor.app.init

import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.bean.AppConfigBean
import com.dorrotor.base_lib.bean.AppSeriesDialogBean
import com.dorrotor.base_lib.bean.PersonRequiredInfo
import com.dorrotor.base_lib.codetrace.CodeTrace
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.member.MemberPersonalReq
import com.dorrotor.base_lib.net.myBean.BabyInfo
import com.dorrotor.base_lib.net.req.BabyInfoReq
import com.dorrotor.base_lib.net.req.GetBabyInfoReq
import com.dorrotor.base_lib.net.req.QueryUserInfoReq
import com.dorrotor.base_lib.net.req.UserInfoReq
import com.dorrotor.base_lib.net.req.banner.BannerReq
import com.dorrotor.base_lib.net.req.base.VoidReq
import com.dorrotor.base_lib.net.req.birthstatus.MergeBabyReq
import com.dorrotor.base_lib.net.req.config.AppConfigReq
import com.dorrotor.base_lib.net.res.banner.MainHomeTabSelectionBean
import com.dorrotor.base_lib.utils.AppUtils
import com.dorrotor.base_lib.utils.ClipboardHelper
import com.dorrotor.base_lib.utils.GalleryNavigator
import com.dorrotor.base_lib.utils.JsonUtils
import com.dorrotor.base_lib.utils.PersonalRecommendHelper
import com.dorrotor.base_lib.utils.UserPrefs
import com.dorrotor.base_lib.utils.AppPreferences
import com.dorrotor.base_lib.utils.nlog.NLog

import com.dorrotor.base_lib.model.CouponModel
import com.dorrotor.base_lib.model.MemberModel

import com.dorrotor.base_lib.net.ServiceFactory

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import app.guest.GuestNavigator

import app.cache.CacheStore

import analytics.SensorsTracker

import java.util.ArrayList

/**
 * App服务端数据管理器
 */
object AppServerDataManager {

    /**
     * Passing true for needCheckAppNewUser forces the new-user request even when the stored flag
     * says the check is done. Each call builds a new result object and a new request list.
     */
    fun checkRequiredObservable(
        needCheckAppNewUser: Boolean
    ): Observable<PersonRequiredInfo> {
        val info = PersonRequiredInfo()
        // Overwritten on every call, so it only ever holds the object from the most recent call.
        requiredInfo = info
        // Always holds four requests. A logged-in user gets five more, nine in all; these need the
        // stored user id.
        val checkList: ArrayList<Observable<*>> = arrayListOf(
            tabSelectionConfig(),
            appTabSetting(),
            checkNewUserservable(needCheckAppNewUser),
            appSeriesDialog(),
        )

        if (UserPrefs.isLogin()) {
            val userId = UserPrefs.getUserId()
            checkList.add(userInfoObservable()) //头像
            checkList.add(queryBindConfig()) //绑定渠道
            checkList.add(queryBindUserInfo(userId)) //绑定信息
            checkList.add(syncBbyInfoObservable(userId)) //宝宝信息
            checkList.add(queryMemberInfo())
        }

        // Called while the chain is being assembled, not at subscription time, so it runs even if
        // the returned observable is never subscribed.
        CodeTrace.getSeriesChannelConfig("")

        // The zip is only created inside flatMap, so none of the list's requests are subscribed
        // before the config request emits. The config writes (guest switch, app config) are
        // therefore stored before the others run.
        return apolloAppConfig()
            .flatMap {
                // zip emits once, after every source has emitted, and the combiner ignores their
                // values. If any source completes without emitting, zip completes empty, and no
                // info reaches the caller or the doOnNext below.
                Observable.zip(checkList) { info }
            }
            .onErrorReturn {
                NLog.e(it)
                // Any error escaping the chain still yields the same, possibly partly filled, info
                // object rather than an error to the subscriber.
                info
            }
            .doOnNext {
                // Runs after the zip or the error fallback emits, so user properties are
                // registered once the stores above have been written.
                SensorsTracker.getInstance().registerUserProperties()
            }
            .compose(RxHelper.io2MainThread())
    }

    /**
     * Copies four membership flags into MemberPrefs. The new-version flag is true only when
     * memberSubVersion is exactly 2; a value of 1 or 3 stores false.
     */
    fun queryMemberInfo(): Observable<Any> {
        return MemberModel.getPersonalMemberInfo(MemberPersonalReq())
            .map { memberInfo ->
                AppPreferences.MemberPrefs.setMember(memberInfo.isMemberBoolean)
                AppPreferences.MemberPrefs.setMemberRenew(memberInfo.isRenew)
                AppPreferences.MemberPrefs.setMemberFriendCard(memberInfo.isFriendCard)
                AppPreferences.MemberPrefs.setMemberNewVersion(memberInfo.memberSubVersion == 2)
                Any()
            }
            .onErrorReturnItem(Any())
    }

    /**
     * The request is skipped only when the caller does not force it and the stored flag reports no
     * check is needed.
     */
    fun checkNewUserservable(needCheckAppNewUser: Boolean): Observable<Any> {
        if (!needCheckAppNewUser && !UserPrefs.isNeedCheckAppNewUser(true)) {
            return Observable.just(Any())
        }
        return ServiceFactory.getServiceFactory()
            .getAlbumService()
            .checkAppNewUser(VoidReq())
            .compose(RxHelper.handleResponse())
            .doOnNext { checkResult ->
                if (checkResult != null) {
                    UserPrefs.setAppNewUser(checkResult.isAppNew)
                } else {
                    UserPrefs.setAppNewUser(false)
                }
                // Cleared only after a successful response, so later calls skip the request unless
                // forced. On error this line is never reached, and the check is retried next time.
                UserPrefs.setIsNeedCheckAppNewUser(false)
            }
            .map { Any() }
            .onErrorReturn {
                NLog.e(it)
                Any()
            }
    }

    /**
     * Stores the valsBean of the bind-channel config response. A failed request leaves the stored
     * bind status unchanged.
     */
    fun queryBindConfig(): Observable<Any> {
        return ServiceFactory.getServiceFactory()
            .getAlbumService()
            .queryConfig(VoidReq())
            .compose(RxHelper.handleResult())
            .map {
                UserPrefs.saveBindStatus(
                    BaseApplication.getInstance().applicationContext,
                    it.valsBean
                )
                Any()
            }
            .onErrorReturnItem(Any())
    }

    fun queryBindUserInfo(userId: Long): Observable<Any> {
        return ServiceFactory.getServiceFactory()
            .getAlbumService()
            .queryUserInfo(
                QueryUserInfoReq(
                    userId,
                    AppUtils.getPackageNameWithSuffix(BaseApplication.getInstance().applicationContext)
                )
            )
            .compose(RxHelper.handleResult())
            .map {
                // Checked in order, so a loginType containing both markers stores 2. A value with
                // neither marker leaves the stored login type as it was.
                if (it.loginType.contains("WECHAT")) {
                    UserPrefs.setLoginType(BaseApplication.getInstance().applicationContext, 2)
                } else if (it.loginType.contains("PHONE")) {
                    UserPrefs.setLoginType(BaseApplication.getInstance().applicationContext, 1)
                }
                UserPrefs.setBindWxAndPhone(
                    BaseApplication.getInstance().applicationContext,
                    it.isBindWx,
                    it.isBindPhone
                )
                Any()
            }
            .onErrorReturnItem(Any())
    }

    /**
     * Non-guest baby lookup by user id. The data is saved only when the response code is 10000;
     * any other code still emits the placeholder and stores nothing.
     */
    fun getBabyInfoObservable(userId: Long): Observable<Any> {
        return ServiceFactory.getServiceFactory()
            .getCommunityService()
            .getBabyInfo_Ob(GetBabyInfoReq(userId))
            .map<Any> {
                if (it.code == 10000) {
                    UserPrefs.setBabyInfo(
                        BaseApplication.getInstance().applicationContext,
                        it.getData()
                    )
                }
                Any()
            }
            .observeOn(Schedulers.io())
            .onErrorReturn {
                NLog.e(it)
                Any()
            }
    }

    /**
     * In guest mode the user id is not used. The baby list is fetched, any guest baby is merged,
     * and the list is fetched again only when the merge succeeded. Outside guest mode it delegates
     * to the per-user lookup.
     */
    fun syncBbyInfoObservable(userId: Long): Observable<Any> {
        return if (GuestNavigator.isEnabled()) {
            guestGetBabyInfoObservable()
                .flatMap { guestMergeBabyInfoObservable() }
                .flatMap {
                    if (it) {
                        guestGetBabyInfoObservable().map { Any() }
                    } else {
                        Observable.just(Any())
                    }
                }
                .observeOn(Schedulers.io())
                .onErrorReturn {
                    NLog.e(it)
                    Any()
                }
        } else {
            getBabyInfoObservable(userId)
        }
    }

    /**
     * Saves into the user live data the baby whose babyId equals currentBabyId. If none matches or
     * babyList is null, nothing is saved. The emitted list falls back to empty when babyList is
     * null.
     */
    private fun guestGetBabyInfoObservable(): Observable<List<BabyInfo>> {
        return ServiceFactory.getServiceFactory()
            .getKnowledgeService()
            .getUserBabyInfo(BabyInfoReq())
            .compose(RxHelper.handleResponse())
            .doOnNext { data ->
                val currentBaby = data.babyList?.find {
                    it.babyId == data.currentBabyId
                }
                currentBaby?.let {
                    BaseApplication.getInstance().getUserLiveData().saveBabyInfo(currentBaby)
                }
            }
            .map {
                it.babyList ?: emptyList()
            }
            .observeOn(Schedulers.io())
    }

    private fun guestMergeBabyInfoObservable(): Observable<Boolean> {
        // Read when this method is called, which in syncBbyInfoObservable is inside flatMap after
        // the first fetch's doOnNext has already saved the current baby. Merging only happens if
        // that value is still a guest baby.
        val info = BaseApplication.getInstance().getUserLiveData().getBabyInfoLiveData().getValue()
        if (info != null && info.isGuest) {
            val req = MergeBabyReq()
            req.sexId = info.sexId
            // A missing phase is sent as -1.
            req.phaseType = info.phase ?: -1
            req.babyHead = info.babyDp
            req.babyName = info.babyName
            // Phase 1 sends birthday and phase 0 sends dueDate. Any other phase sends neither.
            if (info.phase == 1) {
                req.birthday = info.babyBirthday
            } else if (info.phase == 0) {
                req.dueDate = info.dueDate
            }
            // A babyId of exactly -999L sends birthStatus 0; every other id sends 1.
            req.birthStatus = if (info.babyId == -999L) 0 else 1
            return ServiceFactory.getServiceFactory()
                .getKnowledgeService()
                .mergeBabyInfo(req)
                .doOnNext {
                    // Re-reads the live data after the merge response and clears it only if it
                    // still holds a guest baby. A non-guest baby saved in the meantime is kept.
                    val info: BabyInfo? = BaseApplication.getInstance().getUserLiveData().getBabyInfoLiveData().getValue()
                    if (info?.isGuest == true) {
                        BaseApplication.getInstance().getUserLiveData().saveBabyInfo(null)
                    }
                }
                .map { true }
                .observeOn(Schedulers.io())
                .onErrorReturn {
                    NLog.e(it)
                    // A failed merge emits false, so syncBbyInfoObservable skips the second fetch.
                    false
                }
        } else {
            return Observable.just(false)
        }
    }

    /**
     * Fetches the default home tab banner. When the banner yields no tab bean, the stored tab
     * config is cleared.
     */
    fun tabSelectionConfig(): Observable<Any> {
        return ServiceFactory.getServiceFactory()
            .getCommonService()
            .queryBanner(BannerReq("MAIN_MENU_DEFAULT_TAB"))
            .compose(RxHelper.handleResult())
            .map { bean ->
                var tabBean = MainHomeTabSelectionBean.getTabBean(bean)
                if (tabBean != null) {
                    val savedTab = UserPrefs.getMainHomeTabConfig()
                    // keep the stored tab when the key matches, only refreshing its frequency
                    if (savedTab != null && savedTab.tabKey == tabBean.tabKey) {
                        savedTab.frequency = tabBean.frequency
                        // Example: stored tab has key K and frequency 3, and the server sends key
                        // K with frequency 5. The stored object is kept with frequency 5. If the
                        // server sends a different key, its bean replaces the stored one.
                        tabBean = savedTab
                    }
                    UserPrefs.setMainHomeTabConfig(tabBean)
                } else {
                    UserPrefs.setMainHomeTabConfig(null)
                }
                Any()
            }
            .onErrorReturnItem(Any())
    }

    /**
     * Parses the series dialog banner and stores four dialog configs in order. An exception
     * partway leaves the configs written before it updated, then logs and still emits the
     * placeholder.
     */
    fun appSeriesDialog(): Observable<Any> {
        return CouponModel.newInstance()
            .getBanner("APP_SERIES_DIALOG")
            .map {
                try {
                    val value = it.getValue()
                    val data = JsonUtils.fromJson2(value, AppSeriesDialogBean::class.java)
                    data?.let {
                        AppPreferences.setEarlyTeacherDialogConfig(JsonUtils.toJson2(data.data.getApp().getEARLY_LEARNING().getDialog()))
                        AppPreferences.setMathTeacherDialogConfig(JsonUtils.toJson2(data.data.getApp().getMATH().getDialog()))
                        AppPreferences.setAssemblingTeacherDialogConfig(JsonUtils.toJson2(data.data.getApp().getASSEMBLING_BLOCKS().getDialog()))
                        AppPreferences.setArtTeacherDialogConfig(JsonUtils.toJson2(data.data.getApp().getART().getDialog()))
                    }
                } catch (e: Exception) {
                    NLog.e(e)
                }
                Any()
            }
            .onErrorReturnItem(Any())
    }

    /**
     * Stores the whole banner response, serialized to JSON, as the tab configuration.
     */
    fun appTabSetting(): Observable<Any> {
        return CouponModel.newInstance()
            .getBanner("APP_TABLE_SETTING_NEW")
            .map {
                AppPreferences.setConfigTabConfig(JsonUtils.toJson2(it))
                Any()
            }
            .onErrorReturnItem(Any())
    }

    /**
     * Requests config for the current app version name. Each optional field below is applied only
     * when present, so absent fields leave earlier stored values untouched.
     */
    fun apolloAppConfig(): Observable<Any> {
        return ServiceFactory.getServiceFactory()
            .getAlbumService()
            .getAppConfig(AppConfigReq().apply {
                version = AppUtils.getAppVersionName(BaseApplication.getInstance().applicationContext)
            })
            .compose(RxHelper.handleResult())
            .map {
                val appConfig = it.configurations

                AppPreferences.setEmulatorCheckSwitch(appConfig.isEmulatorCheckSwitch)

                UserPrefs.setAppConfig(appConfig)

                val guestSwitch = JsonUtils.fromJson2(
                    appConfig.guest_switch,
                    AppConfigBean.GuestSwitchBean::class.java
                )
                GuestNavigator.guestSwitch = guestSwitch

                PersonalRecommendHelper.instance.refreshConfig(appConfig, null)

                // A blank pasteboard value is ignored rather than applied.
                appConfig.pasteboard?.takeIf { it.isNotBlank() }?.apply {
                    ClipboardHelper.getInstance().applyConfig(this)
                }

                appConfig.watermarkTemplateGroupId?.apply {
                    AppPreferences.setWatermarkTemplateGroupId(this)
                }

                appConfig.videoResolutionRatio?.apply {
                    // Only the exact string "0" stores false; any other present value, such as "1"
                    // or "", stores true.
                    AppPreferences.setVideoResolutionRatio("0" != this)
                }

                appConfig.gameClearCache?.apply {
                    AppPreferences.setGameClearCache("0" != this)
                }

                // Non-numeric values are dropped by toIntOrNull, so the stored play mode stays as
                // it was.
                appConfig.live_pull_play_mode?.toIntOrNull()
                    ?.let { AppPreferences.setLivePullPlayMode(it) }

                appConfig.searchCopywritting?.apply {
                    AppPreferences.setSearchTips(this)
                }

                appConfig.showCourseTabStyle?.toIntOrNull()
                    ?.let { AppPreferences.setMainHomeCourseTabStyle(it) }

                appConfig.appHostReplaceKey?.apply {
                    // Only the exact string "on" enables host replacement; "ON" or "1" store
                    // false.
                    AppPreferences.setAppHostReplace("on" == this)
                }
                appConfig.appHostReplaceInfo?.apply {
                    AppPreferences.setAppHostReplaceInfo(this)
                }
                // These three steps are wrapped individually, so a failure is logged and the
                // remaining fields are still applied.
                try {
                    appConfig.community_photo_check?.apply {
                        AppPreferences.PhotoPrefs.setPhotoCheck(this.toBoolean())
                    }
                } catch (e: Exception) {
                    NLog.e(e)
                }
                
                try {
                    appConfig.temp_fushi_share_size?.apply {
                        this.toIntOrNull()?.let {
                            AppPreferences.FushiSharePrefs.setFushiShareSize(it)
                        }
                    }
                } catch (e: Exception) {
                    NLog.e(e)
                }

                try {
                    appConfig.flutter_page_config_android?.apply {
                        AppPreferences.setFlutterConfig(this)
                    }
                } catch (e: Exception) {
                    NLog.e(e)
                }

                // This parse is not wrapped. An exception here ends the map, the later steps
                // through the image picker config do not run, and onErrorReturnItem emits the
                // placeholder.
                appConfig.androidAppLaunch?.apply {
                    val launch = JsonUtils.fromJson2(this, AppConfigBean.AndroidAppLaunch::class.java)
                    val advertFetchTimeV2 = launch.advertFetchTimeV2
                    val frontBackOff = launch.isFrontBackOff
                    AppPreferences.setAdvertFetchTime(advertFetchTimeV2)
                    AppPreferences.setAdvertFrontBackOff(frontBackOff)
                }

                appConfig.openNewEncyclopedia_ANDROID?.apply {
                    // Kotlin's toBoolean gives true only for "true", ignoring case; anything else
                    // stores false.
                    AppPreferences.WikiPrefs.setOpenNewWiki(this.toBoolean())
                }

                appConfig.marketVerify?.apply {
                    try {
                        val marketVerifyConfig = JsonUtils.fromJson2(this, AppConfigBean.MarketVerifyBean::class.java)
                        BaseApplication.getInstance().marketVerifyConfig = marketVerifyConfig
                    } catch (e: Exception) {
                        NLog.e(e)
                    }
                }

                appConfig.grayScale?.apply {
                    try {
                        // Only the android section of the gray-scale config is cached, and only
                        // when present. Throwable is caught here, not just Exception.
                        JsonUtils.fromJson2(this, AppConfigBean.GrayPageConfig::class.java).android?.let {
                        	val defaultInstance: CacheStore = CacheStore.getInstance()
                        	defaultInstance.putObject(it)
                        }
                    } catch (e: Throwable) {
                        NLog.e(e)
                    }
                }

                // Passed as it stands, including when absent.
                GalleryNavigator.applyImagePickerConfig(appConfig.image_picker_config)

                Any()
            }
            .onErrorReturnItem(Any())
    }

    /**
     * Stores the returned avatar and user name. Errors are logged and the stored values are left
     * unchanged.
     */
    fun userInfoObservable(): Observable<Any> {
        return ServiceFactory.getServiceFactory()
            .getUserService()
            .userInfo_Ob(UserInfoReq(true))
            .compose(RxHelper.handleResult())
            .map {
                UserPrefs.setUserAvatar(BaseApplication.getInstance().applicationContext, it.userAvatar)
                UserPrefs.setNickname(BaseApplication.getInstance().applicationContext, it.userName)
                Any()
            }
            .onErrorReturn {
                NLog.e(it)
                Any()
            }
    }

    /**
     * Written in checkRequiredObservable; holds the object returned by the latest call.
     */
    private var requiredInfo: PersonRequiredInfo? = null
}

/*
 * Runs the main screen's background work: config fetches, the app version check, user detail and
 * new-user checks, and restoring the last played audio. Each request subscribes with an
 * HttpRxObserver built from the view's context and a tag made of this presenter's string form plus
 * an operation name. Results go into AppPreferences or UserPrefs, or back to the screen through
 * MainHomeView.showUpdateDialog. The only mutable field, lastHbRefreshTime, limits the hb config
 * fetch to once an hour. The version decision flows from checkAppVersion to applyVersionInfo, then
 * showUpdateIfNeeded, then compareVersion.
 */
package com.ralvavan.niangaomama;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.NewAppVersionBean;
import com.dorrotor.base_lib.net.goods.GoodsNewUserReq;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.myBean.PersonalDetailBean;
import com.dorrotor.base_lib.net.res.CreditConfigRes;
import com.dorrotor.base_lib.net.res.banner.BannerBean;
import com.dorrotor.base_lib.net.res.pay.HbconfigBean;
import com.dorrotor.base_lib.service.IMallService;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.JsonUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;

import api.ContentRepository;
import api.CouponApi;
import api.CreditApi;
import api.PersonalRepository;

import app.ServiceManager;

import app.coursemap.AudioConverter;

import ad.splash.SplashAdLoader;

import audio.player.AudioPlayerClient;

import app.audio4.AudioPlayRecordStore;

public class MainHomePresenter {
    /**
     * Millisecond timestamp of the last hb config request. The value 0 means no request has been
     * made, so the first call passes the one-hour check.
     */
    public long lastHbRefreshTime = 0;
    public final MainHomeView view;

    public MainHomePresenter(MainHomeView view) {
        this.view = view;
    }

    public void refreshCreditConfig() {
        CreditApi.getCreditConfig()
                .subscribe(new HttpRxObserver<CreditConfigRes>(view.getContext2(), MainHomePresenter.this + "queryCreditConfig") {
                    @Override
                    public void onFail(Throwable e) {
                        NLog.e(e);
                    }

                    @Override
                    public void onValue(CreditConfigRes response) {
                        // A null response leaves the stored credit config unchanged.
                        if (response == null) {
                            return;
                        }
                        AppPreferences.setCreditConfig(response);
                    }
                });
    }

    /**
     * Reads the banner named CommonConfiguration_App, whose value holds the version upgrade config
     * as JSON.
     */
    public void checkAppVersion() {
        CouponApi.getInstance().fetchBanner("CommonConfiguration_App")
                .subscribe(new HttpRxObserver<BannerBean>(view.getContext2(), MainHomePresenter.this + "checkAppVersion") {

                    @Override
                    public void onFail(Throwable e) {
                        NLog.e(e);
                    }

                    @Override
                    public void onValue(BannerBean res) {

                        try {
                            // A missing level in the nested getter chain throws. The catch below
                            // absorbs it, so a malformed config simply shows no dialog.
                            NewAppVersionBean newAppVersionBean = JsonUtils.fromJson2(res.getValue(), NewAppVersionBean.class);
                            NewAppVersionBean.VersionUpgradeConfigBean versionUpgradeConfig = null;
                            if (newAppVersionBean != null) {
                                versionUpgradeConfig = newAppVersionBean.getData().getData().getAndriod().getVersionUpgradeConfig();
                            }

                            if (versionUpgradeConfig != null) {
                                // Picks the NicoBox or the RalvaVan version info depending on
                                // AppUtils.isNicobox for the application context.
                                NewAppVersionBean.VersionInfoBean fileSourceBean = AppUtils.isNicobox(BaseApplication.getInstance().getApplicationContext()) ? versionUpgradeConfig.getNicoBox() : versionUpgradeConfig.getRalvaVan();
                                applyVersionInfo(MainHomePresenter.this, fileSourceBean);
                            }

                        } catch (Throwable e) {
                            NLog.e(e);
                        }

                    }
                });
    }

    public void refreshPersonDetail() {
        try {
            long currentUserId = UserPrefs.getUserId(view.getContext2());
            // A user id of 0 or below means there is no user to query, so no request is sent.
            if (currentUserId <= 0) {
                return;
            }
            PersonalRepository.getInstance().getPersonalDetail(currentUserId, currentUserId)
                    .subscribe(new HttpRxObserver<PersonalDetailBean>(view.getContext2(), MainHomePresenter.this + "refreshPersonDetail") {
                        @Override
                        public void onFail(Throwable e) {
                            NLog.e(e);
                        }
                    });
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public void refreshHbConfig() {
        try {
            long currentTime = System.currentTimeMillis();
            long diffTime = currentTime - lastHbRefreshTime;
            // The window is 60*60*1000 = 3,600,000 ms. After a request at t=0, a call at
            // t=1,000,000 returns early, while a call at t=3,600,000 goes ahead.
            if (diffTime < 60 * 60 * 1000) {
                return;
            }
            // The timestamp is set before the request, so a failed request also blocks further
            // attempts for an hour.
            lastHbRefreshTime = currentTime;
            ServiceManager.getInstance().getHbService().fetchHbConfig()
                    .compose(RxHelper.i())
                    .subscribe(new HttpRxObserver<HbconfigBean>(view.getContext2(), MainHomePresenter.this + "refreshHbConfig") {
                        @Override
                        public void onFail(Throwable e) {
                            NLog.e(e);
                        }

                        @Override
                        public void onValue(HbconfigBean res) {
                            UserPrefs.setHuabeiConfig(res);
                        }
                    });
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public void checkIsNewUser(long userId) {
        // The server is queried only while UserPrefs.isMallNewUser(true) reports true.
        if (UserPrefs.isMallNewUser(true)) {
            ServiceManager.getInstance().getAddressService().checkNewUser(new GoodsNewUserReq(userId))
                    .compose(RxHelper.i())
                    .subscribe(new HttpRxObserver<Boolean>(view.getContext2(), MainHomePresenter.this + "checkIsNewUser") {
                        @Override
                        public void onFail(Throwable e) {
                            NLog.e(e);
                        }

                        @Override
                        public void onValue(Boolean isNew) {
                            // A null answer is stored as false.
                            UserPrefs.setMallIsNewUser(isNew != null && isNew);
                        }
                    });
        }
    }

    public void stopAudio() {
        SplashAdLoader.getInstance().loadAd(null);
    }

    /**
     * Restore last played audio from previous session.
     */
    public void restoreLastAudio() {
        // Restoring is skipped when the last play was cancelled, when a player is already
        // prepared, when no bean was saved, or when the bean lacks a positive course id or a
        // content id. Knowledge audio reloads its playlist from the network; free knowledge audio
        // reuses the saved playlist. A bean that is neither is ignored.
        if (AudioPlayRecordStore.isLastPlayCancelled(view.getContext2())) {
            return;
        }

        //已有音频准备好时不处理
        if (AudioPlayerClient.getInstance().isPrepared()) {
            return;
        }

        AudioBean lastAudioPlayBean = AudioPlayRecordStore.getLastAudioPlayBean();
        if (lastAudioPlayBean == null) {
            return;
        }

        if (lastAudioPlayBean.getCourseId() <= 0 || TextUtils.isEmpty(lastAudioPlayBean.getContentId())) {
            return;
        }
        if (lastAudioPlayBean.isKnowledge()) {
            loadKnowledgeAudio(lastAudioPlayBean);
        } else if (lastAudioPlayBean.isFreeKnowledge()) {
            playFreeKnowledgeAudio(lastAudioPlayBean);
        }
    }

    public final void playFreeKnowledgeAudio(AudioBean audioBean) {
        AudioListBean lastAudioPlayList = AudioPlayRecordStore.getLastAudioPlayList();
        if (lastAudioPlayList == null) {
            return;
        }
        // The saved playlist is set on the player before the lookup, so it stays in place even
        // when the saved item is not found in it.
        AudioPlayerClient.getInstance().setPlayList(lastAudioPlayList);
        // This lookup passes 5 as its third argument, where loadKnowledgeAudio passes 1.
        AudioBean playAudioBean = lastAudioPlayList.findAudioBean(audioBean.getCourseId(), audioBean.getContentId(), 5);
        if (playAudioBean == null) {
            return;
        }
        AudioPlayerClient.getInstance().playAt(playAudioBean, audioBean.getPlayPercent());
    }

    public final void loadKnowledgeAudio(AudioBean audioBean) {
        // The course id, content id and percent are read into locals before the async request, so
        // the callback uses the values from the time of the call.
        long courseId = audioBean.getCourseId();
        String contentId = audioBean.getContentId();
        float playPercent = audioBean.getPlayPercent();

        // Fetches the course playlist, converts it with AudioConverter, sets it on the player,
        // then resumes the saved item at its saved play percent.
        ContentRepository.getPlayList(courseId)
                .map(AudioConverter::playListToAudioList)
                .subscribe(new HttpRxObserver<AudioListBean>(view.getContext2(), MainHomePresenter.this + "initKnowledgeAudio") {

                    @Override
                    public void onFail(Throwable e) {
                        NLog.e(e);
                    }

                    @Override
                    public void onValue(AudioListBean audioListBean) {
                        if (audioListBean == null) {
                            return;
                        }
                        AudioPlayerClient.getInstance().setPlayList(audioListBean);
                        AudioBean playAudioBean = audioListBean.findAudioBean(courseId, contentId, 1);
                        if (playAudioBean == null) {
                            return;
                        }
                        AudioPlayerClient.getInstance().playAt(playAudioBean, playPercent);
                    }
                });
    }

    public void refreshShopCartBadge() {
        // Does nothing when ARouter returns no mall service.
        IMallService service = ARouter.getInstance().navigation(IMallService.class);
        if (service != null) {
            service.updateShopCartNumber();
        }
    }

    public static void applyVersionInfo(MainHomePresenter presenter, NewAppVersionBean.VersionInfoBean bean) {
        presenter.showUpdateIfNeeded(bean);
    }

    /**
     * Shows the dialog only when the installed version compares lower than the server's. Equal,
     * higher or null versions show nothing. A null info throws here, and checkAppVersion's catch
     * absorbs it.
     */
    public final void showUpdateIfNeeded(NewAppVersionBean.VersionInfoBean info) {
        String updateText = info.getUpdateText();
        String updateUrl = info.getUpdateUrl();
        String version = info.getVersion();
        boolean isForce = info.isForce();
        String currentVersion = AppUtils.getAppVersionName(view.getContext2());
        int flag = compareVersion(currentVersion, version);
        if (flag < 0) {
            view.showUpdateDialog(updateText, updateUrl, isForce, version);
        }


    }

    /**
     * Compares dotted numeric versions segment by segment, returning -1, 0 or 1. For example,
     * "1.2.3" against "1.10" compares 2 with 10, giving -1. "1.2.0" against "1.2" gives 0, and
     * "1.2.1" against "1.2" gives 1.
     */
    public static int compareVersion(String v1, String v2) {
        // A null on either side counts as equal, so no update dialog follows.
        if (v1 == null || v2 == null) {
            return 0;
        }
        try {
            if (v1.equals(v2)) {
                return 0;
            }
            String[] arr1 = v1.split("\\.");
            String[] arr2 = v2.split("\\.");
            int min = Math.min(arr1.length, arr2.length);
            int diff = 0;
            int i = 0;
            for (i = 0; i < min; i++) {
                diff = Integer.parseInt(arr1[i]) - Integer.parseInt(arr2[i]);
                if (diff == 0) {
                    //如果这一段相等，继续比较
                } else {
                    break;
                }
            }
            // When all shared segments match, any positive extra segment makes that side the
            // greater one; extra zeros leave the versions equal.
            if (diff == 0) {
                for (int j = i; j < arr1.length; j++) {
                    if (Integer.parseInt(arr1[j]) > 0) {
                        return 1;
                    }
                }
                for (int j = i; j < arr2.length; j++) {
                    if (Integer.parseInt(arr2[j]) > 0) {
                        return -1;
                    }
                }
                return 0;
            } else {
                return diff > 0 ? 1 : -1;
            }
        } catch (Exception e) {
            NLog.e(e);
            return v1.compareTo(v2);
        }
    }

}

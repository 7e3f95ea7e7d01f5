/*
 * Loads the data for the learning home screen shown after purchase and pushes each result into a
 * LearnBoughtView. init starts three independent requests: the learn index, the custom switch
 * settings and the box trade notice. A successful index response then starts the placeholder
 * request for operation data. Results are kept in public fields that other code can read later.
 * Each observer gets the view's context and a tag made of this presenter's string plus the method
 * name.
 */
package com.dorrotor.niangaomama.learn.index.v2.home.bought;

import android.text.TextUtils;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.EducationCommonSettingReq;
import com.dorrotor.base_lib.net.req.GetPlaceHolderReq;
import com.dorrotor.base_lib.net.res.GetBoxTradeNotifyRes;
import com.dorrotor.base_lib.net.res.GetPlaceHolderRes;
import com.dorrotor.base_lib.net.res.learn.LearnIndexResponse;
import com.dorrotor.base_lib.utils.JsonUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.niangaomama.learn.base.bean.CustomSwitchItemBean;
import com.dorrotor.niangaomama.learn.index.HomeOperationData;

import api.LearnApi;

import app.ServiceManager;

import java.util.List;

public class LearnBoughtFragmentPresenter {
    /**
     * Set only by a successful initLearnIndex and null until then; once set, its mission
     * statistics are never null.
     */
    public LearnIndexResponse learnIndexResponse;
    /**
     * Replaced by each placeholder result and set to null when that request fails, so it matches
     * what the view was last given.
     */
    public HomeOperationData operationData;
    /**
     * Both flags start false, so a first switch result with both switches off or absent causes no
     * view update.
     */
    public boolean earlyIndexBeforeBuy = false;
    public boolean earlyIndexAfterBuy = false;
    public final LearnBoughtView view;
    public final LearnApi learnApi;

    public LearnBoughtFragmentPresenter(LearnBoughtView view) {
        this.view = view;
        learnApi = LearnApi.getInstance();
    }

    public HomeOperationData getOperationData() {
        return operationData;
    }

    public final void initBoxTradeNotify() {
        learnApi.getBoxTradeNotify().subscribe(new HttpRxObserver<GetBoxTradeNotifyRes>(view.getContext2(), this + "initBoxTradeNotify") {
            @Override
            public void onFail(Throwable e) {
                NLog.e(e);
            }

            @Override
            public void onValue(GetBoxTradeNotifyRes res) {
                // A null result leaves the view as it is. For example, sendGoods 0 and waiting 2
                // sum to 2, so showBoxNotify2(true) is called.
                if (res != null) {
                    // show the notify when any box is waiting or being sent
                    view.showBoxNotify2(res.getSendGoods() + res.getWaiting() > 0L);
                }
            }
        });
    }

    /**
     * The three requests run without waiting on each other, so their callbacks may reach the view
     * in any order.
     */
    public void init() {
        initLearnIndex();
        queryCustomerSwitch();
        initBoxTradeNotify();
    }

    public void initLearnIndex() {
        NLog.info("LearnBoughtFragmentPresenter", "initLearnIndex");
        learnApi.getLearnIndex().subscribe(new HttpRxObserver<LearnIndexResponse>(view.getContext2(), this + "initLearnIndex") {
            @Override
            public void onFail(Throwable e) {
                NLog.e(e);
            }

            @Override
            public void onValue(LearnIndexResponse response) {
                NLog.info("LearnBoughtFragmentPresenter", "initLearnIndex success -> " + response.toString());
                learnIndexResponse = response;
                // Missing statistics are replaced with 0 total days and 0 consecutive days before
                // the view reads them.
                if (learnIndexResponse.getMissionStatistics() == null) {
                    LearnIndexResponse.MissionStatisticsBean bean = new LearnIndexResponse.MissionStatisticsBean();
                    bean.setTotalDays(0);
                    bean.setConsecutiveDays(0);
                    learnIndexResponse.setMissionStatistics(bean);
                }
                view.showLearnIndex(learnIndexResponse);
                // Baby info is written to UserPrefs only when the response has it; otherwise the
                // stored value is left unchanged.
                if (learnIndexResponse.getBabyInfo() != null) {
                    UserPrefs.setBabyInfo(learnIndexResponse.getBabyInfo());
                }
                // Operation data is requested only after the index succeeds, so a failed index
                // request starts no placeholder request here.
                initOperationData();
            }
        });
    }

    public final void initOperationData() {
        LearnApi.getPlaceHolder(GetPlaceHolderReq.LEARN_PAGE)
                .subscribe(new HttpRxObserver<GetPlaceHolderRes>(view.getContext2(), this + "initOperationData") {
            @Override
            public void onFail(Throwable e) {
                // On failure the view is still called, with null, instead of being left with
                // earlier data.
                operationData = null;
                view.showOperationData(null);
            }

            @Override
            public void onValue(GetPlaceHolderRes res) {
                operationData = new HomeOperationData();
                operationData.setPlaceHolderResponse(res);
                view.showOperationData(operationData);
            }
        });
    }

    public final void queryCustomerSwitch() {
        // The setting comes back as a JSON string in the response data and is parsed into
        // name/value items after the schedulers are applied.
        ServiceManager.getInstance().getEducationApi().getCommonSetting(EducationCommonSettingReq.EcehomeCustomSSwitch)
                .compose(RxHelper.applySchedulers())
                .map((BaseResponse response) -> JsonUtils.parseList((String) response.getData(), CustomSwitchItemBean.class))
                .subscribe(new HttpRxObserver<List<CustomSwitchItemBean>>(view.getContext2(), this + "queryCustomerSwitch") {
            @Override
            public void onFail(Throwable e) {
                NLog.e(e);
            }

            @Override
            public void onValue(List<CustomSwitchItemBean> list) {
                boolean beforeBuy = false;
                boolean afterBuy = false;
                // A null or empty list leaves both flags false. Only the value 1 counts as on, and
                // when a name appears more than once the last matching item wins.
                if (list != null && !list.isEmpty()) {
                    for (CustomSwitchItemBean bean : list) {
                        if ("earlyIndexBeforeBuy".equals(bean.getName())) {
                            beforeBuy = bean.getValue() == 1;
                        }
                        if ("earlyIndexAfterBuy".equals(bean.getName())) {
                            afterBuy = bean.getValue() == 1;
                        }
                    }
                }
                // only notify the view when a switch changed
                if (beforeBuy != earlyIndexBeforeBuy || afterBuy != earlyIndexAfterBuy) {
                    // For example, stored false/false and a result of true/false differ, so the
                    // view gets (true, false); the same result again calls nothing.
                    earlyIndexBeforeBuy = beforeBuy;
                    earlyIndexAfterBuy = afterBuy;
                    view.updateEarlyIndexSwitch(earlyIndexBeforeBuy, earlyIndexAfterBuy);
                }
            }
        });
    }

    /**
     * The name is checked before any request is sent. An id of 0 or below is only logged, and a
     * null or empty name shows a toast. When both checks pass, updateBabyInfo is sent with null as
     * its third argument.
     */
    public void updateBabyName(long babyId, String babyName) {
        if (babyId <= 0L) {
            NLog.info("LearnBoughtFragmentPresenter", "updateBabyName\u4e2d\u7684babyID <= 0");
            return;
        }
        if (TextUtils.isEmpty(babyName)) {
            view.showToast("\u5b9d\u5b9d\u6635\u79f0\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        learnApi.updateBabyInfo(babyId, babyName, null).subscribe(new HttpRxObserver<Boolean>(view.getContext2(), this + "updateBabyName") {
            @Override
            public void onFail(Throwable e) {
                // Only a ServerException's message is shown to the user; any other failure is
                // dropped without a toast or log.
                if (e instanceof ServerException) {
                    Exception exception = (ServerException) e;
                    view.showToast(exception.getMessage());
                }
            }

            @Override
            public void onValue(Boolean result) {
                // Echoes the requested id and name back only when the server reports success.
                if (Boolean.TRUE.equals(result)) {
                    view.onBabyNameUpdated(babyId, babyName);
                }
            }
        });
    }
}

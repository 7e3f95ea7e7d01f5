/*
 * Drives the early-education home screen by sending separate network requests and passing each
 * result to an ECEHomeView. loadAll starts the index, custom-switch, red-point and share-image
 * requests, but each one completes on its own. Operation data is fetched only after the index
 * loads successfully. The presenter keeps the last switch values and a first-load flag across
 * calls, so it reports the page-entry event only once. The view is told about switches only when
 * they change.
 */
package com.dorrotor.niangaomama.learn.index;

import android.text.TextUtils;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.EducationCommonSettingReq;
import com.dorrotor.base_lib.net.req.GetPlaceHolderReq;
import com.dorrotor.base_lib.net.res.GetBoxTradeNotifyRes;
import com.dorrotor.base_lib.net.res.GetPlaceHolderRes;
import com.dorrotor.base_lib.net.res.learn.LearnIndexResponse;
import com.dorrotor.base_lib.utils.JsonUtils;
import com.dorrotor.base_lib.utils.SessionHelper;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.niangaomama.learn.base.bean.CustomSwitchItemBean;

import api.LearnApi;

import app.ServiceManager;

import app.exposure2.Tracker;

import java.util.List;

public class ECEHomePresenter {

    private final ECEHomeView view;

    /**
     * Returns the value cached by the last loadCustomSwitches response, and false until one
     * arrives.
     */
    public boolean hasEarlyIndexBeforeBuy() {
        return earlyIndexBeforeBuy;
    }

    /**
     * Both start false, so a first response with both switches off produces no view call.
     */
    private boolean earlyIndexBeforeBuy = false;//早教首页权益-定制化开关
    private boolean earlyIndexAfterBuy = false;//早教首页权益-定制化开关

    public ECEHomePresenter(ECEHomeView view) {
        this.view = view;
    }

    public void loadAll() {
        loadLearnIndex();
        loadCustomSwitches();
        loadRedPoint();
        loadShareImage();
    }

    public void loadRedPoint() {
        LearnApi.getInstance().getBoxTradeNotify()
                .subscribe(new HttpRxObserver<GetBoxTradeNotifyRes>(view.getContext2(), this + "getRedPoint") {
                    @Override
                    public void onFail(Throwable t) {
                        NLog.e(t);
                    }

                    @Override
                    public void onValue(GetBoxTradeNotifyRes response) {
                        if (response != null) {
                            // The red point shows when sendGoods plus waiting is positive: 0 and 2
                            // shows it, 0 and 0 hides it. With a null response the view is not
                            // called, so the current red point stays.
                            view.showRedPoint(response.getSendGoods() + response.getWaiting() > 0);
                        }
                    }
                });
    }

    //firstLoad：只在首次加载成功时上报一次
    private boolean firstLoad = true;

    public void loadLearnIndex() {

        LearnApi.getInstance()
                .getLearnIndex()
                .subscribe(new HttpRxObserver<LearnIndexResponse>(view.getContext2(), this + "getLearnIndex") {

                    @Override
                    public void onFail(Throwable t) {
                        // Only ServerException is handled; any other failure leaves the view as it
                        // is.
                        if (t instanceof ServerException) {
                            ServerException serverException = (ServerException) t;
                            // This one code switches to the network-error state; any other server
                            // code shows its message and closes the loading dialog.
                            if (serverException.getCode() == 13750006) {
                                view.showNetError();
                            } else {
                                view.showError(serverException.getMessage());
                                /**
                                 * 网络请求失败：关闭loading
                                 * */
                                view.dismissDialog();
                            }
                        }
                    }

                    @Override
                    public void onValue(LearnIndexResponse response) {
                        // A null body is handled like a network failure.
                        if (response == null) {
                            view.showNetError();
                            return;
                        }

                        // The flag is cleared before tracking, so later reloads never report
                        // again. An isBuy of 1 picks the first label and any other value picks the
                        // second; source is whatever setSource stored, or null.
                        if (firstLoad) {
                            firstLoad = false;
                            Tracker.EarlyEducation.trackEnterHomePage(response.getIsBuy() == 1 ? "正式" : "试听", source);
                        }

                        view.showContent();
                        // Missing statistics are replaced with 0 total and 0 consecutive days, so
                        // showLearnIndex never receives null statistics.
                        if (response.getMissionStatistics() == null) {
                            LearnIndexResponse.MissionStatisticsBean missionStatisticsBean = new LearnIndexResponse.MissionStatisticsBean();
                            missionStatisticsBean.setTotalDays(0);
                            missionStatisticsBean.setConsecutiveDays(0);
                            response.setMissionStatistics(missionStatisticsBean);
                        }
                        view.showLearnIndex(response);
                        //获取宝宝信息，并更新SessionHelper.setBabyInfo
                        if (response.getBabyInfo() != null) {
                            // The cached session baby info is replaced only when the response
                            // carries one.
                            SessionHelper.setBabyInfo(response.getBabyInfo());
                        }
                        //获取运营数据
                        initOperationData();
                    }
                });
    }

    private void initOperationData() {

        LearnApi .getPlaceHolder(GetPlaceHolderReq.LEARN_PAGE)
                .subscribe(new HttpRxObserver<GetPlaceHolderRes>(view.getContext2(), this + "initOperationData") {

                    @Override
                    public void onFail(Throwable t) {
                        // On failure the view receives null, so showOperationData must accept
                        // null.
                        view.showOperationData(null);
                    }

                    @Override
                    public void onValue(GetPlaceHolderRes response) {
                        // Only the placeholder part is filled in; promotionResponse stays null
                        // here.
                        HomeOperationData operationData = new HomeOperationData();
                        operationData.setPlaceHolderResponse(response);
                        view.showOperationData(operationData);
                    }
                });
    }

    public void loadShareImage() {

        LearnApi.getInstance()
                .getSharePicture()
                .subscribe(new HttpRxObserver<String>(view.getContext2(), this + "getShareImg") {

                    @Override
                    public void onFail(Throwable t) {
                        // Only server errors are shown to the user, as a toast; other failures are
                        // ignored.
                        if (t instanceof ServerException) {
                            ServerException serverException = (ServerException) t;
                            ToastUtils.showDefaultToast(serverException.getMessage());
                        }
                    }

                    @Override
                    public void onValue(String value) {

                        view.showShareImage(value);
                    }
                });
    }

    /**
     * Queries the custom-switch setting, moves it onto the schedulers from RxHelper, parses the
     * data string into a list of name/value items, then folds that list into the two flags.
     */
    public void loadCustomSwitches() {
        ServiceManager.getInstance().getPayService()
                .queryEducationCommonSetting(EducationCommonSettingReq.EcehomeCustomSSwitch)
                .compose(RxHelper.applySchedulers())
                .map(response -> JsonUtils.parseList(response.getData(), CustomSwitchItemBean.class))
                .subscribe(new HttpRxObserver<List<CustomSwitchItemBean>>(view.getContext2(), this + "queryCustomSwitch") {

                    @Override
                    public void onFail(Throwable t) {
                        NLog.e(t);
                    }

                    @Override
                    public void onValue(List<CustomSwitchItemBean> value) {
                        boolean isEarlyIndexBeforeBuy = false;
                        boolean isEarlyIndexAfterBuy = false;
                        // A switch is on only when its value is 1. If a name is missing or the
                        // list is empty, that switch is off. If a name appears twice, the last
                        // entry wins.
                        if (value != null && !value.isEmpty()) {
                            for (CustomSwitchItemBean item : value) {
                                if ("earlyIndexBeforeBuy".equals(item.getName())) {
                                    isEarlyIndexBeforeBuy = item.getValue() == 1;
                                }

                                if ("earlyIndexAfterBuy".equals(item.getName())) {
                                    isEarlyIndexAfterBuy = item.getValue() == 1;
                                }
                            }
                        }

                        // The view is notified only on a change. For example, with stored
                        // false/false, a response of earlyIndexBeforeBuy=1 and
                        // earlyIndexAfterBuy=0 stores true/false and calls
                        // showCustomSwitches(true, false). Repeating that same response then does
                        // nothing.
                        if (isEarlyIndexBeforeBuy != ECEHomePresenter.this.earlyIndexBeforeBuy
                                || isEarlyIndexAfterBuy != ECEHomePresenter.this.earlyIndexAfterBuy) {
                            ECEHomePresenter.this.earlyIndexBeforeBuy = isEarlyIndexBeforeBuy;
                            ECEHomePresenter.this.earlyIndexAfterBuy = isEarlyIndexAfterBuy;
                            view.showCustomSwitches(earlyIndexBeforeBuy, earlyIndexAfterBuy);
                        }
                    }
                });
    }

    //更新宝宝昵称
    public void updateBabyInfo(long babyId, String babyName) {

        // An id of zero or below is ignored without feedback. An empty name shows an error and
        // sends no request.
        if (babyId <= 0) {
            return;
        }

        if (TextUtils.isEmpty(babyName)) {
            view.showError("宝宝昵称不能为空");
            return;
        }

        LearnApi.getInstance()
                .updateBabyInfo(babyId, babyName, null)
                .subscribe(new HttpRxObserver<Boolean>(view.getContext2(), this + "updateBabyInfo") {

                    @Override
                    public void onFail(Throwable t) {
                        // Only server errors reach the view; other failures are not reported.
                        if (t instanceof ServerException) {
                            ServerException e = (ServerException) t;
                            view.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onValue(Boolean value) {
                        // Only when the server reports success, the view gets the id and name that
                        // were sent, not values read back from the response.
                        if (Boolean.TRUE.equals(value)) {
                            view.onBabyInfoUpdated(babyId, babyName);
                        }
                    }
                });
    }

    /**
     * Read when the first successful index load is tracked, so it has to be set before that to be
     * reported.
     */
    private String source;

    public void setSource(String source) {
        this.source = source;
    }
}

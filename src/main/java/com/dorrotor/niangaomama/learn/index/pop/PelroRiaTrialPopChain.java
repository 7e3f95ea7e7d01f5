/*
 * Shows at most one popup per run, either a training-course dialog or a development-evaluation
 * dialog, and throttles them with a PopRecord stored as JSON in UserPrefs. process loads the
 * record, applies the launch-count and three-day limits, then fetches both settings in parallel
 * and picks which popup to try. A shown popup updates and saves the record and does not advance
 * the chain; otherwise passToNext runs. An optional OnCheckListener hears the outcome before
 * passToNext, and recordPopShown is a separate static entry that bumps the launch count.
 */
package com.dorrotor.niangaomama.learn.index.pop;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.rx.RxObserver;
import com.dorrotor.base_lib.net.evaluation.EvaStartCheckBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.EducationCommonSettingReq;
import com.dorrotor.base_lib.net.res.evalucation.EarlyTrainSettingBean;
import com.dorrotor.base_lib.service.IEvaluationService;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.JsonUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.ralvavan.niangaomama.pop.PopChain;

import app.ServiceManager;

import app.evlerex.EarlyEvleRexDialog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class PelroRiaTrialPopChain extends PopChain {
    public final Activity activity;
    public OnCheckListener checkListener;
    /**
     * When true, popups stay off until the stored launch count exceeds 3.
     */
    public final boolean limitedMode;
    public PopRecord popRecord;
    /**
     * 训练课
     */
    public EarlyTrainSettingBean trainSetting;
    /**
     * 发育评估
     */
    public EvaStartCheckBean evaCheck;
    public PelroRiaTrialPopChain(Activity activity, boolean limitedMode){
        this.activity = activity;
        this.limitedMode = limitedMode;
    }
    @Override
    public void process() {
        String popJsonString = UserPrefs.getPelroRiaTrialPopInfo();
        // A null parse result falls back to a fresh record with zero counts and lastPopType 2.
        popRecord = JsonUtils.fromJson2(popJsonString, PopRecord.class);
        if(popRecord == null){
            popRecord = new PopRecord();
        }
        final boolean canPop;
        // Example: in limited mode, launchCount 3 pops nothing, while at 4 the time and count
        // checks apply.
        if (limitedMode && popRecord.getLaunchCount() <= 3) {
            canPop = false;
        }else{
            long currentTimeMillis = System.currentTimeMillis();
            // 3 * 24 * 3600 * 1000L is 259,200,000 ms, or three days, and a fresh record with
            // lastShownTime 0 passes this check. At least one of the two shown counts must also
            // still be below 3.
            canPop = currentTimeMillis - popRecord.lastShownTime > 3 * 24 * 3600 * 1000L
                    && ((popRecord.getTrainShownCount() < 3)
                    || (popRecord.getEvaShownCount() < 3));
        }
        if(!canPop){
            if(checkListener != null) {
                checkListener.onCheck(false);
            }
            // The listener hears false first, then passToNext runs.
            passToNext();
        }else{
            // zip waits for both fetches. Each falls back to a default on error, so a failed fetch
            // yields a bean that the matching tryShow method rejects.
            Observable.zip(fetchTrainSetting(), fetchEvaCheck(), (trainBean, evaBean) -> {
                        trainSetting = trainBean;
                        evaCheck = evaBean;
                        return new Object();
                    })
                    .subscribe(new RxObserver<Object>("PelroRiaTrialPopChain") {
                        @Override
                        public void onFail(Throwable throwable) {
                            if(checkListener != null) {
                                checkListener.onCheck(false);
                            }
                            passToNext();
                        }

                        @Override
                        public void onValue(Object obj) {
                            boolean canShowPop = false;
                            // Reached only when canPop held, so at least one count is below 3. If
                            // only one type has shows left, that type is tried. If both are below
                            // 3 they alternate: evaluation after a training pop (lastPopType 1),
                            // and training otherwise, so a fresh record (type 2) starts with
                            // training. The other type is not tried when the chosen one fails.
                            if(popRecord.getTrainShownCount() < 3 && popRecord.getEvaShownCount() >= 3){
                                canShowPop = tryShowTrainPop(trainSetting);
                            }else if(popRecord.getTrainShownCount() >= 3 && popRecord.getEvaShownCount() < 3){
                                canShowPop = tryShowEvaDialog(evaCheck);
                            }else{
                                if(popRecord.getLastPopType() == 1){
                                    canShowPop = tryShowEvaDialog(evaCheck);
                                }else{
                                    canShowPop = tryShowTrainPop(trainSetting);
                                }
                            }
                            if(checkListener != null) {
                                checkListener.onCheck(canShowPop);
                            }
                            // When a popup was shown, the chain is not advanced here.
                            if(!canShowPop){
                                passToNext();
                            }
                        }

                        @Override
                        public void onSubscribed(Disposable d) {
                        }

                    });
        }
    }

    /**
     * Persisted throttle state; lastPopType 1 marks a training pop and 2 an evaluation pop, as
     * written by the tryShow methods.
     */
    public static class PopRecord{
        public int launchCount = 0;
        public long lastShownTime = 0;
        public int trainShownCount = 0;
        public int evaShownCount = 0;
        public int lastPopType = 2;

        public int getLaunchCount() {
            return launchCount;
        }

        public int getEvaShownCount() {
            return evaShownCount;
        }

        public int getLastPopType() {
            return lastPopType;
        }

        public int getTrainShownCount() {
            return trainShownCount;
        }

        public void setLaunchCount(int launchCount) {
            this.launchCount = launchCount;
        }

        public void setEvaShownCount(int evaShownCount) {
            this.evaShownCount = evaShownCount;
        }

        public void setLastShownTime(long lastShownTime) {
            this.lastShownTime = lastShownTime;
        }
        public void setLastPopType(int lastPopType) {
            this.lastPopType = lastPopType;
        }

        public void setTrainShownCount(int trainShownCount) {
            this.trainShownCount = trainShownCount;
        }
    }
    public void setOnCheckListener(OnCheckListener listener){
        this.checkListener = listener;
    }
    public interface OnCheckListener{
        void onCheck(boolean canShow);
    }

    /**
     * 评估弹窗
     */
    public final Observable<EvaStartCheckBean> fetchEvaCheck(){
        // The default's evaluatedId of -1 fails the check for a value above 0 in tryShowEvaDialog,
        // so a missing service or a failed request shows nothing.
        EvaStartCheckBean def = new EvaStartCheckBean();
        def.setEvaluatedId(-1L);
        IEvaluationService evaluationService = ARouter.getInstance().navigation(IEvaluationService.class);
        if(evaluationService == null){
            return Observable.just(def);
        }
        return evaluationService.getValidEvaBeanObservable()
                .onErrorReturnItem(def);
    }

    /**
     * 训练课弹窗设置
     */
    public final Observable<EarlyTrainSettingBean> fetchTrainSetting(){
        // The default has open false. An error from the request, handleResult or the JSON step
        // yields it, and so does a null parse result, since RxJava 2 map treats null as an error.
        EarlyTrainSettingBean def = new EarlyTrainSettingBean();
        def.setOpen(false);
        return ServiceManager.getInstance().getPayService()
                .getEducationCommonSetting(EducationCommonSettingReq.EcehomeEarlyTrain)
                .compose(RxHelper.handleResult())
                .map(jsonStr -> JsonUtils.fromJson2(jsonStr, EarlyTrainSettingBean.class))
                .onErrorReturnItem(def);
    }

    public final boolean tryShowTrainPop(EarlyTrainSettingBean setting){
        // Rejects a closed setting, an empty image or weixin id, or a destroyed activity; none of
        // these change the record.
        if(setting == null || !setting.isOpen() || TextUtils.isEmpty(setting.getPopImgae())
                || TextUtils.isEmpty(setting.getWeixinId())
                || ActivityStackUtils.isActivityDestroyed(activity)){
            return false;
        }else{
            new EarlyEvleRexDialog(activity)
                    .setData(setting)
                    .show();
            // The count, time and type are saved together right after show, so the next process
            // call sees this pop.
            popRecord.setTrainShownCount(popRecord.getTrainShownCount() + 1);
            popRecord.setLastShownTime(System.currentTimeMillis());
            popRecord.setLastPopType(1);
            String json2 = JsonUtils.toJson2(popRecord);

            UserPrefs.setPelroRiaTrialPopInfo(json2);
            return true;
        }
    }

    public final boolean tryShowEvaDialog(EvaStartCheckBean checkStatus){
        final boolean canPop;
        IEvaluationService evaluationService = ARouter.getInstance().navigation(IEvaluationService.class);
        // Requires the routed service and an evaluatedId above 0.
        if(evaluationService == null || checkStatus == null || checkStatus.getEvaluatedId() <= 0){
            canPop = false;
        }else{
            canPop = true;
            evaluationService.popEvaMainDialog(activity, checkStatus, false);
            popRecord.setEvaShownCount(popRecord.getEvaShownCount() + 1);
            popRecord.setLastShownTime(System.currentTimeMillis());
            popRecord.setLastPopType(2);
            String json = JsonUtils.toJson2(popRecord);
            UserPrefs.setPelroRiaTrialPopInfo(json);
        }
        return canPop;
    }

    /**
     * Adds 1 to the stored launch count only, leaving the shown counts and time as they are;
     * limitedMode compares against this count. Example: from an empty store, four calls give
     * launchCount 4, the first value that lets a limited-mode process go on to the time check.
     */
    public static void recordPopShown(){
        String popJsonString = UserPrefs.getPelroRiaTrialPopInfo();
        PopRecord record = JsonUtils.fromJson2(popJsonString, PopRecord.class);
        if(record == null) record = new PopRecord();
        int launchCount = record.getLaunchCount() + 1;
        record.setLaunchCount(launchCount);
        String toJson2 = JsonUtils.toJson2 ( record );
        UserPrefs.setPelroRiaTrialPopInfo(toJson2);
    }
}

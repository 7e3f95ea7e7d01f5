/*
 * Evaluation module service reached through ARouter. getValidEvaBeanObservable reads the pop-up
 * switch from the stored app config. Only when evaluation is enabled, not yet started and switched
 * on does it call the start-check API and pick a result from it. Every other path, including any
 * error, yields a fallback bean whose evaluatedId is -1.
 */
package com.dorrotor.evaluation.service;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.bean.AppConfigBean;
import com.dorrotor.base_lib.net.evaluation.EvaStartCheckBean;
import com.dorrotor.base_lib.service.IEvaluationService;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.evaluation.guide.main.EvaMainGuideBean;

import api.EvaluationApi;

import io.reactivex.Observable;

import evaluation.EvaluationUtils;

@Route(name = "evaluation module提供服务", path = "/evaluation/service")
public class EvaluationServiceImpl implements IEvaluationService {

    @Override
    public void init(Context context) {
    }

    @Override
    public Observable<EvaStartCheckBean> getValidEvaBeanObservable() {
        // One shared fallback item with evaluatedId -1, emitted by each branch that skips the API
        // and on any error.
        EvaStartCheckBean maxValidBean = new EvaStartCheckBean();
        maxValidBean.setEvaluatedId(-1L);
        return configEvaPopObservable()
                .flatMap(isConfigOpen -> {
                    if (!EvaluationUtils.enabled || EvaluationUtils.isStarted()) {
                        return Observable.just(maxValidBean);
                    }

                    // A null flag is treated the same as a switch that is off.
                    if (isConfigOpen == null || !isConfigOpen) {
                        return Observable.just(maxValidBean);
                    }

                    // Errors from this call also end as the fallback item through the
                    // onErrorReturnItem that follows.
                    return EvaluationApi.getEvaStartCheck().map(EvaluationUtils::pickEvaluation);
                })
                .onErrorReturnItem(maxValidBean);
    }

    @Override
    public void popEvaMainDialog(Activity activity, EvaStartCheckBean bean, boolean configOpen) {
        new EvaMainGuideBean().setPeriod(bean.getEvaluatedDesc());
        bean.getBabyInfo();
        throw null;
    }

    /**
     * 检测评估弹窗开关，出错时返回 false
     */
    private Observable<Boolean> configEvaPopObservable() {
        return Observable.<Boolean>create(emitter -> {
            AppConfigBean configBean = UserPrefs.getAppConfig();
            if (configBean != null) {
                // Only the value 1 counts as on. A string that parseInt cannot read throws here,
                // and that error becomes false through the onErrorReturnItem below.
                final int value = Integer.parseInt(configBean.getEvaluationPopSwitch());
                emitter.onNext(value == 1);
                emitter.onComplete();
            } else {
                emitter.onNext(false);
                emitter.onComplete();
            }
        }).onErrorReturnItem(false);
    }

}

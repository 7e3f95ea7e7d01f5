package com.dorrotor.base_lib.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.dorrotor.base_lib.net.evaluation.EvaStartCheckBean;

import io.reactivex.Observable;

/**
 * ARouter provider. getValidEvaBeanObservable emits the same bean type that popEvaMainDialog
 * takes.
 */
public interface IEvaluationService extends IProvider {

    void popEvaMainDialog(Activity activity, EvaStartCheckBean evaStartCheckBean, boolean clickDialog);

    Observable<EvaStartCheckBean> getValidEvaBeanObservable();
}

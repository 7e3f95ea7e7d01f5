/*
 * ARouter provider for the evaluation dialog. Implementations supply the pending evaluation as an
 * Observable and show the dialog. The default evaStartCheck joins the two, so a caller passes only
 * an Activity and a callback.
 */
package com.dorrotor.base_lib.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.dorrotor.base_lib.net.evaluation.EvaStartCheckBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public interface IEvaluationService extends IProvider {

    void popEvaMainDialog(Activity activity, EvaStartCheckBean evaStartCheckBean, boolean clickDialog);

    Observable<EvaStartCheckBean> getValidEvaBeanObservable();

    /**
     * Pops the evaluation dialog when getValidEvaBeanObservable gives an evaluatedId above 0, and
     * tells the callback whether it did; an error counts as not popped.
     */
    default void evaStartCheck(Activity activity, CheckCallback callback) {
        // Switching to the main thread makes both popEvaMainDialog and the callback run on the UI
        // thread, whatever scheduler the source Observable emits on.
        getValidEvaBeanObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    boolean evaStart = bean != null && bean.getEvaluatedId() > 0;
                    if (evaStart) {
                        popEvaMainDialog(activity, bean, false);
                    }
                    callback.callback(evaStart);
                }, throwable -> callback.callback(false));
    }

    interface CheckCallback {
        void callback(boolean evaStart);
    }
}

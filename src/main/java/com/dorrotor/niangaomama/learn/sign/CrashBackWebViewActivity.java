/*
 * Opens a web page and, once its data is initialised, fetches a trade from LearnApi and sends the
 * user to the payment cashier with request code 400. A loading dialog runs from subscription until
 * the request fails or returns. The cashier's answer comes back through onActivityResult: with
 * result code 409 it toasts success and closes the page, or toasts failure and stays open.
 */
package com.dorrotor.niangaomama.learn.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.jsbridge.NormalWebViewActivity;
import com.dorrotor.base_lib.net.res.learn.GoodBean;
import com.dorrotor.base_lib.utils.PayRouter;
import com.dorrotor.base_lib.utils.ToastUtils;

import api.LearnApi;

import app.dialog.LoadingUtils;

import io.reactivex.disposables.Disposable;

/**
 * Web page that creates a trade order once its data is initialised and opens the cashier for it.
 **/
@Route(path = "/learn/CrashBackWebViewActivity")
public class CrashBackWebViewActivity extends NormalWebViewActivity {

    /**
     * Set to this activity in onCreate. It is the context for the loading dialog and the activity
     * that launches the cashier, so the cashier's result is delivered back to onActivityResult
     * here.
     */
    public Activity hostActivity;
    @Override
    public void onInitData() {
        super.onInitData();
        // Runs after the base class has initialised its data, so the order request starts as soon
        // as the page is ready.
        createTradeOrder();
    }

    public final void createTradeOrder() {
        // The observer's tag joins this instance's string form with "addtopay". Every path through
        // the callbacks ends by dismissing the loading dialog opened in onSubscribed.
        LearnApi.getInstance().getGoodList().subscribe(new HttpRxObserver<GoodBean>(this, this + "addtopay") {

            @Override
            public void onFail(Throwable e) {
                // Only ServerException messages reach the user; any other error just closes the
                // loading dialog without a toast.
                if (e instanceof ServerException) {
                    ToastUtils.showDefaultToast(((ServerException) e).getMessage());
                }
                LoadingUtils.dismissLoading();
            }

            @Override
            public void onSubscribed(Disposable d) {
                LoadingUtils.showLoadingAsync(hostActivity, "支付调起中...");
                // Lets the user close the loading dialog while the request is still running.
                LoadingUtils.setCancelableFlag(true);
            }

            @Override
            public void onValue(GoodBean value) {
                // A null result skips the cashier but still dismisses the loading dialog.
                if (value != null) {
                    startPayment(value.getTradeId());
                }
                LoadingUtils.dismissLoading();
            }
        });
    }


    public void startPayment(long tradeId) {
        // The request code 400 must match the check in onActivityResult, or the payment result is
        // ignored.
        PayRouter.payCashierRoute(2, tradeId).navigation(hostActivity, 400);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 400 with result code 409 is handled; any other pair just goes to the
        // superclass. Success finishes the page, while failure keeps it open so the user can
        // retry.
        if (requestCode == 400 && resultCode == 409) {
            // 支付结果处理
            if (data.getBooleanExtra("extra_pay_success", false)) {
                ToastUtils.showDefaultToast("支付成功");
                finish();
            } else {
                ToastUtils.showDefaultToast("支付失败");
            }
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned right after super.onCreate, so hostActivity is null until this line has run.
        hostActivity = this;
    }
}

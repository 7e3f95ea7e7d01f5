/*
 * Loads data for a MicroFuShiAdapter. exec sends a SyneTroFuShiReq through the theme service's
 * getMicroFuShiData call and applies RxHelper's schedulers. On success it hands the
 * MicroFuShiDataBean to the adapter and redraws every item. On failure it only prints the error.
 */
package com.ralvavan.niangaomama.synetro.component.fushi.executor;

import android.annotation.SuppressLint;

import app.ServiceManager;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.fushimicropage.MicroFuShiDataBean;
import com.dorrotor.base_lib.net.fushimicropage.SyneTroFuShiReq;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.ralvavan.niangaomama.synetro.component.fushi.MicroFuShiAdapter;

import builder.BaseMicroDataExecutor;

/**
 * 辅食组件数据执行器
 *
 */
public class MicroFuShiDataExecutor extends BaseMicroDataExecutor<MicroFuShiAdapter> {
    public MicroFuShiDataExecutor(MicroFuShiAdapter adapter) {
        super(adapter);
    }

    @Override
    public void exec() {
        // With no adapter there is no context for the observer and no target for the result, so no
        // request is sent.
        if (adapter == null) {
            return;
        }
        // 请求接口获取数据
        ServiceManager.getInstance().getThemeService()
                .getMicroFuShiData(new SyneTroFuShiReq())
                .compose(RxHelper.applySchedulers())
                .subscribe(new HttpRxObserver<MicroFuShiDataBean>(adapter.getContext(), this + "exec") {
                    // The error is only printed. The adapter keeps whatever data it already had,
                    // and nothing is retried.
                    @Override
                    public void onFail(Throwable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onValue(MicroFuShiDataBean bean) {
                        // The adapter is checked again here because this runs when the response
                        // arrives, not when the request was made.
                        if (adapter != null) {
                            adapter.setFoodData(bean);
                            // A full refresh is used because the whole food data object is
                            // replaced at once.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}

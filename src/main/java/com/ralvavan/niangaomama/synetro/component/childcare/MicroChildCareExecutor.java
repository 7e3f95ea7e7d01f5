/*
 * Loads childcare tips for MicroChildCareAdapter. exec sends one home-lore request through the
 * service manager and passes the response through RxHelper.handleResult. On success it stores the
 * result in the adapter and redraws it. On failure it only prints the error, so the card stays
 * hidden with no tips.
 */
package com.ralvavan.niangaomama.synetro.component.childcare;

import android.annotation.SuppressLint;

import executor.BaseMicroExecutor;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.nico60.MicroHomeloreReq;
import com.dorrotor.base_lib.net.res.nico60.HomeLoreRes;

import app.ServiceManager;

public class MicroChildCareExecutor extends BaseMicroExecutor<MicroChildCareAdapter> {

    public MicroChildCareExecutor(MicroChildCareAdapter adapter) {
        super(adapter);
    }

    @Override
    public void exec() {
        // Returns without a request when no adapter was supplied.
        if (adapter == null) {
            return;
        }
        ServiceManager.getInstance().getSyneTroService().getHomeLore(new MicroHomeloreReq(5, "childcare"))
                .compose(RxHelper.handleResult())
                .subscribe(new HttpRxObserver<HomeLoreRes>(adapter.getContext(), toString() + "exec") {
                    @Override
                    public void onFail(Throwable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onValue(HomeLoreRes homeLoreRes) {
                        // Checked again in the callback because the response arrives
                        // asynchronously.
                        if (MicroChildCareExecutor.this.adapter == null) {
                            return;
                        }
                        MicroChildCareExecutor.this.adapter.setHomeLore(homeLoreRes);
                        // The whole adapter is refreshed; its single card then binds with the new
                        // tips.
                        MicroChildCareExecutor.this.adapter.notifyDataSetChanged();
                    }
                });
    }
}

/*
 * Loads lore data for the 60s component and hands it to MicroNico60Adapter. exec builds a request
 * with fixed defaults, lets the component override the video type and row count, and subscribes
 * through RxHelper.handleResult. A result is stored with setLoreRes and the whole adapter is
 * refreshed, while a failure is only printed. The three static helpers each return the same
 * adapter field.
 */
package com.ralvavan.niangaomama.synetro.component.nico60;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.nico60.MicroHomeloreReq;
import com.dorrotor.base_lib.net.res.nico60.HomeLoreRes;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;

import app.ServiceManager;
import synetro.builder.BaseExecutor;

public class MicroNico60Executor extends BaseExecutor<MicroNico60Adapter> {

    public final BaseMicroComponentBean component;

    public MicroNico60Executor(MicroNico60Adapter adapter, BaseMicroComponentBean component) {
        super(adapter);
        this.component = component;
    }

    public static BaseMicroAdapter adapterForCheck(MicroNico60Executor executor) {
        return executor.adapter;
    }

    public static BaseMicroAdapter adapterForResult(MicroNico60Executor executor) {
        return executor.adapter;
    }

    public static BaseMicroAdapter adapterForRefresh(MicroNico60Executor executor) {
        return executor.adapter;
    }

    @Override
    public void exec() {
        if (adapter == null) {
            return;
        }
        MicroHomeloreReq req = new MicroHomeloreReq(5, "sixty", 4);
        // The component's video type replaces the default only when it is non-empty, while the
        // show-row count is copied whenever a component exists.
        if (component != null) {
            if (!TextUtils.isEmpty(component.getVideoType())) {
                req.setVideoType(component.getVideoType());
            }
            req.setShowRows(component.getShowRows());
        }

        ServiceManager.getInstance().getSyneTroService()
                .getHomeLore(req)
                .compose(RxHelper.handleResult())
                .subscribe(new HttpRxObserver<HomeLoreRes>(adapter.getContext(), this + "exec") {
                    @Override
                    @SuppressLint("NotifyDataSetChanged")
                    public void onValue(HomeLoreRes value) {
                        // The adapter is checked again inside the callback, and a null adapter
                        // drops the result without touching the list.
                        if (adapterForCheck(MicroNico60Executor.this) == null) return;

                        ((MicroNico60Adapter) adapterForResult(MicroNico60Executor.this)).setLoreRes(value);
                        // notifyDataSetChanged rebinds the single row, so onBindViewHolder can
                        // show or hide it based on the new data.
                        adapterForRefresh(MicroNico60Executor.this).notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Throwable error) {
                        if (error != null) {
                            error.printStackTrace();
                        }
                    }
                });
    }

}

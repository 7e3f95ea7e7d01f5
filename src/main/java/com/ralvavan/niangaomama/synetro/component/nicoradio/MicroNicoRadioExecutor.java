/*
 * Loads radio lore data for MicroNicoRadioAdapter and remembers when that last succeeded. exec
 * requests it with fixed arguments. On success it stores the response in the adapter, refreshes
 * the whole list and records the current time through updateRefreshTime. A failure is only printed
 * and leaves the time unchanged. refreshIfStale compares that time with REFRESH_INTERVAL_MS to
 * decide whether to call exec again.
 */
package com.ralvavan.niangaomama.synetro.component.nicoradio;

import android.annotation.SuppressLint;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.nico60.MicroHomeloreReq;
import com.dorrotor.base_lib.net.res.nico60.HomeLoreRes;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;

import app.ServiceManager;
import synetro.builder.BaseExecutor;

import java.util.concurrent.TimeUnit;

public class MicroNicoRadioExecutor extends BaseExecutor<MicroNicoRadioAdapter> {
    /**
     * One hour, that is 3,600,000 ms.
     */
    public static final long REFRESH_INTERVAL_MS = TimeUnit.HOURS.toMillis(1);

    /**
     * Stays 0 until the first successful load; refreshIfStale treats 0 as never loaded.
     */
    public long lastRefreshTime;

    public MicroNicoRadioExecutor(MicroNicoRadioAdapter adapter) {
        super(adapter);
    }

    public static BaseMicroAdapter adapterForCheck(MicroNicoRadioExecutor executor) {
        return executor.adapter;
    }

    public static BaseMicroAdapter adapterForResult(MicroNicoRadioExecutor executor) {
        return executor.adapter;
    }

    public static BaseMicroAdapter adapterForRefresh(MicroNicoRadioExecutor executor) {
        return executor.adapter;
    }

    /**
     * Writes the time into the executor and returns the same value, which exec does not use.
     */
    public static long updateRefreshTime(MicroNicoRadioExecutor executor, long time) {
        executor.lastRefreshTime = time;
        return time;
    }

    @Override
    public void exec() {
        if (adapter == null) {
            return;
        }
        ServiceManager.getInstance().getSyneTroService()
                        .getHomeLore(new MicroHomeloreReq(5, "mom_radio_station", 1))
                        .compose(RxHelper.handleResult())
                        .subscribe(new HttpRxObserver<HomeLoreRes>(adapter.getContext(), this + "exec") {
                            @Override
                            @SuppressLint("NotifyDataSetChanged")
                            public void onValue(HomeLoreRes value) {
                                // A null adapter at delivery ends the callback before anything is
                                // stored or timed.
                                if (adapterForCheck(MicroNicoRadioExecutor.this) == null) return;

                                ((MicroNicoRadioAdapter) adapterForResult(MicroNicoRadioExecutor.this)).setLoreRes(value);
                                adapterForRefresh(MicroNicoRadioExecutor.this).notifyDataSetChanged();
                                updateRefreshTime(MicroNicoRadioExecutor.this, System.currentTimeMillis());
                            }

                            @Override
                            public void onFail(Throwable error) {
                                if(error != null) {
                                    error.printStackTrace();
                                }
                            }
                        });
    }

    // reloads only after a successful load that is at least an hour old
    public void refreshIfStale() {
        if (lastRefreshTime > 0L) {
            // Example: checked 59 minutes after the last success, the difference is 3,540,000 ms
            // and nothing reloads; at 60 minutes it reaches 3,600,000 and exec runs. A failed
            // reload keeps the old time, so each later call retries.
            long expiredDuration = System.currentTimeMillis() - lastRefreshTime;
            if (expiredDuration >= REFRESH_INTERVAL_MS) {
                exec();
            }
        }
    }
}

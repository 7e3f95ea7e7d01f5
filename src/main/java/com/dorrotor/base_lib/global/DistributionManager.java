/*
 * Keeps the signed-in user's distribution detail in a process-wide singleton and decides when to
 * fetch it again. Fetches start from a cold-start check that runs only when nothing is cached and
 * nothing is loading, from a throttled refresh, and from forced refreshes on login-state events or
 * account changes. Each fetch bumps a sequence number that its callbacks capture, so only the
 * newest request may write detail and loading. A usable reply also passes the role name to the
 * analytics tracker.
 */
package com.dorrotor.base_lib.global;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.res.distribution.DistributionUserDetailRes;
import com.dorrotor.base_lib.net.res.distribution.DistributionUserDetailResponse;
import com.dorrotor.base_lib.utils.UserPrefs;

import api.DistributionApi;

import app.eventbus.EventBusHelper;

import analytics.SensorsTracker;

import events.LogStateEvent;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 分销管理类（全局唯一）
 */
public class DistributionManager {

    // 单例
    public static final class InstanceHolder {
        /**
         * Built on the first getInstance call through JVM class initialisation, and the
         * constructor's EventBus registration happens then.
         */
        public static final DistributionManager instance = new DistributionManager();
    }

    public static DistributionManager getInstance() {
        return InstanceHolder.instance;
    }

    public DistributionUserDetailRes detail;
    public boolean loading = false;
    public long lastFetchTime = 0L;
    // Incremented on each fetch so replies to earlier requests can be recognised and ignored.
    private int requestSeq = 0;
    private static final long MIN_INTERVAL = 4 * 60 * 60 * 1000L; // 4 小时内不重复请求

    private DistributionManager() {
        //注册EventBus
        EventBusHelper.registerIfAbsent(this);
    }

    public long getUserId() {
        // Returns -1 whenever nothing is cached, including after a failed or logged-out fetch.
        return detail != null ? detail.getUserId() : -1;
    }

    /**
     * Every login-state event forces a fetch on the main thread, whatever the throttle says.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inLogStateChangeEvent(LogStateEvent event) {
        refresh(true);
    }

    /**
     * 冷启动加载（只在需要时加载一次）
     */
    public void fetchIfMissing() {
        if (detail == null) {
            if (!loading) {
                fetchUserDetail();
            }
        }
    }

    /**
     * 后续每次调用时，只有超过4小时且不在加载中才更新
     */
    public final void refreshIfStale() {
        refresh(false);
    }

    /**
     * 是否已加入分销（返回当前缓存结果，过期时顺带刷新）
     */
    public boolean isJoined() {
        // The cached state is captured before the refresh, so this call returns the old answer
        // even when a logged-out refresh clears detail straight away.
        boolean ret = detail != null;
        refreshIfStale(); // 过期时刷新
        return ret;
    }

    public void forceRefresh() {
        refresh(true);
    }

    public final void refresh(boolean isForce) {
        long currentTime = System.currentTimeMillis();
        // A forced fetch ignores both the interval and an in-flight request; the newer sequence
        // number makes the older reply be dropped.
        if (isForce) {
            fetchUserDetail();
        } else {
            // lastFetchTime starts at 0, so the first unforced call fetches. Example: a fetch 3
            // hours ago returns here, one 5 hours ago fetches again.
            if (currentTime - lastFetchTime < MIN_INTERVAL || loading) {
                // 4 小时内或加载中不重复刷新
                return;
            }
            fetchUserDetail();
        }
    }

    public final void fetchUserDetail() {
        // Logged-out users have no distribution detail, and a reply still in flight is ignored.
        // lastFetchTime is left untouched.
        final int seq = ++requestSeq;
        if (!UserPrefs.isLogin()) {
            detail = null;
            loading = false;
            return;
        }
        loading = true;

        DistributionApi.getDistributionUserDetail()
                .subscribe(new HttpRxObserver<DistributionUserDetailResponse>("DistributionModel.userDetail2") {
                    @Override
                    public void onFail(final Throwable error) {
                        if (seq != requestSeq) {
                            return;
                        }
                        // A failure clears the cache but leaves lastFetchTime, so the next
                        // refreshIfStale can retry at once.
                        detail = null;
                        loading = false;
                    }

                    @Override
                    public void onValue(final DistributionUserDetailResponse response) {
                        if (seq != requestSeq) {
                            return;
                        }
                        loading = false;
                        lastFetchTime = System.currentTimeMillis();
                        // A null body, a code other than 10000 or missing data clears the cache,
                        // yet lastFetchTime was already set, so such a reply still holds off
                        // unforced refreshes for four hours.
                        if (response == null || response.getCode() != 10000 || response.getData() == null) {
                            detail = null;
                        } else {
                            detail = response.getData();
                            storeRoleName(detail.getRoleName());
                        }
                    }
                });
    }

    public final void storeRoleName(String roleName) {
        SensorsTracker.getInstance().registerRoleProperty(roleName);
    }
}

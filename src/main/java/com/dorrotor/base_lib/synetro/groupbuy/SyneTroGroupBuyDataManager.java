/*
 * Keeps one shared, cached list of group-buy user entries loaded from the rolling barrage endpoint
 * and hands it out as an Observable. The single instance is created the first time SingletonHolder
 * is used, and its constructor starts fetchUsers at once to fill the cache. observeUsers serves
 * the cache shuffled when it has entries, and otherwise fetches, refills and emits it.
 */
package com.dorrotor.base_lib.synetro.groupbuy;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.res.RollingBarrageRes;

import api.CouponApi;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SyneTroGroupBuyDataManager {
    /**
     * Public and changed in place by both fetch paths and by shuffling, so everyone holding this
     * list sees the same changing contents.
     */
    public final List<GroupBuyUserBean> groupBuyUsers;

    private SyneTroGroupBuyDataManager() {
        groupBuyUsers = new ArrayList<>();
        fetchUsers();
    }

    public static SyneTroGroupBuyDataManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Each subscription runs emitUsers again. emitUsers calls onNext once and never onComplete, so
     * a subscriber gets a single list and the stream stays open.
     */
    public Observable<List<GroupBuyUserBean>> observeUsers() {
        return Observable.create(this::emitUsers);
    }

    private void emitUsers(ObservableEmitter<List<GroupBuyUserBean>> emitter) throws Exception {
        if (!groupBuyUsers.isEmpty()) {
            // Shuffles the cached list itself rather than a copy and emits that same instance, so
            // the order seen by earlier subscribers changes as well.
            Collections.shuffle(groupBuyUsers);
            emitter.onNext(groupBuyUsers);

            return;
        }

        Observable<List<RollingBarrageRes>> observable = CouponApi.getInstance().fetchRollingBarrageList();
        observable.map(SyneTroGroupBuyDataManager::convertBarrages)
                .subscribe(new HttpRxObserver<List<GroupBuyUserBean>>("getGroupBuyUserBeanListObservable") {
                    @Override
                    public void onFail(Throwable throwable) {
                        // On failure the cache is emitted as it stands, and it was empty when this
                        // call began.
                        emitter.onNext(groupBuyUsers);
                    }

                    @Override
                    public void onValue(List<GroupBuyUserBean> groupBuyUserBeans) {
                        groupBuyUsers.clear();
                        groupBuyUsers.addAll(groupBuyUserBeans);
                        emitter.onNext(groupBuyUsers);
                    }
                });
    }

    /**
     * Refills the cache in the background; only a successful response replaces the list.
     */
    public void fetchUsers() {
        CouponApi.getInstance().fetchRollingBarrageList()
                .map(SyneTroGroupBuyDataManager::parseBarrages)
                .subscribe(new HttpRxObserver<List<GroupBuyUserBean>>("obtainData") {
                    @Override
                    public void onValue(List<GroupBuyUserBean> value) {
                        groupBuyUsers.clear();
                        groupBuyUsers.addAll(value);
                    }
                });
    }

    /**
     * Copies avatar, username and time from each barrage into a new bean and keeps their order.
     * Null or empty input gives a new empty list, never null; parseBarrages does the same.
     */
    public static List<GroupBuyUserBean> convertBarrages(List<RollingBarrageRes> barrages) throws Exception {
        List<GroupBuyUserBean> beans = new ArrayList<>();
        if (barrages == null || barrages.size() == 0) {
            return beans;
        }
        for (RollingBarrageRes barrage : barrages) {
            GroupBuyUserBean bean = new GroupBuyUserBean();
            bean.avatar = barrage.getAvatar();
            bean.username = barrage.getUsername();
            bean.time = barrage.getTime();

            beans.add(bean);
        }

        return beans;
    }

    public static List<GroupBuyUserBean> parseBarrages(List<RollingBarrageRes> barrages) throws Exception {
        List<GroupBuyUserBean> beans = new ArrayList<>();
        if (barrages == null || barrages.size() == 0) {
            return beans;
        }
        for (RollingBarrageRes barrage : barrages) {
            GroupBuyUserBean bean = new GroupBuyUserBean();
            bean.avatar = barrage.getAvatar();
            bean.username = barrage.getUsername();
            bean.time = barrage.getTime();

            beans.add(bean);
        }

        return beans;
    }

    public static class SingletonHolder {
        public final static SyneTroGroupBuyDataManager instance = new SyneTroGroupBuyDataManager();

        public static SyneTroGroupBuyDataManager getInstance() {
            return instance;
        }
    }
}

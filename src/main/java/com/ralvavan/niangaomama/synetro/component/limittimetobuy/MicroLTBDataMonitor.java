/*
 * Polls the session list of a MicroLTBBean once a second on the Android main thread. It gives
 * subclasses a hook on every tick, and a callback when any session moves between not started,
 * running and ended. start() disposes any earlier timer and records each session's status by list
 * position in sessionStatusMap. On each tick it compares fresh statuses with that record and then
 * rebuilds the record.
 */
package com.ralvavan.niangaomama.synetro.component.limittimetobuy;

import com.dorrotor.base_lib.utils.CollectionUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Description: 限时购活动数据监测类
 */
@SuppressWarnings("all")
public abstract class MicroLTBDataMonitor {

    /**
     * Codes stored in sessionStatusMap; they are only ever compared for equality, never for order.
     */
    private final static int SESSION_STATUS_UNSTART = 1;//未开场
    private final static int SESSION_STATUS_START_AND_NOT_END = 2;//开场但未结束
    private final static int SESSION_STATUS_END = 3; // 结束

    public final MicroLTBBean microLTBBean;
    public final MicroLTBViewHolder holder;
    /**
     * Set in onSubscribe so cancel() can stop the ticking; it keeps pointing at the old handle
     * after disposal, which cancel() copes with through isDisposed.
     */
    public Disposable disposable;
    /**
     * Rebuilt in full by updateSessionStatus, so ticks compare sessions by list position rather
     * than by identity.
     */
    public Map<Integer, Integer> sessionStatusMap = new HashMap(); //key = index value=status

    public MicroLTBDataMonitor(MicroLTBBean microLTBBean, MicroLTBViewHolder holder) {
        this.microLTBBean = microLTBBean;
        this.holder = holder;
    }

    public void start() {
        // Without this, calling start twice would leave two intervals running and double every
        // tick callback.
        cancel();
        if (microLTBBean == null) {
            return;
        }
        List<MicroLTBSessionBean> ltbSessionList = microLTBBean.getList();
        if (CollectionUtils.isEmpty(ltbSessionList)) {
            return;
        }
        // The baseline is taken before the first tick, so that tick reports a change only if a
        // session really crossed a boundary during the first second.
        updateSessionStatus();
        // Emits first after one second and then every second; observeOn delivers on the main
        // thread so subclasses may touch views.
        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The tick hook runs before the status check, even when the list has since
                        // become empty.
                        onTimeTik(holder);
                        //对状态进行监听
                        if (microLTBBean == null || CollectionUtils.isEmpty(microLTBBean.getList())) {
                            return;
                        }
                        boolean statusDiff = false;
                        List<MicroLTBSessionBean> ltbSessionList = microLTBBean.getList();
                        int size = ltbSessionList.size();
                        // Stops at the first differing position, since one difference is enough to
                        // notify.
                        for (int i = 0; i < size; i++) {
                            MicroLTBSessionBean sessionBean = ltbSessionList.get(i);
                            int newStatus = getSessionStatus(sessionBean);
                            int oldStatus = sessionStatusMap.get(i);
                            if (newStatus != oldStatus) {
                                statusDiff = true;
                                break;
                            }
                        }
                        // The record is refreshed on every tick, so a change is reported once.
                        // Example: session 0 goes from 1 to 2; statusDiff is true, the map now
                        // holds 2, and the next tick finds no difference.
                        updateSessionStatus();
                        if (statusDiff) {
                            //通知状态变化
                            onSessionStatusChange(microLTBBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancel();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public void updateSessionStatus() {
        if (sessionStatusMap == null) {
            sessionStatusMap = new HashMap();
        } else {
            sessionStatusMap.clear();
        }

        if (microLTBBean == null || CollectionUtils.isEmpty(microLTBBean.getList())) {
            return;
        }

        List<MicroLTBSessionBean> ltbSessionList = microLTBBean.getList();
        int size = ltbSessionList.size();
        for (int i = 0; i < size; i++) {
            MicroLTBSessionBean sessionBean = ltbSessionList.get(i);
            int status = getSessionStatus(sessionBean);
            sessionStatusMap.put(i, status);
        }
    }

    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * isEnd is read only when isStart is true, so a session that reports ended but not started
     * counts as not started.
     */
    public int getSessionStatus(MicroLTBSessionBean sessionBean) {
        int status = SESSION_STATUS_UNSTART;
        if (sessionBean.isStart()) {
            if (sessionBean.isEnd()) {
                status = SESSION_STATUS_END;
            } else {
                status = SESSION_STATUS_START_AND_NOT_END;
            }
        } else {
            status = SESSION_STATUS_UNSTART;
        }
        return status;
    }

    public MicroLTBViewHolder getHolder() {
        return holder;
    }

    /**
     * Called each second on the main thread with the holder given to the constructor.
     */
    protected abstract void onTimeTik(MicroLTBViewHolder holder);

    /**
     * Called after the record is refreshed, with the whole bean rather than the changed session.
     */
    public abstract void onSessionStatusChange(MicroLTBBean microLTBBean);
}

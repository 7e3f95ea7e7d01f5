/*
 * Runs a once-per-second countdown over the sessions in a MicroLTBBean and reports when any
 * session moves between not started, running and ended. startCountdown disposes any earlier timer,
 * records every session's state in sessionStates, then subscribes to an interval delivered on the
 * Android main thread. Each tick calls onTick first, recomputes each state by list position
 * against the snapshot, takes a new snapshot, and calls onSessionsChanged once if anything
 * differed. Subclasses supply both callbacks, and cancelSubscription stops the timer.
 */
package alnovik;

import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.synetro.component.limittimetobuy.MicroLTBBean;
import com.ralvavan.niangaomama.synetro.component.limittimetobuy.MicroLTBSessionBean;
import com.ralvavan.niangaomama.synetro.component.limittimetobuy.MicroLTBViewHolder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class AlnoVikCountdown {

    /**
     * Handle of the running interval, assigned in onSubscribe and disposed by cancelSubscription
     * before a restart or after an error.
     */
    public Disposable subscription;
    public  final MicroLTBBean limitBean;
    /**
     * Last seen state per session, keyed by the session's index in the list, with the values 1, 2
     * or 3 from getSessionState.
     */
    public Map<Integer, Integer> sessionStates = new HashMap<>();
    public final MicroLTBViewHolder viewHolder;

    public AlnoVikCountdown(MicroLTBBean limitBean, MicroLTBViewHolder viewHolder) {
        this.limitBean = limitBean;
        this.viewHolder = viewHolder;
    }

    public void cancelSubscription(){
        // Does nothing when no timer was started or it is already disposed, so it can be called
        // repeatedly.
        if (subscription!= null && !subscription.isDisposed())
            subscription.dispose();
    }

    public int getSessionState(MicroLTBSessionBean currentSession){
        // 1: not started, 2: running, 3: ended
        if (currentSession.isStart()){
            // isEnd is checked only after isStart, so a session that reports ended but not started
            // still yields 1.
            if (currentSession.isEnd())
                return 3;
            return 2;
        }

        return 1;
    }

    public void startCountdown(){
        // Disposing first means a repeated call does not leave the earlier timer ticking alongside
        // the new one.
        cancelSubscription();

        if (this.limitBean == null ) return;
        if (CollectionUtils.isCollectionEmpty(this.limitBean.getList())) return;

        // Taking the snapshot before the first tick means the starting states are not reported as
        // a change; only later transitions are.
        snapshotSessionStates();

        // interval emits first after one second and then every second; observeOn moves onTick and
        // onSessionsChanged onto the main thread.
        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        AlnoVikCountdown.this.subscription = d;
                    }

                    @Override
                    public void onNext(Long aLong) {

                        // onTick runs on every tick, before the null and empty checks below, so it
                        // fires even when there are no sessions left to compare.
                        onTick(AlnoVikCountdown.this.viewHolder);

                        if (AlnoVikCountdown.this.limitBean == null ) return;
                        List<MicroLTBSessionBean> sessionList = AlnoVikCountdown.this.limitBean.getList();
                        if (CollectionUtils.isCollectionEmpty(sessionList)) return;

                        /*
                           1 检查session状态：未开始、进行中、已结束
                           2 回调给外部
                         */

                        int count = sessionList.size();

                        boolean isSessionChanged = false;
                        for (int i=0; i< count; i++){
                            MicroLTBSessionBean currentSession = sessionList.get(i);
                            int currentState = getSessionState(currentSession);

                            // A missing entry means the list has grown since the last snapshot and
                            // counts as a change. Example: index 0 was 1, the session is now
                            // started but not ended, giving 2, so the flag is set and the loop
                            // stops.
                            Integer previousState = AlnoVikCountdown.this.sessionStates.get(i);
                            if (previousState == null || currentState != previousState){

                                isSessionChanged = true;

                                break;
                            }
                        }

                        // Snapshotting on every tick, not only on change, makes the next tick
                        // compare against current states, so each transition is reported once.
                        snapshotSessionStates();
                        if (isSessionChanged)
                            onSessionsChanged(limitBean);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The timer is not restarted here; startCountdown must be called again to
                        // resume ticking.
                        cancelSubscription();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Rebuilds the map from scratch, so entries for indices past a shrunken list do not survive; a
     * null bean or empty list leaves the map empty.
     */
    public final void snapshotSessionStates(){

        if (sessionStates == null) {
            sessionStates = new HashMap<>();

        } else{
            sessionStates.clear();
        }

        if (AlnoVikCountdown.this.limitBean == null ) return;

        List<MicroLTBSessionBean> sessionList = AlnoVikCountdown.this.limitBean.getList();
        if (CollectionUtils.isCollectionEmpty(sessionList)) return;

        int count = sessionList.size();
        for (int i=0; i< count; i++){
            int currentState = getSessionState(sessionList.get(i));
            this.sessionStates.put(i, currentState);
        }
    }

    public abstract void onSessionsChanged(MicroLTBBean limitBean);
    public abstract void onTick(MicroLTBViewHolder viewHolder);
}

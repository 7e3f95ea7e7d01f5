/*
 * Sends LifecycleEvent values for a Fragment that may sit in a pager and be created before the
 * user can see it. ON_INIT and onInit are held back until the fragment is both started and visible
 * to the user. Any start or resume that arrives before that is recorded in flags and replayed, in
 * order, right after init. Visibility-hint changes after init are reported as ON_RESUME and
 * ON_PAUSE together with the *Fixed hooks.
 */
package com.dorrotor.base_lib.base.lifecycle;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class RxLifecycleFragment extends Fragment implements LifecycleView, LifecycleProvider<LifecycleEvent> {
    public static final String TAG = "RxLifecycleFragment";

    /**
     * Created only in onCreate, so lifecycle(), the bind methods and every emit need onCreate to
     * have run first.
     */
    private BehaviorSubject<LifecycleEvent> lifecycleSubject;            //对应的Subject

    private volatile boolean initialized = false;                        //是否已经初始化
    /**
     * callStartAfterInit and callResumeAfterInit are set by onStart and onResume while not yet
     * initialized, cleared by onStop and onPause, and consumed by initInternal.
     */
    private volatile boolean callStartAfterInit = false;                //调用start/resume是否已经初始化，如果没有初始化，相关函数需要在初始化后才执行
    private volatile boolean callResumeAfterInit = false;

    @Override
    public Observable<LifecycleEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(LifecycleEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, LifecycleEvent.ON_DESTROY);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // After init, a hint change stands in for resume and pause. For example, swiping away
        // emits ON_PAUSE, and swiping back emits ON_RESUME.
        if (initialized) {
            if (isVisibleToUser) {
                lifecycleSubject.onNext(LifecycleEvent.ON_RESUME);
                onResumeFixed();
            } else {
                lifecycleSubject.onNext(LifecycleEvent.ON_PAUSE);
                onPauseFixed();
            }
        }

        // The initialized check runs before this one, so the first visible hint runs init here
        // without also emitting the resume above. isVisible() keeps a fragment that is not yet
        // shown from initializing.
        if (!initialized && isVisibleToUser && isVisible()) {
            initInternal();
        }

        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Example: the fragment is started and resumed while hidden in a pager, so both flags are
     * true. When it becomes visible, this emits ON_INIT, ON_START and ON_RESUME in that order.
     * initialized is set before the replay so the *Fixed hooks see an initialized fragment.
     */
    private void initInternal() {
        lifecycleSubject.onNext(LifecycleEvent.ON_INIT);
        onInit();
        initialized = true;
        if (callStartAfterInit) {
            //调用start，回调start相关函数
            lifecycleSubject.onNext(LifecycleEvent.ON_START);
            onStartFixed();
            callStartAfterInit = false;
        }
        if (callResumeAfterInit) {
            //调用resume，回调resume相关函数
            lifecycleSubject.onNext(LifecycleEvent.ON_RESUME);
            onResumeFixed();
            callResumeAfterInit = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject = BehaviorSubject.create();
    }

    @Override
    public void onStart() {
        super.onStart();

        // A visible fragment initializes at its first start. No flag is set yet, so initInternal
        // emits only ON_INIT, and the branch below then emits ON_START.
        if (!initialized && getUserVisibleHint()) {
            initInternal();
        }

        if (!initialized) {
            //如果没有初始化，下次调用生命周期函数
            callStartAfterInit = true;
        } else if (getUserVisibleHint()) {
            //发现生命周期事件给外部
            lifecycleSubject.onNext(LifecycleEvent.ON_START);
            onStartFixed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The resume is recorded so initInternal can replay it when the fragment first becomes
        // visible.
        if (!initialized) {
            //如果没有初始化，下次调用生命周期函数
            callResumeAfterInit = true;
        } else if (getUserVisibleHint()) {
            lifecycleSubject.onNext(LifecycleEvent.ON_RESUME);
            onResumeFixed();
        }

        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onPause() {
        // Undoes a resume that was recorded but never replayed, so a later init does not emit a
        // resume that is stale.
        if (!initialized) {
            //如果没有初始化，取消初始化后的resume回调
            callResumeAfterInit = false;
        } else if (getUserVisibleHint()) {
            lifecycleSubject.onNext(LifecycleEvent.ON_PAUSE);
            onPauseFixed();
        }

        super.onPause();

        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onStop() {
        // ON_STOP is emitted whenever the fragment is initialized, even if it is not visible,
        // unlike start, resume and pause.
        if (!initialized) {
            //如果没有初始化，取消初始化后的start回调
            callStartAfterInit = false;
        } else {
            lifecycleSubject.onNext(LifecycleEvent.ON_STOP);
            onStopFixed();
        }

        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Resetting the flag makes a reused instance go through init again. ON_DESTROY is emitted
        // even if the fragment was never initialized.
        initialized = false;
        lifecycleSubject.onNext(LifecycleEvent.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    public LifecycleProvider<LifecycleEvent> getLifecycleProvider() {
        return this;
    }

    /**
     * 初始化数据
     */
    public void onInit() {

    }

    /**
     * 类似Activity onStart()，但Fragment在ViewPage+Fragment的模式中特有
     * 仅在已初始化且对用户可见时调用此函数
     * 在ViewPage+Fragment的模式下处理逻辑
     */
    public void onStartFixed() {
    }

    /**
     * 类似Activity onResume()，但Fragment在ViewPage+Fragment的模式中特有
     * 当setUserVisibleHint会判断调用是否调用此函数
     * 在ViewPage+Fragment的模式下处理逻辑
     */
    public void onResumeFixed() {
    }

    /**
     * 类似Activity onPause()，但Fragment在ViewPage+Fragment的模式中特有
     * 当setUserVisibleHint会判断调用是否调用此函数
     * 在ViewPage+Fragment的模式下处理逻辑
     */
    public void onPauseFixed() {
    }

    /**
     * 类似Activity onStop()，但Fragment在ViewPage+Fragment的模式中特有
     * 仅在已初始化时调用此函数
     * 在ViewPage+Fragment的模式下处理逻辑
     */
    public void onStopFixed() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}

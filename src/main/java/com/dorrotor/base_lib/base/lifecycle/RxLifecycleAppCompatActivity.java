/*
 * Turns Activity callbacks into LifecycleEvent values on a BehaviorSubject, so that a presenter
 * can react to them and streams can be bound to them. Because the subject is a BehaviorSubject, a
 * late subscriber first receives the most recent event. Start-type events are sent after the super
 * call, and end-type events before it, so listeners run while the Activity is still in the earlier
 * state.
 */
package com.dorrotor.base_lib.base.lifecycle;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class RxLifecycleAppCompatActivity  extends AppCompatActivity implements LifecycleView, LifecycleProvider<LifecycleEvent> {
    /**
     * Created with the field and final, so it is never null here; the null check in
     * lifecycleOnNext never fails.
     */
    private final BehaviorSubject<LifecycleEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    public Observable<LifecycleEvent> lifecycle() {
        // hide() keeps callers from casting back to the subject and pushing events into it.
        return lifecycleSubject.hide();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(LifecycleEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // Streams bound this way complete on ON_DESTROY, whatever the current state.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, LifecycleEvent.ON_DESTROY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleOnNext(LifecycleEvent.ON_INIT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleOnNext(LifecycleEvent.ON_RESUME);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleOnNext(LifecycleEvent.ON_START);
    }

    @Override
    protected void onPause() {
        // Emitted before super.onPause so subscribers tear down while the Activity is still
        // resumed; onStop and onDestroy follow the same order.
        lifecycleOnNext(LifecycleEvent.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleOnNext(LifecycleEvent.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleOnNext(LifecycleEvent.ON_DESTROY);
        super.onDestroy();
    }

    private void lifecycleOnNext(LifecycleEvent lifecycleEvent) {
        if (needLifeCycle() && lifecycleSubject != null) {
            lifecycleSubject.onNext(lifecycleEvent);
        }
    }

    @Override
    public LifecycleProvider<LifecycleEvent> getLifecycleProvider() {
        return this;
    }

    /**
     * Subclasses return false to stop every event from being emitted, which also means presenters
     * get no onView* callbacks.
     */
    protected boolean needLifeCycle() {
        return true;
    }
}

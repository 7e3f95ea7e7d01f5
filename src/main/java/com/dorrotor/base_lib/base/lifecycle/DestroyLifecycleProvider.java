package com.dorrotor.base_lib.base.lifecycle;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Lifecycle of a view that is already destroyed: it reports ON_DESTROY, so every bound stream ends
 * at once.
 */
public class DestroyLifecycleProvider implements LifecycleProvider<LifecycleEvent> {

    private final BehaviorSubject<LifecycleEvent> subject = BehaviorSubject.createDefault(LifecycleEvent.ON_DESTROY);

    @Override
    public Observable<LifecycleEvent> lifecycle() {
        return subject.hide();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(LifecycleEvent event) {
        return RxLifecycle.bind(subject);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bind(subject);
    }
}

/*
 * Mediates between a view and a presenter in MVP, holding the view only through a soft reference.
 * attachView stores the view and, if the view is a LifecycleView, subscribes to its lifecycle
 * events so each event runs the matching onView* hook. While the presenter is attached it
 * re-exposes the view's lifecycle provider, so presenter code can bind streams to the view's
 * lifecycle. onViewDestroy drops the view and the subscription, then switches to a
 * DestroyLifecycleProvider. From then on, getView hands back a proxy whose methods return null.
 */
package com.dorrotor.base_lib.base;

import com.dorrotor.base_lib.base.lifecycle.DestroyLifecycleProvider;
import com.dorrotor.base_lib.base.lifecycle.LifecycleEvent;
import com.dorrotor.base_lib.base.lifecycle.LifecycleView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.SoftReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;

/**
 * <b>BasePresenter</b></br>
 * MVP模式P层的基类
 */
public class BasePresenter<T> implements LifecycleProvider<LifecycleEvent> {
    /**
     * Set by attachView and never reset in this class, so getView throws until a view has been
     * attached at least once, even if that view was later cleared.
     */
    private boolean isViewInitialized = false;
    /**
     * Soft reference, so the presenter does not keep the view reachable by itself; a collected or
     * cleared view is replaced with a null proxy in getView.
     */
    private SoftReference<T> softReferenceView;
    /**
     * Is null until a LifecycleView is attached; lifecycle() and bindToLifecycle() delegate to it
     * without a null check.
     */
    private LifecycleProvider<LifecycleEvent> provider;
    /**
     * Subscription to the view's lifecycle, kept so onViewDestroy can dispose it.
     */
    private Disposable disposable;

    public BasePresenter() {
    }

    public BasePresenter(T view) {
        attachView(view);
    }

    private void initLifecycle(LifecycleProvider<LifecycleEvent> provider) {
        this.provider = provider;
        // A second attachView with a lifecycle view subscribes again and overwrites this field, so
        // only the newest subscription is disposed later. Errors from the stream are only printed.
        disposable = provider.lifecycle()
                .subscribe(lifecycleEvent -> {
                    switch (lifecycleEvent) {
                        case ON_INIT:
                            onViewInit();
                            break;
                        case ON_START:
                            onViewStart();
                            break;
                        case ON_RESUME:
                            onViewResume();
                            break;
                        case ON_PAUSE:
                            onViewPause();
                            break;
                        case ON_STOP:
                            onViewStop();
                            break;
                        case ON_DESTROY:
                            onViewDestroy();
                            break;
                        default:
                            break;
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Reads the first type argument from the generic superclass of this class's superclass and
     * builds a dynamic proxy for that interface. Every method on the proxy returns null, so calls
     * on a missing view do nothing instead of throwing.
     */
    protected T createNullView() {
        Class<T> viewClass = (Class<T>) ((ParameterizedType) getClass()
                .getSuperclass()
                .getGenericSuperclass()).getActualTypeArguments()[0];
        return (T) Proxy.newProxyInstance(viewClass.getClassLoader(), new Class<?>[]{viewClass}, (proxy, method, args) -> {
            return null;
        });
    }


    /**
     * 获取View层实例
     */
    public T getView() {
        // Calling getView before any attachView is a usage error, not an empty view.
        if (!isViewInitialized) {
            throw new RuntimeException("view need init");
        }
        // Covers both a cleared reference after onViewDestroy and a view reclaimed by the GC; a
        // fresh null proxy is cached in their place.
        if (softReferenceView == null || softReferenceView.get() == null) {
            softReferenceView = new SoftReference<>(createNullView());
        }
        return softReferenceView.get();
    }

    /**
     * 设置View层实例
     */
    public void attachView(T t) {
        // Replaces any earlier view; passing null leaves the presenter initialized, and getView
        // then returns the null proxy.
        softReferenceView = new SoftReference<>(t);
        if (!isViewInitialized) {
            isViewInitialized = true;
        }
        // Lifecycle hooks are wired only for views that are lifecycle views. Other views never
        // get onView* callbacks.
        if (t instanceof LifecycleView) {
            initLifecycle(((LifecycleView) t).getLifecycleProvider());
        }
    }

    /**
     * Activity/Fragment 生命周期以及事件的定义
     */
    protected void onViewInit() {
    }


    protected void onViewResume() {
    }

    protected void onViewPause() {
    }

    protected void onViewStart() {
    }

    protected void onViewStop() {
    }


    /**
     * 清理相关资源
     */
    public void onViewDestroy() {
        // Clearing the reference makes the next getView build a null proxy instead of returning
        // the destroyed view.
        if (softReferenceView != null) {
            softReferenceView.clear();
            softReferenceView = null;
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Later lifecycle() and bind* calls go to a provider that no longer follows the destroyed
        // view.
        provider = new DestroyLifecycleProvider();
    }


    @Override
    public Observable<LifecycleEvent> lifecycle() {
        return provider.lifecycle();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(LifecycleEvent event) {
        // Lets bindUntilEvent work before a lifecycle view is attached by falling back to
        // DestroyLifecycleProvider.
        if (provider == null) {
            provider = new DestroyLifecycleProvider();
        }
        return provider.bindUntilEvent(event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return provider.bindToLifecycle();
    }

}

/*
 * Lets a view layer hand out its LifecycleProvider for binding Rx streams.
 */
package com.dorrotor.base_lib.base.lifecycle;

import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * 能提供生命周期事件的 View 层（Activity/Fragment）。
 */
public interface LifecycleView {

    LifecycleProvider<LifecycleEvent> getLifecycleProvider();
}

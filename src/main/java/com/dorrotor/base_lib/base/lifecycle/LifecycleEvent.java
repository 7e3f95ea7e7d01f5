package com.dorrotor.base_lib.base.lifecycle;

/**
 * Activity/Fragment 生命周期事件（供 RxLifecycle 绑定）。
 */
public enum LifecycleEvent {
    ON_INIT,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY
}

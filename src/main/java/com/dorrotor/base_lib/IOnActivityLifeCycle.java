package com.dorrotor.base_lib;

/**
 * 需要知道宿主 Activity 重新启动（onRestart）的 Fragment。
 */
public interface IOnActivityLifeCycle {

    void onActivityRestart();
}

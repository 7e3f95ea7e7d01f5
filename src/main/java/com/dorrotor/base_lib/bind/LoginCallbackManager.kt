/*
 * Keeps one process-wide list of listeners for bind outcomes. The list is public, so a notifier
 * can iterate it directly.
 */
package com.dorrotor.base_lib.bind

import com.dorrotor.base_lib.net.res.BindResultRes

/**
 * 登录/绑定流程结束时要通知的监听者（一键登录拦截器在绑定完成或跳过时逐个通知）。
 */
object LoginCallbackManager {

    /**
     * Default empty bodies let a listener override only the events it needs.
     */
    interface Listener {
        fun bindSuccess(bindResult: BindResultRes?) {}
        fun bindSkip() {}
        fun onBindResult(bindResult: BindResultRes?) {}
        fun onBindCancelled() {}
        fun onBindFailed() {}
        fun onUnbindSuccess() {}
    }

    @JvmField
    val listeners: MutableList<Listener> = mutableListOf()

    @JvmStatic
    fun addListener(listener: Listener) {
        // The contains check stops duplicates, so a listener is notified only once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    @JvmStatic
    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }
}

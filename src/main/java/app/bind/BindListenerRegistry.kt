/*
 * Holds one process-wide list of bind callbacks. Callers add and remove themselves, and other code
 * reads the list through getListeners to notify them.
 */
package app.bind

import com.dorrotor.base_lib.net.res.BindResultRes

/**
 * 绑定监听器注册表
 */
object BindListenerRegistry {
    private val listeners = mutableListOf<BindListener>()


    interface BindListener {
        fun onBindResult(bindResultRes: BindResultRes)
        fun onBindCancelled()
        fun onBindFailed()
        fun onUnbindSuccess()
    }

    fun addListener(listener: BindListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: BindListener) {
        listeners.remove(listener)
    }

    /**
     * Returns the backing mutable list itself, so later add or remove calls show through this
     * view.
     */
    fun getListeners(): List<BindListener> = listeners
}

/*
 * Launches coroutines in a lazily created MainScope, but only while the lifecycle owner resolved
 * from the context is at least CREATED. The scope is cancelled when this observer receives
 * onDestroy, and both scope and owner are cleared then, so later launch calls do nothing.
 */
package com.dorrotor.base_lib.base.coroutine

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dorrotor.base_lib.base.lifecycle.NicoLifecycleObserver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 *
 * coroutineScope管理专用类
 * 生命周期绑定
 */
class LifecycleCoroutine(context: Context) : NicoLifecycleObserver {

    /**
     * Created on the first accepted launch and shared by later ones until onDestroy cancels it.
     */
    private var scope: CoroutineScope? = null

    /**
     * 启动一个协程要绑定生命周期
     */
    private var owner: LifecycleOwner? = resolveLifecycleOwner(context)

    /**
     * 如果生命周期结束，那也不应该启动协程
     */
    fun launchWhenActive(
        dispatcher: CoroutineDispatcher,
        block: suspend CoroutineScope.() -> Unit
    ) {
        // With no resolved owner, the block is silently dropped.
        owner?.apply {
            val state = lifecycle.currentState
            if (state.isAtLeast(Lifecycle.State.CREATED)
                && state != Lifecycle.State.DESTROYED
            ) {
                if (scope == null) {
                    scope = MainScope()
                }
                scope?.launch(dispatcher, block = block)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Cancelling the scope stops every coroutine still running from launchWhenActive; clearing
        // owner blocks new ones.
        scope?.cancel()
        scope = null
        this.owner = null
    }
}

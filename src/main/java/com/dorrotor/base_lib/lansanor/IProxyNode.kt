/*
 * Adapts record() into an RxJava Consumer that ignores each emitted item.
 */
package com.dorrotor.base_lib.lansanor

import io.reactivex.functions.Consumer

interface IProxyNode {
    fun record()

    fun toConsumer(): Consumer<Any> {
        return Consumer<Any> {
            record()
        }
    }
}

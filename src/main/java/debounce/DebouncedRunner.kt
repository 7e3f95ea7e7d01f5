/*
 * Runs a callback on the Android main thread once emitted events pause for one second. Call
 * scheduleDebounced before emitEvent, because emitEvent drops its event when no emitter is set.
 */
package debounce

import android.annotation.SuppressLint
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class DebouncedRunner {

    private var emitter: ObservableEmitter<Any>? = null

    fun emitEvent() {
        emitter?.onNext(Any())
    }

    fun hasEmitter() = emitter != null

    @SuppressLint("CheckResult")
    fun scheduleDebounced(consumer: Runnable) {
        if (hasEmitter()) {
            // Completing the previous stream first means later events reach only the newest
            // consumer.
            completeEmitter()
        }
        Observable.create<Any> { e -> emitter = e }
            .debounce(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { consumer.run() }
    }

    fun completeEmitter() {
        emitter?.onComplete()
        emitter = null
    }
}

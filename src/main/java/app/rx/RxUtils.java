/*
 * Wraps callback-style UPnP actions and plain values as RxJava Singles. toSingle hands each
 * subscription to subscribeAction, which runs the action and routes its success or failure
 * callback to the emitter. The work runs on the io scheduler and results arrive on the Android
 * main thread.
 */
package app.rx;

import com.dorrotor.lib.upnp.core.action.exception.ActionFailException;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import upnp.action.ActionCallback;
import upnp.action.UpnpAction;

public class RxUtils {
    public static <T> Single<T> toSingle(UpnpAction<T> action) {
        return Single.<T>create(e -> subscribeAction(action, e))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * No schedulers are applied here, so the value is emitted on the subscribing thread.
     */
    public static <T> Single<T> just(T value) {
        return Single.create(e -> RxUtils.emitValue(value, e));
    }

    public static void subscribeAction(UpnpAction action, SingleEmitter emitter) throws Exception {
        action.execute(new ActionCallback() {
            @Override
            public void onFailure(ActionFailException e) {
                emitter.onError(e);
            }

            @Override
            public void onSuccess(Object o) {
                emitter.onSuccess(o);
            }
        });
    }

    public static void emitValue(Object value, io.reactivex.SingleEmitter emitter) throws Exception {
        emitter.onSuccess(value);
    }
}

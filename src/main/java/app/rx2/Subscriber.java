/*
 * Callbacks for a subscription, each item, an error and completion.
 */
package app.rx2;

import org.reactivestreams.Subscription;

public interface Subscriber<T> {

    void onSubscribe(Subscription subscription);

    void onNext(T item);

    void onError(Throwable error);

    void onComplete();
}

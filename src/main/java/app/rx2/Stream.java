package app.rx2;

/**
 * Receives items of type T and publishes items of type S.
 */
public interface Stream<T, S> extends Subscriber<T>, Publisher<S> {

}

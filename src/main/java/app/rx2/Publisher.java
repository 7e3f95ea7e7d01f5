/*
 * Publisher accepting a subscriber for items of T or a supertype.
 */
package app.rx2;

public interface Publisher<T> {

    void subscribe(Subscriber<? super T> subscriber);
}

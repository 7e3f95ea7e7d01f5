/*
 * Keyed cache contract: get, put, remove, clear and trim, plus lock and unlock that callers pair
 * around getReference and putReference.
 */
package app.cache2;

public interface ReferenceCache<K, T> {

    void putReference(K key, T value);

    T getReference(K key);

    void trim(int capacity);

    void clear();

    T get(K key);

    void lock();

    void put(K key, T value);

    void remove(K key);

    void unlock();
}

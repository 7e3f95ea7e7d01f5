/*
 * Caches values of any key type as weak references in a HashMap guarded by one reentrant lock.
 * get, put, remove and clear lock per call, while getReference and putReference skip the lock so
 * callers can batch several of them between lock and unlock.
 */
package app.cache2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public class WeakHashCache<K, T> implements ReferenceCache<K, T> {

    public final HashMap<K, Reference<T>> map = new HashMap<>();
    public final ReentrantLock lock = new ReentrantLock();

    @Override
    public void trim(int capacity) {}

    @Override
    public void clear() {
        lock.lock();
        try {
            map.clear();
        }finally {
            lock.unlock();
        }
    }

    @Override
    public T get(K key) {
        Reference<T> reference;
        lock.lock();
        try {
            reference = map.get(key);
        } finally {
            lock.unlock();
        }
        // Dereferenced outside the lock. Null means the key is absent, was stored with a null
        // value, or its referent was collected.
        return reference != null ? reference.get() : null;
    }

    // Reads without taking the lock; callers hold it themselves.
    @Override
    public T getReference(K key) {
        Reference<T> r =  map.get(key);
        return r == null? null : r.get();
    }

    @Override
    public void put(K key, T obj) {
        lock.lock();
        try {
            map.put(key, new WeakReference<>(obj));
        } finally {
            lock.unlock();
        }
    }

    // Writes without taking the lock; callers hold it themselves.
    @Override
    public void putReference(K key, T obj) {
        map.put(key, new WeakReference<>(obj));
    }

    @Override
    public void remove(K key) {
        lock.lock();
        try {
            map.remove(key);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void lock() {
        // Because the lock is reentrant, the thread holding it can still call get, put or remove;
        // each of those locks again and releases only its own hold.
        lock.lock();
    }

    @Override
    public void unlock() {
        lock.unlock();
    }
}

/*
 * Maps long keys to weakly held values, so cached objects can still be garbage collected; entries
 * live in one sparse map guarded by one reentrant lock. get, put, remove and clear each take the
 * lock themselves, while getReference and putReference touch the map directly and depend on the
 * caller holding lock. A value whose referent was collected reads as null, just like a missing
 * key.
 */
package app.cache2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;

import collection.LongSparseMap;

public class LongKeyWeakCache<T> implements ReferenceCache<Long, T> {
    public final LongSparseMap<Reference<T>> refs = new LongSparseMap<>();
    public final ReentrantLock lock = new ReentrantLock();

    @Override
    public void trim(int capacity) {
        // Only passes the capacity to the map's ensureCapacity, without taking the lock; it
        // removes no entries.
        refs.ensureCapacity(capacity);
    }

    @Override
    public void clear() {
        this.lock.lock();
        try {
            refs.clear();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public T get(Long key) {
        // The Long key is unboxed for getLocked, so a null key throws NullPointerException.
        return getLocked(key);
    }

    public T getLocked(long key) {
        Reference<T> reference;
        this.lock.lock();
        try {
            reference = this.refs.get(key);
        } finally {
            this.lock.unlock();
        }
        // The reference is dereferenced after unlocking. A key whose value was collected keeps its
        // entry but yields null.
        return reference != null ? reference.get() : null;
    }

    // Reads without taking the lock; callers hold it themselves.
    public T peek(long key) {
        Reference<T> r = this.refs.get(key);
        return r == null ?  null :r.get();
    }

    @Override
    public T getReference(Long key) {
        return this.peek(key);
    }

    @Override
    public void put(Long key, T value) {
        putLocked(key, value);
    }

    public void putLocked(long key, T obj) {
        this.lock.lock();
        try {
            // Each put wraps a new WeakReference and replaces any earlier entry for the key;
            // storing null reads back as null.
            this.refs.put(key, new WeakReference<>(obj));
        } finally {
            this.lock.unlock();
        }
    }

    // Writes without taking the lock; callers hold it themselves.
    public void putWeak(long key, T obj) {
        this.refs.put(key, new WeakReference<>(obj));
    }

    @Override
    public void putReference(Long key, T value) {
        this.putWeak(key, value);
    }

    @Override
    public void remove(Long key) {
        this.lock.lock();
        try {
            this.refs.remove(key);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public void lock() {
        this.lock.lock();
    }

    @Override
    public void unlock() {
        this.lock.unlock();
    }
}

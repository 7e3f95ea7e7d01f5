package collection;

import androidx.collection.LongSparseArray;

/**
 * A map from long keys to values (androidx LongSparseArray under the name callers use).
 */
public class LongSparseMap<E> extends LongSparseArray<E> {

    /**
     * Capacity hint before a batch of puts. LongSparseArray grows its arrays itself on put and
     * offers no way to reserve room, so the hint changes nothing.
     */
    public void ensureCapacity(int capacity) {
    }
}

package collection;

import androidx.collection.LongSparseArray;

/**
 * A map from long keys to values (androidx LongSparseArray under the name callers use).
 */
public class LongSparseMap<E> extends LongSparseArray<E> {
}

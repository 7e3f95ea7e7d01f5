/*
 * Null-tolerant collection helpers: a null collection counts as empty, has size 0 and contains
 * nothing. getOrNull returns null instead of throwing for a null list or an index outside 0 to
 * size-1, which looks the same as a stored null element.
 */
package com.dorrotor.base_lib.utils;

import java.util.Collection;
import java.util.List;

/**
 * 集合判空、取大小等。
 */
public class ListUtils {

    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static int sizeOf(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static <T> T getOrNull(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    public static <T> boolean containsItem(Collection<T> collection, T item) {
        return collection != null && collection.contains(item);
    }
}

/*
 * Null-tolerant helpers for lists, collections and maps, where null counts as empty or as size 0.
 */
package com.dorrotor.base_lib.utils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：集合空判断
 */
public class CollectionUtils {

    /**
     * Returns null for a null list or an index outside 0..size-1, such as index 3 on a three-item
     * list, instead of throwing.
     */
    public static <T> T getOrNull(List<T> list, int index) {
        if (index >= 0 && index < sizeOf(list)) {
            return list.get(index);
        }
        return null;
    }

    public static int sizeOf(Collection<?> array) {
        return array != null ? array.size() : 0;
    }

    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /** Same as {@link #sizeOf(Collection)}. */
    public static int size(Collection<?> collection) {
        return sizeOf(collection);
    }

    /** Same as {@link #isCollectionEmpty(Collection)}. */
    public static boolean isEmpty(Collection<?> collection) {
        return isCollectionEmpty(collection);
    }

    /** Same as {@link #isMapEmpty(Map)}. */
    public static boolean isEmpty(Map<?, ?> map) {
        return isMapEmpty(map);
    }

    /**
     * False when either the collection or the item is null.
     */
    public static boolean containsItem(Collection<String> list, Object objCur) {
        return list != null && objCur != null && list.contains(objCur);
    }

    /**
     * Identical references, including two nulls, are equal, and sizes go through sizeOf, so null
     * and an empty list match. Items are compared in order with the first list's equals; a null
     * there makes the lists unequal even if the second list holds null too.
     */
    public static <E> boolean listsEqual(List<E> list1, List<E> list2) {
        if (list1 == list2) {
            return true;
        }
        try {
            if (sizeOf(list1) != sizeOf(list2)) {
                return false;
            }
            if (isCollectionEmpty(list1) && isCollectionEmpty(list2)) {
                return true;
            }
            for (int i = 0, size = sizeOf(list1); i < size; i++) {
                if (list1.get(i) == null) {
                    return false;
                }
                if (!list1.get(i).equals(list2.get(i))) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * True for two nulls or the same reference; otherwise a's equals decides, so a null a with a
     * non-null b gives false.
     */
    public static boolean objectsEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}

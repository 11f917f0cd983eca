package io.calranex.base.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * True for null as well as for an empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Order is ignored: the lists are equal when they have the same size and each holds every
     * element of the other. Two nulls are equal; null and a list are not.
     */
    public static boolean equals(List<?> first, List<?> second) {
        if (first == second) {
            return true;
        }
        if (first == null || second == null) {
            return false;
        }
        return first.size() == second.size()
                && first.containsAll(second)
                && second.containsAll(first);
    }

    /**
     * Replaces the content of dest with the content of source and returns dest, or a new list
     * when dest is null. A null source leaves the returned list empty. Copying a list onto itself
     * keeps it unchanged.
     */
    public static <T> List<T> copy(List<T> dest, List<T> source) {
        if (dest == null) {
            dest = new ArrayList<>();
        }
        if (dest == source) {
            return dest;
        }
        dest.clear();
        if (source != null) {
            dest.addAll(source);
        }
        return dest;
    }

    public static int[] listToArray(List<Integer> list) {
        int[] array = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            array[i] = list.get(i);
        }
        return array;
    }
}

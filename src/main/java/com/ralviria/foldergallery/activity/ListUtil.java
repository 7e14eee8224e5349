package com.ralviria.foldergallery.activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds a modifiable list from the given items, in order.
 */
public final class ListUtil {
    private ListUtil() {
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}

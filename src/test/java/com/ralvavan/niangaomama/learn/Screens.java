/*
 * Walks a view tree depth-first and collects matching views in pre-order: a parent comes before
 * its children, and siblings come in child-index order. Each search keeps descending past a match,
 * so matches nested inside a matching group are also returned.
 */
package com.ralvavan.niangaomama.learn;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;


/** Finds the views a person taps in a view tree. */
final class Screens {

    private Screens() {
    }

    /**
     * The result is a new list, empty rather than null when nothing matches, so callers that pick
     * by index rely on the pre-order.
     */
    static List<View> withId(View root, int id) {
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    static <T extends View> List<T> ofType(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collectType(root, type, found);
        return found;
    }

    private static <T extends View> void collectType(View view, Class<T> type, List<T> found) {
        // isInstance also accepts subclasses of the given type.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectType(group.getChildAt(i), type, found);
            }
        }
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, found);
            }
        }
    }
}

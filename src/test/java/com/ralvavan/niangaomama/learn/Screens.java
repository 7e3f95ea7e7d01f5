package com.ralvavan.niangaomama.learn;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;


/** Finds the views a person taps in a view tree. */
final class Screens {

    private Screens() {
    }

    static List<View> withId(View root, int id) {
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        return found;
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

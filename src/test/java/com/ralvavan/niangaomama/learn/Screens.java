package com.ralvavan.niangaomama.learn;

import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.ralvavan.niangaomama.start.TestBackend;

/** Finds the views a person taps in a view tree, and writes what the backend stand-in answers. */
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

    /** Writes the data the backend answers for a request path; returns the file to delete. */
    static Path serve(String path, String json) throws IOException {
        Path file = TestBackend.data().resolve(path.replaceAll("^/+", "") + ".json");
        Files.createDirectories(file.getParent());
        Files.write(file, json.getBytes("UTF-8"));
        return file;
    }
}

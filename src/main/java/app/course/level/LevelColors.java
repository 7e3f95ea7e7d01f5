/*
 * Holds two six-entry tables for course level items, progress-bar background drawables and hex
 * colour strings, as public mutable static lists.
 */
package app.course.level;

import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class LevelColors {
    /**
     * Entries 4 and 5 share the default background, so only positions 0 to 3 have their own
     * drawable.
     */
    public static final ArrayList<Integer> progressBackgrounds = CollectionsKt.arrayListOf(
            R.drawable.series_widget_course_level_item_progress_bg0,
            R.drawable.series_widget_course_level_item_progress_bg1,
            R.drawable.series_widget_course_level_item_progress_bg2,
            R.drawable.series_widget_course_level_item_progress_bg3,
            R.drawable.series_widget_course_level_item_progress_bg_default,
            R.drawable.series_widget_course_level_item_progress_bg_default
    );

    /**
     * Returns the shared list itself, so a change made by a caller affects every user.
     */
    public static final ArrayList<Integer> getProgressBackgrounds() {
        return progressBackgrounds;
    }

    /**
     * The last two entries repeat one colour; an index of 6 or more throws.
     */
    public final static ArrayList<String> colors = CollectionsKt.arrayListOf(
            "#F06E2D",
            "#4BB94A",
            "#F56342",
            "#55B6C5",
            "#A460B6",
            "#A460B6"
    );

    public static final ArrayList<String> getColors() {
        return colors;
    }


}

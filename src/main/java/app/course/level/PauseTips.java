/*
 * Holds three raw audio resources used as pause tips, in a mutable static list.
 */
package app.course.level;

import com.ralvavan.niangaomama.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PauseTips {
    public final static List<Integer> pauseTips = CollectionsKt.mutableListOf(
            R.raw.series_course_level3_pause_tip1,
            R.raw.series_course_level3_pause_tip2,
            R.raw.series_course_level3_pause_tip3
    );

   /**
    * Returns the shared list as a raw List, so callers must cast entries to Integer.
    */
   public static final List getPauseTips() {
        return pauseTips;
    }


}

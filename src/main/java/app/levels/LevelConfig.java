package app.levels;

import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/**
 * 学练考等级 进度背景
 */

public final class LevelConfig {

    /**
     * Three backgrounds and three colors. Both are shared, mutable lists, so any change made
     * through the getters affects every caller.
     */
    public static final ArrayList<Integer> progressBackgrounds = CollectionsKt.arrayListOf(R.drawable.artbox_widget_course_level_item_progress_bg1, R.drawable.artbox_widget_course_level_item_progress_bg2, R.drawable.artbox_widget_course_level_item_progress_bg3);

    public static final ArrayList<Integer> getProgressBackgrounds() {
        return progressBackgrounds;
    }

    public static final ArrayList<String> levelColors = CollectionsKt.arrayListOf("#F78B21", "#FAC602", "#475EDE");

    public static final ArrayList<String> getLevelColors() {
        return levelColors;
    }
}

/*
 * Holds five fixed three-entry lists of Android resource ids: checked, normal and zoom icons,
 * title images and text colours. The lists are index-aligned, so one stage index picks a matching
 * set from each list, and every getter hands out the same static list.
 */
package app.artbox;

import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class ArtboxStageResources {
    /**
     * Returns the shared list itself, so an add or set by any caller changes what every later
     * caller sees.
     */
    public static final ArrayList<Integer> getCheckIcons() {
        return checkIcons;
    }

    public static final ArrayList<Integer> getNormalIcons() {
        return normalIcons;
    }

    public static final ArrayList<Integer> getZoomIcons() {
        return zoomIcons;
    }

    public static final ArrayList<Integer> getTitleIcons() {
        return titleIcons;
    }

    public static final ArrayList<Integer> getTextColors() {
        return textColors;
    }

    /**
     * Index 0, 1 and 2 hold the stage1, stage2 and stage3 resources here and in the four lists
     * below, so an index of 3 or more throws on get.
     */
    public static final ArrayList<Integer> checkIcons = CollectionsKt.arrayListOf(new Integer[]{R.drawable.artbox_level1_item_stage1_icon_check, R.drawable.artbox_level1_item_stage2_icon_check, R.drawable.artbox_level1_item_stage3_icon_check});
    public static final ArrayList<Integer> normalIcons = CollectionsKt.arrayListOf(new Integer[]{R.drawable.artbox_level1_item_stage1_icon_normal, R.drawable.artbox_level1_item_stage2_icon_normal, R.drawable.artbox_level1_item_stage3_icon_normal});
    public static final ArrayList<Integer> zoomIcons = CollectionsKt.arrayListOf(new Integer[]{R.drawable.artbox_level1_item_stage1_icon_zoom, R.drawable.artbox_level1_item_stage2_icon_zoom, R.drawable.artbox_level1_item_stage3_icon_zoom});
    public static final ArrayList<Integer> titleIcons = CollectionsKt.arrayListOf(new Integer[]{R.drawable.artbox_level1_item_stage_title1, R.drawable.artbox_level1_item_stage_title2, R.drawable.artbox_level1_item_stage_title3});
    public static final ArrayList<Integer> textColors = CollectionsKt.arrayListOf(new Integer[]{R.color.artbox_level1_stage1_text_color, R.color.artbox_level1_stage2_text_color, R.color.artbox_level1_stage3_text_color});
}

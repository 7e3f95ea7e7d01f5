/*
 * Holds fixed drawable-id tables for level-two series chapters: for each stage, a chapter
 * background list, a gap list, a shadow list and a list of two-image groups. The static
 * initializer builds five stages of color lists and five group lists. It then gathers them into
 * four eight-slot outer lists, where slots 0 to 3 are stages 0 to 3 and slots 4 to 7 all reuse the
 * stage-4 color lists and imageGroupsDefault. A caller picks a stage by outer index and an entry
 * by inner index. Every list is public, mutable and shared, so a change made through any reference
 * is seen by all readers.
 */
package series.level2.util;

import com.dorrotor.alnefen.learn.state2.adapter.SeriesLevel2ImageGroupBean;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/**
 * Holds only static state: every table is built once when the class initializes, and the final
 * fields are never reassigned.
 */
public final class Level2ImageResources {
    /**
     * Within every stage the background, gap, shadow and image-group lists have equal length, so
     * one inner index selects a matching set; stage 0 has four.
     */
    public static final ArrayList<Integer> chapterBgStage0;
    /**
     * Gap ids follow the background color cycle moved one step forward: entry i carries the color
     * of background i + 1, and the last entry wraps to background 0's color.
     */
    public static final ArrayList<Integer> gapStage0;
    /**
     * Shadow ids repeat the background colors in the same order, so shadow i shares its color with
     * background i.
     */
    public static final ArrayList<Integer> shadowStage0;
    /**
     * Groups of two drawable ids each, one group per stage-0 background.
     */
    public static final ArrayList<SeriesLevel2ImageGroupBean> imageGroupsStage0;

    /**
     * Stage 1 lists hold five entries each, starting from green.
     */
    public static final ArrayList<Integer> chapterBgStage1;
    public static final ArrayList<Integer> gapStage1;
    public static final ArrayList<Integer> shadowStage1;
    public static final ArrayList<SeriesLevel2ImageGroupBean> imageGroupsStage1;

    /**
     * Stage 2 lists hold eight entries each, running from red through pink.
     */
    public static final ArrayList<Integer> chapterBgStage2;
    public static final ArrayList<Integer> gapStage2;
    public static final ArrayList<Integer> shadowStage2;
    public static final ArrayList<SeriesLevel2ImageGroupBean> imageGroupsStage2;

    /**
     * Stage 3 lists hold seven entries each, starting from blue.
     */
    public static final ArrayList<Integer> chapterBgStage3;
    public static final ArrayList<Integer> gapStage3;
    public static final ArrayList<Integer> shadowStage3;
    public static final ArrayList<SeriesLevel2ImageGroupBean> imageGroupsStage3;

    /**
     * Stage 4 lists hold eight entries each, start from yellow, and fill stage slots 4 to 7.
     */
    public static final ArrayList<Integer> chapterBgStage4;
    public static final ArrayList<Integer> gapStage4;
    public static final ArrayList<Integer> shadowStage4;

    /**
     * Used as the group list for slots 4 to 7; its eight groups match the eight stage-4 colors.
     */
    public static final ArrayList<SeriesLevel2ImageGroupBean> imageGroupsDefault;

    /**
     * Eight slots indexed by stage. Slots 0 to 3 hold their own lists, while slots 4 to 7 all hold
     * the same stage-4 instance, so an edit through slot 4 also shows in slots 5 to 7. Index 8 or
     * above is out of range.
     */
    public static final ArrayList<ArrayList<Integer>> chapterBgLists;
    /**
     * Same slot layout as chapterBgLists, built from the gap lists.
     */
    public static final ArrayList<ArrayList<Integer>> gapLists;
    /**
     * Same slot layout, built from the shadow lists.
     */
    public static final ArrayList<ArrayList<Integer>> shadowLists;
    /**
     * Same slot layout, with imageGroupsDefault in slots 4 to 7.
     */
    public static final ArrayList<ArrayList<SeriesLevel2ImageGroupBean>> imageGroupLists;

    static {
        //阶段0
        chapterBgStage0 = CollectionsKt.arrayListOf(
                R.drawable.series_level2_chapter_brown_bg,//棕色
                R.drawable.series_level2_chapter_pink_bg,//粉色
                R.drawable.series_level2_chapter_red_bg,//红色
                R.drawable.series_level2_chapter_purple_bg//紫色
        );
        // Worked through: backgrounds brown, pink, red, purple pair with gaps pink, red, purple,
        // brown, so background 3 (purple) wraps to gap brown. Editing either list means editing
        // the other to keep the shift.
        gapStage0 = CollectionsKt.arrayListOf(
                R.drawable.series_course_level2_gap_pink,
                R.drawable.series_course_level2_gap_red,
                R.drawable.series_course_level2_gap_purple,
                R.drawable.series_course_level2_gap_brown
        );
        // Same color order as chapterBgStage0, so index 2 gives the red background with the red
        // shadow.
        shadowStage0 = CollectionsKt.arrayListOf(
                R.drawable.series_level2_shadow_brown,
                R.drawable.series_level2_shadow_pink,
                R.drawable.series_level2_shadow_red,
                R.drawable.series_level2_shadow_purple
        );
        // Each bean takes two drawable ids; this list needs four groups to cover the four stage-0
        // backgrounds.
        imageGroupsStage0 = CollectionsKt.arrayListOf(
                new SeriesLevel2ImageGroupBean(R.drawable.series_course_level2_stage0_image1, R.drawable.series_course_level2_stage0_image2),
                new SeriesLevel2ImageGroupBean(R.drawable.series_course_level2_stage0_image3, R.drawable.series_course_level2_stage0_image4),
                new SeriesLevel2ImageGroupBean(R.drawable.series_course_level2_stage0_image5, R.drawable.series_course_level2_stage0_image6),
                new SeriesLevel2ImageGroupBean(R.drawable.series_course_level2_stage0_image7, R.drawable.series_course_level2_stage0_image8)
        );

        //阶段1
        chapterBgStage1 = CollectionsKt.arrayListOf(
                R.drawable.series_level2_chapter_green_bg,//绿色
                R.drawable.series_level2_chapter_yellow_bg,//黄色
                R.drawable.series_level2_chapter_brown_bg,//棕色
                R.drawable.series_level2_chapter_pink_bg,//粉色
                R.drawable.series_level2_chapter_red_bg//红色
        );
        // Green background 0 pairs with yellow gap 0, and red background 4 wraps to green gap 4.
        gapStage1 = CollectionsKt.arrayListOf(
                R.drawable.series_course_level2_gap_yellow,
                R.drawable.series_course_level2_gap_brown,
                R.drawable.series_course_level2_gap_pink,
                R.drawable.series_course_level2_gap_red,
                R.drawable.series_course_level2_gap_green
        );
        // Matches chapterBgStage1 order entry for entry, green first and red last.
        shadowStage1 = CollectionsKt.arrayListOf(
                R.drawable.series_level2_shadow_green,
                R.drawable.series_level2_shadow_yellow,
                R.drawable.series_level2_shadow_brown,
                R.drawable.series_level2_shadow_pink,
                R.drawable.series_level2_shadow_red
        );
        // Five groups, so index 4 is the last valid one here, while stage 2 accepts indexes up to
        // 7.
        imageGroupsStage1 = CollectionsKt.arrayListOf(
                new SeriesLevel2ImageGroupBean(R.drawable.series_course_level2_stage1_image1, R.drawable.series_course_level2_stage1_image2),
                new SeriesLevel2ImageGroupBean(R.drawable.series_course_level2_stage1_image3, R.drawable.series_course_level2_stage1_image4),
                new SeriesLevel2ImageGroupBean(R.drawable.series_course_level2_stage1_image5, R.drawable.series_course_level2_stage1_image6),
                new SeriesLevel2ImageGroupBean(R.drawable.series_course_level2_stage1_image7, R.drawable.series_course_level2_stage1_image8),
                new SeriesLevel2ImageGroupBean(R.drawable.series_course_level2_stage1_image9, R.drawable.series_course_level2_stage2_image2)

        );

        //阶段2
        chapterBgStage2 = CollectionsKt.arrayListOf(
                R.drawable.series_level2_chapter_red_bg,//红色
                R.drawable.series_level2_chapter_purple_bg,//紫色
                R.drawable.series_level2_chapter_blue_bg,//蓝色
                R.drawable.series_level2_chapter_light_blue_bg,//浅蓝
                R.drawable.series_level2_chapter_green_bg,//绿色
                R.drawable.series_level2_chapter_yellow_bg,//黄色
                R.drawable.series_level2_chapter_brown_bg,//棕色
                R.drawable.series_level2_chapter_pink_bg//粉色
        );
        // Red background 0 pairs with purple gap 0; pink background 7 wraps to red gap 7.
        gapStage2 = CollectionsKt.arrayListOf(
                R.drawable.series_course_level2_gap_purple,
                R.drawable.series_course_level2_gap_blue,
                R.drawable.series_course_level2_gap_light_blue,
                R.drawable.series_course_level2_gap_green,
                R.drawable.series_course_level2_gap_yellow,
                R.drawable.series_course_level2_gap_brown,
                R.drawable.series_course_level2_gap_pink,
                R.drawable.series_course_level2_gap_red
        );
        // Eight shadows in the same order as chapterBgStage2.
        shadowStage2 = CollectionsKt.arrayListOf(
                R.drawable.series_level2_shadow_red,
                R.drawable.series_level2_shadow_purple,
                R.drawable.series_level2_shadow_blue,
                R.drawable.series_level2_shadow_light_blue,
                R.drawable.series_level2_shadow_green,
                R.drawable.series_level2_shadow_yellow,
                R.drawable.series_level2_shadow_brown,
                R.drawable.series_level2_shadow_pink
        );
        // Eight groups, one per stage-2 background.
        imageGroupsStage2 = CollectionsKt.arrayListOf(
                new SeriesLevel2ImageGroupBean(R.drawable.series_course_level2_stage2_image1, R.drawable.series_course_level2_stage2_image2),
                new SeriesLevel2ImageGroupBean(R.drawable.series_course_level2_stage2_image3, R.drawable.series_course_level2_stage2_image4),
                new SeriesLevel2ImageGroupBean(R.drawable.series_course_level2_stage2_image5, R.drawable.series_course_level2_stage2_image6),
                new SeriesLevel2ImageGroupBean(R.drawable.series_course_level2_stage2_image7, R.drawable.series_course_level2_stage2_image8),
                new SeriesLevel2ImageGroupBean(R.drawable.series_course_level2_stage2_image9, R.drawable.series_course_level2_stage2_image10),
                new SeriesLevel2ImageGroupBean(R.drawable.series_course_level2_stage2_image11, R.drawable.series_course_level2_stage2_image12),
                new SeriesLevel2ImageGroupBean(R.drawable.series_course_level2_stage2_image13, R.drawable.series_course_level2_stage2_image14),
                new SeriesLevel2ImageGroupBean(R.drawable.series_course_level2_stage2_image15, R.drawable.series_course_level2_stage2_image16)

        );

        //阶段3
        chapterBgStage3 = CollectionsKt.arrayListOf(
                R.drawable.series_level2_chapter_blue_bg,//蓝色
                R.drawable.series_level2_chapter_light_blue_bg,//浅蓝
                R.drawable.series_level2_chapter_green_bg,//绿色
                R.drawable.series_level2_chapter_yellow_bg,//黄色
                R.drawable.series_level2_chapter_brown_bg,//棕色
                R.drawable.series_level2_chapter_pink_bg,//粉色
                R.drawable.series_level2_chapter_red_bg//红色
        );
        // Blue background 0 pairs with light-blue gap 0, and red background 6 wraps to blue gap 6.
        gapStage3 = CollectionsKt.arrayListOf(
                R.drawable.series_course_level2_gap_light_blue,
                R.drawable.series_course_level2_gap_green,
                R.drawable.series_course_level2_gap_yellow,
                R.drawable.series_course_level2_gap_brown,
                R.drawable.series_course_level2_gap_pink,
                R.drawable.series_course_level2_gap_red,
                R.drawable.series_course_level2_gap_blue
        );
        // Seven shadows, blue first, matching chapterBgStage3.
        shadowStage3 = CollectionsKt.arrayListOf(
                R.drawable.series_level2_shadow_blue,
                R.drawable.series_level2_shadow_light_blue,
                R.drawable.series_level2_shadow_green,
                R.drawable.series_level2_shadow_yellow,
                R.drawable.series_level2_shadow_brown,
                R.drawable.series_level2_shadow_pink,
                R.drawable.series_level2_shadow_red
        );
        // Seven groups, one fewer than stage 2, so an inner index of 7 that works in stage 2 is
        // out of range here.
        imageGroupsStage3 = CollectionsKt.arrayListOf(
                new SeriesLevel2ImageGroupBean(R.drawable.series_course_level2_stage3_image1, R.drawable.series_course_level2_stage3_image2),
                new SeriesLevel2ImageGroupBean(R.drawable.series_course_level2_stage3_image3, R.drawable.series_course_level2_stage3_image4),
                new SeriesLevel2ImageGroupBean(R.drawable.series_course_level2_stage3_image5, R.drawable.series_course_level2_stage3_image6),
                new SeriesLevel2ImageGroupBean(R.drawable.series_course_level2_stage3_image7, R.drawable.series_course_level2_stage3_image8),
                new SeriesLevel2ImageGroupBean(R.drawable.series_course_level2_stage3_image9, R.drawable.series_course_level2_stage3_image10),
                new SeriesLevel2ImageGroupBean(R.drawable.series_course_level2_stage3_image11, R.drawable.series_course_level2_stage3_image12),
                new SeriesLevel2ImageGroupBean(R.drawable.series_course_level2_stage3_image13, R.drawable.series_course_level2_stage3_image14)

        );

        //阶段4之后
        chapterBgStage4 = CollectionsKt.arrayListOf(
                R.drawable.series_level2_chapter_yellow_bg,//黄色
                R.drawable.series_level2_chapter_brown_bg,//棕色
                R.drawable.series_level2_chapter_pink_bg,//粉色
                R.drawable.series_level2_chapter_red_bg,//红色
                R.drawable.series_level2_chapter_purple_bg,//紫色
                R.drawable.series_level2_chapter_blue_bg,//蓝色
                R.drawable.series_level2_chapter_light_blue_bg,//浅蓝
                R.drawable.series_level2_chapter_green_bg//绿色
        );
        // Yellow background 0 pairs with brown gap 0; green background 7 wraps to yellow gap 7.
        gapStage4 = CollectionsKt.arrayListOf(
                R.drawable.series_course_level2_gap_brown,
                R.drawable.series_course_level2_gap_pink,
                R.drawable.series_course_level2_gap_red,
                R.drawable.series_course_level2_gap_purple,
                R.drawable.series_course_level2_gap_blue,
                R.drawable.series_course_level2_gap_light_blue,
                R.drawable.series_course_level2_gap_green,
                R.drawable.series_course_level2_gap_yellow
        );
        // Eight shadows in chapterBgStage4 order.
        shadowStage4 = CollectionsKt.arrayListOf(
                R.drawable.series_level2_shadow_yellow,
                R.drawable.series_level2_shadow_brown,
                R.drawable.series_level2_shadow_pink,
                R.drawable.series_level2_shadow_red,
                R.drawable.series_level2_shadow_purple,
                R.drawable.series_level2_shadow_blue,
                R.drawable.series_level2_shadow_light_blue,
                R.drawable.series_level2_shadow_green
        );
        // Eight groups, sized to match the eight stage-4 backgrounds they sit beside in slots 4 to
        // 7.
        imageGroupsDefault = CollectionsKt.arrayListOf(
                new SeriesLevel2ImageGroupBean(R.drawable.series_course_level2_stage_default_image1, R.drawable.series_course_level2_stage_default_image2),
                new SeriesLevel2ImageGroupBean(R.drawable.series_course_level2_stage_default_image3, R.drawable.series_course_level2_stage_default_image4),
                new SeriesLevel2ImageGroupBean(R.drawable.series_course_level2_stage_default_image5, R.drawable.series_course_level2_stage_default_image6),
                new SeriesLevel2ImageGroupBean(R.drawable.series_course_level2_stage_default_image7, R.drawable.series_course_level2_stage_default_image10),
                new SeriesLevel2ImageGroupBean(R.drawable.series_course_level2_stage_default_image9, R.drawable.series_course_level2_stage_default_image8),
                new SeriesLevel2ImageGroupBean(R.drawable.series_course_level2_stage_default_image11, R.drawable.series_course_level2_stage_default_image12),
                new SeriesLevel2ImageGroupBean(R.drawable.series_course_level2_stage_default_image13, R.drawable.series_course_level2_stage_default_image14),
                new SeriesLevel2ImageGroupBean(R.drawable.series_course_level2_stage_default_image15, R.drawable.series_course_level2_stage_default_image16)
        );

        // Argument order is slot order; passing chapterBgStage4 four times fills slots 4 to 7 with
        // references to one list, not copies.
        chapterBgLists = kotlin.collections.CollectionsKt.arrayListOf(
                chapterBgStage0, chapterBgStage1, chapterBgStage2, chapterBgStage3,
                chapterBgStage4, chapterBgStage4, chapterBgStage4, chapterBgStage4);

        // Built in the same slot order, so slot s here holds the gaps for the backgrounds in
        // chapterBgLists slot s.
        gapLists = kotlin.collections.CollectionsKt.arrayListOf(
                gapStage0, gapStage1, gapStage2, gapStage3,
                gapStage4, gapStage4, gapStage4, gapStage4);

        // Same slot order again, built from the shadow lists.
        shadowLists = kotlin.collections.CollectionsKt.arrayListOf(
                shadowStage0, shadowStage1, shadowStage2, shadowStage3,
                shadowStage4, shadowStage4, shadowStage4, shadowStage4);

        // Slots 4 to 7 take imageGroupsDefault, since no stage-4 group list exists.
        imageGroupLists = kotlin.collections.CollectionsKt.arrayListOf(
                imageGroupsStage0, imageGroupsStage1, imageGroupsStage2, imageGroupsStage3,
                imageGroupsDefault, imageGroupsDefault, imageGroupsDefault, imageGroupsDefault);
    }

    /**
     * Returns the live shared table itself, so any change a caller makes is seen by every other
     * reader.
     */
    public static final ArrayList<ArrayList<Integer>> getChapterBgLists() {
        return chapterBgLists;
    }

    /**
     * Returns the shared gap table, indexed by stage slot.
     */
    public static final ArrayList<ArrayList<Integer>> getGapLists() {
        return gapLists;
    }

    /**
     * Returns the shared image-group table; slots 4 to 7 all yield imageGroupsDefault.
     */
    public static final ArrayList<ArrayList<SeriesLevel2ImageGroupBean>> getImageGroupLists() {
        return imageGroupLists;
    }

    /**
     * Returns the shared shadow table, indexed by stage slot.
     */
    public static final ArrayList<ArrayList<Integer>> getShadowLists() {
        return shadowLists;
    }

    /**
     * Gives direct access to the stage-2 backgrounds, the same list object held in chapterBgLists
     * slot 2.
     */
    public static final ArrayList<Integer> getChapterBgStage2() {
        return chapterBgStage2;
    }
}

/*
 * Holds fixed tables of drawable resource IDs for three stages: for each stage, a list of
 * backgrounds, a parallel list of gap drawables and a list of image pairs. The static initializer
 * builds the nine per-stage lists first and then groups them into three outer lists indexed by
 * stage. As a result, stageBackgrounds.get(s).get(i), stageGaps.get(s).get(i) and
 * stageImageGroups.get(s).get(i) all describe the same position. The getters hand out these same
 * mutable ArrayList objects, so a change made by one caller is seen by every other caller.
 */
package app.artbox.level2;

import com.ralvavan.artbox.learn.level2.adapter.ArtBoxLevel2ImageGroupBean;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class ArtBoxLevel2Resources {

    /**
     * The three stage-1 lists each hold six entries, so one index addresses all of them, and the
     * final slot in each is the qinzi entry.
     */
    public static final ArrayList<Integer> stage1Backgrounds;
    public static final ArrayList<Integer> stage1Gaps;
    public static final ArrayList<ArtBoxLevel2ImageGroupBean> stage1ImageGroups;
    /**
     * The stage-2 lists hold seven entries each, one more than stages 1 and 3, so a loop must take
     * its size from the selected stage's list; a fixed count of six would miss the last slot.
     */
    public static final ArrayList<Integer> level2Backgrounds;
    public static final ArrayList<Integer> level2Gaps;
    public static final ArrayList<ArtBoxLevel2ImageGroupBean> stage2ImageGroups;
    public static final ArrayList<Integer> level3Backgrounds;
    public static final ArrayList<Integer> level3Gaps;
    public static final ArrayList<ArtBoxLevel2ImageGroupBean> stage3ImageGroups;

    public static final ArrayList<ArrayList<Integer>> stageBackgrounds;
    public static final ArrayList<ArrayList<Integer>> stageGaps;
    public static final ArrayList<ArrayList<ArtBoxLevel2ImageGroupBean>> stageImageGroups;

    static {
        // The same background drawables recur across stages in a different order; for example
        // pink_bg is index 0 here, index 5 in stage 2 and index 1 in stage 3.
        stage1Backgrounds = CollectionsKt.arrayListOf(
                R.drawable.artbox_level2_chapter_pink_bg,                //粉色的天空背景
                R.drawable.artbox_level2_chapter_brown_bg,              //咖啡色的天空背景
                R.drawable.artbox_level2_chapter_yellow_bg,             //黄色的天空背景
                R.drawable.artbox_level2_chapter_light_green_bg,      //浅绿色的天空背景
                R.drawable.artbox_level2_chapter_green_bg,             //深绿色的天空背景
                R.drawable.artbox_course_level2_l1_chapter_qinzi_bg             //亲子课的背景
        );

        //毛笔字的三上位置，位置顺序跟背景图一样
        stage1Gaps = CollectionsKt.arrayListOf(
                R.drawable.artbox_course_level2_gap_pink,
                R.drawable.artbox_course_level2_gap_brown,
                R.drawable.artbox_course_level2_gap_yellow,
                R.drawable.artbox_course_level2_gap_light_green,
                R.drawable.artbox_course_level2_gap_l1_qinzi,
                R.drawable.artbox_course_level2_gap_l1_qinzi
        );
        // Each group pairs two consecutive drawables (image1 with image2, and so on). The last
        // group holds the qinzi chapter image with -1 in place of a second drawable ID, so code
        // reading the second value has to handle -1.
        stage1ImageGroups = CollectionsKt.arrayListOf(
                new ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage1_image1, R.drawable.artbox_course_level2_stage1_image2),
                new ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage1_image3, R.drawable.artbox_course_level2_stage1_image4),
                new ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage1_image5, R.drawable.artbox_course_level2_stage1_image6),
                new ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage1_image7, R.drawable.artbox_course_level2_stage1_image8),
                new ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage1_image9, R.drawable.artbox_course_level2_stage1_image10),
                new ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_l1_chapter_qinzi, -1)
        );

        level2Backgrounds = CollectionsKt.arrayListOf(
                R.drawable.artbox_level2_chapter_yellow_bg,               //黄色的天空背景
                R.drawable.artbox_level2_chapter_light_green_bg,        //浅绿色的天空背景
                R.drawable.artbox_level2_chapter_green_bg,               //深绿色的天空背景
                R.drawable.artbox_level2_chapter_light_blue_bg,       //浅蓝色的天空背景
                R.drawable.artbox_level2_chapter_blue_bg,               //蓝色的天空背景
                R.drawable.artbox_level2_chapter_pink_bg,               //粉色的天空背景
                R.drawable.artbox_course_level2_l2_chapter_qinzi_bg           //亲子课的背景
        );
        // As in every stage, the last two gap slots share one qinzi gap drawable, so the
        // background just before the qinzi background pairs with it too. Here index 5 (pink_bg)
        // and index 6 (qinzi bg) both map to gap_l2_qinzi.
        level2Gaps = CollectionsKt.arrayListOf(
                R.drawable.artbox_course_level2_gap_yellow,
                R.drawable.artbox_course_level2_gap_light_green,
                R.drawable.artbox_course_level2_gap_green,
                R.drawable.artbox_course_level2_gap_light_blue,
                R.drawable.artbox_course_level2_gap_blue,
                R.drawable.artbox_course_level2_gap_l2_qinzi,
                R.drawable.artbox_course_level2_gap_l2_qinzi
        );
        // Six pairs (image1 to image12) plus the qinzi group give seven groups, matching the seven
        // backgrounds and gaps.
        stage2ImageGroups = CollectionsKt.arrayListOf(
                new ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage2_image1, R.drawable.artbox_course_level2_stage2_image2),
                new ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage2_image3, R.drawable.artbox_course_level2_stage2_image4),
                new ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage2_image5, R.drawable.artbox_course_level2_stage2_image6),
                new ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage2_image7, R.drawable.artbox_course_level2_stage2_image8),
                new ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage2_image9, R.drawable.artbox_course_level2_stage2_image10),
                new ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage2_image11, R.drawable.artbox_course_level2_stage2_image12),
                new ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_l2_chapter_qinzi, -1)
        );

        level3Backgrounds = CollectionsKt.arrayListOf(
                R.drawable.artbox_level2_chapter_blue_bg,  //蓝色的天空背景
                R.drawable.artbox_level2_chapter_pink_bg,  //粉色的天空背景
                R.drawable.artbox_level2_chapter_brown_bg, //咖啡色的天空背景
                R.drawable.artbox_level2_chapter_yellow_bg, //橘黄色的天空背景
                R.drawable.artbox_level2_chapter_light_green_bg,
                R.drawable.artbox_course_level2_l3_chapter_qinzi_bg   //亲子课的背景
        );
        //毛笔字的三上位置，位置顺序跟背景图一样
        level3Gaps = CollectionsKt.arrayListOf(
                R.drawable.artbox_course_level2_gap_blue,
                R.drawable.artbox_course_level2_gap_pink,
                R.drawable.artbox_course_level2_gap_brown,
                R.drawable.artbox_course_level2_gap_yellow,
                R.drawable.artbox_course_level2_gap_l3_qinzi,
                R.drawable.artbox_course_level2_gap_l3_qinzi
        );
        // Five pairs plus the qinzi group give six, matching stage 3's six backgrounds and gaps.
        stage3ImageGroups = CollectionsKt.arrayListOf(
                new ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage3_image1, R.drawable.artbox_course_level2_stage3_image2),
                new ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage3_image3, R.drawable.artbox_course_level2_stage3_image4),
                new ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage3_image5, R.drawable.artbox_course_level2_stage3_image6),
                new ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage3_image7, R.drawable.artbox_course_level2_stage3_image8),
                new ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage3_image9, R.drawable.artbox_course_level2_stage3_image10),
                new ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_l3_chapter_qinzi, -1)
        );

        // This must come after the nine assignments above because it reads those fields.
        // arrayListOf stores references, so the outer lists share the inner list objects; index 0,
        // 1 and 2 select stage 1, 2 and 3.
        stageBackgrounds = CollectionsKt.arrayListOf(stage1Backgrounds, level2Backgrounds, level3Backgrounds);
        stageGaps = CollectionsKt.arrayListOf(stage1Gaps, level2Gaps, level3Gaps);
        stageImageGroups = CollectionsKt.arrayListOf(stage1ImageGroups, stage2ImageGroups, stage3ImageGroups);
    }

    public static final ArrayList<ArrayList<Integer>> getStageBackgrounds() {
        return stageBackgrounds;
    }

    /**
     * Example: getStageGaps().get(1).get(3) is gap_light_blue, which pairs with light_blue_bg at
     * the same position of stage 2's backgrounds.
     */
    public static final ArrayList<ArrayList<Integer>> getStageGaps() {
        return stageGaps;
    }

    public static final ArrayList<ArrayList<ArtBoxLevel2ImageGroupBean>> getStageImageGroups() {
        return stageImageGroups;
    }

    /**
     * Returns the same list object as getStageBackgrounds().get(1).
     */
    public static final ArrayList<Integer> getLevel2Backgrounds() {
        return level2Backgrounds;
    }
}

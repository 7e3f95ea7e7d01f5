/*
 * Holds three parallel, index-aligned lists of drawable resource IDs for series stages, covering
 * normal, locked and marketing icons. Each list is built once in the static initializer, and the
 * getters return that same shared list instance rather than a copy.
 */
package app.series.ui;

import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class SeriesStageIcons {
    /**
     * The index is the stage number; the three lists have eight entries each, indices 0 to 7.
     */
    public static final ArrayList<Integer> stageIcons;
    public static final ArrayList<Integer> stageLockIcons;
    public static final ArrayList<Integer> stageMarketIcons;

    public static final ArrayList<Integer> getStageIcons() {
        return stageIcons;
    }

    public static final ArrayList<Integer> getStageLockIcons() {
        return stageLockIcons;
    }

    public static final ArrayList<Integer> getStageMarketIcons() {
        return stageMarketIcons;
    }

    static {
        // Stages 0 to 3 have their own icons, while indices 4 to 7 all repeat the stage-4
        // drawable. For example, stageIcons.get(6) gives series_level1_stage4_icon.
        stageIcons = CollectionsKt.arrayListOf(new Integer[]{R.drawable.series_level1_stage0_icon, R.drawable.series_level1_stage1_icon, R.drawable.series_level1_stage2_icon, R.drawable.series_level1_stage3_icon, R.drawable.series_level1_stage4_icon, R.drawable.series_level1_stage4_icon, R.drawable.series_level1_stage4_icon, R.drawable.series_level1_stage4_icon});
        // This list follows the same index layout as stageIcons, with the lock variant at each
        // index.
        stageLockIcons = CollectionsKt.arrayListOf(new Integer[]{R.drawable.series_level1_stage0_lock_icon, R.drawable.series_level1_stage1_lock_icon, R.drawable.series_level1_stage2_lock_icon, R.drawable.series_level1_stage3_lock_icon, R.drawable.series_level1_stage4_lock_icon, R.drawable.series_level1_stage4_lock_icon, R.drawable.series_level1_stage4_lock_icon, R.drawable.series_level1_stage4_lock_icon});
        // This list follows the same index layout, with the market variant at each index.
        stageMarketIcons = CollectionsKt.arrayListOf(new Integer[]{R.drawable.series_level1_stage0_market_icon, R.drawable.series_level1_stage1_market_icon, R.drawable.series_level1_stage2_market_icon, R.drawable.series_level1_stage3_market_icon, R.drawable.series_level1_stage4_market_icon, R.drawable.series_level1_stage4_market_icon, R.drawable.series_level1_stage4_market_icon, R.drawable.series_level1_stage4_market_icon});
    }
}

/*
 * Keeps two pairs of twelve-entry drawable lists, one pair of category backgrounds and one of
 * learn backgrounds. init points a shared level-keyed array at one of the pairs.
 * getElsaRixStarBean then reads from whichever pair was installed last, so the mode from the
 * latest init call applies to every later lookup through the singleton.
 */
package com.dorrotor.niangaomama.math.utils;

import android.util.SparseArray;

import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Background drawables for slides, picked by type and position like ElsaRixCategoryUtil: level 1
 * for odd types, level 2 for even ones, 12 entries each.
 */
public class MathBackgroundUtils {

    /**
     * Shared by all callers of getInstance, so they all see the same installed mode.
     */
    private static MathBackgroundUtils sInstance;

    /**
     * Shared by both modes. Whichever init call last stored a list under a level decides what
     * getElsaRixStarBean returns for that level.
     */
    private static SparseArray<List<Integer>> sListSparseArray = new SparseArray<>();


    /**
     * Category backgrounds, filled on the first init(false) call.
     */
    private static final List<Integer> STAR_LIST_LEVEL_1 = new ArrayList<>();
    private static final List<Integer> STAR_LIST_LEVEL_2 = new ArrayList<>();
    /**
     * Learn backgrounds, in the same order as the category lists, filled on the first init(true)
     * call.
     */
    private static final List<Integer> REVERSE_STAR_LIST_LEVEL_1 = new ArrayList<>();
    private static final List<Integer> REVERSE_STAR_LIST_LEVEL_2 = new ArrayList<>();

    /**
     * Builds nothing, because init fills the lists lazily.
     */
    private MathBackgroundUtils() {
    }

    /**
     * Must run before getElsaRixStarBean, since until then the array is empty and lookups fall
     * back. Returns this for chaining, e.g. getInstance().init(false).getElsaRixStarBean(t, p).
     */
    public MathBackgroundUtils init(boolean isLearnActivity) {
        // In both branches, the level 2 list holds the same drawables as level 1 with indices 3 to
        // 6 reordered. Each branch installs its own pair under keys 1 and 2.
        if (isLearnActivity) {
            // The size check fills each list only once, so repeated init calls keep it at twelve
            // entries instead of appending duplicates.
            if (REVERSE_STAR_LIST_LEVEL_1.size()==0) {
                List<Integer> listLevel1 = REVERSE_STAR_LIST_LEVEL_1;
                listLevel1.add(R.drawable.math_bg_learn_car);
                listLevel1.add(R.drawable.math_bg_learn_sweet);
                listLevel1.add(R.drawable.math_bg_learn_beauty);
                listLevel1.add(R.drawable.math_bg_learn_greenfields);
                listLevel1.add(R.drawable.math_bg_learn_magic);
                listLevel1.add(R.drawable.math_bg_learn_maze);
                listLevel1.add(R.drawable.math_bg_learn_puppet);
                listLevel1.add(R.drawable.math_bg_learn_snow);
                listLevel1.add(R.drawable.math_bg_learn_giant);
                listLevel1.add(R.drawable.math_bg_learn_dimmed);
                listLevel1.add(R.drawable.math_bg_learn_animal);
                listLevel1.add(R.drawable.math_bg_learn_fruit);
            }
            // The put runs on every call, not just the first, so calling init with the other flag
            // swaps which pair the lookups read.
            sListSparseArray.put(1, REVERSE_STAR_LIST_LEVEL_1);
            if (REVERSE_STAR_LIST_LEVEL_2.size()==0) {
                List<Integer> listLevel2 = REVERSE_STAR_LIST_LEVEL_2;
                listLevel2.add(R.drawable.math_bg_learn_car);
                listLevel2.add(R.drawable.math_bg_learn_sweet);
                listLevel2.add(R.drawable.math_bg_learn_beauty);
                listLevel2.add(R.drawable.math_bg_learn_puppet);
                listLevel2.add(R.drawable.math_bg_learn_maze);
                listLevel2.add(R.drawable.math_bg_learn_greenfields);
                listLevel2.add(R.drawable.math_bg_learn_magic);
                listLevel2.add(R.drawable.math_bg_learn_snow);
                listLevel2.add(R.drawable.math_bg_learn_giant);
                listLevel2.add(R.drawable.math_bg_learn_dimmed);
                listLevel2.add(R.drawable.math_bg_learn_animal);
                listLevel2.add(R.drawable.math_bg_learn_fruit);
            }
            sListSparseArray.put(2, REVERSE_STAR_LIST_LEVEL_2);
        } else {
            if (STAR_LIST_LEVEL_1.size()==0) {
                List<Integer> listLevel1 = STAR_LIST_LEVEL_1;
                listLevel1.add(R.drawable.math_bg_category_car);
                listLevel1.add(R.drawable.math_bg_category_sweet);
                listLevel1.add(R.drawable.math_bg_category_beauty);
                listLevel1.add(R.drawable.math_bg_category_greenfields);
                listLevel1.add(R.drawable.math_bg_category_magic);
                listLevel1.add(R.drawable.math_bg_category_maze);
                listLevel1.add(R.drawable.math_bg_category_puppet);
                listLevel1.add(R.drawable.math_bg_category_snow);
                listLevel1.add(R.drawable.math_bg_category_giant);
                listLevel1.add(R.drawable.math_bg_category_dimmed);
                listLevel1.add(R.drawable.math_bg_category_animal);
                listLevel1.add(R.drawable.math_bg_category_fruit);
            }
            sListSparseArray.put(1, STAR_LIST_LEVEL_1);
            if (STAR_LIST_LEVEL_2.size()==0) {
                List<Integer> listLevel2 = STAR_LIST_LEVEL_2;
                listLevel2.add(R.drawable.math_bg_category_car);
                listLevel2.add(R.drawable.math_bg_category_sweet);
                listLevel2.add(R.drawable.math_bg_category_beauty);
                listLevel2.add(R.drawable.math_bg_category_puppet);
                listLevel2.add(R.drawable.math_bg_category_maze);
                listLevel2.add(R.drawable.math_bg_category_greenfields);
                listLevel2.add(R.drawable.math_bg_category_magic);
                listLevel2.add(R.drawable.math_bg_category_snow);
                listLevel2.add(R.drawable.math_bg_category_giant);
                listLevel2.add(R.drawable.math_bg_category_dimmed);
                listLevel2.add(R.drawable.math_bg_category_animal);
                listLevel2.add(R.drawable.math_bg_category_fruit);
            }
            sListSparseArray.put(2, STAR_LIST_LEVEL_2);
        }
        return this;
    }


    /**
     * Returns a drawable id for any pair of ints, because failures end in the fallback below
     * rather than in an exception.
     */
    public int getElsaRixStarBean(int forRecyclerType, int forPosition) {

        // For example, type 7 and position 25 give level 2 - 1 = 1 and index 25 % 12 = 1, which is
        // the sweet background of whichever mode is installed.
        int recyclerLevel = 2 - forRecyclerType % 2;

        int recyclerPosition = forPosition % 12;

        // The catch covers two failures. A level with no list throws a NullPointerException, which
        // happens before any init or for a negative odd type, since that gives level 3. A negative
        // position throws IndexOutOfBoundsException.
        try {
            return sListSparseArray.get(recyclerLevel).get(recyclerPosition);
        } catch (Exception e) {
            // The fallback is a category drawable even when the learn lists are installed.
            return R.drawable.math_bg_category_beauty;
        }
    }


    /**
     * Double-checked lazy creation. It does not call init, so callers still have to call init
     * themselves.
     */
    public static MathBackgroundUtils getInstance() {
        if (sInstance == null) {
            synchronized (MathBackgroundUtils.class) {
                if (sInstance == null) {
                    sInstance = new MathBackgroundUtils();
                }
            }
        }
        return sInstance;
    }

}

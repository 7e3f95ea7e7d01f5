/*
 * Maps a slide's type and position to a paired title drawable and star drawable. A lazily created
 * singleton fills two twelve-entry lists once and files them in a sparse array under levels 1 and
 * 2. Both getters reduce the type to a level and the position to an index into that level's list.
 */
package com.dorrotor.niangaomama.math.home.slide.data;

import android.util.SparseArray;

import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

public class ElsaRixCategoryUtil {

    private static ElsaRixCategoryUtil sInstance;

    /**
     * Keyed by level, 1 or 2. Any other key has no list, so a lookup with it yields null.
     */
    private static SparseArray<List<ElsaRixCategoryBean>> sListSparseArray = new SparseArray<>();


    /**
     * Filled by the constructor. Each bean pairs a title drawable with the star drawable of the
     * same number.
     */
    private static final List<ElsaRixCategoryBean> STAR_LIST_LEVEL_1 = new ArrayList<>();
    private static final List<ElsaRixCategoryBean> STAR_LIST_LEVEL_2 = new ArrayList<>();

    /**
     * Appends to the static lists rather than creating them, so it relies on running only once.
     * getInstance is its only caller here.
     */
    private ElsaRixCategoryUtil() {
        List<ElsaRixCategoryBean> listLevel1 = STAR_LIST_LEVEL_1;
        listLevel1.add(new ElsaRixCategoryBean(R.drawable.math_home_title_1, R.drawable.math_home_star_1));
        listLevel1.add(new ElsaRixCategoryBean(R.drawable.math_home_title_2, R.drawable.math_home_star_2));
        listLevel1.add(new ElsaRixCategoryBean(R.drawable.math_home_title_3, R.drawable.math_home_star_3));
        listLevel1.add(new ElsaRixCategoryBean(R.drawable.math_home_title_11, R.drawable.math_home_star_11));
        listLevel1.add(new ElsaRixCategoryBean(R.drawable.math_home_title_4, R.drawable.math_home_star_4));
        listLevel1.add(new ElsaRixCategoryBean(R.drawable.math_home_title_6, R.drawable.math_home_star_6));
        listLevel1.add(new ElsaRixCategoryBean(R.drawable.math_home_title_5, R.drawable.math_home_star_5));
        listLevel1.add(new ElsaRixCategoryBean(R.drawable.math_home_title_7, R.drawable.math_home_star_7));
        listLevel1.add(new ElsaRixCategoryBean(R.drawable.math_home_title_10, R.drawable.math_home_star_10));
        listLevel1.add(new ElsaRixCategoryBean(R.drawable.math_home_title_12, R.drawable.math_home_star_12));
        listLevel1.add(new ElsaRixCategoryBean(R.drawable.math_home_title_8, R.drawable.math_home_star_8));
        listLevel1.add(new ElsaRixCategoryBean(R.drawable.math_home_title_9, R.drawable.math_home_star_9));

        // Holds the same twelve pairs as level 1, but indices 3 to 6 are ordered 5, 6, 11, 4
        // instead of 11, 4, 6, 5.
        List<ElsaRixCategoryBean> listLevel2 = STAR_LIST_LEVEL_2;
        listLevel2.add(new ElsaRixCategoryBean(R.drawable.math_home_title_1, R.drawable.math_home_star_1));
        listLevel2.add(new ElsaRixCategoryBean(R.drawable.math_home_title_2, R.drawable.math_home_star_2));
        listLevel2.add(new ElsaRixCategoryBean(R.drawable.math_home_title_3, R.drawable.math_home_star_3));
        listLevel2.add(new ElsaRixCategoryBean(R.drawable.math_home_title_5, R.drawable.math_home_star_5));
        listLevel2.add(new ElsaRixCategoryBean(R.drawable.math_home_title_6, R.drawable.math_home_star_6));
        listLevel2.add(new ElsaRixCategoryBean(R.drawable.math_home_title_11, R.drawable.math_home_star_11));
        listLevel2.add(new ElsaRixCategoryBean(R.drawable.math_home_title_4, R.drawable.math_home_star_4));
        listLevel2.add(new ElsaRixCategoryBean(R.drawable.math_home_title_7, R.drawable.math_home_star_7));
        listLevel2.add(new ElsaRixCategoryBean(R.drawable.math_home_title_10, R.drawable.math_home_star_10));
        listLevel2.add(new ElsaRixCategoryBean(R.drawable.math_home_title_12, R.drawable.math_home_star_12));
        listLevel2.add(new ElsaRixCategoryBean(R.drawable.math_home_title_8, R.drawable.math_home_star_8));
        listLevel2.add(new ElsaRixCategoryBean(R.drawable.math_home_title_9, R.drawable.math_home_star_9));

        sListSparseArray.put(1, listLevel1);
        sListSparseArray.put(2, listLevel2);
    }

    /**
     * Returns the star drawable for a slide. Type and position must not be negative, for the
     * reasons traced below.
     */
    public Integer getElsaRixStarResId(int type, int position) {
        NLog.info("ElsaRixCategoryUtil", "getElsaRixStarResId( " + type + " , " + position + " )");

        // Odd types give 2 - 1 = 1 and even types give 2 - 0 = 2, so type 3 picks level 1 and type
        // 4 picks level 2. A negative odd type gives 2 - (-1) = 3, which has no list, so the
        // lookup below throws a NullPointerException.
        int recyclerLevel = 2 - type % 2;

        // Positions wrap every twelve: position 14 reads index 2, the third pair. A negative
        // position stays negative, and the list get then throws IndexOutOfBoundsException.
        int recyclerPosition = position % 12;
        NLog.info("ElsaRixCategoryUtil", "recyclerLevel= " + recyclerLevel + " , recyclerPosition= " + recyclerPosition);

        return sListSparseArray.get(recyclerLevel).get(recyclerPosition).getCategoryStarResId();
    }

    public Integer getElsaRixTitleResId(int type, int position) {
        NLog.info("ElsaRixCategoryUtil", "getElsaRixStarResId( " + type + " , " + position + " )");

        // Uses the same level and position rules as getElsaRixStarResId, so the title and star
        // for one slide stay paired.
        int recyclerLevel = 2 - type % 2;

        int recyclerPosition = position % 12;
        NLog.info("ElsaRixCategoryUtil", "recyclerLevel= " + recyclerLevel + " , recyclerPosition= " + recyclerPosition);

        // Same lookup as the star getter, but it returns the other drawable of the pair.
        return sListSparseArray.get(recyclerLevel).get(recyclerPosition).getCategoryNameResId();
    }

    /**
     * Double-checked lazy creation. The first call builds both lists and registers them.
     */
    public static ElsaRixCategoryUtil getInstance() {
        if (sInstance == null) {
            synchronized (ElsaRixCategoryUtil.class) {
                if (sInstance == null) {
                    sInstance = new ElsaRixCategoryUtil();
                }
            }
        }
        return sInstance;
    }

}

/*
 * Pairs a name resource id with a star resource id, both fixed at construction and read through
 * getters. @Keep stops code shrinking from removing or renaming the class.
 */
package com.dorrotor.niangaomama.math.home.slide.data;

import androidx.annotation.Keep;

@Keep
public class ElsaRixCategoryBean {
    private int mCategoryNameResId;
    private int mCategoryStarResId;

    public ElsaRixCategoryBean(int categoryNameResId, int categoryStarResId) {
        mCategoryNameResId = categoryNameResId;
        mCategoryStarResId = categoryStarResId;
    }

    public int getCategoryNameResId() {
        return mCategoryNameResId;
    }

    public int getCategoryStarResId() {
        return mCategoryStarResId;
    }
}

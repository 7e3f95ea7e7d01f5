/*
 * Read-only category index: a list of first-level categories, each an id, name and cover, plus an
 * int firstCategoryLocationIndex. Nothing here checks that int against the list's size, so a
 * caller using it as a position must bound it before calling get.
 */
package com.dorrotor.base_lib.net.res.parent_channel;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CategoryIndexRes {
    private int firstCategoryLocationIndex;
    private List<FirstCategoryItem> firstCategoryList;

    public int getFirstCategoryLocationIndex() {
        return firstCategoryLocationIndex;
    }

    public List<FirstCategoryItem> getFirstCategoryList() {
        return firstCategoryList;
    }

    @Keep
    public static class FirstCategoryItem {
        private long id;
        private String name;
        private String frontCover;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getFrontCover() {
            return frontCover;
        }
    }
}

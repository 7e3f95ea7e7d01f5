/*
 * Read-only named group of categories: a name and a list of CategoryListItem entries, each only an
 * id and a name. The list is null, not empty, when nothing filled it.
 */
package com.dorrotor.base_lib.net.res.parent_channel;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CategoryListRes {
    private List<CategoryListItem> categoryList;
    private String name;

    public List<CategoryListItem> getCategoryList() {
        return categoryList;
    }

    public String getName() {
        return name;
    }

    @Keep
    public static class CategoryListItem {
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

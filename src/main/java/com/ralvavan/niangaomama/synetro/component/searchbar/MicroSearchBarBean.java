/*
 * Carries the search bar component's data. Its one field names the search position, which
 * MicroSearchBarAdapter maps to a category id, and it holds "all" until set.
 */
package com.ralvavan.niangaomama.synetro.component.searchbar;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;

@Keep
public class MicroSearchBarBean extends BaseMicroComponentBean {
    /**
     * 搜索位置，默认 all
     */
    private String searchPosition = "all";

    public String getSearchPosition() {
        return searchPosition;
    }

    public void setSearchPosition(String searchPosition) {
        this.searchPosition = searchPosition;
    }
}

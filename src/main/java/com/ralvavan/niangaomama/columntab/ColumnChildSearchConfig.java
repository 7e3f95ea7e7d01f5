/*
 * Mutable value object holding a column child's search settings: whether search is shown, a
 * from-type code and a source string. All three are set through the constructor and can be
 * replaced through setters.
 */
package com.ralvavan.niangaomama.columntab;

import androidx.annotation.Keep;

@Keep
public final class ColumnChildSearchConfig {
    private boolean needShowSearch;
    /**
     * Boxed Integer, so it may be null. Unboxing a null value into an int throws
     * NullPointerException.
     */
    private Integer searchFromType ;
    private String searchSource;
    public ColumnChildSearchConfig(boolean needShowSearch, Integer searchFromType,String searchSource ) {
        this.needShowSearch = needShowSearch;
        this.searchFromType = searchFromType;
        this.searchSource = searchSource;
    }

    public final boolean getNeedShowSearch() {
        return this.needShowSearch;
    }

    public final Integer getSearchFromType() {
        return this.searchFromType;
    }

    public final String getSearchSource() {
        return searchSource;
    }

    public final void setNeedShowSearch(boolean value) {
        this.needShowSearch = value;
    }

    public final void setSearchFromType(Integer value) {
        this.searchFromType = value;
    }

    public final void setSearchSource(String searchSource) {
        this.searchSource = searchSource;
    }

}

/*
 * Mutable holder pairing a column tab's data with its search settings. The constructor sets only
 * the search config, so the tab bean stays null until setColumnTabBean is called. @Keep stops code
 * shrinking from removing the class.
 */
package com.ralvavan.niangaomama.columntab;

import androidx.annotation.Keep;

@Keep
public final class ColumnChildConfig {

    private ColumnTabBean columnTabBean;

    private ColumnChildSearchConfig searchConfig;

    public ColumnChildConfig(ColumnChildSearchConfig searchConfig) {
        this.searchConfig = searchConfig;
    }

    public final ColumnTabBean getColumnTabBean() {
        return columnTabBean;
    }

    public final ColumnChildSearchConfig getSearchConfig() {
        return searchConfig;
    }

    public final void setColumnTabBean(ColumnTabBean value) {
        this.columnTabBean = value;
    }

    public final void setSearchConfig(ColumnChildSearchConfig value) {
        this.searchConfig = value;
    }

}

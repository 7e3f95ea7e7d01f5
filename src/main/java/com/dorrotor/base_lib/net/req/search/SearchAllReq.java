/*
 * Holds a keyWord and a searchNewBaike value, both strings set by setters and null until then.
 */
package com.dorrotor.base_lib.net.req.search;

import androidx.annotation.Keep;

@Keep
public class SearchAllReq {
    private String keyWord;
    /**
     * searchNewBaike is a String rather than a boolean, so it is stored exactly as the caller
     * writes it, with no check.
     */
    private String searchNewBaike;

    public SearchAllReq() {
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getSearchNewBaike() {
        return searchNewBaike;
    }

    public void setSearchNewBaike(String searchNewBaike) {
        this.searchNewBaike = searchNewBaike;
    }
}

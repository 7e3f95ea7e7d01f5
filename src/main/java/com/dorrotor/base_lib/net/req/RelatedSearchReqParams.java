/*
 * Carries a search word and a tab name. The two-argument constructor sets both together, the
 * setters set them one at a time, and the empty constructor leaves both null.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class RelatedSearchReqParams {

    private String word;
    private String tab;

    public RelatedSearchReqParams() {
    }

    /**
     * Both arguments are Strings and word comes first, so a swap still compiles.
     */
    public RelatedSearchReqParams(String word, String tab) {
        this.word = word;
        this.tab = tab;
    }

    public String getTab() {
        return tab;
    }

    public String getWord() {
        return word;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public void setWord(String word) {
        this.word = word;
    }
}

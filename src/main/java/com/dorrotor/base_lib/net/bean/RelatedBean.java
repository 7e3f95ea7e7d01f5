/*
 * Serializable holder for one related search word, with a hot flag, an association id and the
 * original word, and only accessors. Serializable lets instances be written into a Bundle or
 * Intent extra.
 */
package com.dorrotor.base_lib.net.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class RelatedBean implements Serializable {
    private String word;
    /**
     * Accessors are isHot() and setHot(), while the field name is isHot.
     */
    private boolean isHot;
    private String associationalId;
    /**
     * The field name starts with an underscore, but its accessors are getOriginWord and
     * setOriginWord, so name-based mapping sees _originWord.
     */
    private String _originWord;

    public String getAssociationalId() {
        return associationalId;
    }

    public String getOriginWord() {
        return _originWord;
    }

    public String getWord() {
        return word;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setAssociationalId(String associationalId) {
        this.associationalId = associationalId;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public void setOriginWord(String originWord) {
        this._originWord = originWord;
    }

    public void setWord(String word) {
        this.word = word;
    }
}

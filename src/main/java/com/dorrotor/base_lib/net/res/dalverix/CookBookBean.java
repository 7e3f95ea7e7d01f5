/*
 * Holds one tag entry with an id, a tag name, an image string and a flag marking it as the
 * all-items entry, and the constructor fills only the name and the flag.
 */
package com.dorrotor.base_lib.net.res.dalverix;

import androidx.annotation.Keep;

@Keep
public class CookBookBean {
    private String tagName;
    private long id;
    private String typeImage;
    private boolean isAllItem ;

    /**
     * Until their setters are called, id stays 0 and typeImage stays null.
     */
    public CookBookBean(String tagName,boolean isAllItem){
        this.tagName = tagName;
        this.isAllItem = isAllItem;
    }

    public long getId() {
        return id;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTypeImage() {
        return typeImage;
    }

    public boolean isAllItem() {
        return isAllItem;
    }

    public void setAllItem(boolean allItem) {
        isAllItem = allItem;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTypeImage(String typeImage) {
        this.typeImage = typeImage;
    }
}

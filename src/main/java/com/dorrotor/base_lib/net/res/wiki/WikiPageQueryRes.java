/*
 * Holds one knowledge-point query result: the point's id, title and first text, and the id, name
 * and cover of the series it belongs to. It implements UrlProvider but supplies no URL. Equality
 * and hashing cover all six fields, so two results with matching content are interchangeable as
 * set members or map keys.
 */
package com.dorrotor.base_lib.net.res.wiki;

import androidx.annotation.Keep;

import app.url.UrlProvider;

@Keep
public class WikiPageQueryRes implements UrlProvider {
    /**
     * 知识点id
     */
    private long nodeId;
    /**
     * 知识点名称
     */
    private String nodeTitle;
    /**
     * 文本内容
     */
    private String firstTextContent;
    /**
     * 所属系列课Id
     */
    private long categoryId;
    /**
     * 系列课名称
     */
    private String bookName;
    /**
     * 系列课封面
     */
    private String bookFrontCover;

    /**
     * Always returns null, so any code reaching this type through UrlProvider gets no URL and must
     * handle null.
     */
    @Override
    public String buildUrl() {
        return null;
    }

    public long getNodeId() {
        return nodeId;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeTitle() {
        return this.nodeTitle;
    }

    public void setNodeTitle(String nodeTitle) {
        this.nodeTitle = nodeTitle;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getFirstTextContent() {
        return this.firstTextContent;
    }

    public void setFirstTextContent(String firstTextContent) {
        this.firstTextContent = firstTextContent;
    }

    public String getBookName() {
        return this.bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookFrontCover() {
        return this.bookFrontCover;
    }

    public void setBookFrontCover(String bookFrontCover) {
        this.bookFrontCover = bookFrontCover;
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a
     * WikiPageQueryRes; the two longs are compared first, then each string field in turn.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && this.getClass() == obj.getClass()) {
            WikiPageQueryRes wikiSingleData = (WikiPageQueryRes)obj;
            if (this.nodeId != wikiSingleData.nodeId) {
                return false;
            } else if (this.categoryId != wikiSingleData.categoryId) {
                return false;
            } else {
                // Each string field is compared null-safely: both null counts as equal, one null
                // and one set counts as different, otherwise String.equals decides.
                if (this.nodeTitle != null) {
                    if (!this.nodeTitle.equals(wikiSingleData.nodeTitle)) {
                        return false;
                    }
                } else if (wikiSingleData.nodeTitle != null) {
                    return false;
                }

                if (this.firstTextContent != null) {
                    if (!this.firstTextContent.equals(wikiSingleData.firstTextContent)) {
                        return false;
                    }
                } else if (wikiSingleData.firstTextContent != null) {
                    return false;
                }

                if (this.bookName != null) {
                    if (!this.bookName.equals(wikiSingleData.bookName)) {
                        return false;
                    }
                } else if (wikiSingleData.bookName != null) {
                    return false;
                }

                if (this.bookFrontCover != null) {
                    if (!this.bookFrontCover.equals(wikiSingleData.bookFrontCover)) {
                        return false;
                    }
                } else if (wikiSingleData.bookFrontCover != null) {
                    return false;
                }

                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Uses the same six fields as equals, so equal objects always hash alike; the field order
     * differs from equals, which does not affect that contract.
     */
    @Override
    public int hashCode() {
        // Folds a long into an int by XORing its high half into its low half: for nodeId
        // 0x100000005 the shift gives 1, the XOR gives 0x100000004, and the cast keeps the low 32
        // bits, 4.
        int result = (int)(this.nodeId ^ this.nodeId >>> 32);
        result = 31 * result + (this.nodeTitle != null ? this.nodeTitle.hashCode() : 0);
        result = 31 * result + (this.firstTextContent != null ? this.firstTextContent.hashCode() : 0);
        result = 31 * result + (int)(this.categoryId ^ this.categoryId >>> 32);
        result = 31 * result + (this.bookName != null ? this.bookName.hashCode() : 0);
        result = 31 * result + (this.bookFrontCover != null ? this.bookFrontCover.hashCode() : 0);
        return result;
    }
}

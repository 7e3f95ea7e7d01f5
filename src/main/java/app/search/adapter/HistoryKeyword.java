/*
 * Holds one history keyword's text and hot flag; SearchHistoryAdapter reads both to set each
 * chip's text and style.
 */
package app.search.adapter;

public class HistoryKeyword {

    public String text;

    public boolean hot;

    public HistoryKeyword(String text, boolean isHot) {
        this.text = text;
        this.hot = isHot;
    }

    public String getText() {
        return text;
    }

    public boolean isHot() {
        return hot;
    }

}

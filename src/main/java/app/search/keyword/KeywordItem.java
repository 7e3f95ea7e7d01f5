/*
 * Plain holder pairing a keyword's text with a hot flag; it has the same fields as HistoryKeyword.
 */
package app.search.keyword;

public class KeywordItem {

    public String text;

    public boolean hot;

    public KeywordItem(String text, boolean isHot) {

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

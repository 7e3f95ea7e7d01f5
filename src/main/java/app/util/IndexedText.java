/*
 * A mutable pairing of an integer index with a text string, both public fields.
 */
package app.util;

public class IndexedText {
    public int index;
    public String text;

    public IndexedText(int index, String text) {
        this.index = index;
        this.text = text;
    }
}

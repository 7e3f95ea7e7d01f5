/*
 * Mutable pair of a String text and an int value, read through the public fields or the two
 * getters.
 */
package app.util2;

public class StringIntPair {
    public String text;

    public int value;

    public StringIntPair(String text, int value) {
        this.text = text;
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

}

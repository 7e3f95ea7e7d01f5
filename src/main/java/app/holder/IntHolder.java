/*
 * Boxes one mutable int that anyone holding the reference can change.
 */
package app.holder;

public class IntHolder {

    public int value;

    public IntHolder(int initialValue) {
        this.value = initialValue;
    }

    public int getValue() {
        return value;
    }
}

/*
 * Mutable box around one int, readable through the field or getter.
 */
package holder;

public final class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}

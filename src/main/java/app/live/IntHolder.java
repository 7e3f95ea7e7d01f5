/*
 * Mutable box around one int; the public field can be written directly.
 */
package app.live;

public class IntHolder {

    public IntHolder(int value) {
        this.value = value;
    }

    public int value;


    public int getValue() {
        return value;
    }

}

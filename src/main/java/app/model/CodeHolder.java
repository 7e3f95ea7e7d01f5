/*
 * Immutable wrapper carrying one int, fixed once through the constructor.
 */
package app.model;

/**
 * 持有一个int值
 */
public class CodeHolder {
    public final int code;

    public CodeHolder(int value) {
        code = value;
    }
}

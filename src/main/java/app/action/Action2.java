/*
 * Single no-argument callback that callers run through execute().
 */
package app.action;

public interface Action2 {
    void execute();
}

/*
 * Logging contract: an info message, and an error with a throwable.
 */
package app.logging;

public interface Logger2 {

    void info(String message);

    void error(String message, Throwable throwable);
}

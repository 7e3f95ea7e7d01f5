package app.preference;

/**
 * Older name of SpHelper: the same static calls.
 */
public class SpUtils extends SpHelper {
}

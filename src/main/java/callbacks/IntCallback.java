/*
 * Single-method callback that hands an int count to its listener.
 */
package callbacks;

public interface IntCallback {

    void onResult(int count);
}

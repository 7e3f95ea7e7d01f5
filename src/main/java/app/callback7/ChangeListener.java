/*
 * Callback that reports a boolean state, an id, an integer value and a position in one onChanged
 * call.
 */
package app.callback7;

public interface ChangeListener {

    void onChanged(boolean state, Long id, Integer value, int position);

}

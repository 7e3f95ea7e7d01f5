/*
 * Callback interface that receives a new count as an int.
 */
package callback;

public interface CountChangeListener {

    void onCountChanged(int count);

}

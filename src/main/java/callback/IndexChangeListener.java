/*
 * Callback interface that receives a new index as an int.
 */
package callback;

public interface IndexChangeListener {

    void onIndexChanged(int index);

}

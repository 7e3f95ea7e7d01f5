/*
 * Callback that reports a selected position as an int.
 */
package app.selection;

public interface SelectionListener {
    void onSelected(int position);
}

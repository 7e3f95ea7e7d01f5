/*
 * Receives a position each time an item becomes selected or deselected.
 */
package app.selection2;

public interface SelectionListener {
    void onSelected(int position);
    void onDeselected(int position);
}

/*
 * Callback reporting which item position was selected.
 */
package ui.listeners;

public interface ItemListener {
    void onItemSelected(int position);
}

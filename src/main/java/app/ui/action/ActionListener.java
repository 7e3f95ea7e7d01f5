/*
 * Listener for an action, a selected parent index and a changed position.
 */
package app.ui.action;

public interface ActionListener {

    void onAction();

    public void onItemSelected(int parentIndex);

    void onItemChanged(int position);
}

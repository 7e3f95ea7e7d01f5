/*
 * Single callback reporting the position of an item the user selected.
 */
package app.coursedetail2;

public interface SelectionListener {
    void onItemSelected(int position);
}

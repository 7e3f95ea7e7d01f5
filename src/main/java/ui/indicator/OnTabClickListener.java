/*
 * Callback that receives the index of a tapped tab title.
 */
package ui.indicator;

public interface OnTabClickListener {
    void onTitleClick(int index);
}

/*
 * Callback that receives a single int position each time a position changes.
 */
package app.base.listener;

public interface OnPositionChangeListener {


    void onPositionChanged(int position);

}

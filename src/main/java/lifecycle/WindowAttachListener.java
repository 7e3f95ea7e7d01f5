/*
 * Callback pair told when a view is attached to or detached from a window.
 */
package lifecycle;

public interface WindowAttachListener {

    void onAttachedToWindow();

    void onDetachedFromWindow();

}

/*
 * Declares a single callback, onItemClick, which takes no arguments and returns nothing.
 */
package mall.dorrotor.com.content.detail.group.widget.base;

public interface IBottomItemClickListener {
    void onItemClick();
}

/*
 * Callbacks that let the tab host jump to, forward or back.
 */
package mall.dorrotor.com.category.tab;

public interface TabSelectedChangeListener {

    void changeTab(int position);

    void changeToNextTab();

    void changeToPreTab();
}

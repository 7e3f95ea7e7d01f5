/*
 * Receives the index of a tapped tab from TabNavigateAdapter.
 */
package mall.dorrotor.com.home.recommend.listener;

public interface TabListener {
    void clickTab(int type);
}

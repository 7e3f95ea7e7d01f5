/*
 * Declares a presenter contract whose single method, init, starts its work.
 */
package mall.dorrotor.com.home.base;

public interface HomeBasePresenter {
    void init();
}

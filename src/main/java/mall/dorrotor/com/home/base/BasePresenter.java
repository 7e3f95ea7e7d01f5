/*
 * Declares the single setup entry point, init, that presenters implement.
 */
package mall.dorrotor.com.home.base;

/**
 * Presenter
 */
public interface BasePresenter {
    void init();
}

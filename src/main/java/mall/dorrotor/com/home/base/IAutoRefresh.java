/*
 * Declares a single-method contract for anything that can trigger its own refresh.
 */
package mall.dorrotor.com.home.base;

public interface IAutoRefresh {
    void autoRefresh();
}

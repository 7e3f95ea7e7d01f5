/*
 * Early-task screen callbacks: loading control, statistics lookup, refresh and an enabled flag.
 */
package task;

import com.dorrotor.base_lib.net.res.learn.EarlyTaskStatisticsRes;

public interface EarlyTaskCallback {
    void showLoading();

    void hideLoading();

    EarlyTaskStatisticsRes getStatistics();

    void refresh();

    boolean isEnabled();
}

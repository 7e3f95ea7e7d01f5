/*
 * View contract for showing early-task statistics or an error, a success or failure result, and
 * reporting a timed event.
 */
package task;

import com.dorrotor.base_lib.net.res.learn.EarlyTaskStatisticsRes;

public interface EarlyTaskView {

    void showStatistics(EarlyTaskStatisticsRes data);

    void showError(String msg);

    void onResult(boolean success, String message);

    void reportEvent(String category, String event, long now);
}

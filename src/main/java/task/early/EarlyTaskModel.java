/*
 * Task model contract: provides statistics, refreshes them and handles a finished task.
 */
package task.early;

import com.dorrotor.base_lib.net.res.learn.EarlyTaskStatisticsRes;

/**
 * 任务接口
 */
public interface EarlyTaskModel {

    EarlyTaskStatisticsRes getStatistics();

    void refresh();

    void onTaskDone();
}

/*
 * Task screen contract: shows the result with its text, an empty state, or completion.
 */
package task.early;

/**
 * 任务接口
 */
public interface EarlyTaskView {

    void showResult(boolean isTaskDone, String doneText);

    void showEmpty();

    void onTaskDone();

}

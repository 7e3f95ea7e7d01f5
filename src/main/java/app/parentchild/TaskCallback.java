package app.parentchild;

import com.dorrotor.base_lib.net.res.parentchild.ParentChildTaskIndexBean;

/**
 * Receives the selected task with its list index, and actions on a task.
 */
public interface TaskCallback {

    /**
     * 任务选中回调
     *
     * @param task 任务数据
     */
    void onTaskSelected(ParentChildTaskIndexBean.TaskBean task,int index);

    /**
     * 任务操作回调
     *
     * @param task 任务数据
     */
    void onTaskAction(ParentChildTaskIndexBean.TaskBean task);
}

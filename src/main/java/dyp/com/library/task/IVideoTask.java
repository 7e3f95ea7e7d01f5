package dyp.com.library.task;

/**
 * 播放器的一个延时任务（如隐藏控制层），由 VideoTaskManager 按 key 管理
 */
public interface IVideoTask {

    /**
     * 延时 delay 毫秒后执行
     */
    void start(long delay);

    /**
     * 取消未执行的任务
     */
    void cancel();
}

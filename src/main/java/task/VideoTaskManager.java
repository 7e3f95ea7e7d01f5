package task;

import java.util.LinkedHashMap;
import java.util.Map;

import timing.TimerControl;

/**
 * The video view's timed tasks (progress refresh, hiding the controls), each kept under a name and
 * started or cancelled by it. Unknown names are ignored. After release the manager holds no tasks
 * and reports not running.
 */
public class VideoTaskManager {

    public final Map<String, TimerControl> tasks = new LinkedHashMap<>();
    public boolean running = true;

    /** Adds or replaces the task under the name; a replaced task is cancelled first. */
    public VideoTaskManager addTask(String name, TimerControl task) {
        TimerControl old = tasks.put(name, task);
        if (old != null && old != task) {
            old.cancel();
        }
        return this;
    }

    /** Starts the named task after the delay, restarting it if it runs. */
    public void start(String name, long delayMillis) {
        TimerControl task = tasks.get(name);
        if (task != null) {
            task.start(delayMillis);
        }
    }

    /** The same as start. */
    public void schedule(String name, long delayMillis) {
        start(name, delayMillis);
    }

    public void cancel(String name) {
        TimerControl task = tasks.get(name);
        if (task != null) {
            task.cancel();
        }
    }

    public boolean isEmpty() {
        return tasks.isEmpty();
    }

    public boolean isRunning() {
        return running;
    }

    /** Cancels and drops every task. */
    public void release() {
        for (TimerControl task : tasks.values()) {
            task.cancel();
        }
        tasks.clear();
        running = false;
    }
}

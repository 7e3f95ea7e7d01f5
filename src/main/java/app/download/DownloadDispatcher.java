/*
 * Moves download events from whatever thread reports them onto the main thread, then fans them out
 * to each task's listener set. enqueue gives a task a relay listener that packs each event into a
 * Message keyed by the task's tag. The what codes are 1 for start, 2 for progress, 3 for complete
 * and 4 for error. DispatchHandler finds the task by tag on the main looper and calls every
 * listener in task.listeners. The dispatcher and its handler share one tasks map. A task leaves
 * that map on cancel, completion or error, and any later message for its tag is dropped.
 */
package app.download;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ConcurrentHashMap;

public class DownloadDispatcher {

    public final Handler handler;
    public final ConcurrentHashMap<Object, DownloadTask> tasks;

    /**
     * Created lazily by getInstance; each DownloadTask constructor fetches it, so all tasks share
     * one map and one handler.
     */
    public static DownloadDispatcher mInstance;

    /**
     * Synchronized so that concurrent first calls still create only one dispatcher.
     */
    public static synchronized DownloadDispatcher getInstance() {

        if (mInstance == null) {
            mInstance = new DownloadDispatcher();
        }

        return mInstance;
    }

    public DownloadDispatcher() {
        this.tasks = new ConcurrentHashMap<>();
        // The handler gets the same map instance, so removals made by cancel and by the handler
        // are seen by both.
        this.handler = new DispatchHandler(tasks);
    }

    /**
     * Registers the task under its tag and replaces task.listener with a relay. This must run
     * before the task builds its HTTP client, because createClientBuilder hands that listener to
     * the interceptor. A null task is ignored. The tag must be non-null because ConcurrentHashMap
     * rejects null keys; Builder.build ensures this through setTag. A second task with an equal
     * tag overwrites the first.
     */
    public void enqueue(DownloadTask task){

        if (task == null){
            return;
        }

        // The caller's listeners stay in task.listeners; this relay only turns each event into a
        // queued message.
        task.listener = new DownloadListener2() {
            @Override
            public void onProgress(long bytesRead, long contentLength, boolean done) {
                // obtainMessage takes a pooled Message already targeted at this handler, so
                // sendToTarget posts it to the main looper.
                final Message message = handler.obtainMessage();
                final Bundle bundle = new Bundle();
                bundle.putLong("bytesRead", bytesRead);
                bundle.putLong("contentLength", contentLength);
                bundle.putBoolean("done", done);
                message.setData(bundle);
                // Only the tag travels in obj, so the handler looks the task up again and skips it
                // if it was cancelled in the meantime.
                message.obj = task.tag;
                message.what = 2;
                message.sendToTarget();
            }

            @Override
            public void onComplete() {
                final Message message = handler.obtainMessage();
                message.obj = task.tag;
                message.what = 3;
                message.sendToTarget();
            }

            @Override
            public void onError(String err) {
                final Message message = handler.obtainMessage();
                message.obj = task.tag;
                message.what = 4;
                final Bundle bundle = new Bundle();
                bundle.putString("err", err);
                message.setData(bundle);
                message.sendToTarget();
            }

            @Override
            public void onStart() {
                final Message message = handler.obtainMessage();
                message.obj = task.tag;
                message.what = 1;
                message.sendToTarget();
            }
        };

        // Stored after the relay is set, so the task can already be found when its first message
        // is handled.
        tasks.put(task.tag, task);
    }

    /**
     * Unknown or already finished tags are ignored. Setting cancelled makes the copy loop in
     * DownloadTask stop and delete the partial file. Removing the entry means messages still
     * queued for this tag are discarded by the handler.
     */
    public void cancel(Object tag){

        final DownloadTask task = tasks.get(tag);

        if (task != null) {
            // 标记取消
            task.setCancelled(true);
            // 清空监听器
            task.listeners.clear();
            // 移除跟踪的任务
            tasks.remove(tag);
        }
    }

    /**
     * Static and holding only the shared map, so queued messages keep no reference to the
     * dispatcher itself.
     */
    public static class DispatchHandler extends Handler {

        public final ConcurrentHashMap<Object, DownloadTask> tasks;

        public DispatchHandler(ConcurrentHashMap<Object, DownloadTask> tasks) {

            // Bound to the main looper, so every listener callback runs on the UI thread whichever
            // thread sent the message.
            super(Looper.getMainLooper());

            this.tasks = tasks;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            final Object tag = msg.obj;
            final DownloadTask task = tasks.get(tag);
            // A missing task means it was cancelled or has already finished, so the stale message
            // is discarded.
            if (task == null) {
                return;
            }

            // Codes other than 1 to 4 match no case and are ignored.
            switch (msg.what) {

                case 1:
                    for (DownloadListener2 listener : task.listeners) {
                        listener.onStart();
                    }

                    break;

                // For example, a bundle with bytesRead 4096, contentLength 8192 and done false
                // reaches each listener as onProgress(4096, 8192, false).
                case 2:
                    final Bundle bundle = msg.getData();
                    for (DownloadListener2 listener : task.listeners) {
                        listener.onProgress(bundle.getLong("bytesRead"), bundle.getLong("contentLength")
                                , bundle.getBoolean("done"));
                    }

                    break;

                case 3:
                    for (DownloadListener2 listener : task.listeners) {
                        listener.onComplete();
                    }

                    // Clearing the listeners and removing the entry makes any progress message
                    // still queued for this tag a no-op.
                    task.listeners.clear();
                    tasks.remove(tag);

                    break;

                case 4:

                    final Bundle data = msg.getData();
                    for (DownloadListener2 listener : task.listeners) {
                        listener.onError(data.getString("err"));
                    }

                    // Besides dropping the task, this marks it cancelled so that a copy loop still
                    // running stops at its next buffer.
                    task.listeners.clear();
                    // 执行取消
                    task.setCancelled(true);
                    tasks.remove(tag);
            }
        }
    }
}

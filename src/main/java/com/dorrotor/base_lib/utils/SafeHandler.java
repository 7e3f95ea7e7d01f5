/*
 * Wraps an Android Handler so that queued work does not keep its targets alive once the
 * SafeHandler itself is unreachable. Each posted Runnable gets a TaskNode, inserted before the
 * head of a lock-guarded doubly linked list. Only that node's RunnableTask, which holds the
 * Runnable and the node weakly, enters the message queue. The list keeps the Runnables strongly
 * reachable through the head while this object lives. removeCallbacks walks the list to find tasks
 * by their original Runnable, and each task unlinks its own node when it runs. Messages go to a
 * Handler.Callback that the handler holds weakly and this object holds strongly.
 */
package com.dorrotor.base_lib.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SafeHandler {
    public final WeakCallbackHandler handler;
    /**
     * This strong reference keeps the callback alive as long as this object, because the handler
     * only holds it weakly.
     */
    public final Handler.Callback callback;
    /**
     * Shared by every node, so all list links change under one lock.
     */
    public final Lock lock = new ReentrantLock();

    @VisibleForTesting
    public final TaskNode head = new TaskNode(lock, null);

    public SafeHandler() {
        this.callback = null;
        // With no callback, handleMessage ignores messages; posted runnables still run, because
        // Handler dispatches them without calling handleMessage.
        this.handler = new WeakCallbackHandler();
    }

    public SafeHandler(@NonNull final Looper looper) {
        this.callback = null;
        this.handler = new WeakCallbackHandler(looper);
    }

    public SafeHandler(@NonNull final Looper looper, @NonNull final Handler.Callback callback) {
        this.callback = callback;
        this.handler = new WeakCallbackHandler(looper, new WeakReference<>(callback));
    }


    public Message obtainMessage() {
        return handler.obtainMessage();
    }

    public final boolean post(@NonNull final Runnable r) {
        return handler.post(wrapRunnable(r));
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(wrapRunnable(r), delayMillis);
    }


    /**
     * Passing a Runnable removes every queued wrapper of that exact instance, since the queue only
     * holds wrappers; null matches no Runnable and makes removeCallbacksAndMessages clear
     * everything queued on the handler.
     */
    public final void removeCallbacks(Object token) {
        if (token instanceof Runnable) {
            removeWrapped((Runnable) token);
        }
        handler.removeCallbacksAndMessages(token);
    }

    private void removeWrapped(Runnable r) {
        lock.lock();
        try {
            // Walks from newest to oldest, reading prev before remove clears the node's links;
            // runnables are matched by identity.
            TaskNode node = head.prev;
            while (node != null) {
                TaskNode prev = node.prev;
                if (node.runnable == r) {
                    handler.removeCallbacks(node.task);
                    node.remove();
                }
                node = prev;
            }
        } finally {
            lock.unlock();
        }
    }

    public final void removeMessages(int what) {
        handler.removeMessages(what);
    }

    public final boolean sendEmpty(int what) {
        return handler.sendEmptyMessage(what);
    }

    public final boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }

    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        return handler.sendMessageDelayed(msg, delayMillis);
    }

    public static class WeakCallbackHandler extends Handler {
        public final WeakReference<Callback> callbackRef;

        /**
         * Handler's no-argument constructor binds to the calling thread's Looper.
         */
        public WeakCallbackHandler() {
            this.callbackRef = null;
        }

        public WeakCallbackHandler(final Looper looper) {
            super(looper);
            this.callbackRef = null;
        }

        public WeakCallbackHandler(final Looper looper, final WeakReference<Callback> callback) {
            super(looper);
            this.callbackRef = callback;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // A message is dropped when there is no callback or the callback has been
            // garbage-collected.
            if (callbackRef == null) {
                return;
            }

            Callback callback = callbackRef.get();
            if (callback == null) {
                return;
            }

            callback.handleMessage(msg);
        }
    }

    public final RunnableTask wrapRunnable(@NonNull final Runnable r) {
        Objects.requireNonNull(r, "Runnable can't be null");
        // Null is rejected before anything is linked into the list.
        TaskNode taskNode = new TaskNode(lock, r);
        head.insertBefore(taskNode);
        return taskNode.task;
    }

    /**
     * Run 任务封装
     */
    public static class RunnableTask implements Runnable {
        /**
         * Holds the caller's Runnable only weakly; the strong reference lives in the TaskNode
         * reachable from the head.
         */
        public final WeakReference<Runnable> runnableRef;
        public final WeakReference<TaskNode> nodeRef;

        public RunnableTask(final WeakReference<Runnable> runnableRef, final WeakReference<TaskNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            final Runnable r = runnableRef.get();
            final TaskNode node = nodeRef.get();
            // The node is unlinked even when the Runnable has been collected, so a finished task
            // leaves no entry in the list.
            if (node != null) {
                node.remove();
            }
            if (r != null) {
                r.run();
            }
        }
    }

    public static class TaskNode {
        @Nullable
        public TaskNode next;
        @Nullable
        public TaskNode prev;
        @NonNull
        public Lock lock;
        @NonNull
        public final Runnable runnable;
        @NonNull
        public final RunnableTask task;

        public TaskNode(@NonNull final Lock lock, @NonNull final Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            // The task points back at this node only weakly, so a queue entry alone never keeps
            // the node alive.
            this.task = new RunnableTask(
                    new WeakReference<>(runnable),
                    new WeakReference<>(this)
            );
        }

        public void insertBefore(@NonNull final TaskNode node) {
            lock.lock();
            try {
                // Links node between this node and its current predecessor; called on the head,
                // that puts it at the newest end.
                if (this.prev != null) {
                    this.prev.next = node;
                }
                node.prev = this.prev;
                this.prev = node;
                node.next = this;
            } finally {
                lock.unlock();
            }
        }


        public RunnableTask remove() {
            lock.lock();
            try {
                // A second call changes nothing, because both links are cleared after the first;
                // the task is returned so the caller can also remove it from the Handler.
                if (next != null) {
                    next.prev = prev;
                }
                if (prev != null) {
                    prev.next = next;
                }

                next = null;
                prev = null;
            } finally {
                lock.unlock();
            }
            return task;
        }
    }
}

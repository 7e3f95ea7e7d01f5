/*
 * Tracks pending entries in a concurrent map keyed by integer id, each entry holding a converter
 * and its error listener. A dedicated HandlerThread runs a RequestHandler. When that handler gets
 * a message whose what equals a pending key, it removes the entry and its listener receives error
 * 1003. cancelRequest removes both the queued message and the entry, so no error is reported for
 * that key. The single shared instance is built when getInstance first loads the holder class.
 */
package taskqueue;

import android.os.Handler;
import android.os.HandlerThread;

import activity.ActivityLaunchInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import threads.NamedHandlerThread;
import threading.ThreadNames;

/**
 * Request manager with timeout tracking and thread management.
 */
public final class RequestTimeoutManager {

    // 缓存记录
    public Map<Integer, ConverterPair> callbacks = new ConcurrentHashMap<>();

    public HandlerThread handlerThread;
    public Handler handler;
    public Integer pendingKey = null;

    /**
     * Gives RequestHandler access to the map as a raw Map.
     */
    public static Map getCallbacks(RequestTimeoutManager manager) {
        return manager.callbacks;
    }

    /**
     * Requests that are null, disabled or have a key of 0 or less are ignored.
     */
    public final void cancelRequest(ActivityLaunchInfo reqInfo) {
        if (reqInfo == null || !reqInfo.isEnabled()) {
            return;
        }

        int key = reqInfo.getMedia().getId();

        if (key > 0) {
            // 清除该请求对应的超时检测 Message
            this.handler.removeMessages(key);
            // Removing the entry as well as the message means a message already being handled
            // finds no pair, or a null one.
            ConverterPair pair = this.callbacks.remove(key);
            if (pair != null && pair.getListener() != null) {
                pair.getConverter();
            }
        }
    }

    public static RequestTimeoutManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The thread is started before getLooper is called; a HandlerThread that has not started
     * returns no looper.
     */
    public RequestTimeoutManager() {
        HandlerThread handlerThread = new NamedHandlerThread("request_timer_task\u2014\u2014thread", "\u200bcom.vivo.push.restructure.request.d");
        this.handlerThread = handlerThread;
        ThreadNames.setName(handlerThread, "\u200bcom.vivo.push.restructure.request.d").start();
        this.handler = new RequestHandler(this, this.handlerThread.getLooper());
    }

    /**
     * The byte argument is unused; this constructor only delegates to the no-argument one for the
     * holder.
     */
    public RequestTimeoutManager(byte b2) {
        this();
    }

    public static final class InstanceHolder {
        public static RequestTimeoutManager instance = new RequestTimeoutManager((byte) 0);
    }
}

/*
 * Keeps one shared Timer that, once started, posts TimeUpdateUnit.TEN_MILL_SEC through EventBusX
 * every 100 ms, after a first delay of 100 ms. start and end share the static field, so they must
 * be called as a pair, and the posts come from the timer's own thread rather than the caller's.
 */
package mall.dorrotor.com.content.detail.group.strangergroup.util;

import com.didiglobal.booster.instrument.ShadowTimer;
import com.dorrotor.base_lib.event.EventBusX;

import java.util.Timer;
import java.util.TimerTask;

public class StrangerGroupTimeCounter {
    private static final long INTERVAL_TIME = 100;
    private static Timer mCountTimer;

    public static void start() {
        // The null check lets repeated start calls reuse the timer that is already running instead
        // of stacking a second 100 ms stream.
        if (mCountTimer == null) {
            mCountTimer = new ShadowTimer("StrangerGroupTimeCounter",
                    "\u200bmall.dorrotor.com.content.detail.group.strangergroup.util.StrangerGroupTimeCounter");
            mCountTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    //陌生团，每隔100毫秒发送一次时间更新事件
                    EventBusX.post(TimeUpdateUnit.TEN_MILL_SEC);
                }
            }, INTERVAL_TIME, INTERVAL_TIME);
        }
    }

    public static void end() {
        if (mCountTimer != null) {
            mCountTimer.cancel();
            // Clearing the field lets a later start build a fresh timer, because a cancelled Timer
            // cannot schedule tasks again.
            mCountTimer = null;
        }
    }
}

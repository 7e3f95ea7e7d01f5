/*
 * Drives a shared tick stream: start creates one static Timer whose task posts an update event
 * through EventBusHelper, and stop cancels it and clears the field.
 */
package app.timer;

import java.util.Timer;
import java.util.TimerTask;

import timer.NamedTimer;

import app.eventbus.EventBusHelper;

import mall.dorrotor.com.content.detail.group.strangergroup.util.TimeUpdateUnit;

public class TimeCounter {
    public static Timer timer;

    public static void stop() {
        if (timer != null) {
            timer.cancel();
            // A cancelled Timer cannot schedule again, so the field is cleared for start to build
            // a new one.
            timer = null;
        }
    }

    // Posts a TEN_MILL_SEC update every 100 ms until stopped.
    public static void start() {
        // Repeated calls while running do nothing, so only one task posts ticks.
        if (timer == null) {
            timer = new NamedTimer("StrangerGroupTimeCounter", "\u200bmall.dorrotor.com.content.detail.group.strangergroup.util.StrangerGroupTimeCounter");
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    EventBusHelper.post(TimeUpdateUnit.TEN_MILL_SEC);
                }
            }, 100L, 100L);
        }
    }
}

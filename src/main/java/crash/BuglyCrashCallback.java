/*
 * Hooks Bugly crash handling to log the crash message and stack, send the stack to Tracker, and
 * pause briefly before Bugly continues. Both overrides return the superclass result unchanged, so
 * Bugly's own extra data is not altered.
 */
package crash;

import com.dorrotor.base_lib.utils.nlog.NLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

import app.exposure2.Tracker;

public class BuglyCrashCallback extends CrashReport.CrashHandleCallback {

    /**
     * Being synchronized, it makes crashes reported from several threads run this hook one at a
     * time, each with its own 500 ms pause.
     */
    @Override
    public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                               String errorMessage, String errorStack) {

        NLog.info("BuglyCrashCallback","errorMessage:"+errorMessage);
        NLog.info("BuglyCrashCallback","errorStack:"+errorStack);
        Tracker.CommonTracker.trackAppCrashMessage(errorStack);
        // give the tracker time to send the crash message before the process dies
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return super.onCrashHandleStart(crashType, errorType, errorMessage, errorStack);
    }

    @Override
    public synchronized byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
        return super.onCrashHandleStart2GetExtraDatas(crashType, errorType, errorMessage, errorStack);
    }
}

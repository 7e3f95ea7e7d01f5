package util;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.utils.SpHelper;

/**
 * Keeps the local copy of a course's learning state in step with what the server accepted.
 */
public class ProgressSyncUtils {

    private static final String PREFS_NAME = "learn_progress";

    /** Records locally that the course's progress was synced, and whether it was finished. */
    public static void syncLocal(long courseId, boolean finished) {
        SpHelper.PrefsProvider.putBoolean(BaseApplication.getInstance().getApplicationContext(), PREFS_NAME,
                "course_finished_" + courseId, finished);
    }
}

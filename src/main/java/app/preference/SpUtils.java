package app.preference;

import com.dorrotor.base_lib.utils.SpHelper;

/**
 * Older name of SpHelper: the same static calls.
 */
public class SpUtils extends SpHelper {
}

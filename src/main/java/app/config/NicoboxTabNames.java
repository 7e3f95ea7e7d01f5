package app.config;

import com.dorrotor.base_lib.constant.NicoboxMainHomeTabKey;

/**
 * Main home tab names of the box app.
 */
public class NicoboxTabNames {

    public static String nicoboxDefaultTab() {
        return NicoboxMainHomeTabKey.defSelectionTabKey();
    }
}

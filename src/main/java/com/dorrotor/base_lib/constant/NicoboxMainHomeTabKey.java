/*
 * Maps the server tab names of the box app to its own client tab keys, all built from the
 * "tab_nicobox_" prefix, and names the course tab as the default.
 */
package com.dorrotor.base_lib.constant;

import java.util.HashMap;
import java.util.Map;

public class NicoboxMainHomeTabKey {

    public static final String Server_name_home = "index";
    public static final String Server_name_study = "study";
    public static final String Server_name_me = "my";

    public static final String TAB_NICOBOX_KEY = "tab_nicobox_";

    public static final String TAB_COURSE = TAB_NICOBOX_KEY + "course";
    public static final String TAB_study = TAB_NICOBOX_KEY + "study";
    public static final String TAB_PARENT = TAB_NICOBOX_KEY + "parent";

    public static Map<String, String> nameKeyMap = new HashMap<>();
    static {
        // Uses the same server names "index" and "my" as MainHomeTabKey but maps them to box keys,
        // e.g. "index" to "tab_nicobox_course".
        nameKeyMap.put(Server_name_home, TAB_COURSE);
        nameKeyMap.put(Server_name_study, TAB_study);
        nameKeyMap.put(Server_name_me, TAB_PARENT);
    }

    public static String getClientTabKey(String serverName) {
        // Unknown or null names return null.
        return nameKeyMap.get(serverName);
    }

    public static String defSelectionTabKey() {
        return TAB_COURSE;
    }
}

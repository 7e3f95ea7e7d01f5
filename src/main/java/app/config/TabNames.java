package app.config;

import com.dorrotor.base_lib.constant.MainHomeTabKey;

import java.util.Map;

/**
 * Main home tab names: server tab name to client tab key, app type to tab key, and the default
 * tab. The tables are MainHomeTabKey's.
 */
public class TabNames {

    /** Server tab name to client tab key; unknown names give null. */
    public static Map<String, String> tabNamesByKey = MainHomeTabKey.nameKeyMap;

    /** Client tab key for a server tab name, or null when the name is unknown. */
    public static String tabNameByKey(String serverName) {
        return MainHomeTabKey.getClientTabKey(serverName);
    }

    /** Client tab key for an app type id, or "" when the id maps to no tab. */
    public static String tabNameById(int id) {
        return MainHomeTabKey.getTabKeyByAppType(id);
    }

    public static String defaultTabName() {
        return MainHomeTabKey.defSelectionTabKey();
    }
}

/*
 * Translates the tab names sent by the server, or numeric app types, into the client's own tab
 * keys for the main home screen. Both lookup tables are filled once in a static block when the
 * class loads, and the getters only read them. Callers with an unknown name get null, while
 * callers with an unknown type get an empty string, and the home tab is the default selection.
 */
package com.dorrotor.base_lib.constant;

import java.util.HashMap;
import java.util.Map;

public class MainHomeTabKey {

    public static final String Server_name_home = "index";
    public static final String Server_name_college = "college";
    public static final String Server_name_knowledge = "knowledge";
    public static final String Server_name_purchased = "purchased";
    public static final String Server_name_parentchild = "parentChild";
    public static final String Server_name_community = "community";
    public static final String Server_name_mall = "mall";
    public static final String Server_name_me = "my";
    public static final String Server_name_me_micro = "myMicro";
    public static final String Server_name_box = "box";

    public static final String SERVER_channelColumn = "channelColumn";// vip 专栏
    public static final String SERVER_channel = "channel";//公开课
    public static final String Server_name_shopcart = "shopCart";// 购物车
    public static final String Server_name_black_card = "blackCard";// 会员tab

    public static final String TAB_home = "tab_home";
    public static final String TAB_college = "tab_college";
    public static final String TAB_college_activity = "tab_course_activity";
    public static final String TAB_course = "tab_course";
    public static final String TAB_parentchild = "tab_parentchild";
    public static final String TAB_community = "tab_community";
    public static final String TAB_mall = "tab_mall";
    public static final String TAB_me = "tab_me";
    public static final String TAB_me_micro = "tab_me_micro";
    public static final String TAB_PARENT_CHANNEL = "tab_parentChannel";
    public static final String TAB_PARENT_CHANNEL_COLUMN = "tab_channelColumn";
    public static final String TAB_box = "tab_box"; // 盒子
    public static final String TAB_shopCart = "tab_shopCart"; // 购物车
    public static final String TAB_balckcard = "tab_balckcard"; //vip卡

    /**
     * Keyed by the server names above; every Server_name and SERVER_ constant has one entry, so
     * lookups for these fourteen strings never return null.
     */
    public static Map<String, String> nameKeyMap = new HashMap<>();
    /**
     * Keyed by numeric app type; only 1, 2, 3, 4, 7 and 12 are present.
     */
    public static Map<Integer, String> typeKeyMap = new HashMap<>();

    static {
        nameKeyMap.put(Server_name_home, TAB_home);
        nameKeyMap.put(Server_name_college, TAB_college);
        // The server name "knowledge" maps to "tab_course_activity" and "purchased" to
        // "tab_course", so the client key does not follow the server name.
        nameKeyMap.put(Server_name_knowledge, TAB_college_activity);
        nameKeyMap.put(Server_name_purchased, TAB_course);
        nameKeyMap.put(Server_name_parentchild, TAB_parentchild);
        nameKeyMap.put(Server_name_community, TAB_community);
        nameKeyMap.put(Server_name_mall, TAB_mall);
        nameKeyMap.put(Server_name_me, TAB_me);
        nameKeyMap.put(Server_name_me_micro, TAB_me_micro);
        nameKeyMap.put(SERVER_channel, TAB_PARENT_CHANNEL);
        nameKeyMap.put(SERVER_channelColumn, TAB_PARENT_CHANNEL_COLUMN);
        nameKeyMap.put(Server_name_box, TAB_box);
        nameKeyMap.put(Server_name_shopcart, TAB_shopCart);
        nameKeyMap.put(Server_name_black_card, TAB_balckcard);

        typeKeyMap.put(1, TAB_home);
        typeKeyMap.put(2, TAB_college);
        typeKeyMap.put(3, TAB_mall);
        typeKeyMap.put(4, TAB_PARENT_CHANNEL);
        typeKeyMap.put(7, TAB_box);
        typeKeyMap.put(12, TAB_me_micro);
    }

    public static String getClientTabKey(String serverName) {
        // Returns null for any name not put in the map, including null, since HashMap allows a
        // null key but none was stored.
        return nameKeyMap.get(serverName);
    }

    public static String getTabKeyByAppType(int type) {
        String tabKey = typeKeyMap.get(type);
        // Turns a missing entry into an empty string; e.g. type 5 has no entry and yields "",
        // while 7 yields "tab_box".
        return tabKey == null ? "" : tabKey;
    }

    public static String defSelectionTabKey() {
        return TAB_home;
    }
}

/*
 * Converts search-result tab types to Chinese source labels and to server tab strings, and tab
 * strings back to types. The three maps are filled once in a static block; each converter falls
 * back to the all-results tab, 0, when a lookup finds nothing.
 */
package com.dorrotor.base_lib.constant;

import android.text.TextUtils;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class SearchResultTabType {
    public static final int SEARCH_RESULT_TAB_ALL = 0;
    public static final int SEARCH_RESULT_TAB_KONW = 1;
    public static final int SEARCH_RESULT_TAB_MALL = 2;
    public static final int SEARCH_RESULT_TAB_COURSE = 3;
    public static final int SEARCH_RESULT_TAB_COMPLEMENTARY = 4;
    public static final int SEARCH_RESULT_TAB_NOTE = 5;
    public static final int SEARCH_RESULT_TAB_USER = 6;
    public static final int SEARCH_RESULT_TAB_WEEKBOOK = 7;

    /**
     * Both type maps cover only types 0–5; USER (6) and WEEKBOOK (7) have no entry.
     */
    private static Map<Integer, String> type2Source = new HashMap<>();
    private static Map<Integer, String> type2Tab = new HashMap<>();

    /**
     * Inverse of type2Tab: each of its six strings maps back to the type it came from.
     */
    private static Map<String, Integer> tab2Type = new HashMap<>();

    static {
        type2Source.put(SEARCH_RESULT_TAB_ALL, "首页");
        type2Source.put(SEARCH_RESULT_TAB_KONW, "百科知识主页");
        type2Source.put(SEARCH_RESULT_TAB_MALL, "商城");
        type2Source.put(SEARCH_RESULT_TAB_COURSE, "学院");
        type2Source.put(SEARCH_RESULT_TAB_COMPLEMENTARY, "辅食大全主页");
        type2Source.put(SEARCH_RESULT_TAB_NOTE, "社区");

        type2Tab.put(SEARCH_RESULT_TAB_ALL, "all");
        type2Tab.put(SEARCH_RESULT_TAB_KONW, "baike");
        type2Tab.put(SEARCH_RESULT_TAB_MALL, "goods");
        type2Tab.put(SEARCH_RESULT_TAB_COURSE, "course");
        type2Tab.put(SEARCH_RESULT_TAB_COMPLEMENTARY, "recipe");
        type2Tab.put(SEARCH_RESULT_TAB_NOTE, "post");
        tab2Type.put("all", SEARCH_RESULT_TAB_ALL);
        tab2Type.put("baike", SEARCH_RESULT_TAB_KONW);
        tab2Type.put("goods", SEARCH_RESULT_TAB_MALL);
        tab2Type.put("course", SEARCH_RESULT_TAB_COURSE);
        tab2Type.put("recipe", SEARCH_RESULT_TAB_COMPLEMENTARY);
        tab2Type.put("post", SEARCH_RESULT_TAB_NOTE);
    }

    public static String convertSearchSource(@OrderStatus int type) {
        String fromToSource = type2Source.get(type);
        // A missing entry gives null, which TextUtils.isEmpty treats as empty, so type 6 returns
        // "首页".
        return TextUtils.isEmpty(fromToSource) ? "首页" : fromToSource;
    }

    public static String convert2FromTab(@OrderStatus int type) {
        String fromToSource = type2Tab.get(type);
        // Same fallback as above: type 7 has no tab string and yields "all".
        return TextUtils.isEmpty(fromToSource) ? "all" : fromToSource;
    }

    public static int convert2FromType(String tabType) {
        int type = -1;
        // containsKey is checked first, so get never returns null here and the unboxing to int
        // cannot throw.
        if(tabType != null && tab2Type.containsKey(tabType)) {
            type = tab2Type.get(tabType);
        }
        // Only the -1 start value can be negative here, since every stored type is 0–5; e.g.
        // "post" gives 5 and "user" gives 0.
        if(type < 0) {
            type = 0;
        }
        return type;
    }

    @IntDef({
            SEARCH_RESULT_TAB_ALL,
            SEARCH_RESULT_TAB_KONW,
            SEARCH_RESULT_TAB_MALL,
            SEARCH_RESULT_TAB_COURSE,
            SEARCH_RESULT_TAB_COMPLEMENTARY,
            SEARCH_RESULT_TAB_NOTE,
            SEARCH_RESULT_TAB_USER,
            SEARCH_RESULT_TAB_WEEKBOOK,// 周历
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderStatus {
    }

}

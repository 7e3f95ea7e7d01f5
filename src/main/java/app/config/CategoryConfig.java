/*
 * Maps six category ids, 0 to 5, to display titles and string keys and back, with lookups that
 * fall back to category 0 on unknown input.
 */
package app.config;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class CategoryConfig {
    /**
     * Public mutable maps; adding a category needs entries with the same id in all three.
     */
    public static Map<Integer, String> titleById = new HashMap<>();
    public static Map<Integer, String> keyById = new HashMap<>();
    public static Map<String, Integer> idByKey = new HashMap<>();

    static {
        titleById.put(0, "首页");
        titleById.put(1, "百科知识主页");
        titleById.put(2, "商城");
        titleById.put(3, "学院");
        titleById.put(4, "辅食大全主页");
        titleById.put(5, "社区");

        keyById.put(0, "all");
        keyById.put(1, "baike");
        keyById.put(2, "goods");
        keyById.put(3, "course");
        keyById.put(4, "recipe");
        keyById.put(5, "post");

        idByKey.put("all", 0);
        idByKey.put("baike", 1);
        idByKey.put("goods", 2);
        idByKey.put("course", 3);
        idByKey.put("recipe", 4);
        idByKey.put("post", 5);
    }

    public static String getKey(int id) {
        String key = keyById.get(id);
        // A missing or empty entry falls back to "all", as getKey(9) does.
        return TextUtils.isEmpty(key) ? "all" : key;
    }

    public static int getIdByKey(String key) {
        // A null or unknown key yields -1, then 0: "recipe" gives 4, "x" gives 0.
        int id = key != null && idByKey.containsKey(key) ? idByKey.get(key) : -1;
        return id < 0 ? 0 : id;
    }

    public static String getTitleById(int id) {
        String title = titleById.get(id);
        return TextUtils.isEmpty(title) ? "首页" : title;
    }
}

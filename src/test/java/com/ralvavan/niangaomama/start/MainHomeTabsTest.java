package com.ralvavan.niangaomama.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorrotor.base_lib.utils.AppPreferences;
import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.tab.MainHomeConvertTabBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The rules by which the main home turns the server's tab setting into its bottom tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainHomeTabsTest {

    @After
    public void endTheApp() {
        AppHost.end();
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.get(); // the app it starts asks the stand-in, not an address the code names
    }

    private static final String DEFAULTS = "[tab_home, tab_goods_category_page, tab_shopCart, tab_me_micro]";

    private static String setting(int status, String value) throws Exception {
        return new JSONObject().put("id", 1).put("status", status).put("value", value).toString();
    }

    private static String tabs(JSONObject... items) throws Exception {
        JSONArray tabData = new JSONArray();
        for (JSONObject item : items) {
            tabData.put(item);
        }
        JSONObject version = new JSONObject().put("version", "1.0.0").put("tabData", tabData);
        JSONObject android = new JSONObject().put("appName", "ralvavan").put("versionData", new JSONArray().put(version));
        return new JSONObject().put("data", new JSONObject().put("data",
                new JSONObject().put("andriod", new JSONArray().put(android)))).toString();
    }

    private static JSONObject tab(String name, String text) throws Exception {
        return new JSONObject().put("tabName", name).put("text", text);
    }

    private static String keysFor(MainHomeActivity home, String config) {
        AppPreferences.setConfigTabConfig(config);
        List<String> keys = new ArrayList<>();
        for (MainHomeConvertTabBean bean : home.loadTabsFromConfig()) {
            keys.add(bean.getTabKey());
        }
        return keys.toString();
    }

    @Test
    public void serverTabsAreMappedFilteredOrFallBackToTheDefaults() throws Exception {
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AppHost.assertNoDeadControls(home.getWindow().getDecorView());

        // known names map to client keys in order; unknown names and a column tab without its column key drop out
        assertEquals("[tab_mall, tab_home, tab_me]", keysFor(home, setting(1,
                tabs(tab("mall", "商城"), tab("nosuchtab", "?"), tab("channelColumn", "专栏"), tab("index", "首页"), tab("my", "我的")))));
        // status 0 switches the setting off
        assertEquals(DEFAULTS, keysFor(home, setting(0, tabs(tab("mall", "商城")))));
        // a value that is not the tab JSON gives the defaults, not a partial list
        assertEquals(DEFAULTS, keysFor(home, setting(1, "{not json")));
        // no tab left after filtering
        assertEquals(DEFAULTS, keysFor(home, setting(1, tabs(tab("nosuchtab", "?")))));
    }
}

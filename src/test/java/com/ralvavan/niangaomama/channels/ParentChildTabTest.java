package com.ralvavan.niangaomama.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.start.AppHost;
import com.ralvavan.niangaomama.start.ServerFiles;
import com.ralvavan.niangaomama.start.TestBackend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/**
 * The parent-child tab, when the server's tab setting lists it: tapping it shows the
 * parent-child page (/parentchild/index) with the day's task the server gives; its bedtime
 * row's "see all" opens the page listing the stories.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentChildTabTest {

    private final ServerFiles server = new ServerFiles();

    @After
    public void restoreServer() throws Exception {
        AppHost.end();
        server.restore();
    }

    static String tabSetting(String... names) throws Exception {
        JSONArray tabData = new JSONArray();
        for (String name : names) {
            tabData.put(new JSONObject().put("tabName", name).put("text", name));
        }
        JSONObject version = new JSONObject().put("version", "6.0.0").put("tabData", tabData);
        JSONObject android = new JSONObject().put("appName", "ralvavan").put("versionData", new JSONArray().put(version));
        String value = new JSONObject().put("data", new JSONObject().put("version", "1").put("data",
                new JSONObject().put("andriod", new JSONArray().put(android)))).toString();
        return new JSONObject().put("id", 1).put("status", 1).put("value", value).toString();
    }

    @Test
    public void theParentChildTabShowsTheServersTaskOfTheDay() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("card/banner/index", tabSetting("index", "parentChild", "my"));
        server.serve("parentChild/getTaskIndex", "{\"title\":\"亲子任务\",\"courseId\":5,\"todayWeekDay\":0,"
                + "\"taskList\":[{\"weekDay\":0,\"title\":\"和宝宝一起搭小桥\",\"detail\":\"用积木搭一座小桥\","
                + "\"tips\":\"注意安全\",\"audio\":true,\"lock\":false}]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        int firstRequest = backend.requests().size();

        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        ViewGroup bar = home.findViewById(R.id.ll_bottom_navigation_container);
        AppHost.tap(bar.getChildAt(1));
        host.idle(2000);

        assertEquals("tab_parentchild", home.tabController.currentTabKey);
        Fragment page = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals("ParentChildIndexFragment")).findFirst().get();
        List<BackendStandIn.Request> requests = backend.requests();
        assertTrue(requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.equals("/parentChild/getTaskIndex")));
        List<String> texts = AppHost.visibleTexts(page.getView());
        assertTrue(texts.toString(), texts.contains("和宝宝一起搭小桥"));
        AppHost.assertNoDeadControls(home.getWindow().getDecorView());
    }

    @Test
    public void theBedtimeStoriesSeeAllOpensThePageListingTheStories() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("card/banner/index", tabSetting("index", "parentChild", "my"));
        server.serve("parentChild/queryRecommendStoryList", "{\"dataList\":["
                + "{\"relaId\":81,\"title\":\"小熊睡觉了\",\"subTitle\":\"晚安故事\",\"duration\":\"05:00\"},"
                + "{\"relaId\":82,\"title\":\"月亮船\",\"subTitle\":\"摇篮曲\",\"duration\":\"04:00\"}]}");
        server.serve("parentChild/getPictureBook", "{}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        ViewGroup bar = home.findViewById(R.id.ll_bottom_navigation_container);
        AppHost.tap(bar.getChildAt(1));
        host.idle(2000);

        AppHost.assertNoDeadControls(home.getWindow().getDecorView());
        View seeAll = home.findViewById(R.id.see_all);
        int firstRequest = backend.requests().size();
        AppHost.tap(seeAll);
        Activity page = host.follow(5000);
        assertNotNull("the bedtime stories page opens", page);
        host.idle(2000);

        List<BackendStandIn.Request> requests = backend.requests();
        assertTrue(requests.toString(), requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.equals("/parentChild/queryRecommendStoryList") && r.body.replace(" ", "").contains("\"pageSize\":10")));
        View list = page.findViewById(R.id.rv_bedtime_story_recyclerview);
        assertTrue("the list shows", AppHost.onScreen(list));
        List<String> texts = AppHost.visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("小熊睡觉了"));
        assertTrue(texts.toString(), texts.contains("月亮船"));
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
    }
}

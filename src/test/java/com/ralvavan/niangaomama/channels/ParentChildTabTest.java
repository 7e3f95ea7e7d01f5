package com.ralvavan.niangaomama.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.parentchild.index.ParentChildIndexFragment;
import com.dorrotor.parentchild.index.dialog.TaskShareDialog;
import com.dorrotor.parentchild.index.classroombox.math.MathView;
import com.dorrotor.parentchild.index.task.widget.ParentChildTaskView;
import com.dorrotor.parentchild.index.task.widget.WeekdayNavigatorItemView;
import com.dorrotor.parentchild.index.task.widget.WeekdayNavigatorView;

import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.mall.ListPagesTest;
import com.ralvavan.niangaomama.start.AppHost;
import com.ralvavan.niangaomama.start.ServerFiles;
import com.ralvavan.niangaomama.start.TestBackend;
import com.ralvavan.niangaomama.widget.learn.EarlyNotBuyView;

import dyp.com.library.nico.view.NicoVideoView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.dialog2.UserPrivacyDialog;
import instrument.PreferenceUtil;
import parentchild.dialog.ParentChildLetterDialog;
import standin.backend.BackendStandIn;

/**
 * The parent-child tab, when the server's tab setting lists it: tapping it shows the
 * parent-child page (/parentchild/index) under the letter a first visit shows, which its close
 * closes and the toolbar's letter icon shows again (opened by a link where the home lacks the tab, the
 * page's close closes it); then the day's task the server gives; its bedtime row's "see all" opens the page
 * listing the stories. A video task, the classroom box's math video and the unbought
 * early-education card's video each play from their cover's play button.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentChildTabTest {

    private final ServerFiles server = new ServerFiles();

    @After
    public void restoreServer() throws Exception {
        AppHost.end();
        server.restore();
        // the person's choice to play on mobile data outlives a test: forget it, as on a fresh install
        PreferenceUtil.getSharedPreferences(RuntimeEnvironment.getApplication(), "video_4g", 0).edit().clear().commit();
    }

    /** The letter a first visit shows over the tab: the check on its window, then its close closes it. */
    /** Starts the app, taps the parent-child tab (the second) and closes the letter shown over it. */
    private static MainHomeActivity openTheTab(AppHost host) throws Exception {
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        ViewGroup bar = home.findViewById(R.id.ll_bottom_navigation_container);
        AppHost.tap(bar.getChildAt(1));
        host.idle(2000);
        host.idleUntilDialog(5000);
        closeTheLetter();
        return home;
    }

    private static void closeTheLetter() {
        Dialog letter = AppHost.shownDialog();
        assertTrue("the letter shows over the tab", letter instanceof ParentChildLetterDialog);
        View window = letter.getWindow().getDecorView();
        AppHost.assertNoDeadControls(window);
        AppHost.tap(window.findViewById(R.id.iv_close));
        assertFalse("its close closes it", letter.isShowing());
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
                + "\"tips\":\"注意安全\",\"audio\":true,\"lock\":false},"
                + "{\"weekDay\":1,\"title\":\"和宝宝一起唱儿歌\",\"detail\":\"唱一首儿歌\",\"lock\":false}]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        int firstRequest = backend.requests().size();

        AppHost host = new AppHost();
        MainHomeActivity home = openTheTab(host);

        assertEquals("tab_parentchild", home.tabController.currentTabKey);
        Fragment page = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals("ParentChildIndexFragment")).findFirst().get();
        List<BackendStandIn.Request> requests = backend.requests();
        assertTrue(requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.equals("/parentChild/getTaskIndex")));
        List<String> texts = AppHost.visibleTexts(page.getView());
        assertTrue(texts.toString(), texts.contains("和宝宝一起搭小桥"));
        AppHost.assertNoDeadControls(home.getWindow().getDecorView());
        // the task's share offers WeChat and Moments, and its close closes it
        AppHost.tap(AppHost.find(page.getView(), ParentChildTaskView.class).findViewById(R.id.iv_share));
        host.idle(300);
        Dialog share = AppHost.shownDialog();
        assertTrue(String.valueOf(share), share instanceof TaskShareDialog);
        View window = share.getWindow().getDecorView();
        AppHost.assertNoDeadControls(window);
        texts = AppHost.visibleTexts(window);
        assertTrue(texts.toString(), texts.contains("微信") && texts.contains("朋友圈"));
        AppHost.tap(window.findViewById(R.id.iv_close));
        assertFalse("its close closes it", share.isShowing());
        // the toolbar's letter icon shows the letter again
        AppHost.tap(((ParentChildIndexFragment) page).toolBar.letterIcon);
        host.idle(300);
        closeTheLetter();
        assertFalse("the home stays", home.isFinishing());
        // the card's second day, tapped, is the picked one and shows its own task
        WeekdayNavigatorView days = AppHost.find(page.getView(), WeekdayNavigatorView.class);
        WeekdayNavigatorItemView monday = (WeekdayNavigatorItemView) days.getChildAt(1);
        AppHost.tap(monday);
        host.idle(300);
        assertTrue("the picked day", AppHost.onScreen(monday.selectedTitle) && !AppHost.onScreen(monday.unselectedTitle));
        texts = AppHost.visibleTexts(page.getView());
        assertTrue(texts.toString(), texts.contains("和宝宝一起唱儿歌"));
        AppHost.assertNoDeadControls(home.getWindow().getDecorView());
    }

    @Test
    public void theParentChildPageOpenedByLinkClosesFromItsClose() throws Exception {
        TestBackend.get();
        server.serve("card/banner/index", tabSetting("index", "my"));
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        // a link to the tab the home lacks opens the page on its own, with a close
        ARouterEx.App.skipToMainHomeActivity("tab_parentchild").navigation(home);
        Activity page = host.follow(5000);
        assertEquals("MainHomeChildActivity", page.getClass().getSimpleName());
        host.idle(2000);
        closeTheLetter();
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
        Fragment child = ((FragmentActivity) page).getSupportFragmentManager().findFragmentByTag("childFragment");
        AppHost.tap(((ParentChildIndexFragment) child).toolBar.closeIcon);
        assertTrue("its close closes the page", page.isFinishing());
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
        MainHomeActivity home = openTheTab(host);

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

    @Test
    public void aVideoTaskTheMathBoxAndTheUnboughtEarlyCardPlayFromTheirPlayButtons() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("card/banner/index", tabSetting("index", "parentChild", "my"));
        server.serve("parentChild/getTaskIndex", "{\"title\":\"亲子任务\",\"courseId\":5,\"todayWeekDay\":0,"
                + "\"taskList\":[{\"weekDay\":0,\"title\":\"和宝宝一起看小鱼\",\"detail\":\"看小鱼游\",\"video\":true,"
                + "\"loreId\":41,\"contentId\":\"vid-41\",\"lock\":false}]}");
        server.serve("knowledge/source/getSourcePlayAuth", "{\"playAuth\":\"auth-41\"}");
        server.serve("parentChild/getMathBoxRecommend", "{\"course\":{\"contentId\":\"vid-51\",\"title\":\"数一数小鸭子\"}}");
        server.serve("education/common/video/getSourcePlayAuth", "{\"contentId\":\"vid-51\",\"playAuth\":\"auth-51\"}");
        server.serve("earlylearning/synetro/microIndex", "{\"isBuy\":0,\"lastSubject\":{\"subjectId\":61,\"isBuy\":0,"
                + "\"subjectName\":\"认知\",\"phaseMonth\":6,\"courses\":["
                + "{\"courseId\":611,\"courseName\":\"认识小狗\",\"containsVideo\":1,\"phase\":2},"
                + "{\"courseId\":612,\"courseName\":\"认识小猫\",\"containsVideo\":1,\"isLock\":1}]}}");
        server.serve("learn/getCommonPlayAuth", "{\"contentId\":\"vid-611\",\"playAuth\":\"auth-611\"}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = openTheTab(host);

        View page = home.getWindow().getDecorView();
        RecyclerView list = home.findViewById(R.id.rv_list_index);
        ParentChildTaskView task = AppHost.find(list, ParentChildTaskView.class);
        assertTrue(AppHost.visibleTexts(task).toString(), AppHost.visibleTexts(task).contains("和宝宝一起看小鱼"));
        AppHost.assertNoDeadControls(page);
        int firstRequest = backend.requests().size();
        playsFromItsPlay(host, task.videoView);
        assertTrue(backend.requests().subList(firstRequest, backend.requests().size()).toString(), backend.requests()
                .subList(firstRequest, backend.requests().size()).stream().anyMatch(r -> r.body.contains("vid-41")));

        EarlyNotBuyView early = scrollTo(host, list, EarlyNotBuyView.class);
        List<String> texts = AppHost.visibleTexts(early);
        assertTrue(texts.toString(), texts.contains("6月龄试听课： 认知 - 认识小狗"));
        assertTrue(texts.toString(), texts.contains("解锁课程") && texts.contains("认识小猫"));
        AppHost.assertNoDeadControls(page);
        // a tap on the video's cover, beside its play button, leads to the course's detail
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // a start left from before
        }
        AppHost.tap((View) early.videoView.findViewById(R.id.iv_cover).getParent(), 1 / 8f, 1 / 8f);
        host.idle(300);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(detail), detail != null && String.valueOf(detail.getExtras()).contains("611"));
        playsFromItsPlay(host, early.videoView);
        // a locked course's row says so; 解锁课程 leads to the payment page and the title to the trial
        AppHost.tap(ListPagesTest.find(early, "认识小猫"));
        assertEquals("你还没有购买核心课程,先去免费试听~", ShadowToast.getTextOfLatestToast());
        Intent payment = tapLeadsTo(host, early.unlockView);
        assertTrue(String.valueOf(payment), payment != null && String.valueOf(payment.getExtras()).contains("paymentConfirmation"));
        assertNotNull("the title leads to the trial", tapLeadsTo(host, early.titleLayout));

        MathView math = scrollTo(host, list, MathView.class);
        texts = AppHost.visibleTexts(math);
        assertTrue(texts.toString(), texts.contains("数一数小鸭子") && texts.contains("进入课堂") && texts.contains("试听"));
        AppHost.assertNoDeadControls(page);
        playsFromItsPlay(host, math.seekBarView.getVideoView());
        // with no math course bought, 进入课堂 and 试听 lead to the math box's page
        assertNotNull("进入课堂 leads on", tapLeadsTo(host, math.titleLayout));
        assertNotNull("试听 leads on", tapLeadsTo(host, math.unlockLayout));
    }

    /** Taps the view and gives the activity start it leads to, or null. */
    private static Intent tapLeadsTo(AppHost host, View view) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // a start left from before
        }
        AppHost.tap(view);
        host.idle(300);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Drags the list down until a view of the type shows, and on until its top is at the list's top. */
    private static <T extends View> T scrollTo(AppHost host, RecyclerView list, Class<T> type) {
        for (int i = 0; i < 10 && AppHost.find(list, type) == null; i++) {
            list.scrollBy(0, list.getHeight() / 2);
            host.idle(300);
        }
        T view = AppHost.find(list, type);
        assertNotNull("the list shows a " + type.getSimpleName(), view);
        int[] at = new int[2];
        int[] top = new int[2];
        view.getLocationInWindow(at);
        list.getLocationInWindow(top);
        list.scrollBy(0, at[1] - top[1]);
        host.idle(500);
        return view;
    }

    /** The cover's play button shows and a tap on it plays the video (going on, on mobile data, as a person does). */
    private static void playsFromItsPlay(AppHost host, NicoVideoView video) {
        View play = video.findViewById(R.id.iv_play);
        assertTrue("the play button shows", AppHost.onScreen(play) && play.getHeight() > 0);
        AppHost.tap(play);
        host.idle(1000);
        View goOn = video.findViewById(R.id.btn_unavailable_continue);
        if (goOn != null && AppHost.onScreen(goOn)) {
            AppHost.tap(goOn);
            host.idle(500);
        }
        assertEquals("the video plays", 2, video.getCurrentState());
    }
}

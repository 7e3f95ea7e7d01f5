/*
 * Robolectric tests drive the main home screen through AppHost and check what its micro page and
 * column tabs ask the backend for and show. Each test serves canned answers through one
 * ServerFiles instance, records the privacy agreement, launches MainHomeActivity, taps the
 * bottom-bar entry whose visible texts contain a label, idles, and then finds the shown fragment
 * by its simple class name. The checks then cover that fragment's texts, its requests, its guide
 * overlay and its dialogs. restoreData undoes the served answers and the sign-in, so every test
 * starts from the same data.
 */
package com.ralvavan.niangaomama.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.start.AppHost;
import com.ralvavan.niangaomama.mall.ListPagesTest;
import com.ralvavan.niangaomama.start.ServerFiles;
import com.ralvavan.niangaomama.start.SignedInUser;
import com.ralvavan.niangaomama.start.TestBackend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.config.ApiUrls;
import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/**
 * The college and mall tabs of the main home (the example's tab setting names both) are micro
 * pages: each asks for the page of its app type and shows the page's components as a list. A
 * column tab shows the server's tabs above a pager whose custom-page tab is a micro page and whose
 * 书架 tab (a weekBook/index link) is the book shelf with its 订阅.
 */
@RunWith(RobolectricTestRunner.class)
public class MicroPageTabsTest {

    /**
     * Shared by a test and restoreData: whatever a test serves here stays in place until restore
     * puts the data back after that test.
     */
    private final ServerFiles server = new ServerFiles();

    /**
     * JUnit runs this after every test, including failing ones, so one test's served answers or
     * signed-in user never reach the next test.
     */
    @After
    public void restoreData() throws Exception {
        AppHost.end();
        server.restore();
        SignedInUser.signOut();
    }

    /**
     * Serves micro page 8 of the given appType titled with the label, then taps that tab and
     * checks three things: a request made after launch asked for that appType, the fragment of
     * that class name shows no empty-refresh notice, and no control is dead. It returns everything
     * seen while scrolling. For example, openTab("学院", "HomeCollegeFragment", 2) needs a
     * /goods/micro_page/app request whose body contains "appType":2.
     */
    private List<String> openTab(String label, String fragment, int appType) throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("goods/micro_page/app", MicroPages.page(8, appType, label));
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        // Only requests at this index or later are checked, so the ones the launch itself made
        // cannot satisfy the assertion below.
        int firstRequest = backend.requests().size();
        ViewGroup bar = home.findViewById(R.id.ll_bottom_navigation_container);
        // Every bar entry whose texts include the label is tapped. If none matches, nothing is
        // tapped and the fragment lookup below fails.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (AppHost.visibleTexts(bar.getChildAt(i)).contains(label)) {
                AppHost.tap(bar.getChildAt(i));
            }
        }
        host.idle(1500);

        List<BackendStandIn.Request> requests = backend.requests();
        // Spaces are stripped from the body so that both "appType": 3 and "appType":3 match the
        // expected text.
        assertTrue(requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.equals("/goods/micro_page/app") && r.body.replace(" ", "").contains("\"appType\":" + appType)));
        // get() throws NoSuchElementException when no fragment of that simple name is attached,
        // which fails the test.
        Fragment tab = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals(fragment)).findFirst().get();
        assertFalse(AppHost.showsEmptyRefreshNotice(tab.getView()));
        AppHost.assertNoDeadControls(home.getWindow().getDecorView());
        // Texts are gathered while scrolling because the list only binds rows that are on screen,
        // so the last component may not be visible at first.
        return MicroPages.textsScrolling(tab.getView(), host);
    }

    @Test
    public void theCollegeTabShowsItsMicroPagesItems() throws Exception {
        List<String> texts = openTab("学院", "HomeCollegeFragment", 2);
        assertTrue(texts.toString(), texts.containsAll(MicroPages.ITEMS));
    }

    @Test
    public void theMallTabShowsItsMicroPagesItems() throws Exception {
        List<String> texts = openTab("商城", "HomeMallFragment", 3);
        assertTrue(texts.toString(), texts.containsAll(MicroPages.ITEMS));
    }

    @Test
    public void theMallTabsMemberGoodsShowAllTheirGoodsAfterSeeAll() throws Exception {
        // One memberGoodsList holds two goods. Its goodsBaseInfo is itself a JSON string with
        // showLoadMore 1 and pageSize "1", so only the first good, 绘本礼盒, is expected before the
        // footer is used.
        String goods = "{\"list\":[{\"type\":\"memberGoodsList\",\"layoutType\":1,"
                + "\"goodsBaseInfo\":\"{\\\"showLoadMore\\\":1,\\\"pageSize\\\":\\\"1\\\"}\","
                + "\"list\":[{\"title\":\"绘本礼盒\",\"image\":\"a.png\"},{\"title\":\"拼图玩具\",\"image\":\"b.png\"}]}]}";
        // pageData is embedded as a quoted JSON string, the same shape MicroPages.page builds by
        // escaping its quotes.
        server.serve("goods/micro_page/app", "{\"id\":8,\"title\":\"商城\",\"appType\":3,\"pageData\":" + JSONObject.quote(goods) + "}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        ViewGroup bar = home.findViewById(R.id.ll_bottom_navigation_container);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (AppHost.visibleTexts(bar.getChildAt(i)).contains("商城")) {
                AppHost.tap(bar.getChildAt(i));
            }
        }
        host.idle(1500);
        View page = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals("HomeMallFragment")).findFirst().get().getView();
        // With a page size of 1, the second good must still be hidden at this point.
        assertFalse(AppHost.visibleTexts(page).contains("拼图玩具"));
        AppHost.assertNoDeadControls(home.getWindow().getDecorView());
        // the footer's 查看全部 shows the goods past the first page and goes away
        AppHost.tap(ListPagesTest.find(page, "查看全部"));
        host.idle(500);
        List<String> texts = AppHost.visibleTexts(page);
        assertTrue(texts.toString(), texts.containsAll(List.of("绘本礼盒", "拼图玩具")) && !texts.contains("查看全部"));
    }

    @Test
    public void theColumnTabShowsItsTabsAndItsMicroPagesItemsInThePager() throws Exception {
        // The example tab setting is read from the test data, and its college entry is swapped for
        // a channelColumn entry keyed col1. The escaped quotes match the entry as it sits inside a
        // JSON string. If the text is not found, replace changes nothing and the 宝宝天地 tap below
        // finds no entry.
        String exampleTabs = new String(Files.readAllBytes(TestBackend.data().resolve("card/banner/index.json")), "UTF-8");
        server.serve("card/banner/index", exampleTabs.replace(
                "{\\\"tabName\\\": \\\"college\\\", \\\"text\\\": \\\"学院\\\"}",
                "{\\\"tabName\\\": \\\"channelColumn\\\", \\\"text\\\": \\\"专栏\\\", \\\"columnTabKey\\\": \\\"col1\\\"}"));
        // Three tabs are served for key col1 in pager order: 精选 links to page 5, a micro page; 书架
        // links to weekBook/index; 电台 links to the radio list. Their positions fix the pager index
        // checked later.
        server.serve("page/tab/queryTabConfig", "{\"key\":\"col1\",\"tabList\":["
                + "{\"tabName\":\"精选\",\"tabUrl\":\"" + ApiUrls.baseUrl() + "/page/5\"},"
                + "{\"tabName\":\"书架\",\"tabUrl\":\"" + ApiUrls.baseUrl() + "weekBook/index\"},"
                + "{\"tabName\":\"电台\",\"tabUrl\":\"" + ApiUrls.baseUrl() + "knowledge/momRadio/list\"}]}");
        // One page of radio items (totalPage 1) with two titles, both of which the radio tab must
        // come to show.
        server.serve("member/fetchNicoRadioNodeList", "{\"currentPage\":1,\"totalPage\":1,\"totalNumber\":2,\"courseId\":9,\"data\":["
                + "{\"relaId\":1,\"contentId\":\"c1\",\"type\":1,\"title\":\"睡前小故事\"},{\"relaId\":2,\"contentId\":\"c2\",\"type\":1,\"title\":\"儿歌串烧\"}]}");
        // Micro page 5 with appType 1, served for the query path and carrying the same ITEMS as
        // the tab pages.
        server.serve("goods/micro_page/query", MicroPages.page(5, 1, "精选页"));
        ListPagesTest.serveTheShelf(server);
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        ViewGroup bar = home.findViewById(R.id.ll_bottom_navigation_container);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (AppHost.visibleTexts(bar.getChildAt(i)).contains("宝宝天地")) { // the column tab's fixed title
                AppHost.tap(bar.getChildAt(i));
            }
        }
        host.idle(2000);

        Fragment tab = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals("NodeColumnTabFragment")).findFirst().get();
        ViewPager pager = tab.getView().findViewById(R.id.viewPager);
        // textsScrolling only scrolls a list that has a height, so a zero-height pager would hide
        // every item past the first screen.
        assertTrue("the pager has a height", pager.getHeight() > 0);
        List<String> texts = MicroPages.textsScrolling(pager, host);
        // The tab's own texts are added so that the indicator's tab names count alongside the
        // pager's items.
        texts.addAll(AppHost.visibleTexts(tab.getView()));
        assertTrue(texts.toString(), texts.contains("精选") && texts.contains("书架"));
        assertTrue(texts.toString(), texts.containsAll(MicroPages.ITEMS));
        assertFalse(AppHost.showsEmptyRefreshNotice(tab.getView()));

        // a first visit shows the guide over the tab: its first hint, then with a tap its second; a second tap closes it
        View hint1 = tab.getView().findViewById(R.id.guide1);
        View hint2 = tab.getView().findViewById(R.id.guide2);
        // Taps go to the guide's container, the parent of both hints, rather than to a single
        // hint.
        View guide = (View) hint1.getParent();
        assertTrue(AppHost.onScreen(hint1) && AppHost.onScreen(tab.getView().findViewById(R.id.thumb1)) && !AppHost.onScreen(hint2));
        AppHost.tap(guide);
        host.idle(1100); // the guide takes one tap a second
        assertTrue(!AppHost.onScreen(hint1) && AppHost.onScreen(hint2));
        AppHost.tap(guide);
        host.idle(300);
        assertFalse(AppHost.onScreen(guide));
        AppHost.assertNoDeadControls(home.getWindow().getDecorView());

        // the shelf page, opened by its link and left by its back, gives the home back to the finger
        H5LinkSkipper.getInstance().dispatchUrl(ApiUrls.baseUrl() + "weekBook/index");
        // The shelf activity opened by the dispatched link. Its back must finish it so the home
        // tab can take the taps that follow.
        Activity shelfPage = host.follow(5000);
        host.idle(1000);
        AppHost.tap(shelfPage.findViewById(R.id.back_container));
        assertTrue(shelfPage.isFinishing());

        ArrayList<View> shelf = new ArrayList<>();
        // Finds the 书架 tab in the indicator by its text and taps the first match. Its index 1
        // comes from its second place in the served tabList.
        tab.getView().findViewById(R.id.indicator).findViewsWithText(shelf, "书架", View.FIND_VIEWS_WITH_TEXT);
        AppHost.tap(shelf.get(0));
        host.idle(800);
        assertEquals(1, pager.getCurrentItem());
        // the book shelf shows its books and its 订阅, which subscribes the signed-in user
        ListPagesTest.shownCards(pager);
        AppHost.assertNoDeadControls(home.getWindow().getDecorView());
        // The user is signed in and the request count is taken before the tap, so subscribed only
        // looks at requests made by the 订阅 tap.
        SignedInUser.signIn(77);
        int before = TestBackend.get().requests().size();
        AppHost.tap(ListPagesTest.find(tab.getView().findViewById(R.id.book_shelf_subscribe), "订阅"));
        host.idle(500);
        assertTrue("the subscription is sent", ListPagesTest.subscribed(before));

        // the radio tab lists the radio's items below its bar
        ArrayList<View> radio = new ArrayList<>();
        tab.getView().findViewById(R.id.indicator).findViewsWithText(radio, "电台", View.FIND_VIEWS_WITH_TEXT);
        AppHost.tap(radio.get(0));
        host.idle(1500);
        // a finger folds the radio's bar and brings its second item up
        AppHost.swipeUp(home.getWindow().getDecorView(), 200);
        host.idle(300);
        host.swipeUntilShown(home, ListPagesTest.find(tab.getView(), "儿歌串烧"));
        List<String> onAir = AppHost.visibleTexts(home.getWindow().getDecorView());
        assertTrue(onAir.toString(), onAir.containsAll(List.of("睡前小故事", "儿歌串烧")));
        AppHost.assertNoDeadControls(home.getWindow().getDecorView());

        // 更多 opens the tab order dialog, with its tabs and words; 完成 closes it
        AppHost.tap(tab.getView().findViewById(R.id.ivMoreTab));
        host.idle(500);
        Dialog order = AppHost.shownDialog();
        View window = order.getWindow().getDecorView();
        List<String> words = AppHost.visibleTexts(window);
        assertTrue(words.toString(), words.containsAll(List.of("调整栏目顺序", "长按拖动调整顺序", "精选", "书架", "完成")));
        AppHost.assertNoDeadControls(window);
        AppHost.tap(window.findViewById(R.id.tv_sure));
        host.idle(500);
        assertFalse(order.isShowing());
    }

    @Test
    public void aColumnWithNoTabsStillOpensItsTabOrderFromItsMoreButton() throws Exception {
        // Same column setup as the test above, but both queryTabConfig and queryDefault answer
        // with empty tab lists, so the column has no tab at all.
        String exampleTabs = new String(Files.readAllBytes(TestBackend.data().resolve("card/banner/index.json")), "UTF-8");
        server.serve("card/banner/index", exampleTabs.replace(
                "{\\\"tabName\\\": \\\"college\\\", \\\"text\\\": \\\"学院\\\"}",
                "{\\\"tabName\\\": \\\"channelColumn\\\", \\\"text\\\": \\\"专栏\\\", \\\"columnTabKey\\\": \\\"col1\\\"}"));
        // the column has no tabs, nor has its default
        server.serve("page/tab/queryTabConfig", "{\"key\":\"col1\",\"tabList\":[]}");
        server.serve("page/tab/queryDefault", "{\"key\":\"col1\",\"tabList\":[]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        ViewGroup bar = home.findViewById(R.id.ll_bottom_navigation_container);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (AppHost.visibleTexts(bar.getChildAt(i)).contains("宝宝天地")) {
                AppHost.tap(bar.getChildAt(i));
            }
        }
        host.idle(2000);
        Fragment tab = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals("NodeColumnTabFragment")).findFirst().get();
        // The guide still shows on this first visit and is closed with the same two taps, 1100
        // then 300 apart, before 更多 is tapped.
        View guide = (View) tab.getView().findViewById(R.id.guide1).getParent();
        AppHost.tap(guide);
        host.idle(1100);
        AppHost.tap(guide);
        host.idle(300);

        // 更多 opens the (empty) tab order dialog rather than crashing on the missing current tab
        AppHost.tap(tab.getView().findViewById(R.id.ivMoreTab));
        host.idle(500);
        Dialog order = AppHost.shownDialog();
        // Only the dialog's title is checked, since there are no tabs for it to list.
        assertTrue(AppHost.visibleTexts(order.getWindow().getDecorView()).contains("调整栏目顺序"));
    }
}

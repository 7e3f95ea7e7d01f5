package com.ralvavan.niangaomama.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.start.AppHost;
import com.ralvavan.niangaomama.start.ServerFiles;
import com.ralvavan.niangaomama.start.SignedInUser;
import com.ralvavan.niangaomama.start.TestBackend;
import com.ralvavan.niangaomama.synetro.component.weekbook.style_b.pile_layout.PileLayout6;
import com.ralvavan.niangaomama.synetro.component.weekbook.style_b.widget.PileItemView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import app.config.ApiUrls;
import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/**
 * The list pages of the content and mall parts, each opened as the app opens it (a link the link
 * skipper follows, the route its callers build, my works from the read-along album's entry, or the
 * mall tab's micro page for the book shelf),
 * show the server's two items on screen: the list below its bar has a height and both items' texts
 * (the shelf: its cards) are visible in it.
 */
@RunWith(RobolectricTestRunner.class)
public class ListPagesTest {

    private final ServerFiles server = new ServerFiles();
    private final AppHost host = new AppHost();

    @After
    public void cleanUp() throws Exception {
        AppHost.end();
        server.restore();
        SignedInUser.signOut();
    }

    private MainHomeActivity openHome() throws Exception {
        TestBackend.get();
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        return host.launchUntil(MainHomeActivity.class);
    }

    /** Opens the main home, follows the link (as a micro page's or web page's link to the page does) and returns the page it opens. */
    private Activity openLink(String path) throws Exception {
        openHome();
        H5LinkSkipper.getInstance().dispatchUrl(ApiUrls.baseUrl() + path);
        return shownPage();
    }

    private Activity shownPage() throws Exception {
        Activity page = host.follow(5000);
        assertNotNull("the page opens", page);
        host.idle(2000);
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
        return page;
    }

    /** A text a person sees: its view is shown and takes room inside the window. */
    static void assertSeen(Activity page, String text) {
        View view = find(page.getWindow().getDecorView(), text);
        assertNotNull(text + " is in " + AppHost.visibleTexts(page.getWindow().getDecorView()), view);
        Rect rect = new Rect();
        assertTrue(text + " takes room on screen", view.getGlobalVisibleRect(rect) && rect.height() > 0);
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String nodes(String first, String second) {
        return "{\"currentPage\":1,\"pageSize\":20,\"totalPage\":1,\"totalNumber\":2,\"courseId\":9,\"courseTitle\":\"免费课\","
                + "\"data\":[{\"relaId\":1,\"contentId\":\"c1\",\"type\":1,\"title\":\"" + first + "\"},"
                + "{\"relaId\":2,\"contentId\":\"c2\",\"type\":1,\"title\":\"" + second + "\"}]}";
    }

    @Test
    public void parentingTipsShowTheirTwoNodes() throws Exception {
        server.serve("member/fetchChildcareNodeList", nodes("宝宝夜醒怎么办", "辅食添加顺序"));

        Activity page = openLink("childCareKnowledge/list");

        assertEquals("ChildcareActivity", page.getClass().getSimpleName());
        assertSeen(page, "宝宝夜醒怎么办");
        assertSeen(page, "辅食添加顺序");
        // the mini audio player is a bar at the bottom, not a cover over the list
        View player = page.findViewById(R.id.view_content_home_audio_player);
        assertTrue(player.getHeight() + " high", player.getHeight() < page.getWindow().getDecorView().getHeight() / 3);
    }

    /** Parenting tips whose course has no cover picture open the share dialog from the bar's share. */
    @Test
    public void parentingTipsWithoutACoverShareFromTheBar() throws Exception {
        server.serve("member/fetchChildcareNodeList", nodes("宝宝夜醒怎么办", "辅食添加顺序"));

        Activity page = openLink("childCareKnowledge/list");
        assertEquals("ChildcareActivity", page.getClass().getSimpleName());
        AppHost.tap(page.findViewById(R.id.share_container));
        host.idle(500);
        Dialog share = AppHost.shownDialog();
        assertTrue("the share dialog shows", share instanceof ShareDialog);
        AppHost.assertNoDeadControls(share.getWindow().getDecorView());
    }

    /** Parenting tips whose first page holds no nodes take a pull for more and ask for the second page again on the next. */
    @Test
    public void parentingTipsWithoutNodesTakeAPullForMore() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("member/fetchChildcareNodeList", "{\"currentPage\":1,\"pageSize\":20,\"totalPage\":0,\"totalNumber\":0,\"courseId\":9,\"courseTitle\":\"免费课\"}");

        Activity page = openLink("childCareKnowledge/list");
        assertEquals("ChildcareActivity", page.getClass().getSimpleName());
        SmartRefreshLayout list = page.findViewById(R.id.content_child_care_bottom_refresh);
        assertTrue("the list is shown", AppHost.onScreen(list));
        int before = backend.requests().size();
        // the list pulled up for more, twice
        list.autoLoadMore();
        host.idle(1500);
        list.autoLoadMore();
        host.idle(1500);

        List<BackendStandIn.Request> sent = backend.requests().subList(before, backend.requests().size());
        long more = sent.stream().filter(r -> r.path.equals("/member/fetchChildcareNodeList")).count();
        assertEquals(sent.toString(), 2, more);
        assertTrue(sent.toString(), sent.stream().filter(r -> r.path.equals("/member/fetchChildcareNodeList"))
                .allMatch(r -> r.body.replace(" ", "").contains("\"currentPage\":2")));
        assertTrue(AppHost.onScreen(list));
    }

    @Test
    public void theRadioShowsItsTwoNodes() throws Exception {
        server.serve("member/fetchNicoRadioNodeList", nodes("睡前小故事", "儿歌串烧"));

        Activity page = openLink("knowledge/momRadio/list");

        assertEquals("NicoRadioActivity", page.getClass().getSimpleName());
        assertSeen(page, "睡前小故事");
        assertSeen(page, "儿歌串烧");
    }

    @Test
    public void theRadioReloadedForASignedInUserShowsItsOneNode() throws Exception {
        server.serve("member/fetchNicoRadioNodeList", nodes("睡前小故事", "儿歌串烧"));
        Activity page = openLink("knowledge/momRadio/list");
        assertSeen(page, "儿歌串烧");

        // signing in reloads the list, which now holds one node
        server.serve("member/fetchNicoRadioNodeList", "{\"currentPage\":1,\"pageSize\":20,\"totalPage\":1,\"totalNumber\":1,"
                + "\"courseId\":9,\"data\":[{\"relaId\":1,\"contentId\":\"c1\",\"type\":1,\"title\":\"睡前小故事\"}]}");
        SignedInUser.signIn(77);
        host.idle(2000);
        assertSeen(page, "睡前小故事");
        assertNull(find(page.getWindow().getDecorView(), "儿歌串烧"));
    }

    @Test
    public void myWorksShowTheTwoRecordings() throws Exception {
        server.serve("education/10/followRead/myFollowReadList", "{\"currentPage\":1,\"pageSize\":20,\"totalPage\":1,"
                + "\"totalNumber\":2,\"data\":[{\"id\":1,\"relaId\":11,\"title\":\"小星星\",\"score\":90,\"readTime\":1765700000000},"
                + "{\"id\":2,\"relaId\":12,\"title\":\"两只老虎\",\"score\":80,\"readTime\":1765700000000}]}");
        server.serve("education/10/followRead/getFollowReadCourseDetail", "{\"courseId\":5,\"courseTitle\":\"儿歌跟读\",\"isBuy\":true}");
        server.serve("education/10/followRead/getFollowReadRelaList", "{\"dataList\":{\"totalNumber\":1,\"data\":["
                + "{\"title\":\"小星星\",\"relaId\":11,\"categoryId\":3}]}}");
        MainHomeActivity home = openHome();
        SignedInUser.signIn(77);

        // the bought read-along album, as a college category's read-along course opens it; its "my works" opens the list
        RouterPostcards.navigateGenduAlbumDetail(5).navigation(home);
        Activity album = shownPage();
        AppHost.tap(album.findViewById(R.id.tv_read_after_mine));
        Activity page = shownPage();

        assertEquals("MyReadAfterListActivity", page.getClass().getSimpleName());
        assertSeen(page, "小星星");
        assertSeen(page, "两只老虎");
    }

    @Test
    public void dailyNewShowsTheDaysTwoGoods() throws Exception {
        server.serve("goods/daily_new/today", "{\"id\":1,\"dailyDate\":1765700000000,\"items\":["
                + "{\"id\":1,\"goodsId\":11,\"goods\":{\"goodsId\":11,\"name\":\"儿童水杯\",\"sellPrice\":3900}},"
                + "{\"id\":2,\"goodsId\":12,\"goods\":{\"goodsId\":12,\"name\":\"宝宝围兜\",\"sellPrice\":2500}}]}");
        server.serve("goods/daily_new/history", "{\"dailyNews\":[]}");

        Activity page = openLink("appPages/dailyNew/dailyNew-list?isapp=1&clickItemId=0&channelCodeMall=app");

        assertEquals("DailyNewActivity", page.getClass().getSimpleName());
        assertSeen(page, "儿童水杯");
        assertSeen(page, "宝宝围兜");
        // each name and its price are laid out apart, not over each other
        View name = find(page.getWindow().getDecorView(), "儿童水杯");
        View price = find((View) name.getParent(), "39");
        assertNotNull("the price is in the item", price);
        Rect nameRect = new Rect();
        Rect priceRect = new Rect();
        assertTrue(name.getGlobalVisibleRect(nameRect) && price.getGlobalVisibleRect(priceRect));
        assertTrue(nameRect + " and " + priceRect, !Rect.intersects(nameRect, priceRect));
    }

    @Test
    public void dailyNewsLoadMoreGoesOnPastDaysWithoutGoods() throws Exception {
        server.serve("goods/daily_new/today", "{\"id\":1,\"dailyDate\":1765700000000,\"items\":["
                + "{\"id\":1,\"goodsId\":11,\"goods\":{\"goodsId\":11,\"name\":\"儿童水杯\",\"sellPrice\":3900}},"
                + "{\"id\":2,\"goodsId\":12,\"goods\":{\"goodsId\":12,\"name\":\"宝宝围兜\",\"sellPrice\":2500}}]}");
        server.serve("goods/daily_new/history", "{\"dailyNews\":[{\"id\":2,\"dailyDate\":1765600000000,\"items\":["
                + "{\"id\":3,\"goodsId\":13,\"goods\":{\"goodsId\":13,\"name\":\"软胶勺\",\"sellPrice\":1900}}]}]}");
        Activity page = openLink("appPages/dailyNew/dailyNew-list?isapp=1&clickItemId=0&channelCodeMall=app");
        assertEquals("DailyNewActivity", page.getClass().getSimpleName());

        // the next page holds only a day without goods; the page after it goes on from that day
        server.serve("goods/daily_new/history", "{\"dailyNews\":[{\"id\":3,\"dailyDate\":1765500000000,\"items\":[]}]}");
        SmartRefreshLayout list = page.findViewById(R.id.srl_refresh);
        list.autoLoadMore();
        host.idle(2000);
        list.autoLoadMore();
        host.idle(2000);
        List<BackendStandIn.Request> asked = TestBackend.get().requests().stream()
                .filter(r -> r.path.equals("/goods/daily_new/history")).collect(Collectors.toList());
        assertTrue(asked.size() + " history pages asked", asked.size() >= 3);
        String last = asked.get(asked.size() - 1).body.replace(" ", "");
        assertTrue(last, last.contains("\"dailyDate\":1765500000000"));
    }

    @Test
    public void theBookShelfShowsItsCards() throws Exception {
        server.serve("goods/micro_page/app", "{\"id\":8,\"title\":\"商城\",\"appType\":3,\"pageData\":\"{\\\"list\\\":[{\\\"type\\\":\\\"weekBook\\\"}]}\"}");
        server.serve("member/fetchWeekBookHome", "{\"courseId\":5,\"courseName\":\"绘本周周读\",\"responseList\":["
                + "{\"categoryId\":1,\"categoryName\":\"小熊过河\",\"courseId\":5},{\"categoryId\":2,\"categoryName\":\"月亮船\",\"courseId\":5}]}");
        MainHomeActivity home = openHome();
        AppHost.assertNoDeadControls(home.getWindow().getDecorView());
        ViewGroup bar = home.findViewById(R.id.ll_bottom_navigation_container);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (AppHost.visibleTexts(bar.getChildAt(i)).contains("商城")) {
                AppHost.tap(bar.getChildAt(i));
            }
        }
        host.idle(2000);
        AppHost.assertNoDeadControls(home.getWindow().getDecorView());

        assertTrue(TestBackend.get().requests().stream().anyMatch(r -> r.path.equals("/member/fetchWeekBookHome")));
        shownCards(home.getWindow().getDecorView());
    }

    /** The book shelf's micro page (the weekBook component), its two books and its head's title and subscribers. */
    public static void serveTheShelf(ServerFiles server) throws Exception {
        server.serve("goods/micro_page/app", "{\"id\":8,\"title\":\"每周听本书\",\"appType\":5,\"pageData\":\"{\\\"list\\\":[{\\\"type\\\":\\\"weekBook\\\"}]}\"}");
        server.serve("member/fetchWeekBookHome", "{\"courseId\":5,\"courseName\":\"绘本周周读\",\"responseList\":["
                + "{\"categoryId\":1,\"categoryName\":\"小熊过河\",\"courseId\":5},{\"categoryId\":2,\"categoryName\":\"月亮船\",\"courseId\":5}]}");
        server.serve("member/fetchWeekBookList", "{\"courseId\":5,\"title\":\"每周听本书\",\"subTitle\":\"每周一本\",\"subscribers\":\"1200人订阅\",\"isSubscribe\":false}");
    }

    /** The shelf's pile of book cards in a page, with at least two cards on screen. */
    public static PileLayout6 shownCards(View page) {
        PileLayout6 pile = AppHost.find(page, PileLayout6.class);
        assertNotNull("the book shelf is in the page", pile);
        assertTrue("the shelf has a height", AppHost.onScreen(pile) && pile.getHeight() > 0);
        int cards = 0;
        for (int i = 0; i < pile.getChildCount(); i++) {
            cards += pile.getChildAt(i) instanceof PileItemView && AppHost.onScreen(pile.getChildAt(i)) ? 1 : 0;
        }
        assertTrue(cards + " cards on screen", cards >= 2);
        return pile;
    }

    /** A subscribe request for the week book was sent since the given request. */
    public static boolean subscribed(int since) throws Exception {
        List<BackendStandIn.Request> requests = TestBackend.get().requests();
        return requests.subList(since, requests.size()).stream().anyMatch(r -> r.path.equals("/member/subscribeCourse")
                && r.body.replace(" ", "").contains("\"operate\":true"));
    }

    @Test
    public void theBookShelfPageOpensFromItsLinkAndABooksMoreLeadsBackToIt() throws Exception {
        serveTheShelf(server);
        server.serve("member/fetchWeekBookNodeList", "{\"courseId\":5,\"categoryId\":1,\"categoryName\":\"小熊过河\","
                + "\"categorySubName\":\"勇敢的小熊\",\"dataList\":[{\"relaId\":11,\"title\":\"第一集\"},{\"relaId\":12,\"title\":\"第二集\"}]}");
        openHome();
        SignedInUser.signIn(77);

        // a picture link to the shelf (a banner's or a micro page's) is followed as any link is
        H5LinkSkipper.getInstance().dispatchUrl(ApiUrls.baseUrl() + "weekBook/index");
        Activity shelf = shownPage();
        assertEquals("BookshelfActivity1", shelf.getClass().getSimpleName());
        PileLayout6 pile = shownCards(shelf.getWindow().getDecorView());
        assertSeen(shelf, "每周听本书");

        // its head's share shows the share dialog, closed by its cancel
        AppHost.tap(shelf.findViewById(R.id.iv_titleBar_share));
        Dialog share = AppHost.shownDialog();
        assertTrue("the share dialog shows", share instanceof ShareDialog);
        AppHost.assertNoDeadControls(share.getWindow().getDecorView());
        AppHost.tap(share.findViewById(R.id.btn_cancel));
        assertNull(AppHost.shownDialog());
        // its 订阅 subscribes the signed-in user
        int before = TestBackend.get().requests().size();
        AppHost.tap(shelf.findViewById(R.id.tv_titleBar_subscribe));
        host.idle(500);
        assertTrue("the subscription is sent", subscribed(before));

        // the front card opens its book, whose 更多 opens the shelf again, closed by its back
        AppHost.tap(pile);
        Activity book = shownPage();
        assertEquals("BookDetailActivity2", book.getClass().getSimpleName());
        assertSeen(book, "小熊过河");
        AppHost.tap(book.findViewById(R.id.tv_more_book));
        Activity again = shownPage();
        assertEquals("BookshelfActivity1", again.getClass().getSimpleName());
        AppHost.tap(again.findViewById(R.id.back_container));
        assertTrue(again.isFinishing());
    }

    @Test
    public void aBookPageMadeAnewStillListsItsAudio() throws Exception {
        serveTheShelf(server);
        server.serve("member/fetchWeekBookNodeList", "{\"courseId\":5,\"categoryId\":1,\"categoryName\":\"小熊过河\","
                + "\"dataList\":[{\"relaId\":11,\"type\":1,\"title\":\"第一集\"},{\"relaId\":12,\"type\":1,\"title\":\"第二集\"}]}");
        openHome();
        H5LinkSkipper.getInstance().dispatchUrl(ApiUrls.baseUrl() + "weekBook/index");
        Activity shelf = shownPage();
        // the shelf's front card opens its book, whose audio list shows its parts
        AppHost.tap(shownCards(shelf.getWindow().getDecorView()));
        Activity book = shownPage();
        host.swipeUntilShown(book, find(book.getWindow().getDecorView(), "第一集"));
        assertSeen(book, "第一集");
        // a turn of the device makes the page anew, and its audio list still shows them
        book = host.recreate();
        host.idle(2000);
        View part = find(book.getWindow().getDecorView(), "第一集");
        assertNotNull("the page made anew lists its audio", part);
        host.swipeUntilShown(book, part);
        assertSeen(book, "第一集");
    }

    @Test
    public void theTagListShowsTheTagsTwoPosts() throws Exception {
        server.serve("post/getPostList", "{\"currentPage\":1,\"pageSize\":20,\"totalPage\":1,\"totalNumber\":2,"
                + "\"data\":[{\"postId\":31,\"postType\":2,\"authorName\":\"豆豆妈\",\"title\":\"带娃去露营\"},"
                + "{\"postId\":32,\"postType\":2,\"authorName\":\"乐乐爸\",\"title\":\"自制磨牙棒\"}]}");
        MainHomeActivity home = openHome();

        // as a tag card of the community's find page (or a post picture's tag) opens it
        ARouter.getInstance().build("/home/tag/list").withLong("tagId", 7).withString("tagName", "亲子").navigation(home);
        Activity page = shownPage();

        assertEquals("TagListActivity", page.getClass().getSimpleName());
        assertSeen(page, "带娃去露营");
        assertSeen(page, "自制磨牙棒");
    }

    @Test
    public void collegeCategoriesShowBothCategoriesAndTheFirstsTwoCourses() throws Exception {
        server.serve("education/getCollegeCategoryList", "[{\"id\":1,\"type\":1,\"name\":\"启蒙英语\"},{\"id\":2,\"type\":1,\"name\":\"科学探索\"}]");
        server.serve("education/getCollegeCategoryCourseList", "{\"currentPage\":1,\"pageSize\":20,\"totalPage\":1,\"totalNumber\":2,"
                + "\"data\":[{\"bizType\":1,\"courseId\":41,\"title\":\"英文儿歌\"},{\"bizType\":1,\"courseId\":42,\"title\":\"自然拼读\"}]}");

        Activity page = openLink("knowledge/category/detail/1");

        assertEquals("CollegeCategoryActivity", page.getClass().getSimpleName());
        assertSeen(page, "启蒙英语");
        assertSeen(page, "科学探索");
        assertSeen(page, "英文儿歌");
        assertSeen(page, "自然拼读");
    }
}

package com.ralvavan.niangaomama.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.exposure.view.ExCardView;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.start.AppHost;
import com.ralvavan.niangaomama.start.ServerFiles;
import com.ralvavan.niangaomama.start.SignedInUser;
import com.ralvavan.niangaomama.start.TestBackend;
import com.ralvavan.niangaomama.synetro.NormalSyneTroFragment;
import com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.MallNavPageState;
import com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.net.HomePageNavBarDataManager;
import com.ralvavan.niangaomama.synetro.component.storeyfloor.FloorView2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import app.config.ApiUrls;
import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/**
 * A micro page opened by a link: the app asks for the page by its id and shows its components,
 * the courses' labels in their answer's colours.
 */
@RunWith(RobolectricTestRunner.class)
public class MicroPageLinkTest {

    private final ServerFiles server = new ServerFiles();

    @After
    public void restoreData() throws Exception {
        AppHost.end();
        server.restore();
        SignedInUser.signOut();
    }

    /** Agrees to the terms and opens the micro page 5 by its link. */
    private static Activity openPage5(AppHost host) throws Exception {
        return openByLink(host, "/page/5", "NormalSyneTroActivity");
    }

    /** Serves page 5 with these components, opens it by its link, and checks that the names show and no control is dead. */
    private void page5Shows(String pageData, String... names) throws Exception {
        server.serve("goods/micro_page/query", "{\"id\":5,\"title\":\"周末专题\",\"appType\":1,\"pageData\":\""
                + pageData.replace("\"", "\\\"") + "\"}");
        AppHost host = new AppHost();
        Activity page = openPage5(host);

        List<String> texts = MicroPages.textsScrolling(page.findViewById(android.R.id.content), host);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(names)));
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
    }

    /** Agrees to the terms and opens the page a link to the path leads to, of the named class. */
    private static Activity openByLink(AppHost host, String path, String pageClass) throws Exception {
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ralvavan://www.ralvavan.com/open?encodeUrl="
                + Uri.encode(ApiUrls.baseUrl() + path)));
        link.setClassName(RuntimeEnvironment.getApplication(), "com.ralvavan.niangaomama.deeplink.DeepLinkEntryActivity");
        host.start(link);
        Activity page = host.follow(8000);
        while (page != null && !page.getClass().getSimpleName().equals(pageClass)) {
            page = host.follow(8000);
        }
        host.idle(1500);
        return page;
    }

    @Test
    public void aLinkedMicroPageShowsItsComponentsItems() throws Exception {
        BackendStandIn backend = TestBackend.get();
        // the page's components, then a page column of five columns, a one-column goods list with its 去购买, an AI goods list of
        // two columns and a limited-time sale whose session runs now
        String answer = MicroPages.page(5, 1, "周末专题");
        long now = System.currentTimeMillis();
        String aiGoods = "[{\"goodsId\":41,\"title1\":\"宝宝辅食机\",\"sellPrice\":29900,\"stock\":5},"
                + "{\"goodsId\":42,\"title1\":\"婴儿背带\",\"sellPrice\":15900,\"stock\":5}]";
        String goods = "{\"type\":\"pageColumn\",\"showType\":2,\"moduleList\":[{\"floor\":1,\"fontContent\":\"精选\"},"
                + "{\"floor\":2,\"fontContent\":\"好物\"},{\"floor\":3,\"fontContent\":\"玩具\"},{\"floor\":4,\"fontContent\":\"图书\"},"
                + "{\"floor\":5,\"fontContent\":\"服饰\"}]},{\"type\":\"actionListV2\",\"column\":1,\"isShowGoBuyBtn\":1,"
                + "\"startDate\":\"2020-01-01 00:00:00\",\"endDate\":\"2099-01-01 00:00:00\",\"list\":["
                + "{\"goodsId\":31,\"title1\":\"宝宝辅食碗\",\"sellPrice\":3900,\"status\":1,\"addCart\":1},"
                + "{\"goodsId\":32,\"title1\":\"儿童餐椅\",\"sellPrice\":19900,\"status\":1,\"addCart\":1}]},"
                + "{\"type\":\"actionListAI\",\"column\":2,\"listLength\":2,\"list\":" + aiGoods
                + ",\"confirmedGoodsList\":" + aiGoods + "},"
                + "{\"type\":\"limitTimeToBuy\",\"list\":[{\"startDate\":" + (now - 86400000) + ",\"endDate\":" + (now + 86400000)
                + ",\"isShowSaleProgress\":1,\"oneColumnCount\":1,\"list\":["
                + "{\"goodsId\":51,\"name\":\"婴儿湿巾\",\"sellPrice\":1990,\"stock\":10,\"saleProgress\":40,\"frontSaleLimitNum\":\"2\"},"
                + "{\"goodsId\":52,\"name\":\"儿童牙刷\",\"sellPrice\":990,\"stock\":10}]}]}";
        server.serve("goods/micro_page/query", answer.substring(0, answer.length() - 4) + "," + goods.replace("\"", "\\\"") + "]}\"}");
        AppHost host = new AppHost();
        Activity page = openPage5(host);

        assertTrue(backend.requests().stream().anyMatch(r -> r.path.equals("/goods/micro_page/query")
                && r.body.replace(" ", "").contains("\"id\":5")));
        View content = page.findViewById(android.R.id.content);
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
        assertLabel(content, "新课", "#112233", "#445566");
        assertLabel(content, "热卖", "#778899", "#AABBCC");
        List<String> texts = MicroPages.textsScrolling(content, host);
        assertTrue(texts.toString(), texts.contains("周末专题") && texts.containsAll(MicroPages.ITEMS));
        assertFalse(AppHost.showsEmptyRefreshNotice(content));
        // scrolled to its end, the page shows the goods cards, each with its 去购买, the AI goods
        // and the limited-time sale's goods
        assertTrue(texts.toString(), texts.contains("宝宝辅食碗") && texts.contains("儿童餐椅"));
        assertTrue(texts.toString(), texts.contains("宝宝辅食机") && texts.contains("婴儿背带"));
        assertTrue(texts.toString(), texts.contains("婴儿湿巾") && texts.contains("儿童牙刷"));
        assertTrue(texts.toString(), texts.contains("去购买"));
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());

        // the page column, stuck at the top over a one-column goods card (a finger brings the cards back under it), shows
        // its arrow, which opens its chooser with the columns, not the goods page; a column closes it
        View arrow = content.findViewById(R.id.iv_arrow_down);
        host.swipeUntilShown(page, arrow);
        View window = page.getWindow().getDecorView();
        View bar = (View) arrow.getParent();
        for (int i = 0; i < 30 && !cardUnder(content.findViewById(R.id.rv_list), bar); i++) {
            AppHost.swipeUp(window, -window.getHeight() / 10);
            host.idle(300);
        }
        assertTrue(cardUnder(content.findViewById(R.id.rv_list), bar));
        AppHost.assertNoDeadControls(window);
        AppHost.tap(arrow);
        PopupWindow chooser = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(chooser.isShowing());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(AppHost.visibleTexts(chooser.getContentView()).containsAll(List.of("精选", "好物")));
        AppHost.assertNoDeadControls(chooser.getContentView().getRootView());
        AppHost.tap(chooser.getContentView().findViewById(R.id.tv_tab_choose));
        assertFalse(chooser.isShowing());
    }

    @Test
    public void aLinkedMicroPageMadeAnewShowsOnePageWithItsItems() throws Exception {
        TestBackend.get();
        server.serve("goods/micro_page/query", MicroPages.page(5, 1, "周末专题"));
        AppHost host = new AppHost();
        openPage5(host);
        // a turn of the device makes the page anew: it holds one page, which shows its items
        Activity page = host.recreate();
        host.idle(1500);
        assertEquals(1, ((FragmentActivity) page).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NormalSyneTroFragment).count());
        List<String> texts = MicroPages.textsScrolling(page.findViewById(android.R.id.content), host);
        assertTrue(texts.toString(), texts.containsAll(MicroPages.ITEMS));
    }

    @Test
    public void aNavBarPageMadeAnewKeepsNoNavStateOfThePageItReplaced() throws Exception {
        Map<?, ?> states = staticMap(MallNavPageState.class, "pageStates");
        String former = navBarPageMadeAnew(states);
        assertFalse(states.keySet().toString(), states.containsKey(former));
    }

    @Test
    public void aNavBarPageMadeAnewKeepsNoGoodsManagerOfThePageItReplaced() throws Exception {
        Map<?, ?> managers = staticMap(HomePageNavBarDataManager.class, "managers");
        String former = navBarPageMadeAnew(managers);
        assertFalse(managers.keySet().toString(), managers.containsKey(former));
    }

    /**
     * Opens page 5 holding a nav bar of two tabs, whose goods the server answers, checks that the
     * map holds the page by its key, and makes the page anew (a turn of the device); returns the
     * former page's key.
     */
    private String navBarPageMadeAnew(Map<?, ?> held) throws Exception {
        TestBackend.get();
        String pageData = "{\"list\":[{\"type\":\"homePageNavBar\",\"list\":[{\"id\":1,\"sessionName\":\"精选\"},"
                + "{\"id\":2,\"sessionName\":\"玩具\"}]}]}";
        server.serve("goods/micro_page/query", "{\"id\":5,\"title\":\"周末专题\",\"appType\":1,\"pageData\":\""
                + pageData.replace("\"", "\\\"") + "\"}");
        server.serve("algo/goods/getHomePageNavBarRecGoods", "{\"dataList\":[{\"goodsId\":41,\"title1\":\"宝宝辅食机\",\"sellPrice\":29900}]}");
        AppHost host = new AppHost();
        Activity page = openPage5(host);
        String former = ((FragmentActivity) page).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NormalSyneTroFragment).findFirst().get().toString();
        assertTrue(held.keySet().toString(), held.containsKey(former));
        host.recreate();
        host.idle(1500);
        return former;
    }

    /** A map the app keeps in a static field of the class. */
    private static Map<?, ?> staticMap(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return (Map<?, ?>) field.get(null);
    }

    @Test
    public void aSignedInUsersGroupBuyCouponPopShowsItsWordAndClosesByItsClose() throws Exception {
        TestBackend.get();
        // the page opens with the course-study component, over the user's recent courses, under a
        // bar of eleven floors: nine fit its line
        StringBuilder storeys = new StringBuilder();
        for (int i = 1; i <= 11; i++) {
            storeys.append(i > 1 ? "," : "").append("{\"floor\":").append(i).append(",\"name\":\"第").append(i).append("层\"}");
        }
        String answer = MicroPages.page(5, 1, "周末专题").replace("[{\\\"type\\\":\\\"knowledgeList",
                "[{\\\"type\\\":\\\"appCourseStudy\\\"},{\\\"type\\\":\\\"knowledgeList");
        server.serve("goods/micro_page/query", answer.substring(0, answer.length() - 3)
                + (",\"storeyList\":[" + storeys + "]}").replace("\"", "\\\"") + "\"}");
        server.serve("education/course/studyRecently", "{\"list\":[{\"courseId\":1,\"title\":\"绘本精读课\"},{\"courseId\":2,\"title\":\"儿歌律动课\"}]}");
        long now = System.currentTimeMillis();
        server.serve("groupbuypopup/v2/query", "{\"id\":9,\"h5PageId\":5,\"delayTipsTime\":1,"
                + "\"startTime\":" + (now - 3600000) + ",\"endTime\":" + (now + 3600000) + "}");
        server.serve("groupbuypopup/v2/fetchCoupon", "{\"denomination\":500,\"description\":\"拼团立减\",\"timeLeft\":3600000}");
        SignedInUser.signIn(77);
        AppHost host = new AppHost();
        Activity page = openPage5(host);
        host.idle(2000); // the pop comes after the answer's delay, a second

        Dialog pop = host.idleUntilDialog(5000);
        View window = pop.getWindow().getDecorView();
        List<String> texts = AppHost.visibleTexts(window);
        assertTrue(texts.toString(), texts.contains("拼团立减") && texts.contains("马上拼团"));
        // the time left reads in one row, hours first
        int[] hour = new int[2];
        int[] second = new int[2];
        window.findViewById(R.id.tv_hour1).getLocationInWindow(hour);
        window.findViewById(R.id.tv_second2).getLocationInWindow(second);
        assertTrue(hour[1] == second[1] && hour[0] < second[0]);
        AppHost.assertNoDeadControls(window);
        AppHost.tap(window.findViewById(R.id.iv_close));
        host.idle(300);
        assertFalse(pop.isShowing());
        // the floor bar's arrow shows the floors beyond its line, and the last takes a tap; the arrow folds it again
        FloorView2 floors = AppHost.find(page.findViewById(android.R.id.content), FloorView2.class);
        AppHost.tap(floors.findViewById(R.id.iv_arrow));
        host.idle(300);
        ArrayList<View> last = new ArrayList<>();
        floors.findViewsWithText(last, "第11层", View.FIND_VIEWS_WITH_TEXT);
        AppHost.tap(last.get(0));
        host.idle(1000);
        assertTrue(AppHost.onScreen(((View) last.get(0).getParent()).findViewById(R.id.v_indicator)));
        AppHost.tap(floors.findViewById(R.id.iv_arrow));
        host.idle(300);
        // the course-study header's 全部课程 opens all the user's courses; a finger brings the page's
        // top back, as the floor's tap may have scrolled it
        View root = page.getWindow().getDecorView();
        View head = page.findViewById(R.id.rlHead);
        for (int i = 0; i < 10 && (head == null || !AppHost.onScreen(head)); i++) {
            AppHost.swipeUp(root, -root.getHeight() / 3);
            host.idle(300);
            head = page.findViewById(R.id.rlHead);
        }
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
        assertTrue(AppHost.visibleTexts(head).contains("全部课程"));
        AppHost.tap(head);
        assertEquals("NewPurHomeActivity", host.follow(5000).getClass().getSimpleName());
    }

    @Test
    public void aMemberWhoCanRenewReachesTheBlackCardCentresTitleBarAndRenewal() throws Exception {
        TestBackend.get();
        // a black card member whose card can be renewed, and the centre's page: the member card
        server.serve("member/personal/get", "{\"isMember\":1,\"hasBuy\":1,\"cardType\":1,\"canRenew\":1,"
                + "\"memberSubVersion\":1,\"saveAmountTotal\":12800}");
        String pageData = "{\"list\":[{\"type\":\"memberCard\"}]}";
        server.serve("goods/micro_page/query", "{\"id\":2080,\"title\":\"黑卡中心\",\"appType\":1,\"pageData\":\""
                + pageData.replace("\"", "\\\"") + "\"}");
        SignedInUser.signIn(77);
        AppHost host = new AppHost();
        Activity page = openByLink(host, "/pay/memberCenter", "MicroBlackCardCenterActivity");

        // the title bar's controls lie above the list, and the card shows its saving and renewal
        View window = page.getWindow().getDecorView();
        AppHost.assertNoDeadControls(window);
        assertTrue(AppHost.onScreen(page.findViewById(R.id.iv_close)));
        List<String> texts = AppHost.visibleTexts(window);
        assertTrue(texts.toString(), texts.contains("累计已省") && texts.contains("元"));
        View renew = page.findViewById(R.id.tv_renew);
        assertTrue(AppHost.onScreen(renew));
        AppHost.tap(renew);
        Activity intro = host.follow(5000);
        assertTrue(intro.getIntent().getStringExtra("url"), intro.getIntent().getStringExtra("url").contains("pay/memberRightsUpdateIntro"));
    }

    @Test
    public void aSeaViewListBegunTodayShowsItsGoods() throws Exception {
        TestBackend.get();
        // a sea-view list whose sale began at today's first second and runs until tomorrow
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 999);
        String pageData = "{\"list\":[{\"type\":\"seaview\",\"template\":1,\"beginTime\":" + today.getTimeInMillis()
                + ",\"endTime\":" + (System.currentTimeMillis() + 86400000) + ",\"list\":["
                + "{\"goodsId\":61,\"goodsName\":\"婴儿推车\",\"goodsStatus\":1},"
                + "{\"goodsId\":62,\"goodsName\":\"安全座椅\",\"goodsStatus\":1}]}]}";
        page5Shows(pageData, "婴儿推车", "安全座椅");
    }

    @Test
    public void aGroupBuyListWithoutItsColumnShowsItsGoods() throws Exception {
        TestBackend.get();
        // a group-buy list whose answer leaves out its column, so the grid takes three
        String pageData = "{\"list\":[{\"type\":\"groupbuyBargainList\",\"listType\":4,\"list\":["
                + "{\"goodsId\":71,\"title1\":\"拼团奶瓶\",\"status\":1,\"listType\":4,\"groupBuyEntity\":{\"groupPrice\":1990}},"
                + "{\"goodsId\":72,\"title1\":\"拼团围兜\",\"status\":1,\"listType\":4,\"groupBuyEntity\":{\"groupPrice\":990}}]}]}";
        page5Shows(pageData, "拼团奶瓶", "拼团围兜");
    }

    @Test
    public void aGoodsListWithoutAColumnCountShowsItsGoods() throws Exception {
        TestBackend.get();
        // an activity goods list whose answer leaves the column count out
        String pageData = "{\"list\":[{\"type\":\"actionList\",\"startDate\":\"2020-01-01 00:00:00\","
                + "\"endDate\":\"2099-01-01 00:00:00\",\"list\":["
                + "{\"goodsId\":81,\"title1\":\"宝宝围兜\",\"sellPrice\":2900,\"status\":1},"
                + "{\"goodsId\":82,\"title1\":\"儿童水杯\",\"sellPrice\":3900,\"status\":1}]}]}";
        page5Shows(pageData, "宝宝围兜", "儿童水杯");
    }

    @Test
    public void anAlgorithmCategoryListShowsGoodsWithoutPictures() throws Exception {
        TestBackend.get();
        // the category list's goods come from the algorithm's answer; one has an empty picture list
        String pageData = "{\"list\":[{\"type\":\"categoryListByAlgorithm\",\"column\":2,\"listLength\":2}]}";
        server.serve("goods/category/categoryRecommendAlgo", "{\"algorithmId\":\"a1\",\"goodsList\":["
                + "{\"goodsId\":91,\"name\":\"婴儿奶瓶\",\"sellPrice\":5900,\"pictures\":[]},"
                + "{\"goodsId\":92,\"name\":\"儿童餐盘\",\"sellPrice\":3900,\"pictures\":[\"https://img.example/92.png\"]}]}");
        page5Shows(pageData, "婴儿奶瓶", "儿童餐盘");
    }

    @Test
    public void aPageWithATableOfNoRowsShowsItsOtherComponents() throws Exception {
        TestBackend.get();
        // the page's components behind a table whose list holds no rows
        String answer = MicroPages.page(5, 1, "周末专题").replace("[{\\\"type\\\":\\\"knowledgeList",
                "[{\\\"type\\\":\\\"table\\\",\\\"list\\\":\\\"[]\\\"},{\\\"type\\\":\\\"knowledgeList");
        server.serve("goods/micro_page/query", answer);
        AppHost host = new AppHost();
        Activity page = openPage5(host);

        List<String> texts = MicroPages.textsScrolling(page.findViewById(android.R.id.content), host);
        assertTrue(texts.toString(), texts.containsAll(MicroPages.ITEMS));
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
    }

    /**
     * Whether a raised one-column goods card of the page's list lies under the bar's middle, the card's own middle
     * below the bar (where a finger reaches the card).
     */
    private static boolean cardUnder(RecyclerView list, View bar) {
        Rect at = new Rect();
        Rect card = new Rect();
        bar.getGlobalVisibleRect(at);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof ExCardView && child.getWidth() > list.getWidth() / 2 && child.getZ() > 0
                    && child.getGlobalVisibleRect(card) && card.contains(at.centerX(), at.centerY()) && card.centerY() > at.bottom) {
                return true;
            }
        }
        return false;
    }

    /** A course's label shows on screen in the text and background colours of its answer. */
    private static void assertLabel(View page, String label, String color, String background) {
        ArrayList<View> found = new ArrayList<>();
        page.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        TextView view = (TextView) found.get(0);
        assertTrue(label, AppHost.onScreen(view));
        assertEquals(Color.parseColor(color), view.getCurrentTextColor());
        assertEquals(Color.parseColor(background), ((GradientDrawable) view.getBackground()).getColor().getDefaultColor());
    }
}

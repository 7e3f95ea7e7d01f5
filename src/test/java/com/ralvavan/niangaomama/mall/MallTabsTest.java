/*
 * Robolectric tests that drive the main home's mall tabs and the cart web page. Each test serves
 * canned server replies through one ServerFiles, accepts the privacy agreement and launches
 * MainHomeActivity through AppHost. It then taps a bottom tab or dispatches a link, and checks the
 * tab key, the backend requests, the visible texts and any popup. The @Before method serves a
 * switched-off tab setting ahead of every test, and the @After method tears down the host, the
 * served files and the signed-in user.
 */
package com.ralvavan.niangaomama.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorrotor.base_lib.jsbridge.NormalWebViewActivity;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.start.AppHost;
import com.ralvavan.niangaomama.start.SignedInUser;
import com.ralvavan.niangaomama.start.ServerFiles;
import com.ralvavan.niangaomama.start.TestBackend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import app.config.ApiUrls;
import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/** The mall's tabs of the main home: the goods categories and the shopping cart. */
@RunWith(RobolectricTestRunner.class)
public class MallTabsTest {

    /**
     * One per test instance; every serve call in a test goes through it, and removeData restores
     * it afterwards.
     */
    private final ServerFiles server = new ServerFiles();

    @After
    public void removeData() throws Exception {
        // JUnit runs @After methods even when the test fails, so a failed test still ends the
        // host, restores the served files and signs the user out.
        AppHost.end();
        server.restore();
        SignedInUser.signOut();
    }

    /** The server's tab setting is switched off: the main home shows its default tabs. */
    @Before
    public void noServerTabSetting() throws Exception {
        // Because of the status of 0, the home shows its default tabs, which is where tapTab finds
        // the 分类 and 购物车 labels.
        server.serve("card/banner/index", "{\"id\":1,\"status\":0,\"value\":\"\"}");
    }

    /** Taps the bottom tab that shows the given label. */
    private static void tapTab(MainHomeActivity home, String label) {
        ViewGroup bar = home.findViewById(R.id.ll_bottom_navigation_container);
        // Only the bar's direct children are scanned, and each child's visible texts are searched
        // for the label.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (AppHost.visibleTexts(bar.getChildAt(i)).contains(label)) {
                AppHost.tap(bar.getChildAt(i));
                // Returns after the first match, so a label shown on two tabs taps only the
                // earlier one.
                return;
            }
        }
        // Reached only when no child shows the label; the error lists every text in the bar so the
        // failure shows what was there.
        throw new AssertionError("no tab " + label + " in " + AppHost.visibleTexts(bar));
    }

    private static MainHomeActivity openHome(AppHost host) throws Exception {
        // The agreement is handled as accepted (first argument true) before launchUntil waits for
        // MainHomeActivity.
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        return host.launchUntil(MainHomeActivity.class);
    }

    private static Fragment shown(MainHomeActivity home, String simpleName) {
        // Searches only the activity's top-level fragments, by simple class name; get() throws
        // NoSuchElementException when none matches, which fails the test.
        return home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals(simpleName)).findFirst().get();
    }

    @Test
    public void theCategoryTabShowsTheServersCategories() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("goods/getCategories", "[{\"classifyId\":11,\"classifyName\":\"益智玩具\",\"secondlist\":"
                + "[{\"classifyId\":111,\"classifyName\":\"拼图积木\",\"parentId\":11},"
                + "{\"classifyId\":112,\"classifyName\":\"磁力片\",\"parentId\":11}]},"
                + "{\"classifyId\":12,\"classifyName\":\"绘本图书\",\"secondlist\":"
                + "[{\"classifyId\":121,\"classifyName\":\"睡前故事\",\"parentId\":12}]}]");
        server.serve("goods/getSubCategoryDetail", "{\"classifyId\":111,\"classifyName\":\"拼图积木\",\"parentId\":11}");
        server.serve("goods/class/queryList", "{\"currentPage\":1,\"pageSize\":20,\"totalPage\":1,\"totalNumber\":2,"
                + "\"data\":[{\"goodsId\":71,\"name\":\"木质拼图\"},{\"goodsId\":72,\"name\":\"动物积木\"}]}");
        AppHost host = new AppHost();
        MainHomeActivity home = openHome(host);
        // Request count after launch. The subList below starts here, so a getCategories request
        // made during launch doesn't satisfy the check; only one made after the tab tap does.
        int firstRequest = backend.requests().size();

        // Checked before and after the tab switch, so a dead control in either state fails the
        // test.
        AppHost.assertNoDeadControls(home.getWindow().getDecorView());
        tapTab(home, "分类");
        host.idle(2000);
        AppHost.assertNoDeadControls(home.getWindow().getDecorView());

        assertEquals("tab_goods_category_page", home.tabController.currentTabKey);
        List<BackendStandIn.Request> requests = backend.requests();
        assertTrue(requests.subList(firstRequest, requests.size()).stream()
                .anyMatch(r -> r.path.equals("/goods/getCategories")));
        List<String> texts = AppHost.visibleTexts(shown(home, "GoodsCategoryFragment").getView());
        assertTrue(texts.toString(), texts.contains("益智玩具"));
        assertTrue(texts.toString(), texts.contains("拼图积木"));
        // both categories, the first one's two sub-categories and its two goods are laid out on screen
        for (String seen : new String[] {"益智玩具", "绘本图书", "拼图积木", "磁力片", "木质拼图", "动物积木"}) {
            // Each name comes from the served replies: the two first-level categories, the first
            // one's two sub-categories and the two goods of queryList. 睡前故事 belongs to the second
            // category and isn't expected.
            ListPagesTest.assertSeen(home, seen);
        }

        // 全部 opens the first-level categories' popup, whose 收起 closes it
        AppHost.tap(home.findViewById(R.id.popup_lay));
        // Robolectric's shadow application records the latest popup; the null check below keeps a
        // missing popup an assertion failure instead of a NullPointerException.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the categories' popup shows", popup != null && popup.isShowing());
        // The root of the popup's content gives the whole popup window, so the texts and
        // dead-control checks cover all of it.
        View window = popup.getContentView().getRootView();
        texts = AppHost.visibleTexts(window);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("全部分类", "益智玩具", "绘本图书", "收起")));
        AppHost.assertNoDeadControls(window);
        AppHost.tap(popup.getContentView().findViewById(R.id.close_lay));
        // The same popup object is checked after the tap on close_lay, so it must have been
        // dismissed, not replaced.
        assertFalse("收起 closes the popup", popup.isShowing());
    }

    @Test
    public void aCategoryLinkMadeAnewHoldsOneCategoryPage() throws Exception {
        TestBackend.get();
        server.serve("goods/getCategories", "[{\"classifyId\":11,\"classifyName\":\"益智玩具\",\"secondlist\":"
                + "[{\"classifyId\":111,\"classifyName\":\"拼图积木\",\"parentId\":11}]},"
                + "{\"classifyId\":12,\"classifyName\":\"绘本图书\",\"secondlist\":"
                + "[{\"classifyId\":121,\"classifyName\":\"睡前故事\",\"parentId\":12}]}]");
        server.serve("goods/getSubCategoryDetail", "{\"classifyId\":121,\"classifyName\":\"睡前故事\",\"parentId\":12}");
        server.serve("goods/class/queryList", "{\"currentPage\":1,\"pageSize\":20,\"totalPage\":1,\"totalNumber\":2,"
                + "\"data\":[{\"goodsId\":73,\"name\":\"晚安绘本\"},{\"goodsId\":74,\"name\":\"月亮故事\"}]}");
        AppHost host = new AppHost();
        openHome(host);

        // a page's link to a category (appPages/classifyDetail) opens the categories page at it
        H5LinkSkipper.getInstance().dispatchUrl(ApiUrls.baseUrl() + "appPages/classifyDetail/index?firstId=12&secondId=121");
        // Waits up to 5000 ms for the activity the dispatched link starts.
        Activity page = host.follow(5000);
        assertEquals("GoodsCategoryActivity", page.getClass().getSimpleName());
        host.idle(2000);
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());

        // a turn of the device makes the page anew: it holds one categories page, which shows its goods
        page = host.recreate();
        host.idle(2000);
        // Exactly one: a restored fragment plus a newly added one would give 2 and fail.
        assertEquals(1, ((FragmentActivity) page).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals("GoodsCategoryFragment")).count());
        // 绘本图书 is the first-level name of firstId=12, and 晚安绘本 is one of the goods from queryList,
        // so the recreated page still holds the link's category.
        ListPagesTest.assertSeen(page, "绘本图书");
        ListPagesTest.assertSeen(page, "晚安绘本");
    }

    @Test
    public void theCartTabLoadsTheServersCartPageAndShowsItsTips() throws Exception {
        AppHost host = new AppHost();
        MainHomeActivity home = openHome(host);
        // the cart is for a signed-in user (the sign-in itself is another job): the app keeps the id and token
        SignedInUser.signIn(77);

        tapTab(home, "购物车");
        host.idle(1500);
        AppHost.assertNoDeadControls(home.getWindow().getDecorView());

        assertEquals("tab_shopCart", home.tabController.currentTabKey);
        Fragment cart = shown(home, "HomeShopCartFragment");
        // the cart's items and total are the server's web page, which the tab loads
        ViewGroup container = cart.getView().findViewById(R.id.ll_webview_container);
        WebView web = (WebView) container.getChildAt(0);
        assertTrue("the cart's page has a height", AppHost.onScreen(container) && container.getHeight() > 0);
        // The tab loads the cart URL with ?fromAppTab=1 appended.
        assertEquals(ApiUrls.cartUrl() + "?fromAppTab=1", Shadows.shadowOf(web).getLastLoadedUrl());

        // the page's script hands its config to the app (location.href = 'ngmall://cartV2Config?params=...'): its tips show in the title
        String config = new JSONObject().put("changeNavigationBarBgDistance", "50")
                .put("shopTips", new JSONArray().put("满99包邮").put("7天无理由退货")).toString();
        // The config JSON, for example
        // {"changeNavigationBarBgDistance":"50","shopTips":["满99包邮","7天无理由退货"]}, is Uri-encoded
        // into the params query. The client's shouldOverrideUrlLoading must return true, meaning
        // the app took the ngmall URL itself.
        assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "ngmall://cartV2Config?params=" + Uri.encode(config)));
        // Gives the handled config time to reach the title bar before its texts are read.
        host.idle(500);
        List<String> title = AppHost.visibleTexts(cart.getView().findViewById(R.id.title_bar));
        // The title keeps 购物车 and adds both tips from shopTips.
        assertTrue(title.toString(), title.contains("购物车") && title.contains("满99包邮") && title.contains("7天无理由退货"));
        AppHost.assertNoDeadControls(home.getWindow().getDecorView());
    }

    @Test
    public void theCartWebPageShowsItsTipsInItsTitle() throws Exception {
        AppHost host = new AppHost();
        MainHomeActivity home = openHome(host);
        SignedInUser.signIn(77);
        // a micro page's cart button (NormalSyneTroFragment) opens the cart as a web page
        PostcardRouter.buildEncodedWebRoute(ApiUrls.cartUrl()).navigation(home);
        Activity page = host.follow(5000);
        assertEquals(NormalWebViewActivity.class, page.getClass());
        host.idle(500);
        // The WebView is reached through the activity's bridge, not found by id.
        WebView web = (WebView) ((NormalWebViewActivity) page).bridge.getWebView().viewOfWebView();
        // Unlike the tab test, this config also sets showNavigationBarManage to true; the expected
        // title texts are the same.
        String config = new JSONObject().put("changeNavigationBarBgDistance", "50").put("showNavigationBarManage", true)
                .put("shopTips", new JSONArray().put("满99包邮").put("7天无理由退货")).toString();
        assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "ngmall://cartV2Config?params=" + Uri.encode(config)));
        host.idle(500);
        List<String> title = AppHost.visibleTexts(page.findViewById(R.id.title_bar));
        assertTrue(title.toString(), title.contains("购物车") && title.contains("满99包邮") && title.contains("7天无理由退货"));
        // Checks the whole web page activity after its title bar changed.
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
    }
}

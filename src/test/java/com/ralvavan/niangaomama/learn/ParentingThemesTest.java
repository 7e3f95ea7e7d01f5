/*
 * Robolectric tests for the parenting screens: theme detail and theme list, daily must-reads, and
 * the encyclopedia's category lists and entries. Each test sets the server's JSON answers, accepts
 * the privacy agreement and launches MainHomeActivity. It then reaches the screen under test
 * through a ParentingRouter route or through H5LinkSkipper.dispatchUrl, takes the activity that
 * host.follow yields and checks its visible texts, its controls and the requests in the backend's
 * log. The refresh and pull-down tests serve a path a second time before calling autoRefresh, so
 * the second load gets the new answer while the first screen keeps the old one. removeData undoes
 * the host and the served answers after every test.
 */
package com.ralvavan.niangaomama.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.utils.ParentingRouter;
import com.dorrotor.niangaomama.parenting.channel.knowledge_list.fragment.ParentChannelListItemFragment;
import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.channels.FuShiRecipeTest;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.start.AppHost;
import com.ralvavan.niangaomama.start.ServerFiles;
import com.ralvavan.niangaomama.start.TestBackend;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.config.ApiUrls;
import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/**
 * Parenting themes: a theme (opened the way the web pages' bridge opens it) shows the server's
 * name, introduction and articles of that theme, and none once a refresh answers an empty page;
 * the theme list shows the server's themes and asks for the next page when pulled up; the daily
 * must-reads show the server's articles; an encyclopedia list link opens its categories with their
 * rows, which a pull down replaces, and its close leaves; when its categories fail, the error
 * page's back leaves, and when a category's rows can't be read, its reload shows. An entry's recommended entry, tapped, plays its own video.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentingThemesTest {

    /**
     * One ServerFiles per test instance; removeData restores whatever the test served.
     */
    private final ServerFiles server = new ServerFiles();

    /**
     * JUnit runs this after every test, even one that failed, so no host or served answer carries
     * over into the next test.
     */
    @After
    public void removeData() throws Exception {
        AppHost.end();
        server.restore();
    }

    @Test
    public void aThemeOpensItsDetailWithTheServersNameAndIntroduction() throws Exception {
        // The backend's request log is read after navigation to check what the theme page asked
        // for.
        BackendStandIn backend = TestBackend.get();
        // The theme's name and introduction must both appear as visible texts on the detail page.
        server.serve("education/getThemeDetail", "{\"themeName\":\"宝宝辅食怎么添加\","
                + "\"image\":\"https://img.example.com/t32.png\",\"introduction\":\"从第一口米粉说起\"}");
        // Two posts, so the assertions show that the page lists every post and not just the first.
        server.serve("post/getPostList", "{\"totalNumber\":2,\"data\":[{\"postId\":71,\"title\":\"米粉怎么冲\"},"
                + "{\"postId\":72,\"title\":\"第一口辅食吃什么\"}]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        // Requests sent before this index belong to the home, so the themeId check only counts
        // what the theme page sent.
        int firstRequest = backend.requests().size();

        // the web pages' bridge (JsNavigationBridge) leads here; no native control does
        ParentingRouter.themeDetailRoute(32).navigation(home);
        Activity detail = host.follow(3000);
        host.idle(1500);
        AppHost.assertNoDeadControls(detail.getWindow().getDecorView());

        assertEquals("ParentingThemeDetailActivity", detail.getClass().getSimpleName());
        List<BackendStandIn.Request> requests = backend.requests();
        // The themeId of 32 is the one passed to themeDetailRoute; spaces are stripped from the
        // body before the match.
        assertTrue(requests.toString(), requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.equals("/education/getThemeDetail") && r.body.replace(" ", "").contains("\"themeId\":32")));
        List<String> texts = AppHost.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("宝宝辅食怎么添加"));
        assertTrue(texts.toString(), texts.contains("从第一口米粉说起"));
        assertTrue(texts.toString(), texts.contains("米粉怎么冲"));
        assertTrue(texts.toString(), texts.contains("第一口辅食吃什么"));
    }

    @Test
    public void aThemeRefreshedToAnEmptyFirstPageNoLongerShowsItsPosts() throws Exception {
        TestBackend.get();
        server.serve("education/getThemeDetail", "{\"themeName\":\"宝宝辅食怎么添加\",\"introduction\":\"从第一口米粉说起\"}");
        // A single post, so its title vanishing after the refresh is the one change the test looks
        // for.
        server.serve("post/getPostList", "{\"totalNumber\":1,\"data\":[{\"postId\":71,\"title\":\"米粉怎么冲\"}]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);

        // the web pages' bridge (JsNavigationBridge) leads here; no native control does
        ParentingRouter.themeDetailRoute(32).navigation(home);
        Activity detail = host.follow(3000);
        host.idle(1500);
        assertTrue(AppHost.visibleTexts(detail.getWindow().getDecorView()).contains("米粉怎么冲"));
        // This is served again before autoRefresh, so the refresh reads a first page with
        // totalNumber 0 and empty data.
        server.serve("post/getPostList", "{\"totalNumber\":0,\"data\":[]}");
        ((SmartRefreshLayout) detail.findViewById(R.id.srl_refresh)).autoRefresh();
        host.idle(2000);
        List<String> texts = AppHost.visibleTexts(detail.getWindow().getDecorView());
        // The introduction must stay after the refresh, which shows that only the post list
        // empties and the theme's header remains.
        assertTrue(texts.toString(), texts.contains("从第一口米粉说起"));
        assertFalse(texts.toString(), texts.contains("米粉怎么冲"));
    }

    @Test
    public void theThemeListShowsItsThemesAndAsksForTheNextPage() throws Exception {
        BackendStandIn backend = TestBackend.get();
        // A total of 12 themes is more than one page of 10, so pulling up has a second page to ask
        // for, and the check expects pageNumber 2 with pageSize 10.
        server.serve("education/getThemeList", "{\"totalNumber\":12,\"data\":["
                + "{\"themeId\":31,\"image\":\"https://img.example.com/t31.png\"},"
                + "{\"themeId\":32,\"image\":\"https://img.example.com/t32.png\"}]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        int firstRequest = backend.requests().size();

        // the web pages' bridge (JsNavigationBridge) leads here; no native control does
        ParentingRouter.themeListRoute().navigation(home);
        Activity list = host.follow(3000);
        host.idle(1500);
        AppHost.assertNoDeadControls(list.getWindow().getDecorView());

        RecyclerView themes = list.findViewById(R.id.rv_recyclerview);
        // A row counts only if it has an iv_theme view that is shown and has a height above zero;
        // rows without that view add nothing, and exactly 2 must pass, one for each served theme.
        int shownThemes = 0;
        for (int i = 0; i < themes.getChildCount(); i++) {
            View theme = themes.getChildAt(i).findViewById(R.id.iv_theme);
            shownThemes += theme != null && theme.isShown() && theme.getHeight() > 0 ? 1 : 0;
        }
        assertEquals("both themes' pictures are shown", 2, shownThemes);
        ((SmartRefreshLayout) list.findViewById(R.id.srl_refresh)).autoLoadMore();
        host.idle(1500);
        List<BackendStandIn.Request> requests = backend.requests();
        assertTrue(requests.toString(), requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.equals("/education/getThemeList") && r.body.replace(" ", "").contains("\"pageNumber\":2")
                        && r.body.replace(" ", "").contains("\"pageSize\":10")));
    }

    @Test
    public void theMustReadsShowTheServersArticles() throws Exception {
        TestBackend.get();
        // Both articles' titles must appear on the must-reads page.
        server.serve("content/home/babyRearHistory", "{\"totalNumber\":2,\"data\":["
                + "{\"date\":\"2026-12-14\",\"postId\":81,\"title\":\"宝宝夜醒怎么办\",\"phaseCode\":2,\"year\":1},"
                + "{\"date\":\"2026-12-14\",\"postId\":82,\"title\":\"出牙期的护理\",\"phaseCode\":2,\"year\":1}]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);

        // the web pages' bridge and links (JsNavigationBridge, H5LinkSkipper) lead here; no native control does
        ParentingRouter.needRoute().navigation(home);
        Activity needs = host.follow(3000);
        host.idle(1500);
        AppHost.assertNoDeadControls(needs.getWindow().getDecorView());

        assertEquals("ParentingNeedActivity", needs.getClass().getSimpleName());
        List<String> texts = AppHost.visibleTexts(needs.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("宝宝夜醒怎么办"));
        assertTrue(texts.toString(), texts.contains("出牙期的护理"));
    }

    @Test
    public void anEncyclopediaListLinkOpensItsCategoriesWithTheirRowsAndItsCloseLeaves() throws Exception {
        BackendStandIn backend = TestBackend.get();
        // The category answer gives the page name 宝宝护理 and two categories, 发热 with id 5 and 咳嗽
        // with id 6.
        server.serve("parentChannel/getCategoryList", "{\"name\":\"宝宝护理\",\"categoryList\":["
                + "{\"id\":5,\"name\":\"发热\"},{\"id\":6,\"name\":\"咳嗽\"}]}");
        // The same two rows answer every node-list request, whichever category asks.
        server.serve("parentChannel/getNodeList", "{\"data\":[{\"nodeId\":61,\"title\":\"宝宝发烧怎么办\"},"
                + "{\"nodeId\":62,\"title\":\"物理降温的方法\"}]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        host.launchUntil(MainHomeActivity.class);

        // an encyclopedia link on a tab's page, as the link skipper follows it
        H5LinkSkipper.getInstance().dispatchUrl(ApiUrls.baseUrl() + "parentingChannel/baike/subpage/12?level3Id=6");
        Activity list = host.follow(3000);
        host.idle(2000);
        assertEquals("ParentChannelListActivity", list.getClass().getSimpleName());
        // No request count was saved before the link, so the whole log is searched; the expected
        // parentCategoryId of 12 is the number in the link's path.
        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(r ->
                r.path.equals("/parentChannel/getCategoryList") && r.body.replace(" ", "").contains("\"parentCategoryId\":12")));
        List<String> texts = AppHost.visibleTexts(list.getWindow().getDecorView());
        // The header, both category names and both rows must all be visible at once.
        for (String seen : new String[] {"宝宝护理", "发热", "咳嗽", "宝宝发烧怎么办", "物理降温的方法"}) {
            assertTrue(seen + " in " + texts, texts.contains(seen));
        }
        AppHost.assertNoDeadControls(list.getWindow().getDecorView());
        AppHost.tap(list.findViewById(R.id.iv_close));
        // isFinishing is read right after the tap with no idle between them.
        assertTrue("the close leaves the list", list.isFinishing());
    }

    @Test
    public void anEncyclopediaListPulledDownShowsTheServersNewRows() throws Exception {
        TestBackend.get();
        // One category, so its node list is the only one the pull down reloads.
        server.serve("parentChannel/getCategoryList", "{\"name\":\"宝宝护理\",\"categoryList\":[{\"id\":5,\"name\":\"发热\"}]}");
        server.serve("parentChannel/getNodeList", "{\"data\":[{\"nodeId\":61,\"title\":\"宝宝发烧怎么办\"},"
                + "{\"nodeId\":62,\"title\":\"物理降温的方法\"}]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        host.launchUntil(MainHomeActivity.class);

        H5LinkSkipper.getInstance().dispatchUrl(ApiUrls.baseUrl() + "parentingChannel/baike/subpage/12");
        Activity list = host.follow(3000);
        host.idle(2000);
        assertTrue(AppHost.visibleTexts(list.getWindow().getDecorView()).contains("物理降温的方法"));
        // This is served again before the pull down; the asserts below expect the new row to
        // replace the old ones rather than be added after them.
        server.serve("parentChannel/getNodeList", "{\"data\":[{\"nodeId\":63,\"title\":\"退烧药怎么选\"}]}");
        ((SmartRefreshLayout) list.findViewById(R.id.refresh_layout_parent_channel_list)).autoRefresh();
        host.idle(2000);
        List<String> texts = AppHost.visibleTexts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("退烧药怎么选"));
        assertFalse(texts.toString(), texts.contains("物理降温的方法"));
    }

    @Test
    public void anEncyclopediaListWhoseCategoriesFailShowsTheErrorPageWhoseBackLeaves() throws Exception {
        TestBackend.get();
        // An array answer where the other tests serve an object with categoryList; the test
        // expects it to end on the error page.
        server.serve("parentChannel/getCategoryList", "[]");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        host.launchUntil(MainHomeActivity.class);

        H5LinkSkipper.getInstance().dispatchUrl(ApiUrls.baseUrl() + "parentingChannel/baike/subpage/12");
        Activity list = host.follow(3000);
        host.idle(1500);
        // The reload is looked up on the whole page, which here is the error page.
        assertTrue("the reload shows", AppHost.onScreen(list.findViewById(R.id.tv_reload)));
        AppHost.assertNoDeadControls(list.getWindow().getDecorView());
        // The error page's own back control, not the title bar's close, must finish the list.
        AppHost.tap(list.findViewById(R.id.iv_back_base_multi_pager_error));
        assertTrue("the error page's back leaves the list", list.isFinishing());
    }

    @Test
    public void anEncyclopediaListWhoseRowsCannotBeReadShowsItsReload() throws Exception {
        TestBackend.get();
        server.serve("parentChannel/getCategoryList", "{\"name\":\"宝宝护理\",\"categoryList\":[{\"id\":5,\"name\":\"发热\"}]}");
        // an answer the app can't read as a page of rows: no server error, a failure all the same
        server.serve("parentChannel/getNodeList", "[]");
        // The category answer is readable, so the page itself loads and only the category's rows
        // fail.
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        host.launchUntil(MainHomeActivity.class);

        H5LinkSkipper.getInstance().dispatchUrl(ApiUrls.baseUrl() + "parentingChannel/baike/subpage/12");
        Activity list = host.follow(3000);
        host.idle(2000);
        // The first ParentChannelListItemFragment among the activity's support fragments holds the
        // category's rows; get() throws if there is none.
        Fragment rows = ((FragmentActivity) list).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ParentChannelListItemFragment).findFirst().get();
        // The reload is looked up inside that fragment's view, so the page's own error reload
        // cannot satisfy the check.
        assertTrue("the category's reload shows, not its loading", AppHost.onScreen(rows.requireView().findViewById(R.id.tv_reload)));
        AppHost.assertNoDeadControls(list.getWindow().getDecorView());
    }

    @Test
    public void anEncyclopediaEntryShowsItsRecommendations() throws Exception {
        BackendStandIn backend = TestBackend.get();
        // Entry 61 carries video vid-61; the two recommendations must both be visible on its page.
        server.serve("parentChannel/getNodeDetail", "{\"nodeId\":61,\"title\":\"宝宝发烧怎么办\",\"childRearingVideo\":\"vid-61\"}");
        server.serve("parentChannel/getNodeRecommend", "[{\"nodeId\":62,\"title\":\"物理降温的方法\"},"
                + "{\"nodeId\":63,\"title\":\"退烧药怎么选\"}]");
        // The play-auth answer lets a play request complete; the last check looks for that
        // request.
        server.serve("knowledge/source/getSourcePlayAuth", "{\"playAuth\":\"auth-6\"}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);

        // an entry of the encyclopedia's lists and feed (ParentChannelListItemFragment, MicroFeedStreamHelper) leads here
        ParentingRouter.channelDetailRoute(61).navigation(home);
        Activity entry = host.follow(3000);
        // A 3 s idle gives the entry time to load its detail and its recommendations before
        // controls and texts are checked.
        host.idle(3000);
        AppHost.assertNoDeadControls(entry.getWindow().getDecorView());

        assertEquals("ParentChannelDetailActivity", entry.getClass().getSimpleName());
        List<String> texts = AppHost.visibleTexts(entry.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("物理降温的方法"));
        assertTrue(texts.toString(), texts.contains("退烧药怎么选"));

        // a recommended entry, tapped, opens and plays its own video from its play, going on over
        // mobile data where asked
        server.serve("parentChannel/getNodeDetail", "{\"nodeId\":62,\"title\":\"物理降温的方法\",\"childRearingVideo\":\"vid-62\"}");
        // The request mark is set after vid-62 is served and before the tap, so only the
        // recommended entry's requests are searched.
        int firstRequest = backend.requests().size();
        // FuShiRecipeTest.textView finds the recommendation by its title in the entry's view tree.
        AppHost.tap(FuShiRecipeTest.textView(entry.getWindow().getDecorView(), "物理降温的方法"));
        Activity next = host.follow(3000);
        host.idle(3000);

        // The opened activity must be a new one and not the entry itself.
        assertTrue("the recommended entry opens", next != null && next != entry);
        AppHost.assertNoDeadControls(next.getWindow().getDecorView());
        AppHost.tap(next.findViewById(R.id.iv_play));
        host.idle(1000);
        // The continue control is tapped only when it is found and on screen, so the test passes
        // whether or not the mobile-data notice appears.
        View goOn = next.findViewById(R.id.btn_unavailable_continue);
        if (goOn != null && AppHost.onScreen(goOn)) {
            AppHost.tap(goOn);
            host.idle(1000);
        }
        List<BackendStandIn.Request> requests = backend.requests();
        // The play-auth request must name vid-62, the recommended entry's video, not vid-61;
        // endsWith lets any path prefix match.
        assertTrue(requests.toString(), requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.endsWith("/getSourcePlayAuth") && r.body.contains("vid-62")));
    }
}

/*
 * Exercises search end to end. Each test serves its answers through ServerFiles and records
 * privacy agreement. The search helper then walks launch, college tab, search page and result
 * page, and tapTab picks a result tab before texts or request bodies are checked. Two tests hold a
 * backend path so a request stays pending while the page is acted on, releasing it in finally. The
 * keyword test instead writes files directly into the data folder. removeResult ends the app,
 * deletes those direct files and restores everything written through ServerFiles.
 */
package com.ralvavan.niangaomama.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralvavan.niangaomama.MainHomeActivity;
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
import org.robolectric.Shadows;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/**
 * Search from the main home: the search bar of the college tab opens the search page; a keyword
 * typed there and sent with the keyboard's search key opens the result page, which asks the server
 * for everything matching the keyword and shows what it answers.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Files the keyword test writes directly into the data folder; the other tests leave them
     * null.
     */
    private Path result;
    private Path rights;
    /**
     * Per-test answers; restore in removeResult puts back each overwritten file's earlier content
     * or deletes a new one.
     */
    private final ServerFiles server = new ServerFiles();

    @After
    public void removeResult() throws Exception {
        AppHost.end();
        // Guarded because only the keyword test sets these paths.
        if (result != null) {
            Files.deleteIfExists(result);
            Files.deleteIfExists(rights);
        }
        server.restore();
    }

    /** The result page's course and goods tabs, chosen after a search, list the server's rows. */
    @Test
    public void theCourseAndGoodsTabsShowTheServersRows() throws Exception {
        TestBackend.get();
        // An empty all-results answer leaves the all tab with no rows, so the titles asserted
        // below can only come from the course and goods tabs' own requests.
        server.serve("search/all", "[]");
        // Served because the result page also asks for the user's price rights before it shows
        // results.
        server.serve("account/getCivicPriceRights", "{\"civicPriceRights\":0,\"joinGroup\":true,\"wxLiteToApp\":0}");
        server.serve("search/searchCourse", "{\"totalNumber\":2,\"data\":["
                + "{\"id\":31,\"name\":\"辅食添加全攻略\",\"subtitle\":\"从六个月开始\",\"bizType\":1},"
                + "{\"id\":32,\"name\":\"手指食物入门\",\"subtitle\":\"八个月起\",\"bizType\":1}]}");
        server.serve("search/searchGoods", "{\"totalNumber\":2,\"data\":["
                + "{\"id\":41,\"name\":\"高铁米粉\",\"appPrice\":3900,\"stock\":10},"
                + "{\"id\":42,\"name\":\"辅食碗勺\",\"appPrice\":2900,\"stock\":10}]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        Activity resultPage = search(host, "辅食");

        // Each tab is chosen through its indicator title, and the shown tab asks the server for
        // its own rows.
        tapTab(host, resultPage, "课程");
        host.idle(2000);
        AppHost.assertNoDeadControls(resultPage.getWindow().getDecorView());
        List<String> texts = AppHost.visibleTexts(resultPage.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("辅食添加全攻略"));
        assertTrue(texts.toString(), texts.contains("手指食物入门"));

        tapTab(host, resultPage, "商品");
        host.idle(2000);
        AppHost.assertNoDeadControls(resultPage.getWindow().getDecorView());
        texts = AppHost.visibleTexts(resultPage.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("高铁米粉"));
        assertTrue(texts.toString(), texts.contains("辅食碗勺"));
    }

    /**
     * A sort picked while the course tab's next page is on its way: once both answer, the next
     * page asked for is the new order's second, the old order's page being left aside.
     */
    @Test
    public void aSortPickedWhileMoreCoursesLoadGoesOnFromTheNewOrdersSecondPage() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("search/all", "[]");
        server.serve("account/getCivicPriceRights", "{\"civicPriceRights\":0,\"joinGroup\":true,\"wxLiteToApp\":0}");
        // A totalNumber of 30 against only two rows leaves more pages to load, so autoLoadMore
        // sends another searchCourse request.
        server.serve("search/searchCourse", "{\"totalNumber\":30,\"data\":["
                + "{\"id\":31,\"name\":\"辅食添加全攻略\",\"bizType\":1},{\"id\":32,\"name\":\"手指食物入门\",\"bizType\":1}]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        Activity resultPage = search(host, "辅食");
        tapTab(host, resultPage, "课程");
        host.idle(2000);
        AppHost.assertNoDeadControls(resultPage.getWindow().getDecorView());
        // The course list fragment is found by simple class name among the result page's
        // fragments; get fails the test if none matches.
        View courses = ((FragmentActivity) resultPage).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals("CourseFragment")).findFirst().get().getView();
        SmartRefreshLayout list = courses.findViewById(R.id.srl_content_all_list_refresh);
        AppHost.tap(courses.findViewById(R.id.ll_sort_type));
        // Tapping the sort control shows a popup, and Robolectric's latest popup window is that
        // sort menu.
        PopupWindow sorts = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppHost.assertNoDeadControls(sorts.getContentView().getRootView());
        // From here the backend holds back searchCourse answers, so the load-more request stays
        // pending while a new order is picked.
        backend.hold("/search/searchCourse");
        try {
            // the list pulled up for more, and 最新 picked before that page answers
            list.autoLoadMore();
            host.idle(500);
            // The new-order choice is tapped while the old order's next page is still unanswered.
            AppHost.tap(sorts.getContentView().findViewById(R.id.tv_pop_sort_new));
            host.idle(500);
        } finally {
            // Released in finally so a failing step cannot leave the path held for later tests on
            // the shared backend.
            backend.release("/search/searchCourse");
        }
        host.idle(2000);
        // Counted after the held answers have had time to land, so only the next load-more's
        // requests are inspected.
        int before = backend.requests().size();
        list.autoLoadMore();
        host.idle(1500);
        List<BackendStandIn.Request> sent = backend.requests().subList(before, backend.requests().size());
        // Spaces are stripped before matching. A request carrying both pageNumber 2 and orderType
        // 3 shows the paging restarted under the picked order rather than continuing the old
        // order's count.
        assertTrue(sent.toString(), sent.stream().anyMatch(r -> r.path.equals("/search/searchCourse")
                && r.body.replace(" ", "").contains("\"pageNumber\":2") && r.body.replace(" ", "").contains("\"orderType\":3")));
    }

    /** A keyword the knowledge and note searches find nothing for shows each tab's empty notice. */
    @Test
    public void emptyKnowledgeAndNoteTabsShowTheirEmptyNotices() throws Exception {
        TestBackend.get();
        server.serve("search/all", "[]");
        // Both searches answer zero rows, so each tab must show the notice from the app's own
        // string resources, looked up below rather than written out.
        server.serve("search/searchIxdeRo", "{\"totalNumber\":0,\"data\":[]}");
        server.serve("search/searchPost", "{\"totalNumber\":0,\"data\":[]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        Activity resultPage = search(host, "辅食");
        tapTab(host, resultPage, "知识");
        host.idle(2000);
        AppHost.assertNoDeadControls(resultPage.getWindow().getDecorView());
        List<String> texts = AppHost.visibleTexts(resultPage.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(resultPage.getString(R.string.base_search_empty_know)));
        tapTab(host, resultPage, "帖子");
        host.idle(2000);
        texts = AppHost.visibleTexts(resultPage.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(resultPage.getString(R.string.base_search_empty_note)));
    }

    /** A post the server sends with no view or like count shows no count line, not the word null. */
    @Test
    public void aPostWithoutCountsShowsNoNullInAllResults() throws Exception {
        TestBackend.get();
        // This post carries no accessNum or likeNum, unlike the post in the keyword test.
        server.serve("search/all", "[{\"type\":6,\"tabName\":\"帖子\",\"totalNumber\":5,\"postList\":["
                + "{\"postId\":62,\"title\":\"刚发的辅食记录\"}]}]");
        server.serve("account/getCivicPriceRights", "{\"civicPriceRights\":0,\"joinGroup\":true,\"wxLiteToApp\":0}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        Activity resultPage = search(host, "辅食");
        tapTab(host, resultPage, "全部");
        host.idle(2000);
        AppHost.assertNoDeadControls(resultPage.getWindow().getDecorView());
        List<String> texts = AppHost.visibleTexts(resultPage.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("刚发的辅食记录"));
        // No visible text may contain null, which catches a missing count being joined into a
        // line.
        assertTrue(texts.toString(), texts.stream().noneMatch(t -> t.contains("null")));
    }

    /** The goods tab's first page failing, its 重新加载 shows the loading page while the tab asks again. */
    @Test
    public void theGoodsTabsRetryShowsLoadingWhileItAsksAgain() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("search/all", "[]");
        server.serve("account/getCivicPriceRights", "{\"civicPriceRights\":0,\"joinGroup\":true,\"wxLiteToApp\":0}");
        // A literal null body gives the goods tab's first page no data, which leads it to show its
        // reload control.
        server.serve("search/searchGoods", "null");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        Activity resultPage = search(host, "辅食");
        tapTab(host, resultPage, "商品");
        host.idle(2000);
        AppHost.assertNoDeadControls(resultPage.getWindow().getDecorView());
        View goods = ((FragmentActivity) resultPage).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals("GoodsFragment")).findFirst().get().getView();
        // The retry's request is held so the loading view can be checked while that request is
        // still pending.
        backend.hold("/search/searchGoods");
        try {
            AppHost.tap(goods.findViewById(R.id.tv_reload));
            host.idle(500);
            assertTrue(AppHost.onScreen(goods.findViewById(R.id.iv_loading)));
        } finally {
            backend.release("/search/searchGoods");
        }
        // After release the answer is given time to land before removeResult ends the app.
        host.idle(1000);
    }

    /**
     * Opens the search page from the college tab's search bar, as a person does (the home tab's
     * web page shows no native search bar), sends the keyword with the keyboard's search key and
     * returns the result page.
     */
    private static Activity search(AppHost host, String keyword) throws Exception {
        // Runs the start chain until the main home is up and returns it.
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        ViewGroup bar = home.findViewById(R.id.ll_bottom_navigation_container);
        // The college tab is found by its label, not its position: any bottom-bar child whose
        // texts include 学院 is tapped.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (AppHost.visibleTexts(bar.getChildAt(i)).contains("学院")) {
                AppHost.tap(bar.getChildAt(i));
            }
        }
        host.idle(1500);
        // The college fragment is looked up after the tap and idle, since it is only present once
        // its tab has been shown.
        Fragment college = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals("HomeCollegeFragment")).findFirst().get();
        AppHost.assertNoDeadControls(home.getWindow().getDecorView());
        AppHost.tap(college.getView().findViewById(R.id.ll_search));
        Activity searchPage = host.follow(5000);
        // The search bar must open the search page directly; any other next activity fails here.
        assertEquals("SearchInitialActivity", searchPage.getClass().getSimpleName());
        host.idle(1000);
        AppHost.assertNoDeadControls(searchPage.getWindow().getDecorView());
        EditText box = searchPage.findViewById(R.id.et_search_edittext);
        box.setText(keyword);
        // Sending the search action through onEditorAction is how the keyboard's search key
        // reaches the box's listener, which opens the result page.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity resultPage = host.follow(5000);
        assertEquals("SearchResultActivity", resultPage.getClass().getSimpleName());
        host.idle(2000);
        AppHost.assertNoDeadControls(resultPage.getWindow().getDecorView());
        return resultPage;
    }

    @Test
    public void aKeywordTypedOnTheSearchPageAsksTheServerAndShowsItsResults() throws Exception {
        BackendStandIn backend = TestBackend.get();
        // Written directly rather than through ServerFiles; removeResult deletes it, together with
        // the rights file.
        result = TestBackend.data().resolve("search/all.json");
        Files.createDirectories(result.getParent());
        // a post, a series course (bizType 13, a picture card) and a course
        Files.write(result, ("[{\"type\":6,\"tabName\":\"帖子\",\"totalNumber\":5,\"postList\":["
                + "{\"postId\":61,\"title\":\"辅食第一口吃什么\",\"accessNum\":12,\"likeNum\":3}]},"
                + "{\"type\":3,\"tabName\":\"课程\",\"totalNumber\":30,\"courseList\":["
                + "{\"courseId\":33,\"courseTitle\":\"辅食系列课\",\"bizType\":13,\"imageUrL\":\"http://img.example.com/c/33.png\","
                + "\"courseDetailUrl\":\"http://h5.example.com/series/33\"},"
                + "{\"courseId\":31,\"courseTitle\":\"宝宝辅食添加全攻略\",\"courseSubtitle\":\"从六个月开始\",\"bizType\":1}]}]")
                .getBytes("UTF-8"));
        // the result page asks for the user's price rights alongside, and shows the results once both answer
        rights = TestBackend.data().resolve("account/getCivicPriceRights.json");
        Files.createDirectories(rights.getParent());
        Files.write(rights, "{\"civicPriceRights\":0,\"joinGroup\":true,\"wxLiteToApp\":0}".getBytes("UTF-8"));
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        // Counted after the files are written and before the app starts, so only this test's
        // requests are searched below.
        int firstRequest = backend.requests().size();

        AppHost host = new AppHost();
        Activity resultPage = search(host, "辅食");
        // The typed keyword reaches the result page as its searchKey extra.
        assertEquals("辅食", resultPage.getIntent().getStringExtra("searchKey"));
        // the college's search opens the results on the course tab; 全部 lists all the server found
        tapTab(host, resultPage, "全部");
        host.idle(2000);
        AppHost.assertNoDeadControls(resultPage.getWindow().getDecorView());

        List<BackendStandIn.Request> requests = backend.requests();
        // The all-search request body must carry keyWord 辅食 once spaces are removed; the failure
        // message lists only this test's requests.
        assertTrue(requests.subList(firstRequest, requests.size()).toString(),
                requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.equals("/search/all") && r.body.replace(" ", "").contains("\"keyWord\":\"辅食\"")));
        List<String> texts = AppHost.visibleTexts(resultPage.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("宝宝辅食添加全攻略") && texts.contains("辅食第一口吃什么"));
        // Both the post section and the course section must actually be on screen, not just
        // present in the layout.
        assertTrue(AppHost.onScreen(resultPage.findViewById(R.id.view_post_root)));
        assertTrue(AppHost.onScreen(resultPage.findViewById(R.id.view_course_root)));
    }

    /**
     * Taps the result page's tab of the given title, as a person does, and lets the pager scroll to it.
     */
    private static void tapTab(AppHost host, Activity page, String title) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views inside the indicator whose text contains the title,
        // ignoring case; the first match is tapped, and an unknown title fails with an index
        // error.
        page.findViewById(R.id.indicator).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        AppHost.tap(found.get(0));
        // Lets the pager finish scrolling to the chosen tab before the caller acts on it.
        host.idle(1000);
    }

}

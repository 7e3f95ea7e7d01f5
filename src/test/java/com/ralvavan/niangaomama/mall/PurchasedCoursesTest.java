package com.ralvavan.niangaomama.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotor.base_lib.utils.ARouterEx;
import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.start.AppHost;
import com.ralvavan.niangaomama.start.ServerFiles;
import com.ralvavan.niangaomama.start.SignedInUser;
import com.ralvavan.niangaomama.start.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.config.ApiUrls;
import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/** "My purchases" asks the server for the signed-in user's bought courses, shows their rows and opens them. */
@RunWith(RobolectricTestRunner.class)
public class PurchasedCoursesTest {

    private final ServerFiles server = new ServerFiles();

    @After
    public void cleanUp() throws Exception {
        AppHost.end();
        server.restore();
        // the encrypted store outlives a test; leave no user behind
        SignedInUser.signOut();
    }

    /** Opens "my purchases" of a signed-in user who has bought before, with the given courses and guesses. */
    private Activity openPurchases(AppHost host, String courses, String guesses) throws Exception {
        server.serve("education/course/pageQueryAllSubscriptions", "{\"pageNumber\":1,\"pageSize\":20,\"totalNumber\":2,\"data\":[" + courses + "]}");
        server.serve("education/getStudyDays", "{\"studyDays\":5,\"isNew\":false}");
        server.serve("education/course/tryLearnRecently", guesses.isEmpty() ? "{}" : "{\"totalNumber\":2,\"list\":[" + guesses + "]}");
        server.serve("education/1/course/queryNewKnowledgeRecommendCourse", "{}");
        server.serve("resource/queryAdList", "[]");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        SignedInUser.signIn(77);
        // as the me tab's purchases entry opens it
        ARouterEx.Content.skipToNewPurchasedActivity().navigation(home);
        Activity page = host.follow(3000);
        assertNotNull("my purchases opens", page);
        assertEquals("NewPurHomeActivity", page.getClass().getSimpleName());
        host.idle(2000);
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
        return page;
    }

    /**
     * The rows of "all courses" show each course's title and learning state, and a tap on a row
     * opens its course: a column opens its column page, a new-cell course's link its detail page, whose
     * back leaves it.
     */
    @Test
    public void theRowsShowTheirStateAndATapOpensTheCourse() throws Exception {
        BackendStandIn backend = TestBackend.get();
        int firstRequest = backend.requests().size();
        AppHost host = new AppHost();
        // the column's page loads what the server sells
        server.serve("education/9/course/getCourseRelaDetail", "{\"courseId\":601,\"relaId\":602,\"sourceId\":603,\"detailId\":9,"
                + "\"title\":\"新细胞第一课\",\"isBuy\":true,\"contentId\":77}");
        server.serve("knowledge/commodity/getCommodityById", "{\"id\":501,\"name\":\"宝宝辅食二十讲\",\"amount\":4900,"
                + "\"isFree\":0,\"isBuy\":true,\"periods\":20,\"type\":2}");
        Activity page = openPurchases(host,
                "{\"courseId\":501,\"bizType\":1,\"courseType\":2,\"sourceType\":0,\"title\":\"宝宝辅食二十讲\",\"periods\":20,\"notLearnNum\":17},"
                + "{\"courseId\":601,\"bizType\":9,\"title\":\"新细胞启蒙课\",\"periods\":12,\"notLearnNum\":12,"
                + "\"cellCourseLearnDomain\":\"" + ApiUrls.cellUrl() + "/detail?courseId=601&relaId=602&sourceId=603\"},"
                + "{\"courseId\":801,\"bizType\":1,\"courseType\":4,\"sourceType\":0,\"title\":\"辅食组合课\",\"periods\":2,\"notLearnNum\":2}", "");

        // the signed-in user's purchases are asked for, page by page
        List<BackendStandIn.Request> requests = backend.requests();
        assertTrue(requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.equals("/education/course/pageQueryAllSubscriptions") && r.body.replace(" ", "").contains("\"pageNo\":1")));
        ListPagesTest.assertSeen(page, "宝宝辅食二十讲");
        // each row shows its lessons and how many are learned: 20 and 20 - 17, 12 and 12 - 12
        assertEquals(List.of("20", "3"), numbers(row(page.getWindow().getDecorView(), "宝宝辅食二十讲"), "宝宝辅食二十讲"));
        assertEquals(List.of("12", "0"), numbers(row(page.getWindow().getDecorView(), "新细胞启蒙课"), "新细胞启蒙课"));

        AppHost.tap(row(page.getWindow().getDecorView(), "宝宝辅食二十讲"));
        Activity column = host.follow(3000);
        assertNotNull("the column opens", column);
        assertEquals(501L, column.getIntent().getLongExtra("goodsId", 0));
        host.idle(2000);
        AppHost.assertNoDeadControls(column.getWindow().getDecorView());
        // back on my purchases, the new-cell course's row opens its course
        AppHost.tap(column.findViewById(R.id.iv_titleBar_back));
        assertTrue(column.isFinishing());

        AppHost.tap(row(page.getWindow().getDecorView(), "新细胞启蒙课"));
        Activity cell = host.follow(3000);
        assertNotNull("the new-cell course opens", cell);
        host.idle(2000);
        AppHost.assertNoDeadControls(cell.getWindow().getDecorView());
        assertEquals("NewCellCourseDetailActivity", cell.getClass().getSimpleName());
        assertEquals(601L, cell.getIntent().getLongExtra("courseId", 0));
        // its lesson shows, its title and content below the video, and the player's back leaves it
        ListPagesTest.assertSeen(cell, "新细胞第一课");
        View video = cell.findViewById(R.id.view_video);
        int videoBottom = topOnScreen(video) + video.getHeight();
        assertTrue("the title is clear of the video", AppHost.onScreen(cell.findViewById(R.id.tv_title))
                && topOnScreen(cell.findViewById(R.id.tv_title)) >= videoBottom);
        assertTrue("the content is clear of the video", topOnScreen(cell.findViewById(R.id.vp)) >= videoBottom);
        AppHost.tap(cell.findViewById(R.id.iv_back_ngmm_player_knowledge));
        assertTrue(cell.isFinishing());

        // a combined course's row opens the combined page, whose course item opens that course
        server.serve("knowledge/commodity/getCommodityById", "{\"id\":801,\"name\":\"辅食组合课\",\"type\":4,\"isBuy\":true,"
                + "\"relationGoodsList\":[{\"goodsId\":501,\"goodsName\":\"辅食第一课\",\"goodsType\":2},"
                + "{\"goodsId\":502,\"goodsName\":\"辅食第二课\",\"goodsType\":2}]}");
        View combinedRow = row(page.getWindow().getDecorView(), "辅食组合课");
        host.swipeUntilShown(page, combinedRow);
        AppHost.tap(combinedRow);
        Activity combined = host.follow(3000);
        assertNotNull("the combined course opens", combined);
        assertEquals(801L, combined.getIntent().getLongExtra("goodsId", 0));
        host.idle(2000);
        AppHost.assertNoDeadControls(combined.getWindow().getDecorView());
        View item = ListPagesTest.find(combined.getWindow().getDecorView(), "辅食第二课");
        host.swipeUntilShown(combined, item);
        AppHost.tap(item);
        Activity course = host.follow(3000);
        assertNotNull("the combined course's item opens", course);
        assertEquals(502L, course.getIntent().getLongExtra("goodsId", 0));
    }

    /**
     * A box course's row (math, series and the like) opens its course: a math course its loading page;
     * a "guess you want to learn" row opens its course as well.
     */
    @Test
    public void aBoxCourseRowOpensItsCourse() throws Exception {
        TestBackend.get();
        AppHost host = new AppHost();
        Activity page = openPurchases(host,
                "{\"courseId\":701,\"bizType\":4,\"title\":\"思维数学\",\"subTitle\":\"每天一关\"},"
                + "{\"courseId\":702,\"bizType\":4,\"title\":\"数学启蒙\",\"subTitle\":\"玩中学\"}",
                "{\"courseId\":703,\"bizType\":4,\"title\":\"逻辑思维\",\"subTitle\":\"一起玩\"},"
                + "{\"courseId\":704,\"bizType\":4,\"title\":\"数感启蒙\",\"subTitle\":\"数一数\"}");

        ListPagesTest.assertSeen(page, "思维数学");
        ListPagesTest.assertSeen(page, "数学启蒙");
        View row = null;
        for (View v = ListPagesTest.find(page.getWindow().getDecorView(), "数学启蒙"); row == null; v = (View) v.getParent()) {
            row = v.getId() == R.id.content_new_purchased_all_box_content ? v : null;
        }
        AppHost.tap(row);
        Activity math = host.follow(3000);
        assertNotNull("the math course opens", math);
        host.idle(2000);
        AppHost.assertNoDeadControls(math.getWindow().getDecorView());
        assertEquals(702L, math.getIntent().getLongExtra("courseId", 0));

        // below the courses, the last guess can be brought on screen, and a guess row opens its course
        host.swipeUntilShown(page, ListPagesTest.find(page.getWindow().getDecorView(), "数一数"));
        ListPagesTest.assertSeen(page, "数感启蒙");
        ListPagesTest.assertSeen(page, "数一数");
        View guess = null;
        for (View v = ListPagesTest.find(page.getWindow().getDecorView(), "逻辑思维"); guess == null; v = (View) v.getParent()) {
            guess = v.getId() == R.id.content_new_purchased_guess_content_item_content ? v : null;
        }
        host.swipeUntilShown(page, guess);
        AppHost.tap(guess);
        Activity guessed = host.follow(3000);
        assertNotNull("the guessed course opens", guessed);
        assertEquals(703L, guessed.getIntent().getLongExtra("courseId", 0));
    }

    /** Three guesses: the "guess you want to learn" block shows its first two rows, each with its course. */
    @Test
    public void threeGuessesShowTheirFirstTwoRows() throws Exception {
        TestBackend.get();
        AppHost host = new AppHost();
        Activity page = openPurchases(host,
                "{\"courseId\":701,\"bizType\":4,\"title\":\"思维数学\",\"subTitle\":\"每天一关\"}",
                "{\"courseId\":703,\"bizType\":4,\"title\":\"逻辑思维\",\"subTitle\":\"一起玩\"},"
                + "{\"courseId\":704,\"bizType\":4,\"title\":\"数感启蒙\",\"subTitle\":\"数一数\"},"
                + "{\"courseId\":705,\"bizType\":4,\"title\":\"空间启蒙\",\"subTitle\":\"搭一搭\"}");

        View second = ListPagesTest.find(page.getWindow().getDecorView(), "数一数");
        assertNotNull("the second guess shows its course", second);
        host.swipeUntilShown(page, second);
        ListPagesTest.assertSeen(page, "逻辑思维");
        ListPagesTest.assertSeen(page, "数感启蒙");
    }

    /** The numbers a row shows beside its title, in order. */
    private static List<String> numbers(View row, String title) {
        List<String> found = new ArrayList<>();
        for (String text : AppHost.visibleTexts(row)) {
            Matcher m = Pattern.compile("\\d+").matcher(text.equals(title) ? "" : text);
            while (m.find()) {
                found.add(m.group());
            }
        }
        return found;
    }

    private static int topOnScreen(View view) {
        int[] place = new int[2];
        view.getLocationOnScreen(place);
        return place[1];
    }

    /** The click container of the row that shows the title. */
    private static View row(View view, String title) {
        if (view.getId() == R.id.content_new_purchased_all_knowledge_content && AppHost.visibleTexts(view).contains(title)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

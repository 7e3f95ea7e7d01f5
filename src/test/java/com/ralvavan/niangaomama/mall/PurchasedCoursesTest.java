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

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import app.config.ApiUrls;
import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/** "My purchases" asks the server for the signed-in user's bought courses and shows them under "all courses". */
@RunWith(RobolectricTestRunner.class)
public class PurchasedCoursesTest {

    private Path list;
    private Path studyDays;
    private final ServerFiles server = new ServerFiles();

    @After
    public void cleanUp() throws Exception {
        AppHost.end();
        if (list != null) {
            Files.deleteIfExists(list);
            Files.deleteIfExists(studyDays);
        }
        server.restore();
        // the encrypted store outlives a test; leave no user behind
        SignedInUser.signOut();
    }

    @Test
    public void myPurchasesAsksForTheBoughtCoursesOfTheSignedInUser() throws Exception {
        BackendStandIn backend = TestBackend.get();
        list = TestBackend.data().resolve("education/course/pageQueryAllSubscriptions.json");
        Files.createDirectories(list.getParent());
        Files.write(list, ("{\"pageNumber\":1,\"pageSize\":20,\"totalNumber\":2,\"data\":["
                + "{\"courseId\":501,\"courseType\":2,\"title\":\"宝宝辅食二十讲\",\"periods\":20,\"hasLearnNum\":3},"
                + "{\"courseId\":502,\"courseType\":2,\"title\":\"亲子游戏专栏\",\"periods\":12,\"hasLearnNum\":0}]}")
                .getBytes("UTF-8"));
        // a user who has bought before (not a new user)
        studyDays = TestBackend.data().resolve("education/getStudyDays.json");
        Files.write(studyDays, "{\"studyDays\":5,\"isNew\":false}".getBytes("UTF-8"));
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        // the user signs in (the sign-in itself is another job): the app keeps the id and token
        SignedInUser.signIn(77);
        int firstRequest = backend.requests().size();

        ARouterEx.Content.skipToNewPurchasedActivity().navigation(home);
        Activity page = host.follow(3000);
        assertNotNull("my purchases opens", page);
        assertEquals("NewPurHomeActivity", page.getClass().getSimpleName());
        host.idle(2000);

        // the signed-in user's purchases are asked for, page by page, and shown under "all courses",
        // though the other three answers of the page's zip have no data
        List<BackendStandIn.Request> requests = backend.requests();
        assertTrue(requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.equals("/education/course/pageQueryAllSubscriptions") && r.body.replace(" ", "").contains("\"pageNo\":1")));
        List<String> texts = AppHost.visibleTexts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("全部课程"));
        ListPagesTest.assertSeen(page, "宝宝辅食二十讲");
    }

    /**
     * The rows of "all courses" show each course's title and learning state, and a tap on a row
     * opens its course: a column opens its column page, a new-cell course's link its detail page.
     */
    @Test
    public void theRowsShowTheirStateAndATapOpensTheCourse() throws Exception {
        server.serve("education/course/pageQueryAllSubscriptions", "{\"pageNumber\":1,\"pageSize\":20,\"totalNumber\":2,\"data\":["
                + "{\"courseId\":501,\"bizType\":1,\"courseType\":2,\"sourceType\":0,\"title\":\"宝宝辅食二十讲\",\"periods\":20,\"notLearnNum\":17},"
                + "{\"courseId\":601,\"bizType\":9,\"title\":\"新细胞启蒙课\",\"periods\":12,\"notLearnNum\":12,"
                + "\"cellCourseLearnDomain\":\"" + ApiUrls.cellUrl() + "/detail?courseId=601&relaId=602&sourceId=603\"}]}");
        server.serve("education/getStudyDays", "{\"studyDays\":5,\"isNew\":false}");
        server.serve("education/course/tryLearnRecently", "{}");
        server.serve("education/1/course/queryNewKnowledgeRecommendCourse", "{}");
        server.serve("resource/queryAdList", "[]");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        SignedInUser.signIn(77);
        ARouterEx.Content.skipToNewPurchasedActivity().navigation(home);
        Activity page = host.follow(3000);
        host.idle(2000);

        ListPagesTest.assertSeen(page, "宝宝辅食二十讲");
        ListPagesTest.assertSeen(page, page.getString(R.string.content_purchased_common_all_not, 20, 3));
        ListPagesTest.assertSeen(page, page.getString(R.string.content_purchased_common_all_not, 12, 0));

        assertTrue(row(page.getWindow().getDecorView(), "宝宝辅食二十讲").performClick());
        Activity column = host.follow(3000);
        assertNotNull("the column opens", column);
        assertEquals(501L, column.getIntent().getLongExtra("goodsId", 0));

        assertTrue(row(page.getWindow().getDecorView(), "新细胞启蒙课").performClick());
        Activity cell = host.follow(3000);
        assertNotNull("the new-cell course opens", cell);
        assertEquals("NewCellCourseDetailActivity", cell.getClass().getSimpleName());
        assertEquals(601L, cell.getIntent().getLongExtra("courseId", 0));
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

package com.ralvavan.niangaomama.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.MathRouter;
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

import java.util.List;

import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/**
 * The math box course detail (opened as the college category list opens it) asks the server for
 * that course and shows its title, subtitle and learner count.
 */
@RunWith(RobolectricTestRunner.class)
public class MathCourseDetailTest {

    private final ServerFiles server = new ServerFiles();

    @After
    public void removeData() throws Exception {
        AppHost.end();
        server.restore();
        SignedInUser.signOut();
    }

    @Test
    public void theDetailShowsTheServersCourse() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("education/4/course/queryMathCourseDetailById", "{\"courseId\":11,"
                + "\"title\":\"数学盒子L1\",\"subtitle\":\"3-4岁思维启蒙\",\"subscribersStr\":\"1.2万人在学\","
                + "\"salePrice\":19900,\"originalPrice\":29900,\"isBuy\":false,"
                + "\"courseList\":[{\"courseId\":11,\"title\":\"L1 启蒙\"},{\"courseId\":12,\"title\":\"L2 进阶\"}]}");
        server.serve("education/common/user/experience/info", "{}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);

        int firstRequest = backend.requests().size();
        MathRouter.buildCourseDetailPostcard(11).navigation(home);
        Activity detail = host.follow(3000);
        host.idle(1500);

        assertEquals("MathCourseDetailActivity", detail.getClass().getSimpleName());
        List<String> texts = AppHost.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("数学盒子L1"));
        assertTrue(texts.toString(), texts.contains("3-4岁思维启蒙"));
        assertTrue(texts.toString(), texts.contains("1.2万人在学"));
        List<BackendStandIn.Request> requests = backend.requests();
        assertTrue(requests.toString(), requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.equals("/education/4/course/queryMathCourseDetailById")
                        && r.body.replace(" ", "").contains("\"courseId\":11")));
    }

    /**
     * For a signed-in user who has not bought the course, the bottom bar's trial button opens the
     * course's learning page and its subscribe button asks the server to buy that course.
     */
    @Test
    public void theBottomBarLeadsToLearningAndBuying() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("education/4/course/queryMathCourseDetailById", "{\"courseId\":11,"
                + "\"title\":\"数学盒子L1\",\"subscribersStr\":\"1.2万人在学\",\"isBuy\":false,"
                + "\"courseList\":[{\"courseId\":11,\"title\":\"L1 启蒙\"},{\"courseId\":12,\"title\":\"L2 进阶\"}]}");
        server.serve("education/common/user/experience/info", "{\"count\":1}");
        server.serve("education/checkEducationTrade", "[]");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        SignedInUser.signIn(5);
        MathRouter.buildCourseDetailPostcard(11).navigation(home);
        Activity detail = host.follow(3000);
        host.idle(1500);

        View trial = detail.findViewById(R.id.tv_trail_learn);
        assertTrue(trial.isShown());
        trial.performClick();
        Activity learning = host.follow(3000);
        assertEquals(11L, learning.getIntent().getLongExtra("courseId", -1));

        int firstRequest = backend.requests().size();
        View buy = detail.findViewById(R.id.right_button_lay);
        assertTrue(detail.findViewById(R.id.buy_lay).isShown());
        buy.performClick();
        host.idle(1500);
        List<BackendStandIn.Request> requests = backend.requests();
        assertTrue(requests.toString(), requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.equals("/education/4/course/buy") && r.body.replace(" ", "").contains(":11")));
    }

    /** The math home (opened as the box's learn entry opens it) lists the two categories the server returns. */
    @Test
    public void theMathHomeShowsItsTwoCategories() throws Exception {
        TestBackend.get();
        server.serve("education/4/category/getCategoryList", "{\"levelType\":1,\"buy\":true,\"learn\":true,"
                + "\"categoryList\":[{\"categoryId\":21,\"categoryName\":\"数感\",\"status\":3},"
                + "{\"categoryId\":22,\"categoryName\":\"图形\",\"status\":1}]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        SignedInUser.signIn(5);

        MathRouter.buildHomePostcard(11).navigation(home);
        Activity mathHome = host.follow(3000);
        host.idle(2000);

        assertEquals("ElsaRixActivity", mathHome.getClass().getSimpleName());
        RecyclerView categories = mathHome.findViewById(R.id.math_activity_home_recycler);
        assertEquals(2, categories.getAdapter().getItemCount());
        assertEquals(2, categories.getChildCount());
        assertTrue(categories.getChildAt(0).getHeight() > 0);
    }
}

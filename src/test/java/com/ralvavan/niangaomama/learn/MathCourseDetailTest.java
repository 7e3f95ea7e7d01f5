package com.ralvavan.niangaomama.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorrotor.base_lib.utils.MathRouter;
import com.dorrotor.niangaomama.math.home.slide.ElsaRixCategoryRecyclerView;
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
import java.util.stream.Collectors;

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
        // a math course of the college category list leads here
        MathRouter.buildCourseDetailPostcard(11).navigation(home);
        Activity detail = host.follow(3000);
        host.idle(1500);
        AppHost.assertNoDeadControls(detail.getWindow().getDecorView());

        assertEquals("MathCourseDetailActivity", detail.getClass().getSimpleName());
        List<String> texts = AppHost.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("数学盒子L1"));
        assertTrue(texts.toString(), texts.contains("3-4岁思维启蒙"));
        assertTrue(texts.toString(), texts.contains("1.2万人在学"));
        assertTrue(AppHost.onScreen(detail.findViewById(R.id.mbv_math_course_detail_bottomview)));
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
        // a math course of the college category list leads here
        MathRouter.buildCourseDetailPostcard(11).navigation(home);
        Activity detail = host.follow(3000);
        host.idle(1500);
        AppHost.assertNoDeadControls(detail.getWindow().getDecorView());

        AppHost.tap(detail.findViewById(R.id.tv_trail_learn));
        Activity learning = host.follow(3000);
        assertEquals(11L, learning.getIntent().getLongExtra("courseId", -1));

        int firstRequest = backend.requests().size();
        assertTrue(AppHost.onScreen(detail.findViewById(R.id.buy_lay)));
        AppHost.tap(detail.findViewById(R.id.right_button_lay));
        host.idle(1500);
        List<BackendStandIn.Request> requests = backend.requests();
        assertTrue(requests.toString(), requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.equals("/education/4/course/buy") && r.body.replace(" ", "").contains(":11")));
    }

    /**
     * For a signed-in user who has not bought the box, the course's trial button opens the loading
     * page, whose skip opens the math home with the server's two categories. Each is brought to the
     * middle by a finger and opened by a second tap through the purchase check: the try-out one asks
     * the server to unlock it, the other shows the lock. The home keeps its course all along.
     */
    @Test
    public void theSkippedLoadingOpensTheMathHomeWhereEachCategoryIsBroughtToTheMiddleAndOpened() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("education/4/course/queryMathCourseDetailById", "{\"courseId\":11,"
                + "\"title\":\"数学盒子L1\",\"isBuy\":false,\"courseList\":[{\"courseId\":11,\"title\":\"L1 启蒙\"}]}");
        server.serve("education/common/user/experience/info", "{\"count\":1}");
        server.serve("education/4/category/getCategoryList", "{\"levelType\":1,\"buy\":false,\"learn\":true,"
                + "\"categoryList\":[{\"categoryId\":23,\"categoryName\":\"数感\",\"status\":2,\"tryOut\":true},"
                + "{\"categoryId\":24,\"categoryName\":\"图形\",\"status\":2,\"tryOut\":false}]}");
        server.serve("education/4/learning/unlock", "true");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        SignedInUser.signIn(5);
        int firstRequest = backend.requests().size();
        // a math course of the college category list leads to its detail
        MathRouter.buildCourseDetailPostcard(11).navigation(home);
        Activity detail = host.follow(3000);
        host.idle(1500);
        AppHost.tap(detail.findViewById(R.id.tv_trail_learn));
        Activity loading = host.follow(3000);
        host.idle(500);
        assertEquals("MathLoadingActivity", loading.getClass().getSimpleName());
        AppHost.assertNoDeadControls(loading.getWindow().getDecorView());

        AppHost.tap(loading.findViewById(R.id.math_activity_loading_skip));
        Activity mathHome = host.follow(3000);
        host.idle(2000);
        assertEquals("ElsaRixActivity", mathHome.getClass().getSimpleName());
        AppHost.assertNoDeadControls(mathHome.getWindow().getDecorView());
        ElsaRixCategoryRecyclerView categories = mathHome.findViewById(R.id.math_activity_home_recycler);
        assertEquals(2, categories.getAdapter().getItemCount());

        // the try-out category stands in the middle: a tap asks the server to unlock it
        assertEquals(0, categories.getActualPosition());
        AppHost.tap(categories.findViewHolderForAdapterPosition(0).itemView);
        host.idle(1500);
        List<BackendStandIn.Request> requests = backend.requests().subList(firstRequest, backend.requests().size());
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.path.equals("/education/4/learning/unlock")
                && r.body.replace(" ", "").contains("\"categoryId\":23") && r.body.replace(" ", "").contains("\"courseId\":11")));
        AppHost.assertNoDeadControls(AppHost.shownDialog().getWindow().getDecorView());
        AppHost.tap(AppHost.shownDialog().findViewById(R.id.math_unlock_success_close));
        host.idle(300);

        // a tap brings the other category to the middle, a second opens it: it is locked
        AppHost.tap(categories.findViewHolderForAdapterPosition(1).itemView);
        host.idle(1500);
        assertEquals(1, categories.getActualPosition());
        AppHost.tap(categories.findViewHolderForAdapterPosition(1).itemView);
        host.idle(300);
        assertTrue(AppHost.onScreen(AppHost.shownDialog().findViewById(R.id.math_to_unlock)));
        AppHost.assertNoDeadControls(AppHost.shownDialog().getWindow().getDecorView());

        requests = backend.requests().subList(firstRequest, backend.requests().size());
        List<BackendStandIn.Request> courseLoads = requests.stream()
                .filter(r -> r.path.equals("/education/4/category/getCategoryList")).collect(Collectors.toList());
        assertFalse(requests.toString(), courseLoads.isEmpty());
        assertTrue(courseLoads.toString(), courseLoads.stream().allMatch(r -> r.body.replace(" ", "").contains("\"courseId\":11")));
    }
}

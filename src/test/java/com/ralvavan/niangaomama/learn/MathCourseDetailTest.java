package com.ralvavan.niangaomama.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorrotor.base_lib.utils.MathRouter;
import com.dorrotor.niangaomama.math.home.slide.ElsaRixCategoryRecyclerView;
import com.dorrotor.niangaomama.math.home.slide.ElsaRixCategoryViewHolder;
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
        MathRouter.buildCourseDetailPostcard(11).navigation(home);
        Activity detail = host.follow(3000);
        host.idle(1500);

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
        MathRouter.buildCourseDetailPostcard(11).navigation(home);
        Activity detail = host.follow(3000);
        host.idle(1500);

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
     * The math home (opened as the box's learn entry opens it) shows the server's two categories;
     * for a user who has not bought the box, the category in the middle opens through the purchase
     * check: a locked one shows the lock, a try-out one asks the server to unlock it.
     */
    @Test
    public void theMathHomesLockedCategoryShowsTheLockAndATryOutOneAsksToUnlock() throws Exception {
        BackendStandIn backend = TestBackend.get();
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        SignedInUser.signIn(5);

        server.serve("education/4/category/getCategoryList", "{\"levelType\":1,\"buy\":false,\"learn\":true,"
                + "\"categoryList\":[{\"categoryId\":21,\"categoryName\":\"数感\",\"status\":2,\"tryOut\":false},"
                + "{\"categoryId\":22,\"categoryName\":\"图形\",\"status\":2,\"tryOut\":false}]}");
        Activity mathHome = openMathHome(host, home);
        int firstRequest = backend.requests().size();
        tapMiddleCategory(mathHome);
        assertTrue(AppHost.onScreen(AppHost.shownDialog().findViewById(R.id.math_to_unlock)));
        AppHost.shownDialog().dismiss();
        mathHome.finish();

        server.serve("education/4/category/getCategoryList", "{\"levelType\":1,\"buy\":false,\"learn\":true,"
                + "\"categoryList\":[{\"categoryId\":23,\"categoryName\":\"数感\",\"status\":2,\"tryOut\":true},"
                + "{\"categoryId\":24,\"categoryName\":\"图形\",\"status\":2,\"tryOut\":true}]}");
        long tapped = tapMiddleCategory(openMathHome(host, home));
        host.idle(1500);

        List<BackendStandIn.Request> requests = backend.requests();
        List<BackendStandIn.Request> unlocks = requests.subList(firstRequest, requests.size()).stream()
                .filter(r -> r.path.equals("/education/4/learning/unlock")).collect(Collectors.toList());
        assertEquals(requests.toString(), 1, unlocks.size());
        assertTrue(unlocks.get(0).body, unlocks.get(0).body.replace(" ", "").contains("\"categoryId\":" + tapped));
    }

    private static Activity openMathHome(AppHost host, MainHomeActivity home) throws Exception {
        MathRouter.buildHomePostcard(11).navigation(home);
        Activity mathHome = host.follow(3000);
        host.idle(2000);
        assertEquals("ElsaRixActivity", mathHome.getClass().getSimpleName());
        assertEquals(2, ((ElsaRixCategoryRecyclerView) mathHome.findViewById(R.id.math_activity_home_recycler)).getAdapter().getItemCount());
        return mathHome;
    }

    /** Taps the category in the carousel's middle, as a finger does; returns its id. */
    private static long tapMiddleCategory(Activity mathHome) {
        ElsaRixCategoryRecyclerView categories = mathHome.findViewById(R.id.math_activity_home_recycler);
        ElsaRixCategoryViewHolder middle = (ElsaRixCategoryViewHolder) categories.findViewHolderForAdapterPosition(categories.getActualPosition());
        AppHost.tap(middle.itemView);
        return middle.categoryId;
    }
}

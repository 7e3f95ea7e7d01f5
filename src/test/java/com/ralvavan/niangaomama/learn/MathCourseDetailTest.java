package com.ralvavan.niangaomama.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.Shadows;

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

        // its title bar's share, for a course whose answer has no cover picture, keeps the page open
        AppHost.tap(detail.findViewById(R.id.iv_titleBar_share_container));
        host.idle(300);
        assertFalse(detail.isFinishing());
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
        serveTheMathCourse(0);
        server.serve("education/4/learning/unlock", "true");
        AppHost host = new AppHost();
        int firstRequest = backend.requests().size();
        Activity mathHome = openTheMathHome(host);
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

    /**
     * From the math home, the try-out category's 进入学习 (once unlocked) opens its category page,
     * which shows the progress, both lessons and the course's topic; the try-out lesson asks the
     * server to unlock it and opens its learning: with no answer its error dialog reloads and closes
     * by finger, with one it shows the lesson, whose 立即购买 and back work; 课程大纲 opens the
     * outline page, 立即购买 the course detail, and back closes the page.
     */
    @Test
    public void theTryOutCategoryPageShowsItsLessonsAndTopicAndItsControlsWork() throws Exception {
        BackendStandIn backend = TestBackend.get();
        serveTheMathCourse(31);
        server.serve("education/4/learning/unlock", "true");
        server.serve("topic/getTopicPostList", "[{\"introduction\":\"宝宝会数到10了\"},"
                + "{\"introduction\":\"今天认识了圆形\"}]");
        server.serve("education/4/category/getCategory", "{\"courseId\":11,\"categoryId\":23,\"categoryName\":\"数感\","
                + "\"isBuy\":false,\"learnedCount\":0,\"levelType\":1,\"outlineId\":\"77\",\"dataList\":["
                + "{\"title\":\"数到5\",\"subTitle\":\"认识数字\",\"tryOut\":true,\"status\":2,\"relaId\":301},"
                + "{\"title\":\"比大小\",\"subTitle\":\"多和少\",\"tryOut\":false,\"status\":2,\"relaId\":302}]}");
        AppHost host = new AppHost();
        Activity mathHome = openTheMathHome(host);
        ElsaRixCategoryRecyclerView categories = mathHome.findViewById(R.id.math_activity_home_recycler);
        AppHost.tap(categories.findViewHolderForAdapterPosition(0).itemView);
        host.idle(1500);
        AppHost.tap(host.idleUntilDialog(5000).findViewById(R.id.math_unlock_success_enter_study));
        Activity page = host.follow(3000);
        host.idle(1500);

        assertEquals("MathCategoryActivity", page.getClass().getSimpleName());
        assertTrue(AppHost.shownDialog() == null);
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
        List<String> texts = AppHost.visibleTexts(page.getWindow().getDecorView());
        for (String text : new String[] {"数感", "0/2", "立即购买", "课程大纲", "数到5", "认识数字", "试学", "比大小", "宝宝会数到10了"}) {
            assertTrue(text + " in " + texts, texts.contains(text));
        }

        int firstRequest = backend.requests().size();
        RecyclerView lessons = page.findViewById(R.id.rv_category_recyclerview);
        AppHost.tap(lessons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_math_category_recycler_container));
        Activity learning = host.follow(3000);
        assertEquals(301L, learning.getIntent().getLongExtra("relaId", -1));
        // the lesson shows a lesson background, though the category page picked its own first
        String bg = learning.getResources().getResourceEntryName(Shadows.shadowOf(
                learning.findViewById(R.id.iv_math_learn_bg).getBackground()).getCreatedFromResId());
        assertTrue(bg, bg.startsWith("math_bg_learn_"));
        List<BackendStandIn.Request> requests = backend.requests().subList(firstRequest, backend.requests().size());
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.path.equals("/education/4/learning/unlock")
                && r.body.replace(" ", "").contains("\"relaId\":301")));

        // the lesson has no answer: the error dialog's reload asks again, a tap on its notice closes it
        host.idle(1500);
        Dialog error = host.idleUntilDialog(5000);
        AppHost.assertNoDeadControls(error.getWindow().getDecorView());
        long asked = lessonLoads(backend);
        AppHost.tap(error.findViewById(R.id.btn_dialog_error_reload));
        host.idle(1500);
        assertEquals(asked + 1, lessonLoads(backend));
        AppHost.tap(AppHost.shownDialog().findViewById(R.id.tv_dialog_error_desc));
        host.idle(300);
        assertTrue(AppHost.shownDialog() == null);
        AppHost.assertNoDeadControls(learning.getWindow().getDecorView());
        AppHost.tap(learning.findViewById(R.id.iv_back));
        assertTrue(learning.isFinishing());

        // with its answer the lesson shows its parent guide, 立即购买 opens the course detail and back closes it
        server.serve("education/4/course/getCourseRelaDetail", "{\"relaId\":301,\"courseId\":11,\"categoryId\":23,"
                + "\"title\":\"数到5\",\"detailId\":\"88\",\"isBuy\":false}");
        AppHost.tap(lessons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_math_category_recycler_container));
        learning = host.follow(3000);
        host.idle(1500);
        assertTrue(AppHost.shownDialog() == null);
        AppHost.assertNoDeadControls(learning.getWindow().getDecorView());
        assertTrue(Screens.ofType(learning.findViewById(R.id.fl_content), WebView.class).stream().anyMatch(w ->
                String.valueOf(Shadows.shadowOf(w).getLastLoadedUrl()).contains("detailId=88")));
        AppHost.tap(learning.findViewById(R.id.ll_math_learn_buy));
        assertEquals("MathCourseDetailActivity", host.follow(3000).getClass().getSimpleName());
        AppHost.tap(learning.findViewById(R.id.iv_back));
        assertTrue(learning.isFinishing());

        AppHost.tap(page.findViewById(R.id.ll_category_course_directory));
        Activity outline = host.follow(3000);
        assertTrue(outline.getIntent().getStringExtra("url"),
                outline.getIntent().getStringExtra("url").contains("knowledge/app/detail?courseId=11&detailId=77"));

        AppHost.tap(page.findViewById(R.id.ll_category_head_buy));
        Activity detail = host.follow(3000);
        assertEquals("MathCourseDetailActivity", detail.getClass().getSimpleName());

        AppHost.tap(page.findViewById(R.id.iv_category_head_back));
        assertTrue(page.isFinishing());
    }

    private static long lessonLoads(BackendStandIn backend) {
        return backend.requests().stream().filter(r -> r.path.equals("/education/4/course/getCourseRelaDetail")).count();
    }

    /** The math course, not bought, with its two categories (the first a try-out one) and the topic given. */
    private void serveTheMathCourse(long topicId) throws Exception {
        server.serve("education/4/course/queryMathCourseDetailById", "{\"courseId\":11,"
                + "\"title\":\"数学盒子L1\",\"isBuy\":false,\"courseList\":[{\"courseId\":11,\"title\":\"L1 启蒙\"}]}");
        server.serve("education/common/user/experience/info", "{\"count\":1}");
        server.serve("education/4/category/getCategoryList", "{\"levelType\":1,\"buy\":false,\"learn\":true,\"topicId\":" + topicId + ","
                + "\"categoryList\":[{\"categoryId\":23,\"categoryName\":\"数感\",\"status\":2,\"tryOut\":true},"
                + "{\"categoryId\":24,\"categoryName\":\"图形\",\"status\":2,\"tryOut\":false}]}");
    }

    /**
     * A signed-in user who has not bought the box: the course's trial button opens the loading
     * page, whose skip opens the math home.
     */
    private static Activity openTheMathHome(AppHost host) throws Exception {
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        SignedInUser.signIn(5);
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
        return mathHome;
    }
}

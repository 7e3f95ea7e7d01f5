package com.ralvavan.niangaomama.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorrotor.base_lib.utils.MathRouter;
import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.start.AppHost;
import com.ralvavan.niangaomama.start.ServerFiles;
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
        server.restore();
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
                        && r.body.replace(" ", "").contains("\"relaId\":11")));
    }
}

package com.ralvavan.niangaomama.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorrotor.base_lib.utils.LearnRouter;
import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.start.AppHost;
import com.ralvavan.niangaomama.start.ServerFiles;
import com.ralvavan.niangaomama.start.TestBackend;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/**
 * The early-education home (opened the way LearnHomeTransitActivity opens it, on the course tab):
 * for a user the server does not count as presale it shows the bought home, whose course tab lists
 * the courses the server returns.
 */
@RunWith(RobolectricTestRunner.class)
public class ECEHomeTest {

    private final ServerFiles server = new ServerFiles();

    @After
    public void removeData() throws Exception {
        AppHost.end();
        server.restore();
    }

    @Test
    public void theHomeShowsTheCoursesTheServerReturns() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("earlylearning/checkUserStatus", "false");
        server.serve("earlylearning/learning/index", "{\"isBuy\":1,\"identity\":1,"
                + "\"phaseDesc\":\"1岁2个月\",\"babyInfo\":{\"babyId\":5,\"babyName\":\"小米\"}}");
        server.serve("earlylearning/learning/courses", "{\"isBuy\":1,\"isLastMonth\":0,\"phaseMonths\":[1],\"history\":["
                + "{\"subjects\":[{\"subjectId\":9,\"subjectName\":\"语言启蒙\",\"courses\":["
                + "{\"courseId\":901,\"courseName\":\"认识小动物\",\"isLock\":0,\"phase\":1},"
                + "{\"courseId\":902,\"courseName\":\"儿歌拍手\",\"isLock\":1,\"phase\":1}]}]}]}");
        server.serve("earlylearning/learning/courses/evaluation/v2", "[]");
        server.serve("learn/getAskList", "[]");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        int firstRequest = backend.requests().size();

        LearnRouter.buildEceHome(null, 2, -1).navigation(home);
        Activity ece = host.follow(3000);
        host.idle(2500);

        assertEquals("ECEHomeActivityV2", ece.getClass().getSimpleName());
        List<BackendStandIn.Request> requests = backend.requests();
        assertTrue(requests.toString(), requests.subList(firstRequest, requests.size()).stream()
                .anyMatch(r -> r.path.equals("/earlylearning/learning/courses")));
        List<String> texts = AppHost.visibleTexts(ece.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("认识小动物"));
        assertTrue(texts.toString(), texts.contains("儿歌拍手"));
    }

    /** The trial home (its route, as links open it) stays open with its trial, introduction and record tabs. */
    @Test
    public void theTrialHomeOpensWithItsTabs() throws Exception {
        TestBackend.get();
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);

        ARouter.getInstance().build("/learn/home/trial").navigation(home);
        Activity trial = host.follow(3000);
        host.idle(1500);

        assertEquals("LearnHomeTrialActivity", trial.getClass().getSimpleName());
        assertFalse(trial.isFinishing());
        List<String> texts = AppHost.visibleTexts(trial.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("试听课"));
        assertTrue(texts.toString(), texts.contains("课程介绍"));
    }
}

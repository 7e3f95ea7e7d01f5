package com.ralvavan.niangaomama.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorrotor.base_lib.utils.EvaluationRouter;
import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.R;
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
 * The growth evaluation's home, opened as the "me" page opens it, shows the server's baby and
 * evaluation history; starting the evaluation opens the question page of that baby.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationHomeTest {

    private final ServerFiles server = new ServerFiles();

    @After
    public void removeFiles() throws Exception {
        AppHost.end();
        server.restore();
    }

    @Test
    public void theEvaluationHomeShowsTheServersEvaluationAndStartingOpensTheQuestions() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("evaluation/getEvaBabyList", "[{\"babyId\":21,\"babyName\":\"果果\",\"ageDesc\":\"2岁3个月\"}]");
        server.serve("evaluation/home", "{\"isEvaluationRange\":1,\"historyList\":[{\"evaluationId\":3,"
                + "\"monthAgeStr\":\"24-27月龄\",\"isCurrentAgePhase\":true,\"reportList\":[{\"submitDay\":\"2026-11-02\"}]}]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        int firstRequest = backend.requests().size();

        EvaluationRouter.buildHome(-1L).navigation(home);
        Activity evaluation = host.follow(3000);
        assertNotNull("the evaluation home opens", evaluation);
        assertEquals("com.dorrotor.evaluation.home.EvaluationHomeActivity", evaluation.getClass().getName());
        host.idle(1500);

        List<BackendStandIn.Request> requests = backend.requests().subList(firstRequest, backend.requests().size());
        assertTrue(requests.toString(), requests.stream().anyMatch(r ->
                r.path.equals("/evaluation/home") && r.body.replace(" ", "").contains("\"babyId\":21")));
        List<String> texts = AppHost.visibleTexts(evaluation.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("果果"));
        assertTrue(texts.toString(), texts.contains("24-27月龄"));

        evaluation.findViewById(R.id.go_evaluation).performClick();
        Activity step = host.follow(3000);

        assertNotNull("starting opens the question page", step);
        assertEquals("com.dorrotor.evaluation.step.EvaStepActivity", step.getClass().getName());
        String url = step.getIntent().getStringExtra("url");
        assertTrue(url, url.contains("evaluation/growup?babyId=21"));
    }
}

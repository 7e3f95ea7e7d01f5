/*
 * Tests open the growth evaluation home through EvaluationRouter.buildHome with a baby id, the
 * route the me page and a report use. The baby list and home answers are served beforehand.
 * Assertions look at request bodies recorded after a counted start index, at visible texts, and at
 * the screens that follow taps: the question page's url with the baby id, the report fetched by
 * its id, the introduction web page and the baby picker dialog. openEvaluationHome bundles the
 * agreement, launch, route and follow for the later tests. After each test the host ends and
 * served files are restored.
 */
package com.ralvavan.niangaomama.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;

import com.dorrotor.base_lib.jsbridge.NormalWebViewActivity;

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

import app.config.ApiUrls;
import app.dialog.WheelPickerDialog;
import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/**
 * The growth evaluation's home, opened as the "me" page opens it, shows the server's baby and
 * evaluation history; starting the evaluation opens the question page of that baby; a history
 * report shows the server's result and, at its end, the type analyses. With two babies its baby
 * switch offers them both.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationHomeTest {

    /**
     * A fresh instance per test; restore undoes its serve calls.
     */
    private final ServerFiles server = new ServerFiles();

    @After
    public void removeFiles() throws Exception {
        AppHost.end();
        server.restore();
    }

    @Test
    public void theEvaluationHomeShowsTheServersEvaluationAndStartingOpensTheQuestions() throws Exception {
        BackendStandIn backend = TestBackend.get();
        // A single baby with id 21; every later babyId 21 check traces back to this entry.
        server.serve("evaluation/getEvaBabyList", "[{\"babyId\":21,\"babyName\":\"果果\",\"ageDesc\":\"2岁3个月\"}]");
        // isEvaluationRange 1 and one history entry for the current age phase; its monthAgeStr is
        // the text checked on screen.
        server.serve("evaluation/home", "{\"isEvaluationRange\":1,\"historyList\":[{\"evaluationId\":3,"
                + "\"monthAgeStr\":\"24-27月龄\",\"isCurrentAgePhase\":true,\"reportList\":[{\"submitDay\":\"2026-11-02\"}]}]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        // Counted after launch, so the main home's own requests are left out and only what the
        // evaluation home sends is checked.
        int firstRequest = backend.requests().size();

        // the me page's growth evaluation entry (MineNavigator) leads here
        EvaluationRouter.buildHome(-1L).navigation(home);
        Activity evaluation = host.follow(3000);
        assertNotNull("the evaluation home opens", evaluation);
        assertEquals("com.dorrotor.evaluation.home.EvaluationHomeActivity", evaluation.getClass().getName());
        host.idle(1500);

        List<BackendStandIn.Request> requests = backend.requests().subList(firstRequest, backend.requests().size());
        // Spaces are removed from the body before matching, so both "babyId": 21 and "babyId":21
        // pass.
        assertTrue(requests.toString(), requests.stream().anyMatch(r ->
                r.path.equals("/evaluation/home") && r.body.replace(" ", "").contains("\"babyId\":21")));
        List<String> texts = AppHost.visibleTexts(evaluation.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("果果"));
        assertTrue(texts.toString(), texts.contains("24-27月龄"));

        AppHost.assertNoDeadControls(evaluation.getWindow().getDecorView());
        AppHost.tap(evaluation.findViewById(R.id.go_evaluation));
        Activity step = host.follow(3000);

        assertNotNull("starting opens the question page", step);
        assertEquals("com.dorrotor.evaluation.step.EvaStepActivity", step.getClass().getName());
        // The url is read from the starting intent before idling.
        String url = step.getIntent().getStringExtra("url");
        host.idle(1500);
        AppHost.assertNoDeadControls(step.getWindow().getDecorView());
        // The question page must carry babyId=21 in its growup url, which ties it to the baby the
        // home loaded.
        assertTrue(url, url.contains("evaluation/growup?babyId=21"));
    }

    @Test
    public void aBabyTheListNoLongerHoldsShowsTheFirstAndStartingWithNoHistoryOpensTheQuestions() throws Exception {
        TestBackend.get();
        server.serve("evaluation/getEvaBabyList", "[{\"babyId\":21,\"babyName\":\"果果\",\"ageDesc\":\"2岁3个月\"}]");
        // An empty history, so starting is tested with no earlier evaluation.
        server.serve("evaluation/home", "{\"isEvaluationRange\":1,\"historyList\":[]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        // a report's way back to the home (EvaluationReportPresenter) names its baby, here one no longer listed
        EvaluationRouter.buildHome(99L).navigation(home);
        Activity evaluation = host.follow(3000);
        host.idle(1500);
        List<String> texts = AppHost.visibleTexts(evaluation.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("果果"));
        AppHost.assertNoDeadControls(evaluation.getWindow().getDecorView());

        AppHost.tap(evaluation.findViewById(R.id.go_evaluation));
        Activity step = host.follow(3000);
        assertNotNull("starting opens the question page", step);
        assertTrue(step.getIntent().getStringExtra("url"), step.getIntent().getStringExtra("url").contains("evaluation/growup?babyId=21"));
    }

    /** Opens the evaluation home as the "me" page does, the server giving the answers put before. */
    private Activity openEvaluationHome(AppHost host) throws Exception {
        // Each caller serves its answers before calling, because the home requests them as soon as
        // it opens.
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        // the me page's growth evaluation entry (MineNavigator) leads here
        EvaluationRouter.buildHome(-1L).navigation(home);
        Activity evaluation = host.follow(3000);
        host.idle(1500);
        return evaluation;
    }

    @Test
    public void aReportOfTheHistoryOpensTheReportWithTheServersResult() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("evaluation/getEvaBabyList", "[{\"babyId\":21,\"babyName\":\"果果\",\"ageDesc\":\"2岁3个月\"}]");
        // Two reports, ids 501 and 502, in one history entry; the second one's submit day must be
        // visible.
        server.serve("evaluation/home", "{\"isEvaluationRange\":1,\"historyList\":[{\"evaluationId\":3,"
                + "\"monthAgeStr\":\"24-27月龄\",\"isCurrentAgePhase\":true,\"reportList\":["
                + "{\"id\":501,\"submitDay\":\"2026-11-02\",\"sportsScore\":60},{\"id\":502,\"submitDay\":\"2026-12-01\",\"sportsScore\":70}]}]}");
        // Report answer for 501 with five type analyses; only type 1's text is asserted, after
        // scrolling.
        server.serve("evaluation/getEvResultList", "{\"id\":501,\"feature\":\"喜欢探索的小宝宝\",\"sportsScore\":60,"
                + "\"babyInfo\":{\"babyId\":21,\"babyName\":\"果果\",\"ageDesc\":\"2岁3个月\"},\"result\":["
                + "{\"type\":1,\"analyse\":\"大运动发育很好\"},{\"type\":2,\"analyse\":\"精细动作需要练习\"},"
                + "{\"type\":3,\"analyse\":\"认知超过同龄\"},{\"type\":4,\"analyse\":\"语言表达丰富\"},"
                + "{\"type\":5,\"analyse\":\"喜欢和小朋友玩\"}]}");
        AppHost host = new AppHost();
        Activity evaluation = openEvaluationHome(host);
        assertTrue(AppHost.visibleTexts(evaluation.getWindow().getDecorView()).toString(),
                AppHost.visibleTexts(evaluation.getWindow().getDecorView()).contains("2026-12-01"));
        // Counted once the home has loaded, so only requests made after the tap are checked.
        int firstRequest = backend.requests().size();

        View first = evaluation.findViewById(R.id.radar_botton1);
        // a person scrolls the card's foot into view
        first.requestRectangleOnScreen(new Rect(0, 0, first.getWidth(), first.getHeight()), true);
        host.idle(300);
        AppHost.tap(first);
        Activity report = host.follow(3000);
        assertNotNull("the report opens", report);
        host.idle(1500);

        List<BackendStandIn.Request> requests = backend.requests().subList(firstRequest, backend.requests().size());
        assertTrue(requests.toString(), requests.stream().anyMatch(r ->
                r.path.equals("/evaluation/getEvResultList") && r.body.contains("501")));
        List<String> texts = AppHost.visibleTexts(report.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("果果"));
        assertTrue(texts.toString(), texts.contains("喜欢探索的小宝宝"));
        AppHost.assertNoDeadControls(report.getWindow().getDecorView());
        // scrolled to the end, the report shows its first type's analysis
        View pages = report.findViewById(R.id.viewpagers);
        // Same scroll as above, this time bringing the type pages at the report's foot into view.
        pages.requestRectangleOnScreen(new Rect(0, 0, pages.getWidth(), pages.getHeight()), true);
        host.idle(300);
        texts = AppHost.visibleTexts(report.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("大运动发育很好"));
    }

    @Test
    public void theIntroductionOffersEachOfTheServersBabies() throws Exception {
        TestBackend.get();
        // Two babies, 21 then 22, in that order; the picker's rows are checked against this order.
        server.serve("evaluation/getEvaBabyList", "[{\"babyId\":21,\"babyName\":\"果果\",\"ageDesc\":\"2岁3个月\"},"
                + "{\"babyId\":22,\"babyName\":\"豆豆\",\"ageDesc\":\"1岁\"}]");
        server.serve("evaluation/home", "{\"isEvaluationRange\":1,\"historyList\":[]}");
        AppHost host = new AppHost();
        Activity evaluation = openEvaluationHome(host);

        // The title bar's right zone opens the introduction.
        AppHost.tap(evaluation.findViewById(R.id.widget_view_title_right_click_zone));
        Activity introduction = host.follow(3000);
        assertNotNull("the introduction opens", introduction);
        assertEquals("EvaluationIntroductionActivity", introduction.getClass().getSimpleName());
        host.idle(1500);
        // Unwraps the bridge's view to the platform WebView so Robolectric's shadow can reach its
        // client.
        WebView webView = (WebView) ((NormalWebViewActivity) introduction).bridge.getWebView().viewOfWebView();
        // The page must be the cpindex path under the configured base url.
        assertTrue(webView.getUrl(), webView.getUrl().startsWith(ApiUrls.baseUrl() + "evaluation/cpindex"));
        AppHost.assertNoDeadControls(introduction.getWindow().getDecorView());

        // what the page's script does when the person goes on: location.href = 'ngmall://atEvaluationIntroduce'
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "ngmall://atEvaluationIntroduce?from=intro");
        host.idle(500);
        // The cast throws ClassCastException if some other dialog is showing.
        WheelPickerDialog picker = (WheelPickerDialog) AppHost.shownDialog();
        assertNotNull("the baby picker shows", picker);
        AppHost.assertNoDeadControls(picker.getWindow().getDecorView());
        // the wheel draws its rows itself (no text views): its rows are the two babies
        assertTrue("the wheel shows", AppHost.onScreen(picker.wheelPicker));
        // One row per served baby, in the order served.
        assertEquals(2, picker.items.size());
        assertTrue(picker.items.toString(), picker.items.get(0).contains("果果") && picker.items.get(1).contains("豆豆"));

        // its 确定 starts the picked (first) baby's evaluation
        AppHost.tap(picker.findViewById(R.id.base_layout_wheel_picker_style_one_operate_select_zone));
        Activity step = host.follow(3000);
        assertNotNull("the evaluation opens", step);
        assertTrue(step.getIntent().getExtras().toString(), step.getIntent().getExtras().toString().contains("evaluation/growup?babyId=21"));
    }

    @Test
    public void withTwoBabiesTheSwitchOffersBothAndLoadsThePickedOne() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("evaluation/getEvaBabyList", "[{\"babyId\":21,\"babyName\":\"果果\",\"ageDesc\":\"2岁3个月\"},"
                + "{\"babyId\":22,\"babyName\":\"豆豆\",\"ageDesc\":\"1岁\"}]");
        server.serve("evaluation/home", "{\"isEvaluationRange\":1,\"historyList\":[]}");
        AppHost host = new AppHost();
        Activity evaluation = openEvaluationHome(host);
        List<String> texts = AppHost.visibleTexts(evaluation.getWindow().getDecorView());
        // With two babies, the switch label shows beside the first baby's name.
        assertTrue(texts.toString(), texts.contains("果果") && texts.contains("切换宝宝"));
        AppHost.assertNoDeadControls(evaluation.getWindow().getDecorView());

        AppHost.tap(evaluation.findViewById(R.id.baby_change));
        host.idle(300);
        WheelPickerDialog picker = (WheelPickerDialog) AppHost.shownDialog();
        assertNotNull("the baby picker shows", picker);
        AppHost.assertNoDeadControls(picker.getWindow().getDecorView());
        assertTrue("the wheel shows", AppHost.onScreen(picker.wheelPicker));
        assertTrue(picker.items.toString(), picker.items.size() == 2 && picker.items.get(1).contains("豆豆"));
        // Counted after the picker shows, so only the confirm's request is checked.
        int firstRequest = backend.requests().size();
        AppHost.tap(picker.findViewById(R.id.base_layout_wheel_picker_style_one_operate_select_zone));
        host.idle(500);
        assertTrue("确定 closes it", !picker.isShowing());
        List<BackendStandIn.Request> requests = backend.requests().subList(firstRequest, backend.requests().size());
        // The wheel was not turned, so the reload asks for babyId 21 and not 22.
        assertTrue(requests.toString(), requests.stream().anyMatch(r ->
                r.path.equals("/evaluation/home") && r.body.replace(" ", "").contains("\"babyId\":21")));
    }
}

/*
 * Opens the feedback page for server id 901 and checks that both options of the served rate answer
 * are shown. It then taps one option and submits. Only requests sent after the option tap are
 * examined: one to education/rate must carry the picked code and serverId 901 and must leave out
 * the other option's code. The page must be finishing afterwards.
 */
package com.ralvavan.niangaomama.base;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dorrotor.base_lib.utils.ARouterEx;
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

import java.util.ArrayList;
import java.util.List;

import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/** The course feedback page (ARouterEx.Base.skipToDownVote): the answer's options, and the picked one sent. */
@RunWith(RobolectricTestRunner.class)
public class CourseFeedbackTest {

    private final ServerFiles server = new ServerFiles();

    /**
     * No sign-out here, since this test never signs in.
     */
    @After
    public void cleanUp() throws Exception {
        AppHost.end();
        server.restore();
    }

    @Test
    public void theFeedbackPageShowsTheAnswersOptionsAndSendsThePickedOne() throws Exception {
        BackendStandIn backend = TestBackend.get();
        // Two options with the codes slow and hard. The sent request is later checked by these
        // codes, not by the shown names.
        server.serve("education/common/rate/getRateOptionInfo", "{\"serverId\":901,\"rateItemList\":["
                + "{\"optionCode\":\"slow\",\"optionName\":\"讲得太慢\"},{\"optionCode\":\"hard\",\"optionName\":\"内容太难\"}]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);

        // on a device: a bought course's feedback entry (BoughtLearnPresenter, PostcardRouter.buildFeedbackRoute)
        ARouterEx.Base.skipToDownVote(901, 1, 2, "绘本精读课").navigation(home);
        Activity page = host.follow(5000);
        host.idle(1500);
        View screen = page.getWindow().getDecorView();
        List<String> texts = AppHost.visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains("讲得太慢") && texts.contains("内容太难"));
        AppHost.assertNoDeadControls(screen);

        // findViewsWithText matches views whose text contains the given text, case-insensitively.
        // The first match is tapped as the option.
        ArrayList<View> option = new ArrayList<>();
        screen.findViewsWithText(option, "内容太难", View.FIND_VIEWS_WITH_TEXT);
        AppHost.tap(option.get(0));
        host.idle(400);
        // The count is taken after the option tap, so only requests caused by the submit are
        // examined.
        int first = backend.requests().size();
        AppHost.tap(page.findViewById(R.id.base_activity_course_down_vote_submit_zone));
        host.idle(1500);

        List<BackendStandIn.Request> sent = backend.requests().subList(first, backend.requests().size());
        // The body must hold "hard" and serverId 901 and must not hold "slow", so sending both
        // options would fail the test.
        assertTrue(sent.toString(), sent.stream().anyMatch(r -> r.path.endsWith("/education/rate")
                && r.body.contains("\"hard\"") && r.body.contains("\"serverId\":901") && !r.body.contains("\"slow\"")));
        assertTrue("the page closes after the submit", page.isFinishing());
    }
}

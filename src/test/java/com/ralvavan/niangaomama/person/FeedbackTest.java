package com.ralvavan.niangaomama.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.dorrotor.app.person.other.activity.PersonFeedbackSubmitDialog;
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

import java.util.Arrays;
import java.util.List;

import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/**
 * "Feedback" in the me page's settings opens the feedback page; the typed text is posted to the
 * server, and the success dialog that follows says so and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private final ServerFiles server = new ServerFiles();

    @After
    public void endTheApp() throws Exception {
        AppHost.end();
        SignedInUser.signOut();
        server.restore();
    }

    @Test
    public void theTypedFeedbackIsPosted() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("feedback/addFeedback", "true");
        MeTab.serve(server);
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        MeTab.signIn(host);
        MeTab.open(host, home);

        // the settings' feedback row
        Activity settings = MeTab.openSettings(host, home);
        Activity page = MeTab.tapSettingsRow(host, settings, R.id.ll_feedback);
        assertEquals("com.dorrotor.app.person.other.activity.PersonFeedbackActivity", page.getClass().getName());
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
        int firstRequest = backend.requests().size();

        String text = "The video page freezes after the ad ends";
        ((EditText) page.findViewById(R.id.ejet_person_feedback)).setText(text);
        AppHost.tap(page.findViewById(R.id.btn_submit));
        host.idle(1500);

        List<BackendStandIn.Request> requests = backend.requests();
        List<BackendStandIn.Request> sent = requests.subList(firstRequest, requests.size());
        assertTrue(sent.toString(), sent.stream().anyMatch(r ->
                r.path.endsWith("/feedback/addFeedback") && r.body.contains(text)));
        // the server took it: the confirm dialog shows, and its button closes it and the page
        Dialog confirm = AppHost.shownDialog();
        assertTrue(String.valueOf(confirm), confirm instanceof PersonFeedbackSubmitDialog);
        AppHost.assertNoDeadControls(confirm.getWindow().getDecorView());
        List<String> words = AppHost.visibleTexts(confirm.getWindow().getDecorView());
        assertEquals(Arrays.asList("提交成功", "感谢您的反馈，我们会尽快处理", "知道了"), words);
        AppHost.tap(confirm.findViewById(R.id.btn_confirm));
        assertFalse(confirm.isShowing());
        assertTrue(page.isFinishing());
    }
}

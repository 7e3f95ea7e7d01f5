package com.ralvavan.niangaomama.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.app.person.other.activity.PersonFeedbackContinueDialog;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/**
 * "Feedback" in the me page's settings opens the feedback page; the typed text and the address of
 * a picture added through the picture grid's add cell are posted to the server, and the success
 * dialog that follows says so and closes the page. When the picture's upload fails, submit asks
 * first: 取消 keeps the page, 继续提交 posts the text without the picture.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private final ServerFiles server = new ServerFiles();
    private final AppHost host = new AppHost();
    private File picture;

    @After
    public void endTheApp() throws Exception {
        AppHost.end();
        SignedInUser.signOut();
        server.restore();
        if (picture != null) {
            Files.deleteIfExists(picture.toPath());
        }
    }

    /** Starts the app signed in and opens the feedback page from the settings' feedback row. */
    private Activity openFeedback() throws Exception {
        server.serve("feedback/addFeedback", "true");
        MeTab.serve(server);
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        MeTab.signIn(host);
        MeTab.open(host, home);
        Activity settings = MeTab.openSettings(host, home);
        Activity page = MeTab.tapSettingsRow(host, settings, R.id.ll_feedback);
        assertEquals("com.dorrotor.app.person.other.activity.PersonFeedbackActivity", page.getClass().getName());
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
        return page;
    }

    /** The grid's add cell opens the gallery; the picture picked there comes back to the grid and its upload starts. */
    private void addAPicture(Activity page) throws Exception {
        // the device's part: storage mounted, one picture on it, and the app allowed its pictures
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        picture = PublishPostTest.DeviceMediaStore.holdsOnePicture("feedback.png");

        RecyclerView grid = page.findViewById(R.id.rv_img);
        AppHost.tap(grid.getChildAt(0));
        Activity gallery = host.follow(5000);
        ShadowActivity.IntentForResult asked = PublishPostTest.startedForResult(page, gallery);
        host.idle(1500);
        PublishPostTest.pickEachShownPicture(gallery);
        shadowOf(page).receiveResult(asked.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        host.idle(1500);
        assertEquals("the picture and the add cell", 2, grid.getChildCount());
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
    }

    private List<BackendStandIn.Request> sentSince(int firstRequest) throws Exception {
        List<BackendStandIn.Request> requests = TestBackend.get().requests();
        return requests.subList(firstRequest, requests.size());
    }

    @Test
    public void theTypedFeedbackIsPosted() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("upload/upload", "{\"url\":\"http://img.example.com/f/1.png\"}");
        Activity page = openFeedback();
        int firstRequest = backend.requests().size();
        addAPicture(page);

        String text = "The video page freezes after the ad ends";
        ((EditText) page.findViewById(R.id.ejet_person_feedback)).setText(text);
        AppHost.tap(page.findViewById(R.id.btn_submit));
        host.idle(1500);

        List<BackendStandIn.Request> sent = sentSince(firstRequest);
        String paths = sent.stream().map(r -> r.path).collect(Collectors.toList()).toString();
        assertTrue(paths, sent.stream().anyMatch(r -> r.path.endsWith("/upload/upload")));
        assertTrue(paths, sent.stream().anyMatch(r -> r.path.endsWith("/feedback/addFeedback")
                && r.body.contains(text) && r.body.contains("http://img.example.com/f/1.png")));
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

    @Test
    public void aFailedUploadAsksBeforeSendingTheTextAlone() throws Exception {
        // the upload's answer carries no address: the upload fails
        server.serve("upload/upload", "null");
        Activity page = openFeedback();
        addAPicture(page);
        View cell = ((RecyclerView) page.findViewById(R.id.rv_img)).getChildAt(0);
        assertTrue("the cell shows its upload failed", AppHost.onScreen(cell.findViewById(R.id.iv_error)));
        String text = "The video page freezes after the ad ends";
        ((EditText) page.findViewById(R.id.ejet_person_feedback)).setText(text);
        int firstRequest = TestBackend.get().requests().size();

        // 取消 closes the question and sends nothing
        AppHost.tap(page.findViewById(R.id.btn_submit));
        host.idle(600);
        Dialog ask = AppHost.shownDialog();
        assertTrue(String.valueOf(ask), ask instanceof PersonFeedbackContinueDialog);
        AppHost.assertNoDeadControls(ask.getWindow().getDecorView());
        assertEquals(Arrays.asList("有图片未上传成功，是否继续提交？", "取消", "继续提交"),
                AppHost.visibleTexts(ask.getWindow().getDecorView()));
        AppHost.tap(ask.findViewById(R.id.btn_cancel));
        host.idle(1000);
        assertFalse(ask.isShowing());
        assertFalse(sentSince(firstRequest).stream().anyMatch(r -> r.path.endsWith("/feedback/addFeedback")));

        // 继续提交 sends the text without the picture
        AppHost.tap(page.findViewById(R.id.btn_submit));
        host.idle(600);
        Dialog again = AppHost.shownDialog();
        assertTrue(String.valueOf(again), again instanceof PersonFeedbackContinueDialog && again != ask);
        AppHost.tap(again.findViewById(R.id.btn_confirm));
        host.idle(1500);
        assertFalse(again.isShowing());
        assertTrue(sentSince(firstRequest).stream().anyMatch(r -> r.path.endsWith("/feedback/addFeedback")
                && r.body.contains(text) && !r.body.contains("img.example.com")));
        assertTrue(String.valueOf(AppHost.shownDialog()), AppHost.shownDialog() instanceof PersonFeedbackSubmitDialog);
    }
}

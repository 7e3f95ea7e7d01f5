package com.ralvavan.niangaomama.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.bean.PostImage;
import com.dorrotor.base_lib.service.post.PostReleaseManager;
import com.dorrotor.base_lib.service.post.PostReleaseParams;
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
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.dialog2.UserPrivacyDialog;

/**
 * A signed-in user checks in a learning course (the course page's check-in): a picture picked in
 * the gallery through the add-picture tile and the typed text go out, and once the server answers,
 * the success step shows the check-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LearnCheckInTest {

    private final ServerFiles server = new ServerFiles();
    private File picture;
    private PostImage image;

    @After
    public void cleanUp() throws Exception {
        AppHost.end();
        SignedInUser.signOut();
        server.restore();
        if (picture != null) {
            Files.deleteIfExists(picture.toPath());
        }
        if (image != null && image.getUploadLocalPath() != null) {
            Files.deleteIfExists(new File(image.getUploadLocalPath()).toPath()); // the app's compressed copy
        }
    }

    @Test
    public void theSuccessStepShowsAfterTheCheckInAnswer() throws Exception {
        TestBackend.get();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server.serve("upload/uploadImage", "{\"url\":\"http://img.example.com/p/2.png\"}");
        server.serve("earlylearning/sign/sign", "{\"postId\":77,\"isSign\":1}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        host.launchUntil(MainHomeActivity.class);
        SignedInUser.signIn(4242);

        picture = PublishPostTest.DeviceMediaStore.holdsOnePicture("stacking.png");
        // as the course page starts its check-in, with no picture yet
        new PostReleaseParams.Builder().courseId(5).courseTitle("Stacking cups").ability("Hand and eye")
                .postImageList(new ArrayList<>()).learnSignType(1).build().learnSignPost();
        Activity page = host.follow(5000);
        assertEquals("com.dorrotor.app.post.learn.SignFormalActivity", page.getClass().getName());
        host.idle(500);
        // the page as it opens (the success step later lies over the sign view, which the code
        // leaves VISIBLE beneath it)
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());

        // the add-picture tile opens the gallery; the picture tapped there and confirmed comes back
        RecyclerView pictures = page.findViewById(R.id.post_learn_sign_formal_img_recycler);
        AppHost.tap(pictures.getChildAt(0));
        ShadowActivity.IntentForResult asked = shadowOf(page).peekNextStartedActivityForResult();
        Activity gallery = host.follow(5000);
        host.idle(1500);
        AppHost.assertNoDeadControls(gallery.getWindow().getDecorView());
        PublishPostTest.pickEachShownPicture(gallery);
        assertTrue(gallery.isFinishing());
        shadowOf(page).receiveResult(asked.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        host.idle(300);
        image = PostReleaseManager.getCurrentParams().getPostImageList().get(0);

        ((EditText) page.findViewById(R.id.post_learn_sign_formal_edit)).setText("She stacked three cups");
        AppHost.tap(page.findViewById(R.id.post_learn_sign_formal_sign_submit));
        host.idle(3000);

        View success = page.findViewById(R.id.post_learn_sign_formal_result);
        List<String> texts = AppHost.visibleTexts(success);
        assertTrue(TestBackend.get().requests().stream().map(r -> r.path).collect(Collectors.toList()).toString(),
                success.getVisibility() == View.VISIBLE && success.getHeight() > 0);
        assertTrue(texts.toString(), texts.contains("Stacking cups") && texts.contains("She stacked three cups"));
        assertTrue(TestBackend.get().requests().stream().anyMatch(r -> r.path.endsWith("/earlylearning/sign/sign")
                && r.body.contains("http://img.example.com/p/2.png")));
    }
}

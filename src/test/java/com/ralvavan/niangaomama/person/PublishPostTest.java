package com.ralvavan.niangaomama.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;

import com.dorrotor.base_lib.bean.PostImage;
import com.dorrotor.base_lib.service.post.PostReleaseParams;
import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.start.AppHost;
import com.ralvavan.niangaomama.start.SignedInUser;
import com.ralvavan.niangaomama.start.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/**
 * A signed-in user writes a community post: the text typed on the edit page and a picked picture
 * go out with publish, the picture uploaded first and then the create-post request carrying the
 * text. (The test writes the session that a sign-in leaves, once the app is on its main home;
 * it does not sign in.)
 */
@RunWith(RobolectricTestRunner.class)
public class PublishPostTest {

    private final List<Path> written = new ArrayList<>();
    private PostImage image;

    @After
    public void cleanUp() throws Exception {
        // the session store outlives the test (one per process): take the session out again
        SignedInUser.signOut();
        if (image != null && image.getUploadLocalPath() != null) {
            written.add(Paths.get(image.getUploadLocalPath())); // the app's compressed copy
        }
        for (Path p : written) {
            Files.deleteIfExists(p);
        }
    }

    private void answer(String path, String data) throws Exception {
        Path file = TestBackend.data().resolve(path + ".json");
        Files.createDirectories(file.getParent());
        Files.write(file, data.getBytes("UTF-8"));
        written.add(file);
    }

    @Test
    public void publishSendsTheTypedTextInTheCreatePostRequest() throws Exception {
        BackendStandIn backend = TestBackend.get();
        // the device's part: its storage is mounted, where the app compresses pictures before upload
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        answer("content/user/isforbidden", "false");
        answer("upload/uploadImage", "{\"url\":\"http://img.example.com/p/1.png\"}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        // a session as a sign-in leaves it (the sign-in stand-ins never pass)
        SignedInUser.signIn(4242);

        // a picture the gallery picked, as the community's "post" button starts the release page
        File picture = TestBackend.data().resolve("picked.png").toFile();
        written.add(picture.toPath());
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        image = new PostImage();
        image.setImage(picture.getAbsolutePath());
        new PostReleaseParams.Builder().bizType(1)
                .postImageList(new ArrayList<>(Collections.singletonList(image))).build().post();
        Activity release = host.follow(5000);
        assertEquals("com.dorrotor.app.post.release.view.PostReleaseContentActivity", release.getClass().getName());

        // the content line opens the edit page; its title bar's right button keeps the text
        release.findViewById(R.id.post_article_content).performClick();
        Activity edit = host.follow(5000);
        assertEquals("com.dorrotor.app.post.edit.PostPageEditContentActivity", edit.getClass().getName());
        String text = "Our first walk in the park today";
        ((EditText) edit.findViewById(R.id.post_content_edit_editText)).setText(text);
        edit.findViewById(R.id.widget_view_title_right_click_zone).performClick();
        host.idle(300);
        int firstRequest = backend.requests().size();

        release.findViewById(R.id.post_article_post_btn).performClick();
        host.idle(3000);

        List<BackendStandIn.Request> requests = backend.requests();
        List<BackendStandIn.Request> sent = requests.subList(firstRequest, requests.size());
        assertTrue(sent.stream().map(r -> r.path).collect(Collectors.toList()).toString(), sent.stream().anyMatch(r ->
                r.path.endsWith("/content/community/post/create") && r.body.contains(text)));
    }
}

package com.ralvavan.niangaomama.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.bean.PostImage;
import com.dorrotor.base_lib.bean.TopicBean;
import com.dorrotor.base_lib.net.myBean.AddTagInfoBean;
import com.dorrotor.base_lib.net.res.learn.LearnSignResponse;
import com.dorrotor.base_lib.utils.PostRouter;
import com.dorrotor.base_lib.service.post.PostReleaseManager;
import com.dorrotor.base_lib.service.post.PostReleaseParams;
import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.start.AppHost;
import com.ralvavan.niangaomama.start.SignedInUser;
import com.ralvavan.niangaomama.start.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/**
 * A signed-in user writes a community post: a picture picked in the gallery goes through the tag
 * page on to the release page, and the text typed on the edit page and the picture go out with
 * publish, the picture uploaded first and then the create-post request carrying the text, and the
 * post's result page, its poster ending with the app's name, shares (微信, 朋友圈), saves and closes
 * by finger; pictures tapped in the gallery are selected; a topic tapped in the topic picker is
 * picked.
 * (The test writes the session that a sign-in leaves, once the app is on its main home; it does
 * not sign in.)
 */
@RunWith(RobolectricTestRunner.class)
public class PublishPostTest {

    private final List<Path> written = new ArrayList<>();
    private PostImage image;

    @After
    public void cleanUp() throws Exception {
        AppHost.end();
        // the session store outlives the test (one per process): take the session out again
        SignedInUser.signOut();
        if (image != null && image.getUploadLocalPath() != null) {
            written.add(Paths.get(image.getUploadLocalPath())); // the app's compressed copy
        }
        DeviceMediaStore.emptyAlbum();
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
        // the upload answers the uploaded picture's address (here the picture's file), so the
        // result page's cover loads
        File picked = picture("picked.png");
        answer("upload/uploadImage", "{\"url\":\"" + picked.toURI() + "\"}");
        answer("content/community/post/create", "77");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        // a session as a sign-in leaves it (the sign-in stand-ins never pass)
        SignedInUser.signIn(4242);

        // the community's "post" button: the release page opens the gallery at once
        DeviceMediaStore.pictures.clear();
        DeviceMediaStore.pictures.add(picked);
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        new PostReleaseParams.Builder().bizType(1).popSelectPicture(true).build().post();
        Activity release = host.follow(5000);
        assertEquals("com.dorrotor.app.post.release.view.PostReleaseContentActivity", release.getClass().getName());
        Activity gallery = host.follow(5000);
        ShadowActivity.IntentForResult toGallery = startedForResult(release, gallery);
        host.idle(1500);

        // the picture tapped in the gallery and confirmed goes to the tag page, whose "下一步" leads on
        pickEachShownPicture(gallery);
        Activity tags = host.follow(5000);
        ShadowActivity.IntentForResult toTags = startedForResult(gallery, tags);
        assertEquals("com.dorrotor.app.post.tag.PostTagActivity", tags.getClass().getName());
        host.idle(1000);
        AppHost.assertNoDeadControls(tags.getWindow().getDecorView());
        AppHost.tap(tags.findViewById(R.id.tv_post_tag_next));
        assertTrue(tags.isFinishing());
        // as a device hands the results back: the tag page's to the gallery, which closes, and the
        // gallery's to the release page, which shows the picture
        shadowOf(gallery).receiveResult(toTags.intent, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        assertTrue(gallery.isFinishing());
        shadowOf(release).receiveResult(toGallery.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        host.idle(1500);
        image = PostReleaseManager.getCurrentParams().getPostImageList().get(0);
        RecyclerView pictures = release.findViewById(R.id.post_recycler);
        assertEquals("the picture and the add tile", 2, pictures.getChildCount());
        AppHost.assertNoDeadControls(release.getWindow().getDecorView());

        // the content line opens the edit page; its title bar's right button keeps the text
        AppHost.tap(release.findViewById(R.id.post_article_content));
        Activity edit = host.follow(5000);
        assertEquals("com.dorrotor.app.post.edit.PostPageEditContentActivity", edit.getClass().getName());
        host.idle(300);
        AppHost.assertNoDeadControls(edit.getWindow().getDecorView());
        String text = "Our first walk in the park today";
        ((EditText) edit.findViewById(R.id.post_content_edit_editText)).setText(text);
        AppHost.tap(edit.findViewById(R.id.widget_view_title_right_click_zone));
        host.idle(300);
        int firstRequest = backend.requests().size();

        AppHost.tap(release.findViewById(R.id.post_article_post_btn));
        host.idle(3000);

        List<BackendStandIn.Request> requests = backend.requests();
        List<BackendStandIn.Request> sent = requests.subList(firstRequest, requests.size());
        assertTrue(sent.stream().map(r -> r.path).collect(Collectors.toList()).toString(), sent.stream().anyMatch(r ->
                r.path.endsWith("/content/community/post/create") && r.body.contains(text)));

        // the post's result page: its share rows and its close, each by finger
        Activity result = host.follow(5000);
        assertEquals("com.dorrotor.app.post.result.view.PostResultActivity", result.getClass().getName());
        host.idle(1000);
        AppHost.assertNoDeadControls(result.getWindow().getDecorView());
        List<String> shown = AppHost.visibleTexts(result.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("微信", "朋友圈", "保存")));
        // the poster, shared and saved, ends with the app's name under its logo (scrolled to)
        TextView appName = result.findViewById(R.id.tv_app_name);
        assertTrue("the poster's name is 0 high", appName.getHeight() > 0 && appName.getText().length() > 0);
        ((View) result.findViewById(R.id.post_success_to_share_ll_root).getParent()).scrollTo(0, appName.getBottom());
        host.idle(100);
        List<String> poster = AppHost.visibleTexts(result.findViewById(R.id.post_success_to_share_ll_root));
        assertTrue(poster.toString(), poster.contains(appName.getText().toString()));
        AppHost.tap(result.findViewById(R.id.ll_post_share_session));
        host.idle(300);
        // WeChat is not installed here: the page says so
        assertEquals("无法呼起微信，请检查后重试", ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        AppHost.tap(result.findViewById(R.id.ll_post_share_timeline));
        host.idle(300);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("无法呼起微信，请检查后重试", ShadowToast.getTextOfLatestToast());
        // the device's part: the person has allowed the app its pictures
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        AppHost.tap(result.findViewById(R.id.ll_share_post_cover));
        host.idle(300);
        assertEquals("成功保存到相册", ShadowToast.getTextOfLatestToast());
        assertTrue("the poster is in the album", DeviceMediaStore.saved.size() == 1 && DeviceMediaStore.saved.get(0).length() > 0);
        AppHost.tap(result.findViewById(R.id.iv_close_page));
        assertTrue(result.isFinishing());
    }

    @Test
    public void theReleasePageStaysWhenTheForbiddenCheckAnswersNoFlag() throws Exception {
        // content/user/isforbidden is not served: the stand-in answers success with no flag
        TestBackend.get();
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        host.launchUntil(MainHomeActivity.class);
        SignedInUser.signIn(4242);
        // the community's "post" button: the release page opens the gallery at once
        new PostReleaseParams.Builder().bizType(1).popSelectPicture(true).build().post();
        Activity release = host.follow(5000);
        assertEquals("com.dorrotor.app.post.release.view.PostReleaseContentActivity", release.getClass().getName());
        Activity gallery = host.follow(5000);
        host.idle(1500);
        AppHost.assertNoDeadControls(gallery.getWindow().getDecorView());
        assertTrue("the release page stays open", !release.isFinishing());
    }

    @Test
    public void aLearningSignInShareThatFailsIsNotReportedAsShared() throws Exception {
        BackendStandIn backend = TestBackend.get();
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        SignedInUser.signIn(4242);
        // the release page's 发布 of a learning sign-in post opens its result page so
        // (PostReleasePresenter.showPublishSuccess)
        PostRouter.success("", "Our first walk", null, 77, 4242, 3)
                .withSerializable("learnSignResponse", new LearnSignResponse()).navigation(home);
        Activity result = host.follow(5000);
        assertEquals("com.dorrotor.app.post.result.view.PostResultActivity", result.getClass().getName());
        host.idle(1000);
        AppHost.assertNoDeadControls(result.getWindow().getDecorView());
        int firstRequest = backend.requests().size();

        // WeChat is not installed here: nothing is shared, so no share success goes to the server
        AppHost.tap(result.findViewById(R.id.ll_post_share_session));
        host.idle(1000);
        assertEquals("无法呼起微信，请检查后重试", ShadowToast.getTextOfLatestToast());
        List<BackendStandIn.Request> requests = backend.requests();
        List<String> sent = requests.subList(firstRequest, requests.size()).stream().map(r -> r.path).collect(Collectors.toList());
        assertTrue(sent.toString(), sent.stream().noneMatch(path -> path.endsWith("/earlylearning/share/success")));
    }

    /**
     * The device's media store: the pictures on the device, as the gallery queries them, and the
     * pictures the app saves to the album.
     */
    public static class DeviceMediaStore extends ContentProvider {
        static final List<File> pictures = new ArrayList<>();
        static final List<File> saved = new ArrayList<>();

        /** The device holds one picture, a small one written under the test's data, and no other. */
        public static File holdsOnePicture(String name) throws IOException {
            File picture = TestBackend.data().resolve(name).toFile();
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap shot = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
                shot.eraseColor(0xFF3366AA);
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            pictures.clear();
            pictures.add(picture);
            Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
            return picture;
        }

        /** Takes the pictures the app saved to the album off the device again. */
        static void emptyAlbum() throws IOException {
            for (File f : saved) {
                Files.deleteIfExists(f.toPath());
            }
            saved.clear();
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < pictures.size(); i++) {
                File f = pictures.get(i);
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    String column = projection[c];
                    row[c] = column.equals(MediaStore.Images.Media.DISPLAY_NAME) ? f.getName()
                            : column.equals(MediaStore.Images.Media.DATA) ? f.getAbsolutePath()
                            : column.equals(MediaStore.Images.Media.SIZE) ? f.length()
                            : column.equals(MediaStore.Images.Media.MIME_TYPE) ? "image/png"
                            : column.equals(MediaStore.Images.Media.DATE_ADDED) ? 1000L - i
                            : column.equals(MediaStore.Images.Media._ID) ? (long) (i + 1)
                            : 64; // width, height
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            try {
                saved.add(TestBackend.data().resolve("album-" + values.getAsString(MediaStore.Images.Media.DISPLAY_NAME)).toFile());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return Uri.withAppendedPath(uri, String.valueOf(saved.size()));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File file = saved.get(Integer.parseInt(uri.getLastPathSegment()) - 1);
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private File picture(String name) throws Exception {
        File file = TestBackend.data().resolve(name).toFile();
        written.add(file.toPath());
        int[] colors = new int[64 * 64];
        Random random = new Random(name.hashCode());
        for (int i = 0; i < colors.length; i++) {
            colors[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(colors, 64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps each picture's mark shown in the gallery, then its confirm. */
    public static void pickEachShownPicture(Activity gallery) {
        RecyclerView grid = gallery.findViewById(R.id.rv_gallery_area);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View mark = grid.getChildAt(i).findViewById(R.id.iv_selector);
            if (mark != null && AppHost.onScreen(mark)) {
                AppHost.tap(mark);
            }
        }
        AppHost.tap(gallery.findViewById(R.id.select_picture_activity_gallery_ensure_zone));
    }

    /**
     * The add tile opens the gallery; the picture tapped there and confirmed comes back to the page,
     * whose post now holds it.
     */
    public static PostImage pickAPicture(AppHost host, Activity page, View addTile) throws Exception {
        AppHost.tap(addTile);
        ShadowActivity.IntentForResult asked = shadowOf(page).peekNextStartedActivityForResult();
        Activity gallery = host.follow(5000);
        host.idle(1500);
        AppHost.assertNoDeadControls(gallery.getWindow().getDecorView());
        pickEachShownPicture(gallery);
        assertTrue(gallery.isFinishing());
        shadowOf(page).receiveResult(asked.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        host.idle(300);
        return PostReleaseManager.getCurrentParams().getPostImageList().get(0);
    }

    /**
     * The request with which one page started the other, to hand its result back as a device does;
     * the host's record of started activities is shared, so earlier starts are passed over.
     */
    static ShadowActivity.IntentForResult startedForResult(Activity from, Activity started) {
        ShadowActivity.IntentForResult next;
        do {
            next = shadowOf(from).getNextStartedActivityForResult();
        } while (next != null && !next.intent.getComponent().getClassName().equals(started.getClass().getName()));
        return next;
    }

    private static TextView textViewShowing(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = textViewShowing(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void twoPicturesTappedInTheGalleryAreBothSelected() throws Exception {
        TestBackend.get();
        answer("content/user/isforbidden", "false");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DeviceMediaStore.pictures.clear();
        DeviceMediaStore.pictures.add(picture("walk-1.png"));
        DeviceMediaStore.pictures.add(picture("walk-2.png"));
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        host.launchUntil(MainHomeActivity.class);
        SignedInUser.signIn(4242);

        // the community's "post" button: the release page opens the gallery at once
        new PostReleaseParams.Builder().bizType(1).popSelectPicture(true).build().post();
        host.follow(5000);
        Activity gallery = host.follow(5000);
        assertEquals("com.dorrotor.app.post.gallery.index.GalleryActivity", gallery.getClass().getName());
        host.idle(1500);
        AppHost.assertNoDeadControls(gallery.getWindow().getDecorView());

        // the pictures as a person finds them in the grid: the tiles with a selection mark
        RecyclerView grid = gallery.findViewById(R.id.rv_gallery_area);
        List<View> marks = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View mark = grid.getChildAt(i).findViewById(R.id.iv_selector);
            if (mark != null && mark.isShown()) {
                marks.add(mark);
            }
        }
        assertEquals("two pictures (the camera tile has no mark)", 2, marks.size());
        for (View mark : marks) {
            AppHost.tap(mark);
            host.idle(300);
        }
        assertTrue("both pictures selected", marks.get(0).isSelected() && marks.get(1).isSelected());

        // a selected picture tapped again is unselected
        AppHost.tap(marks.get(0));
        host.idle(300);
        assertTrue(!marks.get(0).isSelected() && marks.get(1).isSelected());

        // the camera tile opens the camera, whose words and controls a finger can use; its close leaves it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        AppHost.tap(grid.getChildAt(0).findViewById(R.id.ll_camera_container));
        Activity camera = host.follow(5000);
        assertEquals("CameraActivity", camera.getClass().getSimpleName());
        host.idle(300);
        List<String> words = AppHost.visibleTexts(camera.getWindow().getDecorView());
        assertTrue(words.toString(), words.containsAll(Arrays.asList("关闭", "3:4", "1:1")));
        AppHost.assertNoDeadControls(camera.getWindow().getDecorView());
        AppHost.tap(camera.findViewById(R.id.tv_close_camera));
        assertTrue(camera.isFinishing());
    }

    @Test
    public void tappingATopicsTitlePicksIt() throws Exception {
        TestBackend.get();
        answer("content/user/isforbidden", "false");
        answer("buyershow/queryTopics", "[{\"topicId\":31,\"topicName\":\"Park walks\"},"
                + "{\"topicId\":32,\"topicName\":\"First words\"}]");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        host.launchUntil(MainHomeActivity.class);
        SignedInUser.signIn(4242);

        new PostReleaseParams.Builder().bizType(1).build().post();
        Activity release = host.follow(5000);
        AppHost.tap(release.findViewById(R.id.post_article_content));
        Activity edit = host.follow(5000);
        // "add topic" on the edit page opens the topic picker
        AppHost.tap(edit.findViewById(R.id.ll_add_topic));
        Activity picker = host.follow(5000);
        assertEquals("com.dorrotor.app.post.picktag.PickTagActivity", picker.getClass().getName());
        host.idle(1500);
        AppHost.assertNoDeadControls(picker.getWindow().getDecorView());

        TextView title = textViewShowing(picker.getWindow().getDecorView(), "First words");
        assertTrue("the topic's title shows", title != null && title.getHeight() > 0);
        AppHost.tap(title);
        host.idle(300);

        assertTrue("the picker closes with the topic", picker.isFinishing());
        TopicBean picked = (TopicBean) shadowOf(picker).getResultIntent().getSerializableExtra("extra_pick_result");
        assertEquals(32, picked.getTopicId());
    }

    /**
     * A search in the topic picker whose topic has no picture shows no picture in its row, not the
     * one that row showed for a topic of the list before.
     */
    @Test
    public void aSearchedTopicWithoutAPictureShowsNoneInItsRow() throws Exception {
        TestBackend.get();
        answer("content/user/isforbidden", "false");
        answer("buyershow/queryTopics", "[{\"topicId\":31,\"topicName\":\"Park walks\",\"image\":\"a.png\"},"
                + "{\"topicId\":32,\"topicName\":\"First words\",\"image\":\"b.png\"}]");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        host.launchUntil(MainHomeActivity.class);
        SignedInUser.signIn(4242);

        new PostReleaseParams.Builder().bizType(1).build().post();
        Activity release = host.follow(5000);
        AppHost.tap(release.findViewById(R.id.post_article_content));
        Activity edit = host.follow(5000);
        // "add topic" on the edit page opens the topic picker
        AppHost.tap(edit.findViewById(R.id.ll_add_topic));
        Activity picker = host.follow(5000);
        host.idle(1500);
        TextView first = textViewShowing(picker.getWindow().getDecorView(), "Park walks");
        assertNotNull("the topic's picture shows", ((View) first.getParent()).<ImageView>findViewById(R.id.iv_add_topic_photo).getDrawable());

        // a keyword typed in the picker's search box and sent by its search button
        answer("buyershow/queryTopics", "[{\"topicId\":33,\"topicName\":\"Bath time\"}]");
        ((EditText) picker.findViewById(R.id.et_search_edittext)).setText("Bath");
        AppHost.tap(picker.findViewById(R.id.tv_search_enter));
        host.idle(1500);
        AppHost.assertNoDeadControls(picker.getWindow().getDecorView());

        TextView found = textViewShowing(picker.getWindow().getDecorView(), "Bath time");
        assertTrue("the searched topic shows", found != null && found.getHeight() > 0);
        assertNull(((View) found.getParent()).<ImageView>findViewById(R.id.iv_add_topic_photo).getDrawable());
    }

    /**
     * A keyword searched in the tag picker shows the server's tags, and the typed text added as
     * a new tag is picked with the id the server gives it.
     */
    @Test
    public void aTypedTagIsSearchedAndAddedInTheTagPicker() throws Exception {
        TestBackend.get();
        answer("content/tag/taglist", "{\"currentPage\":1,\"data\":[{\"tagId\":71,\"tagName\":\"Bath toys\"}]}");
        answer("content/tag/modifyTag", "72");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        SignedInUser.signIn(4242);

        // the picker the post tag page opens: tags, then purchased goods
        PostRouter.pickTag(1).navigation(home);
        Activity picker = host.follow(5000);
        host.idle(1500);
        ((EditText) picker.findViewById(R.id.et_search_edittext)).setText("Bath");
        AppHost.tap(picker.findViewById(R.id.tv_search_enter));
        host.idle(1500);
        assertNotEquals("网络开小差,请稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.visibleTexts(picker.getWindow().getDecorView()).contains("Bath toys"));
        AppHost.assertNoDeadControls(picker.getWindow().getDecorView());

        AppHost.tap(picker.findViewById(R.id.rl_add));
        host.idle(500);
        assertTrue("the picker closes with the new tag", picker.isFinishing());
        AddTagInfoBean picked = (AddTagInfoBean) shadowOf(picker).getResultIntent().getSerializableExtra("extra_pick_result");
        assertEquals(72, picked.getTagId());
        assertEquals("Bath", picked.getTagName());
    }
}

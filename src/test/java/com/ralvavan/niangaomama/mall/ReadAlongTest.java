package com.ralvavan.niangaomama.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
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

import java.io.File;

import app.config.ApiUrls;
import app.dialog2.UserPrivacyDialog;
import mall.dorrotor.com.gendu.prepare.GenDuPrepareActivity;

/**
 * Read-along: the song's select page leads to the preparation, which fetches the song's two
 * recordings and copies the app's own score sounds out of its assets.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadAlongTest {

    private final ServerFiles server = new ServerFiles();

    @After
    public void cleanUp() throws Exception {
        server.restore();
    }

    private static boolean allCopied(File cache) {
        for (String sound : GenDuPrepareActivity.AUDIO_FILE_NAMES) {
            if (new File(cache, sound).length() == 0) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void selectingReadAlongPreparesItsSounds() throws Exception {
        TestBackend.get();
        server.serve("education/10/followRead/getFollowReadPoetryDetail", "{\"title\":\"小星星\"}");
        server.serve("education/10/followRead/getFollowReadSource", "{\"relaId\":61,\"courseId\":6,\"categoryId\":3,"
                + "\"title\":\"小星星\",\"followReadAudioInfo\":{\"contentId\":\"acc1\"},\"followReadAudioInfoOriginal\":{\"contentId\":\"ori1\"},"
                + "\"selfReadAudioInfo\":{\"contentId\":\"acc2\"},\"selfReadAudioInfoOriginal\":{\"contentId\":\"ori2\"}}");
        server.serve("education/common/video/getSourcePlayAuth", "{\"playUrl\":\"" + ApiUrls.apiHost() + "gendu/song.mp3\"}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        // the person has let the app record before
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        ARouter.getInstance().build("/content/gendu/select").withLong("relaId", 61).withLong("courseId", 6)
                .withLong("categoryId", 3).navigation(home);
        Activity select = host.follow(5000);
        assertNotNull("the select page opens", select);
        assertEquals("GenduSelectActivity", select.getClass().getSimpleName());
        host.idle(1500);
        assertTrue(select.findViewById(R.id.btn_duidu).performClick());

        Activity prepare = host.follow(5000);
        assertNotNull("the preparation opens", prepare);
        assertEquals(GenDuPrepareActivity.class, prepare.getClass());
        // the song's recordings are fetched and the app's score sounds copied beside them
        File cache = prepare.getExternalCacheDir();
        for (int i = 0; i < 50 && !allCopied(cache); i++) {
            host.idle(100);
        }
        for (String sound : GenDuPrepareActivity.AUDIO_FILE_NAMES) {
            assertTrue(sound, new File(cache, sound).length() > 0);
        }
    }
}

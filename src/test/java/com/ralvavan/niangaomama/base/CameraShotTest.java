/*
 * Follows the avatar's camera path from the profile page to the app's FileProvider. A signed-in
 * user's profile must show the served name, and tapping the avatar row opens a picker dialog. With
 * the camera permission granted, the picker's camera button must start an ACTION_IMAGE_CAPTURE
 * intent. The test takes that intent's EXTRA_OUTPUT Uri and checks its authority, then writes
 * three bytes to the matching file under the external cache. Querying the Uri for its size must
 * then give 3, which shows the address and the file are the same.
 */
package com.ralvavan.niangaomama.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.dorrotor.base_lib.utils.PersonRouter;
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

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.dialog2.UserPrivacyDialog;

/**
 * The manifest's FileProvider, as the avatar's camera shot uses it: from the profile page the
 * camera is asked to write to a content address of the app's provider, which leads to the file in
 * the app's cache that the app then reads the shot from.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraShotTest {

    private final ServerFiles server = new ServerFiles();

    @After
    public void cleanUp() throws Exception {
        AppHost.end();
        server.restore();
        SignedInUser.signOut();
    }

    @Test
    public void theAvatarsCameraShotGoesThroughTheAppsFileProvider() throws Exception {
        TestBackend.get();
        // userId 5150 matches the user signed in below, and the served name is what the profile
        // page must show.
        server.serve("personal/getPersonalDetail", "{\"userId\":5150,\"userName\":\"小米妈\",\"birthStatus\":0}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        // The sign-in comes after the home launch and before the profile route.
        SignedInUser.signIn(5150);
        // on a device: the me tab's profile picture (PersonMeMicroPresenter.onClickProfile)
        PersonRouter.editInfoRoute().navigation(home);
        Activity profile = host.follow(5000);
        host.idle(1000);
        AppHost.assertNoDeadControls(profile.getWindow().getDecorView());
        assertTrue(AppHost.visibleTexts(profile.getWindow().getDecorView()).toString(),
                AppHost.visibleTexts(profile.getWindow().getDecorView()).contains("小米妈"));

        AppHost.tap(profile.findViewById(R.id.rl_person_edit_head_portraits));
        host.idle(500);
        Dialog picker = AppHost.shownDialog();
        assertNotNull("the photo picker shows", picker);
        AppHost.assertNoDeadControls(picker.getWindow().getDecorView());
        assertTrue(AppHost.visibleTexts(picker.getWindow().getDecorView()).toString(),
                AppHost.visibleTexts(picker.getWindow().getDecorView()).containsAll(List.of("从相册选择", "拍照", "取消")));
        // The camera permission is granted just before the tap that needs it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppHost.tap(picker.findViewById(R.id.btn_camera));
        host.idle(500);

        // Robolectric records started activities, so this returns the intent the app sent without
        // any camera running. It is null if nothing was started.
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the camera is asked for", camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output address must belong to the app's own provider authority.
        assertEquals("com.ralvavan.niangaomama.fileprovider", output.getAuthority());
        // the camera writes the shot where the address leads: the file the app reads it from
        File shot = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "takephoto/" + output.getLastPathSegment());
        Files.write(shot.toPath(), new byte[]{1, 2, 3});
        // Only OpenableColumns.SIZE is requested, so it is column 0. The try block closes the
        // cursor.
        try (Cursor provided = RuntimeEnvironment.getApplication().getContentResolver()
                .query(output, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            assertTrue(output.toString(), provided.moveToFirst());
            // 3 is the length of the byte array written above.
            assertEquals(3, provided.getLong(0));
        }
    }
}

/*
 * Writes the asset-message answer straight into the backend's data folder, opens the app through a
 * message push click, and follows activities until MessageCenterActivity appears. It then checks
 * the request log and the texts of the wealth row. The info field keeps the written file's path so
 * removeInfo can delete it and end the app after the test.
 */
package com.ralvavan.niangaomama.web;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.push.NgmmMessageReceiver;
import com.ralvavan.niangaomama.start.AppHost;
import com.ralvavan.niangaomama.start.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/**
 * The message centre, opened by a clicked message push (through the splash and the main home): it
 * asks the server for the asset messages and shows the latest one with its unread count in the
 * "my assets" row.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    /**
     * Set by the test to the answer file it writes, so removeInfo can delete it afterwards.
     */
    private Path info;

    @After
    public void removeInfo() throws Exception {
        AppHost.end();
        Files.deleteIfExists(info);
    }

    @Test
    public void theMessageCentreShowsTheServersLatestAssetMessageAndItsUnreadCount() throws Exception {
        BackendStandIn backend = TestBackend.get();
        // The request path /message/getAssetMessageInfo maps to this file, which is the path plus
        // .json under the served data folder.
        info = TestBackend.data().resolve("message/getAssetMessageInfo.json");
        Files.createDirectories(info.getParent());
        // The content string and the unread count 3 are both asserted below as visible texts in
        // the wealth row.
        Files.write(info, "{\"content\":\"3张优惠券已到账\",\"unReadCount\":3,\"createTime\":1700000000000}"
                .getBytes("UTF-8"));
        // Counted before the app starts because the backend and its request log are shared with
        // earlier tests; only requests from here on are searched.
        int firstRequest = backend.requests().size();

        AppHost host = new AppHost();
        new NgmmMessageReceiver().onNotificationOpened(RuntimeEnvironment.getApplication(), "title", "summary",
                "{\"page\":\"ralvavan://www.ralvavan.com/open?to=message\"}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        Activity centre = host.follow(8000);
        // Skips the splash and the main home; if the message centre never opens, follow ends with
        // null and the assertion below reports it.
        while (centre != null && !centre.getClass().getSimpleName().equals("MessageCenterActivity")) {
            centre = host.follow(8000);
        }
        assertNotNull("the message centre opens", centre);
        host.idle(1500);

        List<BackendStandIn.Request> requests = backend.requests();
        // Only requests made after firstRequest are scanned, so a call from an earlier test cannot
        // satisfy this one.
        assertTrue(requests.subList(firstRequest, requests.size()).stream()
                .anyMatch(r -> r.path.equals("/message/getAssetMessageInfo")));
        AppHost.assertNoDeadControls(centre.getWindow().getDecorView());
        // Texts are read only inside the wealth row, so the 3 must come from that row's count and
        // not from elsewhere on the page.
        ViewGroup wealth = centre.findViewById(R.id.messages_activity_center_wealth);
        List<String> texts = AppHost.visibleTexts(wealth);
        assertTrue(texts.toString(), texts.contains("3张优惠券已到账"));
        assertTrue(texts.toString(), texts.contains("3"));
    }
}

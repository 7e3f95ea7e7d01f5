/*
 * Drives the app under Robolectric from outside entry points and checks where it lands. Each test
 * prepares backend answers, records agreement to the privacy terms, then fires either a
 * notification click or a view intent. It then pulls each activity the app starts through
 * AppHost.follow until the chain ends or the page after the main home appears. The backend is
 * started once for the class, while after each test the app is ended and every answer written
 * through the ServerFiles field is put back, so one test's files never reach the next.
 */
package com.ralvavan.niangaomama.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.push.NgmmMessageReceiver;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.dialog2.UserPrivacyDialog;

/**
 * The other ways into the app: a clicked push notification and a deep link each go
 * through the splash to the main home, which then shows the tab or opens the page they name.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryLinksTest {

    /**
     * Remembers each data file a test overwrites, so endTheApp can restore its earlier content or
     * delete it if it did not exist before.
     */
    private final ServerFiles server = new ServerFiles();

    @After
    public void endTheApp() throws Exception {
        AppHost.end();
        server.restore();
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started before any test, so the app's first read of the base address already points at
        // the shared backend.
        TestBackend.get();
    }

    /** Follows the activities the app opens until one that is no splash and no main home. */
    private static Activity pageAfterMainHome(AppHost host) throws Exception {
        // Agreement is recorded through the dialog's own handler before following, so the splash
        // takes the path that runs its start-up requests.
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        Activity screen = host.follow(8000);
        boolean passedMainHome = false;
        while (screen != null) {
            String name = screen.getClass().getSimpleName();
            // Every screen on the way, the splash and main home included, must pass the
            // dead-control check, not only the one returned.
            AppHost.assertNoDeadControls(screen.getWindow().getDecorView());
            // The flag is tested before it is updated, so the main home itself is never returned,
            // only the first activity of another class after it. For example, splash, main home,
            // web page returns the web page; splash then web page with no main home yields null
            // once follow runs out.
            if (passedMainHome && !name.equals("MainHomeActivity")) {
                return screen;
            }
            passedMainHome |= name.equals("MainHomeActivity");
            screen = host.follow(8000);
        }
        return null;
    }

    @Test
    public void aPushNamingTheMallTabShowsTheMallTabsItems() throws Exception {
        // This micro-page JSON sits inside a string value of the outer answer, so its quotes are
        // escaped twice: once for Java and once for the outer JSON it is spliced into.
        String pageData = "{\\\"list\\\":[{\\\"type\\\":\\\"knowledgeList\\\",\\\"list\\\":["
                + "{\\\"id\\\":1,\\\"name\\\":\\\"绘本精读课\\\"},{\\\"id\\\":2,\\\"name\\\":\\\"儿歌律动课\\\"}]}]}";
        // The two course names in this answer's knowledge list are what the assertion below looks
        // for on the main home.
        server.serve("goods/micro_page/app", "{\"id\":8,\"title\":\"商城\",\"appType\":3,\"pageData\":\"" + pageData + "\"}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        // The click's page field carries the link naming the mall tab, and it is fed in before any
        // activity has been followed.
        new NgmmMessageReceiver().onNotificationOpened(RuntimeEnvironment.getApplication(), "title", "summary",
                "{\"page\":\"ralvavan://www.ralvavan.com/open?to=mallHomepage\"}");

        // the splash, the main home, and the push's intent, which the running main home takes
        Activity home = null;
        // Drains every activity the app starts and keeps the last MainHomeActivity among them; the
        // loop ends only when follow returns null.
        for (Activity screen = host.follow(8000); screen != null; screen = host.follow(3000)) {
            home = screen instanceof MainHomeActivity ? screen : home;
        }
        assertNotNull("the app reaches the main home", home);
        // Gives the mall tab's request and drawing time to finish before its texts are collected.
        host.idle(1500);

        List<String> texts = AppHost.visibleTexts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("绘本精读课") && texts.contains("儿歌律动课"));
        AppHost.assertNoDeadControls(home.getWindow().getDecorView());
    }

    @Test
    public void aDeepLinkWithAnEncodedUrlOpensThatWebPage() throws Exception {
        // This address is percent-encoded into the link's encodeUrl parameter and must come back
        // decoded as the web page's url extra.
        String web = "https://h5.example.com/activity/index.html";
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("ralvavan://www.ralvavan.com/open?encodeUrl=" + Uri.encode(web)));
        // Package and class pin the intent to the app's deep-link entry activity, so it goes
        // straight there instead of being resolved.
        link.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        link.setClassName(RuntimeEnvironment.getApplication(), "com.ralvavan.niangaomama.deeplink.DeepLinkEntryActivity");
        AppHost host = new AppHost();
        host.start(link);

        Activity page = pageAfterMainHome(host);
        assertNotNull("the linked page opens", page);
        // The page after the main home must be the base library's plain web view activity, opened
        // with the decoded address.
        assertEquals("com.dorrotor.base_lib.jsbridge.NormalWebViewActivity", page.getClass().getName());
        assertEquals(web, page.getIntent().getStringExtra("url"));
        host.idle(500);
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
    }
}

package com.ralvavan.niangaomama.community;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.push.NgmmMessageReceiver;
import com.ralvavan.niangaomama.start.AppHost;

import org.robolectric.RuntimeEnvironment;

/** A clicked push, as the push SDK hands it to the app. */
final class PushEntry {

    private PushEntry() {
    }

    /**
     * Clicks a push whose extra map names the given page, follows the app through the splash to
     * its main home and returns the screen the app then asks for, without starting it.
     */
    static Intent screenAskedForAfterMainHome(AppHost host, String page) throws Exception {
        new NgmmMessageReceiver().onNotificationOpened(RuntimeEnvironment.getApplication(), "title", "summary",
                "{\"page\":\"" + page + "\"}");
        Activity screen = host.follow(8000);
        while (screen != null && !(screen instanceof MainHomeActivity)) {
            screen = host.follow(8000);
        }
        assertNotNull("the app reaches the main home", screen);
        for (int i = 0; i < 80; i++) {
            host.idle(100);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }
}

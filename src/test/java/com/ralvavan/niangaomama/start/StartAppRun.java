package com.ralvavan.niangaomama.start;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Paths;

import app.config.ApiUrls;
import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/**
 * The README's start command: runs the app under Robolectric from the manifest's launcher against
 * the backend stand-in serving the data folder -Dstart.data, prints what each screen shows, saves a
 * screenshot of each under target/screens, and lists the requests the app made. With
 * -Dstart.agree=yes the person has agreed to the privacy terms (through the dialog's own handler:
 * this tree's dialog can't be built, its link colour is a hidden string), so the splash runs the
 * start-up requests; otherwise the splash opens the main page as it does when the dialog fails.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppRun {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn(Paths.get(System.getProperty("start.data", "stubs/backend/example-data")), 0).start();
        System.setProperty("api.base.url", backend.baseUrl()); // read by app.config.ApiUrls
        ApiUrls.setEnvIndex(ApiUrls.getEnvIndex()); // its public baseUrl field, set when it loaded, follows the setting
        AppHost.likeADevice();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void start() throws Exception {
        if ("yes".equals(System.getProperty("start.agree"))) {
            new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        }
        AppHost host = new AppHost();
        Activity screen = host.launch();
        int n = 1;
        while (screen != null && n <= 4) {
            host.idle(1500);
            show(n++, screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
            Dialog dialog = AppHost.shownDialog();
            if (dialog != null) {
                show(n++, screen.getClass().getSimpleName() + "-dialog", dialog.getWindow().getDecorView());
            }
            screen = host.follow(8000);
        }
        System.out.println("== Requests the app made (" + backend.baseUrl() + ")");
        for (BackendStandIn.Request r : backend.requests()) {
            System.out.println(r);
        }
    }

    private static void show(int n, String name, View root) throws Exception {
        System.out.println("== Screen " + n + ": " + name);
        for (String text : AppHost.visibleTexts(root)) {
            System.out.println("   " + text);
        }
        File png = AppHost.screenshot(root, new File("target/screens/" + n + "-" + name + ".png"));
        System.out.println("   screenshot: " + png.getPath());
    }
}

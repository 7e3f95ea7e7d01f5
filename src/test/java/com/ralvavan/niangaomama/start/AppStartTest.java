/*
 * Robolectric tests that start the app through AppHost from the launcher and follow it screen by
 * screen to the main home or the guest activation page. They check the privacy choice's effect on
 * backend requests, the bottom tab labels, the signature warning dialog, OkHttp logging, and that
 * no control on any screen passed is dead. The backend is shared by every test, so each test marks
 * where its own requests begin. The privacy choice is stored beyond a single test, so tests set it
 * before launching.
 */
package com.ralvavan.niangaomama.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.dorrotor.base_lib.base.BaseApplication;
import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import app.dialog2.UserPrivacyDialog;
import okhttp3.OkHttpClient;
import standin.backend.BackendStandIn;

/**
 * The app's start from the manifest's launcher: the splash, the privacy choice's two paths as the
 * splash follows them on the next start, and the main home with its tabs. The backend stand-in
 * (TestBackend) serves stubs/backend/example-data (its main home tab setting) unless a test says
 * otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Runs after each test even when an assertion failed, so AppHost.end is always reached before
     * the next test launches.
     */
    @After
    public void endTheApp() {
        AppHost.end();
    }

    /**
     * Fetched once for the class, so its request list keeps growing from test to test.
     */
    private static BackendStandIn backend;
    /**
     * Index in backend.requests() where this test's requests start; with 12 requests already
     * recorded, requested looks only from index 12 on.
     */
    private int firstRequest;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.get();
    }

    @Before
    public void markRequests() {
        // Taken before each test body runs, so requests made while launching are counted.
        firstRequest = backend.requests().size();
    }

    private static void choosePrivacy(boolean agree) {
        // Calls handleAgreement directly on a dialog built on the application, storing the choice
        // without showing any dialog; hasAgreed and hasRejected then read it back.
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(agree, 0, false);
    }

    /**
     * Starts the launcher, which shows the splash, and follows the app to the given screen; each
     * screen passed and the one reached (with its dialog, if one shows) have no dead controls.
     */
    private static Activity startUntil(AppHost host, Class<? extends Activity> target) throws Exception {
        Activity screen = host.launch();
        // The launcher must always open the splash first, whatever the stored privacy choice.
        assertEquals("com.ralvavan.niangaomama.splash.view.SplashActivity", screen.getClass().getName());
        // Each pass checks the current screen, then waits up to 8000 ms for the next one; the loop
        // ends when the target is reached or follow returns null, which the assertion below
        // reports.
        while (screen != null && !target.isInstance(screen)) {
            AppHost.assertNoDeadControls(screen.getWindow().getDecorView());
            screen = host.follow(8000);
        }
        assertNotNull("the app reaches " + target.getSimpleName(), screen);
        // Lets the reached screen settle, and any dialog it opens show, before the final check.
        host.idle(500);
        assertNoDeadControls(screen);
        return screen;
    }

    /** The screen and the dialog showing over it have no control a finger can't use. */
    private static void assertNoDeadControls(Activity screen) {
        AppHost.assertNoDeadControls(screen.getWindow().getDecorView());
        // Only a dialog that is currently shown is checked; with none, only the screen's views
        // are.
        if (AppHost.shownDialog() != null) {
            AppHost.assertNoDeadControls(AppHost.shownDialog().getWindow().getDecorView());
        }
    }

    private boolean requested(String path) {
        List<BackendStandIn.Request> all = backend.requests();
        // The subList drops requests from earlier tests, and a request counts only when its path
        // equals the given one exactly.
        return all.subList(firstRequest, all.size()).stream().anyMatch(r -> r.path.equals(path));
    }

    private static List<String> tabTexts(Activity home) {
        return AppHost.visibleTexts(home.findViewById(R.id.ll_bottom_navigation_container));
    }

    /** The main home's tab pages a person sees. */
    private static List<String> shownTabPages(MainHomeActivity home) {
        // Fragments whose view exists but is not on screen are left out, so only the visible tab
        // page or pages are named.
        return home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && AppHost.onScreen(f.getView()))
                .map(f -> f.getClass().getSimpleName()).collect(Collectors.toList());
    }

    @Test
    public void launcherOpensTheMainHomeOnItsDefaultTabAndTabsSwitch() throws Exception {
        AppHost host = new AppHost();
        MainHomeActivity home = (MainHomeActivity) startUntil(host, MainHomeActivity.class);
        ViewGroup bar = home.findViewById(R.id.ll_bottom_navigation_container);
        // These match the labels seen after a declined choice; other labels appear only once
        // agreement lets /card/banner/index be fetched.
        assertEquals("[首页, 分类, 购物车, 我的]", tabTexts(home).toString());
        assertEquals("[ParentingH5HomeFragment]", shownTabPages(home).toString());

        // Taps the fourth tab, index 3; after it settles, exactly one page must show and it must
        // not be the home page.
        AppHost.tap(bar.getChildAt(3));
        host.idle(800);
        List<String> shown = shownTabPages(home);
        assertTrue(shown.toString(), shown.size() == 1 && !shown.contains("ParentingH5HomeFragment"));
        assertNoDeadControls(home);
    }

    @Test
    public void declinedPrivacyIsKeptAndTheStartGoesStraightToTheMainHome() throws Exception {
        choosePrivacy(false);
        assertTrue(UserPrivacyDialog.Companion.hasRejected());
        assertFalse(UserPrivacyDialog.Companion.hasAgreed());

        Activity home = startUntil(new AppHost(), MainHomeActivity.class);
        // Checked after startUntil, so every request made during the start is already recorded.
        assertFalse("no start-up data is fetched without consent", requested("/card/banner/index"));
        assertEquals("[首页, 分类, 购物车, 我的]", tabTexts(home).toString());
    }

    @Test
    public void agreedPrivacyRunsTheStartUpAndTheMainHomeShowsTheServersTabs() throws Exception {
        choosePrivacy(true);
        assertTrue(UserPrivacyDialog.Companion.hasAgreed());
        assertTrue(BaseApplication.getInstance().isPrivacyAgreed);

        Activity home = startUntil(new AppHost(), MainHomeActivity.class);
        assertTrue(requested("/config/app/check"));
        assertTrue(requested("/card/banner/index"));
        assertEquals("the tabs of example-data/card/banner/index.json",
                "[首页, 学院, 商城, 我的]", tabTexts(home).toString());
        // After agreement a dialog carrying the signature warning is expected over the main home.
        assertTrue("the signature check stays in force", AppHost.shownDialog() != null
                && AppHost.visibleTexts(AppHost.shownDialog().getWindow().getDecorView()).contains(AppHost.SIGNATURE_WARNING));
        // its two buttons only (startUntil checked them): the dialog's middle button stays hidden in two-button mode
        assertEquals(List.of("警告", AppHost.SIGNATURE_WARNING, "不用了", "去看看"),
                AppHost.visibleTexts(AppHost.shownDialog().getWindow().getDecorView()));
    }

    @Test
    public void theWarningsGoLookOnAPhoneWithNoAppMarketLeavesTheAppRunning() throws Exception {
        choosePrivacy(true);
        AppHost host = new AppHost();
        Activity home = startUntil(host, MainHomeActivity.class);
        Dialog warning = AppHost.shownDialog();
        // The right button, dialog_normal_rightbtn, is the one labelled with this text.
        assertTrue(AppHost.visibleTexts(warning.getWindow().getDecorView()).contains("去看看"));
        // no app on this phone takes a market link, so starting one throws, as on a device
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        // The finally block resets the choice even when the tap or the assertion fails.
        try {
            AppHost.tap(warning.findViewById(R.id.dialog_normal_rightbtn));
            host.idle(300);
            // Passes only if the exception from the missing market app leaves the home screen
            // running.
            assertFalse(home.isFinishing());
        } finally {
            choosePrivacy(false); // the stored choice outlives the test: the launcher case starts with no consent
        }
    }

    @Test
    public void theReleaseBuildWritesNoAnswerToTheLog() throws Exception {
        List<String> logged = new ArrayList<>();
        // Collects each message that OkHttp's java.util.logging logger publishes during the start.
        Handler keep = new Handler() {
            @Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        Logger okhttp = Logger.getLogger(OkHttpClient.class.getName());
        okhttp.addHandler(keep);
        try {
            choosePrivacy(true);
            startUntil(new AppHost(), MainHomeActivity.class);
        } finally {
            // Removed in finally so the shared logger keeps no handler from this test.
            okhttp.removeHandler(keep);
        }
        assertTrue(requested("/config/app/check"));
        // The marker is a fragment of a response body, so finding it means an answer body was
        // written to the log.
        assertFalse("an answer is written to the log", logged.stream().anyMatch(m -> m.contains("\"desc\":\"success\"")));
    }

    @Test
    public void aNewUserWhomGuestModeLetsInIsSentToTheGuestActivation() throws Exception {
        // Edits the data file the shared backend serves, so it must be written back for later
        // tests.
        Path config = TestBackend.data().resolve("config/app/check.json");
        byte[] example = Files.readAllBytes(config);
        Files.write(config, "{\"configurations\":{}}".getBytes()); // no guest switch: all allowed
        choosePrivacy(true);

        AppHost host = new AppHost();
        // Only one step is followed past the splash, because startUntil would wait for the main
        // home instead.
        AppHost.assertNoDeadControls(host.launch().getWindow().getDecorView());
        Activity next = host.follow(8000);
        // Written back before any assertion, so a failing assertion leaves the example data in
        // place.
        Files.write(config, example);
        assertNotNull(next);
        assertEquals("com.dorrotor.app.guest.GuestActivateActivity", next.getClass().getName());
        host.idle(500);
        assertNoDeadControls(next);
    }
}

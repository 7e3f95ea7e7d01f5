/*
 * Three tests start the app through startHome and check behaviour the base code provides. The
 * first is a phone sign-in that ends with both LoginUtils and UserPrefs holding the server's user
 * id. The second checks that the home tab's WebView loads from the backend's baseUrl. The third
 * checks that a null course-detail answer leads to an error view whose back button finishes the
 * page. The sign-in test reads only the requests sent after a count it records, while the course
 * test searches the whole request list. cleanUp resets the host, the served answers and the
 * sign-in after each test.
 */
package com.ralvavan.niangaomama.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.dorrotor.base_lib.utils.LoginRouter;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.MathRouter;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.niangaomama.parenting.home.h5.ParentingH5HomeFragment;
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

import java.util.List;

import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/**
 * Base code every part rests on, from the app's start against the backend stand-in: the signed-in
 * state after the app's phone sign-in (LoginUtils reads its store through the manifest's
 * PreferencesProvider), the host the home tab's H5 page loads from, and the base's error page over
 * a course the server no longer has, whose back leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseStateTest {

    private final ServerFiles server = new ServerFiles();

    /**
     * Runs after each test, passing or failing. The order is ending the host, then restoring the
     * served answers, then signing out.
     */
    @After
    public void cleanUp() throws Exception {
        AppHost.end();
        server.restore();
        SignedInUser.signOut();
    }

    /**
     * The shared start: the backend is fetched and the privacy agreement accepted before the
     * AppHost exists, so callers only need launchUntil.
     */
    private static AppHost startHome() throws Exception {
        TestBackend.get();
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        return new AppHost();
    }

    @Test
    public void afterThePhoneSignInBothStoresHoldTheServersUser() throws Exception {
        BackendStandIn backend = TestBackend.get();
        // The login answer carries userId 4321, the value both stores must hold at the end.
        server.serve("account/login", "{\"userId\":4321,\"accessToken\":\"tk-4321\"}");
        AppHost host = startHome();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        // No user is logged in yet, so the isLogin checks at the end show that the sign-in itself
        // set it.
        assertFalse(LoginUtils.isLogin());
        AppHost.assertNoDeadControls(home.getWindow().getDecorView());

        // on a device: the guest activation's phone sign-in (GuestWxLoginFragment.openPhoneBindPage)
        LoginRouter.buildGuestPhoneLogin().navigation(home);
        Activity page = host.follow(5000);
        host.idle(500);
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
        // The request count at this point. Only requests past this index are checked, so traffic
        // from the start-up can't satisfy the login assertion.
        int first = backend.requests().size();
        // the new-user check fails (a success without data), and the user's info answers after it
        server.serve("account/noPay/check", "null");
        server.serve("content/user/info", "{\"userName\":\"小满妈妈\"}");
        // Holding this path before the tap and releasing it only after the first idle fixes the
        // order of answers: the check comes back before the user's info.
        backend.hold("/content/user/info");
        ((EditText) page.findViewById(R.id.et_account)).setText("13912345678");
        ((EditText) page.findViewById(R.id.et_code)).setText("123456");
        ((CheckBox) page.findViewById(R.id.checkbox)).setChecked(true);
        AppHost.tap(page.findViewById(R.id.btn_login));
        host.idle(1500);
        backend.release("/content/user/info");
        host.idle(1500);

        // the failed check leaves the other start-up answers stored: the user's name among them
        assertEquals("小满妈妈", UserPrefs.getNickname());
        List<BackendStandIn.Request> sent = backend.requests().subList(first, backend.requests().size());
        // A request to account/login whose body contains the typed phone number must be among
        // those sent after the tap.
        assertTrue(sent.toString(), sent.stream().anyMatch(r -> r.path.endsWith("/account/login") && r.body.contains("13912345678")));
        assertTrue("the sign-in page closes", page.isFinishing());
        // 4321 from the login answer must be in both LoginUtils and UserPrefs, and both must
        // report a login.
        assertEquals(4321L, LoginUtils.getUserId());
        assertEquals(4321L, UserPrefs.getUserId());
        assertTrue(LoginUtils.isLogin() && UserPrefs.isLogin());
    }

    @Test
    public void theHomeTabLoadsItsPageFromTheStandInsHost() throws Exception {
        BackendStandIn backend = TestBackend.get();
        MainHomeActivity home = startHome().launchUntil(MainHomeActivity.class);
        AppHost.assertNoDeadControls(home.getWindow().getDecorView());

        // The H5 home fragment is picked by type from the attached fragments. If none is attached,
        // get() throws and the test fails here.
        Fragment tab = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ParentingH5HomeFragment).findFirst().get();
        WebView page = AppHost.find(tab.getView(), WebView.class);

        // The parent is tested for being on screen; the WebView's URL must begin with the
        // backend's baseUrl.
        assertTrue("the page's container is on screen", AppHost.onScreen((View) page.getParent()));
        assertTrue(page.getUrl(), page.getUrl().startsWith(backend.baseUrl()));
    }

    @Test
    public void aCourseTheServerNoLongerHasShowsTheErrorPageWhoseBackLeavesIt() throws Exception {
        BackendStandIn backend = TestBackend.get();
        // A null answer for the math course detail, the case of a course the server no longer has.
        server.serve("education/4/course/queryMathCourseDetailById", "null");
        AppHost host = startHome();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        // Signed in only after the home has launched and before the course route is followed.
        SignedInUser.signIn(4321);

        // a math course of the college category list leads here
        MathRouter.buildCourseDetailPostcard(11).navigation(home);
        Activity detail = host.follow(3000);
        host.idle(1500);
        // The detail request must have gone out, so the error view follows from the null answer
        // and not from a request that was never made.
        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(r ->
                r.path.equals("/education/4/course/queryMathCourseDetailById")));
        View back = detail.findViewById(R.id.iv_back_base_page_error);
        // A width above zero shows the back button was laid out, not only attached.
        assertTrue("the error page's back is on screen", AppHost.onScreen(back) && back.getWidth() > 0);
        List<String> texts = AppHost.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("数学盒子"));
        AppHost.assertNoDeadControls(detail.getWindow().getDecorView());

        // Tapping back must finish the detail activity.
        AppHost.tap(back);
        host.idle(500);
        assertTrue("the back leaves the page", detail.isFinishing());
    }
}

package com.ralvavan.niangaomama.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dorrotor.base_lib.bean.AppConfigBean;
import com.dorrotor.base_lib.utils.LoginRouter;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.start.AppHost;
import com.ralvavan.niangaomama.start.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.dialog2.UserPrivacyDialog;
import app.guest.GuestNavigator;
import standin.backend.BackendStandIn;

/**
 * A guest (not signed in) meets sign-in: on the phone sign-in page "get code" asks the server for
 * an SMS code for the typed number; the carrier's one-tap sign-in is not available here, and the app
 * falls back to the phone page.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestSignInTest {

    private AppHost host;
    private MainHomeActivity home;

    private boolean restoreSwitch;
    private AppConfigBean.GuestSwitchBean switchBefore;

    @After
    public void restoreGuestSwitch() {
        AppHost.end();
        if (restoreSwitch) {
            GuestNavigator.INSTANCE.updateGuestSwitch(switchBefore);
        }
    }

    private void startAsGuest() throws Exception {
        TestBackend.get();
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        host = new AppHost();
        home = host.launchUntil(MainHomeActivity.class);
        assertFalse(UserPrefs.isLogin());
    }

    @Test
    public void getCodeOnThePhoneSignInPageAsksForAnSmsCodeForTheTypedNumber() throws Exception {
        BackendStandIn backend = TestBackend.get();
        startAsGuest();
        LoginRouter.buildGuestPhoneLogin().navigation(home);
        Activity page = host.follow(5000);
        assertEquals("com.dorrotor.app.guest.phonelogin.GuestPhoneLoginActivity", page.getClass().getName());
        int firstRequest = backend.requests().size();

        ((EditText) page.findViewById(R.id.et_account)).setText("13912345678");
        ((CheckBox) page.findViewById(R.id.checkbox)).setChecked(true);
        AppHost.tap(page.findViewById(R.id.tv_get_code));
        host.idle(1500);

        List<BackendStandIn.Request> requests = backend.requests();
        List<BackendStandIn.Request> sent = requests.subList(firstRequest, requests.size());
        assertTrue(sent.toString(), sent.stream().anyMatch(r ->
                r.path.endsWith("/account/smsCode") && r.body.contains("13912345678")));
        assertFalse(UserPrefs.isLogin());
    }

    @Test
    public void oneTapSignInIsNotAvailableSoTheAppOpensThePhoneSignInPage() throws Exception {
        startAsGuest();
        // guest mode as the server's app config may set it: guests may add an account
        switchBefore = GuestNavigator.guestSwitch;
        restoreSwitch = true;
        AppConfigBean.GuestSwitchBean open = new AppConfigBean.GuestSwitchBean();
        open.setStatus(true);
        open.setAddBaby(true);
        open.setAddUser(true);
        GuestNavigator.INSTANCE.updateGuestSwitch(open);
        // a guest who has a baby but no account: the activation page offers the sign-in choices
        LoginRouter.buildGuestActivate(false, true).navigation(home);
        Activity activation = host.follow(5000);
        assertEquals("com.dorrotor.app.guest.GuestActivateActivity", activation.getClass().getName());
        host.idle(500);

        AppHost.tap(activation.findViewById(R.id.tvOneLogin));
        Activity next = host.follow(5000);

        assertNotNull("the app falls back to a page", next);
        assertEquals("com.dorrotor.app.guest.phonelogin.GuestPhoneLoginActivity", next.getClass().getName());
        assertFalse(UserPrefs.isLogin());
    }
}

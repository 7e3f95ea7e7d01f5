package com.ralvavan.niangaomama.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrotor.base_lib.bean.AppConfigBean;
import com.dorrotor.base_lib.utils.LoginRouter;
import com.dorrotor.base_lib.utils.UserPrefs;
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

import java.util.List;

import app.dialog2.UserPrivacyDialog;
import app.guest.GuestNavigator;
import standin.backend.BackendStandIn;

/**
 * A guest (not signed in) meets sign-in: a new user's activation's birthday step (after 已出生)
 * opens its date picker, a cancelled picker leaves the date row asking for the date, and the row
 * opens it again; the activation leads by "已有账号登录" to the sign-in choices, where "手机登录"
 * opens the phone sign-in page and "get code" there asks the server for an SMS code for the typed
 * number; with the agreement ticked, WeChat sign-in goes to WeChat (not installed here); the
 * carrier's one-tap sign-in is not available here, and the app falls back to the phone page.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestSignInTest {

    private final ServerFiles server = new ServerFiles();
    private AppHost host;

    private boolean restoreSwitch;
    private AppConfigBean.GuestSwitchBean switchBefore;

    @After
    public void restoreGuestSwitch() throws Exception {
        AppHost.end();
        server.restore();
        if (restoreSwitch) {
            GuestNavigator.INSTANCE.updateGuestSwitch(switchBefore);
        }
    }

    /** A new user's start, with an app config that has no guest switch (all allowed): the splash opens the activation. */
    private Activity startAsNewGuest() throws Exception {
        TestBackend.get();
        server.serve("config/app/check", "{\"configurations\":{}}");
        switchBefore = GuestNavigator.guestSwitch;
        restoreSwitch = true;
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        host = new AppHost();
        Activity screen = host.launch();
        while (screen != null && !screen.getClass().getName().equals("com.dorrotor.app.guest.GuestActivateActivity")) {
            screen = host.follow(8000);
        }
        assertNotNull("the start reaches the activation", screen);
        host.idle(500);
        assertFalse(UserPrefs.isLogin());
        return screen;
    }

    /** From the activation's baby step, "已有账号登录" shows the sign-in choices. */
    private void toTheSignInChoices(Activity activation) {
        AppHost.assertNoDeadControls(activation.getWindow().getDecorView());
        AppHost.tap(activation.findViewById(R.id.ll_existing_login));
        host.idle(1000);
        AppHost.assertNoDeadControls(activation.getWindow().getDecorView());
    }

    @Test
    public void theBirthdayStepOpensItsPickerAgainFromItsDate() throws Exception {
        Activity activation = startAsNewGuest();
        AppHost.assertNoDeadControls(activation.getWindow().getDecorView());
        AppHost.tap(activation.findViewById(R.id.iv_born));
        host.idle(1500);

        // the step opens its picker at once, the date row showing the picker's date
        Dialog picker = AppHost.shownDialog();
        assertNotNull("the date picker shows", picker);
        View date = activation.findViewById(R.id.date_container);
        assertTrue(AppHost.visibleTexts(date).toString(), AppHost.visibleTexts(date).size() == 1);
        AppHost.assertNoDeadControls(activation.getWindow().getDecorView());
        AppHost.assertNoDeadControls(picker.getWindow().getDecorView());
        AppHost.tap(picker.findViewById(R.id.image_cancel));
        assertFalse(picker.isShowing());
        // cancelled, the date is cleared: the row asks for it, and each of its controls a finger can use
        assertEquals("请选择宝宝出生日期", ((TextView) activation.findViewById(R.id.date_text)).getHint().toString());
        AppHost.assertNoDeadControls(activation.getWindow().getDecorView());

        // the date row opens it again
        AppHost.tap(date);
        host.idle(300);
        Dialog again = AppHost.shownDialog();
        assertNotNull("the date row opens the picker", again);
        assertTrue(again != picker);
    }

    @Test
    public void theActivationLeadsToThePhoneSignInWhereGetCodeAsksForAnSmsCode() throws Exception {
        BackendStandIn backend = TestBackend.get();
        Activity activation = startAsNewGuest();
        toTheSignInChoices(activation);
        AppHost.tap(activation.findViewById(R.id.tvPhoneLogin2));
        Activity page = host.follow(5000);
        assertEquals("com.dorrotor.app.guest.phonelogin.GuestPhoneLoginActivity", page.getClass().getName());
        host.idle(300);
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
        int firstRequest = backend.requests().size();

        ((EditText) page.findViewById(R.id.et_account)).setText("13912345678");
        AppHost.tap(page.findViewById(R.id.checkbox));
        assertTrue(((CheckBox) page.findViewById(R.id.checkbox)).isChecked());
        AppHost.tap(page.findViewById(R.id.tv_get_code));
        host.idle(1500);

        List<BackendStandIn.Request> requests = backend.requests();
        List<BackendStandIn.Request> sent = requests.subList(firstRequest, requests.size());
        assertTrue(sent.toString(), sent.stream().anyMatch(r ->
                r.path.endsWith("/account/smsCode") && r.body.contains("13912345678")));
        assertFalse(UserPrefs.isLogin());
    }

    @Test
    public void withTheAgreementTickedWeChatSignInGoesToWeChat() throws Exception {
        Activity activation = startAsNewGuest();
        toTheSignInChoices(activation);
        // the frame around the agreement's box ticks it
        AppHost.tap(activation.findViewById(R.id.flCheck));
        assertTrue(((CheckBox) activation.findViewById(R.id.checkbox)).isChecked());
        AppHost.tap(activation.findViewById(R.id.tvWeixinLogin));
        host.idle(1000);

        // WeChat's SDK finds no WeChat here: the page says so
        Dialog notInstalled = AppHost.shownDialog();
        assertNotNull(notInstalled);
        AppHost.assertNoDeadControls(notInstalled.getWindow().getDecorView());
        assertTrue(AppHost.visibleTexts(notInstalled.getWindow().getDecorView()).toString(),
                AppHost.visibleTexts(notInstalled.getWindow().getDecorView()).contains("您还没有安装微信"));
        assertFalse(UserPrefs.isLogin());
    }

    @Test
    public void oneTapSignInIsNotAvailableSoTheAppOpensThePhoneSignInPage() throws Exception {
        TestBackend.get();
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        // guest mode as the server's app config may set it: guests may add an account
        switchBefore = GuestNavigator.guestSwitch;
        restoreSwitch = true;
        AppConfigBean.GuestSwitchBean open = new AppConfigBean.GuestSwitchBean();
        open.setStatus(true);
        open.setAddBaby(true);
        open.setAddUser(true);
        GuestNavigator.INSTANCE.updateGuestSwitch(open);
        // a guest who has a baby but no account: the splash opens the activation with the sign-in
        // choices (SplashActivity.routeToPage), as here
        LoginRouter.buildGuestActivate(false, true).navigation(home);
        Activity activation = host.follow(5000);
        assertEquals("com.dorrotor.app.guest.GuestActivateActivity", activation.getClass().getName());
        host.idle(500);
        AppHost.assertNoDeadControls(activation.getWindow().getDecorView());

        AppHost.tap(activation.findViewById(R.id.tvOneLogin));
        Activity next = host.follow(5000);

        assertNotNull("the app falls back to a page", next);
        assertEquals("com.dorrotor.app.guest.phonelogin.GuestPhoneLoginActivity", next.getClass().getName());
        assertFalse(UserPrefs.isLogin());
    }
}

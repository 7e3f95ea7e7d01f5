/*
 * Robolectric tests walk from the me page through settings to the account-binding page, with the
 * served login type making the user a WeChat or a phone user. They then check what the bind sends
 * and which dialogs and pages remain. The phone test types the number and code and follows the
 * result dialog's relate button. The WeChat test swaps the WeChat service's API for a proxy, which
 * reports WeChat as installed and records sent requests, then hands back an auth code through
 * WXEntryActivity's callback. cleanUp undoes the swap, then ends the host, signs out and restores
 * the served answers.
 */
package com.ralvavan.niangaomama.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.start.AppHost;
import com.ralvavan.niangaomama.start.ServerFiles;
import com.ralvavan.niangaomama.start.SignedInUser;
import com.ralvavan.niangaomama.start.TestBackend;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;
import wxapi.WXEntryActivity;

/**
 * A WeChat user binds a phone from settings -> account and binding: the typed number and code go
 * to the server, the result dialog shows the related phone and WeChat name, and its relate button
 * closes the bind page onto the binding page, which then offers the related phone account. A phone
 * user's WeChat bind whose answer can't be read closes its bind dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    /**
     * Answers served here stay in place until restore() in cleanUp.
     */
    private final ServerFiles server = new ServerFiles();
    /**
     * Set only by weChatInstalled, so it stays null in a test that doesn't replace the API;
     * cleanUp checks for that.
     */
    private Runnable restoreWeChat;

    @After
    public void cleanUp() throws Exception {
        // The WeChat service object is changed in place, so its real API is put back before
        // anything else is torn down, ready for any later test that reaches the same service.
        if (restoreWeChat != null) {
            restoreWeChat.run();
        }
        AppHost.end();
        SignedInUser.signOut();
        server.restore();
    }

    @Test
    public void theRelateButtonOfTheBindResultBindsThePhone() throws Exception {
        BackendStandIn backend = TestBackend.get();
        // loginType APP_WECHAT makes this a WeChat user, who binds a phone from the binding page.
        server.serve("account/userInfo", "{\"userId\":4242,\"loginType\":\"APP_WECHAT\"}");
        // refType relate, together with the phone and the WeChat nickname, is what the result
        // dialog shows with its relate button.
        server.serve("account/accountBind/bindPhone", "{\"refType\":\"relate\",\"phone\":\"13912345678\","
                + "\"originalPhone\":\"13912345678\",\"authLoginUserNickName\":\"Mia's mum\",\"phoneUserId\":5151}");
        MeTab.serve(server);
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        MeTab.signIn(host);
        MeTab.open(host, home);
        Activity settings = MeTab.openSettings(host, home);
        Activity binding = MeTab.tapSettingsRow(host, settings, R.id.rl_person_bind_type);
        host.idle(500);
        AppHost.assertNoDeadControls(binding.getWindow().getDecorView());
        AppHost.tap(binding.findViewById(R.id.tv_bind_wx_and_phone_phone_bind));
        Activity phonePage = host.follow(5000);
        assertEquals("com.dorrotor.app.guest.phonebind.GuestPhoneBindActivity", phonePage.getClass().getName());
        host.idle(300);
        AppHost.assertNoDeadControls(phonePage.getWindow().getDecorView());

        ((EditText) phonePage.findViewById(R.id.et_account)).setText("13912345678");
        ((EditText) phonePage.findViewById(R.id.et_code)).setText("2468");
        // The bind only counts as done with the agreement box ticked, which is asserted right
        // after the tap.
        AppHost.tap(phonePage.findViewById(R.id.checkbox));
        assertTrue(((CheckBox) phonePage.findViewById(R.id.checkbox)).isChecked());
        // Counted just before the bind tap, so only requests from the bind are searched below.
        int firstRequest = backend.requests().size();
        AppHost.tap(phonePage.findViewById(R.id.btn_bind));
        host.idle(1500);

        List<BackendStandIn.Request> requests = backend.requests();
        assertTrue(requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.endsWith("/account/accountBind/bindPhone") && r.body.contains("13912345678") && r.body.contains("2468")));
        Dialog result = AppHost.shownDialog();
        AppHost.assertNoDeadControls(result.getWindow().getDecorView());
        List<String> texts = AppHost.visibleTexts(result.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("13912345678") && texts.contains("Mia's mum"));
        // After relate, the dialog must be gone, the phone page must be finishing and the binding
        // page must show the related number.
        AppHost.tap(result.findViewById(R.id.btn_relate));
        host.idle(300);

        assertFalse(result.isShowing());
        assertTrue(phonePage.isFinishing());
        AppHost.assertNoDeadControls(binding.getWindow().getDecorView());
        assertTrue(AppHost.visibleTexts(binding.getWindow().getDecorView()).toString(),
                AppHost.visibleTexts(binding.getWindow().getDecorView()).contains("13912345678"));
    }

    @Test
    public void aWeChatBindWhoseAnswerCantBeReadClosesTheBindDialog() throws Exception {
        BackendStandIn backend = TestBackend.get();
        // loginType PHONE with a phone makes this a phone user, whose binding page offers the
        // WeChat bind.
        server.serve("account/userInfo", "{\"userId\":4242,\"loginType\":\"PHONE\",\"phone\":\"13912345678\"}");
        // the bind's answer holds no result the app can read: a failure that is no server error
        server.serve("account/accountBind/bindWx", "\"busy\"");
        MeTab.serve(server);
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        MeTab.signIn(host);
        MeTab.open(host, home);
        Activity settings = MeTab.openSettings(host, home);
        Activity binding = MeTab.tapSettingsRow(host, settings, R.id.rl_person_bind_type);
        host.idle(500);
        AppHost.assertNoDeadControls(binding.getWindow().getDecorView());
        // The proxy goes in before the tap, because the tap asks the API whether WeChat is
        // installed and sends the auth request through it.
        List<BaseReq> toWeChat = weChatInstalled();
        AppHost.tap(binding.findViewById(R.id.tv_bind_wx_and_phone_wechat_bind));
        host.idle(300);
        // Exactly one request must reach WeChat, and it must be an auth request.
        assertTrue(toWeChat.toString(), toWeChat.size() == 1 && toWeChat.get(0) instanceof SendAuth.Req);
        // WeChat signs the person in and hands its code back, as its entry page passes it on
        int firstRequest = backend.requests().size();
        // Hands back the code as WeChat's entry page does after a sign-in; the bind request must
        // carry this code.
        WXEntryActivity.authCallback.onSuccess("wx-code-77");
        host.idle(1500);

        List<BackendStandIn.Request> requests = backend.requests();
        assertTrue(requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.endsWith("/account/accountBind/bindWx") && r.body.contains("wx-code-77")));
        // No dialog may still be showing after the unreadable answer.
        assertEquals("the bind dialog closes", null, AppHost.shownDialog());
        // The binding page stays open after the failed bind.
        assertFalse(binding.isFinishing());
        AppHost.assertNoDeadControls(binding.getWindow().getDecorView());
    }

    /**
     * WeChat as installed on the device: the app's WeChat service finds it and each request it sends
     * is recorded; the test's end puts WeChat's API back.
     */
    private List<BaseReq> weChatInstalled() throws Exception {
        // ARouter returns the app's IWXService; its private wxapi field is read and replaced by
        // reflection.
        IWXService service = ARouter.getInstance().navigation(IWXService.class);
        Field api = service.getClass().getDeclaredField("wxapi");
        api.setAccessible(true);
        IWXAPI real = (IWXAPI) api.get(service);
        List<BaseReq> sent = new ArrayList<>();
        // A dynamic proxy answers isWXAppInstalled with true, records each sendReq and returns
        // true for it, and passes every other call to the real API. The InvocationTargetException
        // is unwrapped so callers see the real API's own exception.
        api.set(service, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("isWXAppInstalled")) {
                return true;
            }
            if (method.getName().equals("sendReq")) {
                sent.add((BaseReq) args[0]);
                return true;
            }
            try {
                return method.invoke(real, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }));
        // The closure puts the real API back; Runnable cannot throw checked exceptions, so
        // IllegalAccessException is wrapped.
        restoreWeChat = () -> {
            try {
                api.set(service, real);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        };
        // The list is returned live: requests are added to it as the app sends them after this
        // call.
        return sent;
    }
}

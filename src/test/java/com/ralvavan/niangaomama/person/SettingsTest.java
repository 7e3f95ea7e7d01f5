/*
 * Drives the settings page through AppHost as a person would. Each test serves answers through
 * ServerFiles where it needs them, launches the app to MainHomeActivity, and signs in, opens the
 * me tab and opens settings via MeTab. It then taps rows and controls and follows the activities
 * they start. Assertions read the started activity's class or url extra, the visible texts, view
 * selection, stored preferences and the backend's recorded requests. Most windows reached are also
 * checked for controls a finger can't use. After each test, cleanUp ends the started activities
 * and the work in flight, signs out and restores the served files.
 */
package com.ralvavan.niangaomama.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.AppPreferences;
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
 * The settings page from the me page: each row a finger taps opens its own page; the profile's
 * nickname page clears its field by its clear icon; the signature page counts the stored signature's
 * characters; the recommend switch turns personal
 * recommendations off and on; account cancellation goes from its reason through the agreement's
 * tick and the confirm dialog to the request.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own ServerFiles, which
     * cleanUp restores.
     */
    private final ServerFiles server = new ServerFiles();
    /**
     * Set by openSettings and read by tapRow, so tapRow works only after openSettings has run.
     */
    private AppHost host;

    /**
     * Order matters here. AppHost.end destroys the activities and waits until no request is on its
     * way; only then are the user signed out and the served files restored, so no late answer of
     * this test reaches the next one.
     */
    @After
    public void cleanUp() throws Exception {
        AppHost.end();
        SignedInUser.signOut();
        server.restore();
    }

    private Activity openSettings() throws Exception {
        TestBackend.get();
        MeTab.serve(server);
        // The agreement is handled on a dialog built only for this call, before any host exists,
        // so whatever it records is in place when the launcher activity starts.
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        host = new AppHost();
        // launchUntil follows each activity the app starts until MainHomeActivity, then dismisses
        // the signature warning so taps reach the home window.
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        MeTab.signIn(host);
        MeTab.open(host, home);
        Activity settings = MeTab.openSettings(host, home);
        return settings;
    }

    private Activity tapRow(Activity settings, int row) throws Exception {
        return MeTab.tapSettingsRow(host, settings, row);
    }

    @Test
    public void eachRowOpensItsPage() throws Exception {
        Activity settings = openSettings();

        // each row and the page it opens: a screen by its class, or a web page by the end of its address
        Object[][] rows = {
                {R.id.rl_person_edit_info, "PersonEditInformationActivity"},
                {R.id.rl_person_bind_type, "BindWxAndPhoneActivity"},
                {R.id.rl_person_address_manager, "address-list"},
                {R.id.rl_person_real_name, "identity/list"},
                {R.id.rl_person_my_collect, "CollectListNewActivity"},
                {R.id.ll_feedback, "PersonFeedbackActivity"},
                {R.id.ll_notification, "MessageSettingActivity"},
                {R.id.ll_questionnaire, "questionnaire?shortKey=USER_SATISFACTION&fromType=app"},
                {R.id.ll_switch_recommend, "PersonRecommendSwitchActivity"},
                {R.id.ll_system_permission, "PersonSystemPermissionSettingActivity"},
                {R.id.ll_user_terminate, "PersonAccountCancelReasonActivity"},
                {R.id.rl_person_collect_list, "agreement/private/personalInfoListV2"},
                {R.id.rl_person_share_list, "agreement/private/sdk"},
                {R.id.rl_person_permission_list, "agreement/private/permission"},
                {R.id.rl_privacy_simple, "agreement/private/privacyBrief"},
                {R.id.rl_person_about_us, "PersonAboutUsActivity"},
        };
        // Each pass taps a row on the settings page, so settings must have the focus again after
        // the previous page finished.
        for (Object[] row : rows) {
            Activity page = tapRow(settings, (Integer) row[0]);
            assertNotNull(row[1].toString(), page);
            String url = page.getIntent().getStringExtra("url");
            // For rl_person_share_list the url extra ends with agreement/private/sdk, so name is
            // that suffix and matches. A native screen has no url, so name is its class's simple
            // name. A url without the expected ending also falls back to the class name, and the
            // assert then fails showing it.
            String name = url != null && url.endsWith((String) row[1]) ? url.substring(url.length() - ((String) row[1]).length())
                    : page.getClass().getSimpleName();
            assertEquals(row[1], name);
            // Only native screens are checked for dead controls; web pages are matched by their
            // url alone.
            if (url == null) {
                AppHost.assertNoDeadControls(page.getWindow().getDecorView());
            }
            // finish alone leaves the page current; idle lets backToTheOneUnder hand the focus
            // back to settings before the next row is tapped.
            page.finish();
            host.idle(100);
        }
    }

    @Test
    public void theNicknamesClearEmptiesItsField() throws Exception {
        // The served detail carries the nickname, so the nickname page's field should start out
        // holding MeTab.NAME.
        server.serve("personal/getPersonalDetail", "{\"userId\":4242,\"userName\":\"" + MeTab.NAME + "\"}");
        Activity settings = openSettings();
        Activity profile = tapRow(settings, R.id.rl_person_edit_info);
        // Gives the profile page time to get its detail answer before its rows are tapped.
        host.idle(1000);
        AppHost.assertNoDeadControls(profile.getWindow().getDecorView());
        AppHost.tap(profile.findViewById(R.id.rl_person_edit_nickname));
        Activity page = host.follow(5000);
        assertEquals("PersonNicknameActivity", page.getClass().getSimpleName());
        host.idle(300);
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
        EditText nickname = page.findViewById(R.id.ejet_person_nickname);
        assertEquals(MeTab.NAME, nickname.getText().toString());

        // The assert before this shows the field was filled, so an empty field afterwards comes
        // from the clear icon.
        AppHost.tap(page.findViewById(R.id.iv_person_nickname_cancel));
        assertEquals("", nickname.getText().toString());
    }

    @Test
    public void theSignatureCountsItsStoredText() throws Exception {
        // The introduction is six characters long, which the counter should show once the page has
        // read it.
        server.serve("personal/getPersonalDetail", "{\"userId\":4242,\"introduction\":\"爱读书的妈妈\"}");
        Activity settings = openSettings();
        Activity profile = tapRow(settings, R.id.rl_person_edit_info);
        host.idle(1000);
        AppHost.tap(profile.findViewById(R.id.rl_person_edit_signature));
        Activity page = host.follow(5000);
        assertEquals("PersonSignatureActivity", page.getClass().getSimpleName());
        host.idle(300);
        List<String> texts = AppHost.visibleTexts(page.findViewById(R.id.tv_person_signature_num));
        // A counter showing the single text 6 prints as [6]; an empty or hidden counter gives [].
        assertEquals("[6]", texts.toString());
    }

    @Test
    public void theRecommendSwitchTurnsRecommendationsOffAndOn() throws Exception {
        Activity settings = openSettings();
        Activity page = tapRow(settings, R.id.ll_switch_recommend);
        View toggle = page.findViewById(R.id.btn_switch);
        // The starting value is whatever the stored preference holds, so the test checks flips
        // rather than fixed states.
        boolean before = AppPreferences.isPersonRecommendSwitchOn();
        assertEquals(before, toggle.isSelected());

        AppHost.tap(toggle);
        // More than a second of real time passes between taps, past the click guard's 500 ms, so
        // the next tap is not dropped.
        host.idle(1100);
        assertEquals(!before, toggle.isSelected());
        assertEquals(!before, AppPreferences.isPersonRecommendSwitchOn());
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
        AppHost.tap(toggle);
        host.idle(1100);
        // The second tap puts the preference back to its first value, leaving it as the test found
        // it.
        assertEquals(before, toggle.isSelected());
        assertEquals(before, AppPreferences.isPersonRecommendSwitchOn());
    }

    @Test
    public void accountCancellationGoesFromItsReasonThroughTheTickToTheRequest() throws Exception {
        BackendStandIn backend = TestBackend.get();
        Activity settings = openSettings();
        Activity reasons = tapRow(settings, R.id.ll_user_terminate);
        AppHost.assertNoDeadControls(reasons.getWindow().getDecorView());
        RecyclerView list = reasons.findViewById(R.id.rv);
        // The second row of the reasons list; the cancel request's body is later checked for this
        // reason's text.
        AppHost.tap(list.getChildAt(1)); // "以后不想使用了"
        host.idle(300);
        AppHost.tap(reasons.findViewById(R.id.iv_next));
        Activity agreement = host.follow(5000);
        host.idle(300);
        AppHost.assertNoDeadControls(agreement.getWindow().getDecorView());

        // the tick: on, off, and on again
        View tick = agreement.findViewById(R.id.iv_select);
        AppHost.tap(tick);
        // Each tap waits over a second, past the click guard, so none of the three taps is
        // dropped.
        host.idle(1100);
        assertTrue(tick.isSelected());
        AppHost.tap(tick);
        host.idle(1100);
        assertFalse(tick.isSelected());
        // The third tap leaves the tick on when the confirm button is tapped.
        AppHost.tap(tick);
        host.idle(1100);
        AppHost.tap(agreement.findViewById(R.id.iv_confirm));
        host.idle(500);
        // The dialog belongs to a DialogFragment of the agreement page and is found by its
        // fragment tag.
        Dialog confirm = ((DialogFragment) ((FragmentActivity) agreement).getSupportFragmentManager()
                .findFragmentByTag("PersonAccountCancelConfirmDialog")).getDialog();
        assertTrue(confirm.isShowing());
        AppHost.assertNoDeadControls(confirm.getWindow().getDecorView());
        ((EditText) confirm.findViewById(R.id.edit_confirm)).setText("我已知风险且确认注销该账号");
        // Requests made before the confirm tap are counted here, so only later ones are searched
        // for the cancel request.
        int firstRequest = backend.requests().size();
        AppHost.tap(confirm.findViewById(R.id.tv_confirm));
        Activity check = host.follow(5000);
        host.idle(1000);

        assertEquals("PersonAccountCancelCheckActivity", check.getClass().getSimpleName());
        AppHost.assertNoDeadControls(check.getWindow().getDecorView());
        List<BackendStandIn.Request> requests = backend.requests();
        // Passes when any later request's path ends with /account/cancel and its body holds the
        // chosen reason; on failure the message lists those requests.
        assertTrue(requests.subList(firstRequest, requests.size()).toString(), requests.subList(firstRequest, requests.size())
                .stream().anyMatch(r -> r.path.endsWith("/account/cancel") && r.body.contains("以后不想使用了")));
    }

    @Test
    public void theClipboardSwitchTurnsOnAndAsksBeforeItTurnsOff() throws Exception {
        Activity settings = openSettings();
        Activity permissions = tapRow(settings, R.id.ll_system_permission);
        RecyclerView list = permissions.findViewById(R.id.rv);
        // Scrolling to the last adapter item and idling lets the list lay it out, so the last
        // child is that item, which is then checked by its text.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.idle(300);
        View clipboardRow = list.getChildAt(list.getChildCount() - 1);
        assertTrue(AppHost.visibleTexts(clipboardRow).toString(), AppHost.visibleTexts(clipboardRow).contains("允许示例应用访问剪切板"));
        AppHost.tap(clipboardRow.findViewById(R.id.status));
        Activity page = host.follow(5000);
        host.idle(300);
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
        View toggle = page.findViewById(R.id.btn_switch);
        // off until the person chooses (no server config here); switching on asks nothing
        assertFalse(toggle.isSelected());
        // Switching on shows no dialog, so the selection changes straight away.
        AppHost.tap(toggle);
        assertTrue(toggle.isSelected());

        AppHost.tap(toggle);
        // The second tap, toward off, should show a dialog offering to keep the switch on or to
        // turn it off anyway.
        Dialog ask = AppHost.shownDialog();
        List<String> texts = AppHost.visibleTexts(ask.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("不关闭") && texts.contains("仍然关闭"));
        AppHost.assertNoDeadControls(ask.getWindow().getDecorView());
        // Choosing to close anyway dismisses the dialog and leaves the switch off.
        AppHost.tap(ask.findViewById(R.id.btn_still_close));
        assertFalse(ask.isShowing());
        assertFalse(toggle.isSelected());
    }
}

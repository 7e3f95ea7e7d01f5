package com.ralvavan.niangaomama.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ScrollView;

import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.start.AppHost;
import com.ralvavan.niangaomama.start.SignedInUser;
import com.ralvavan.niangaomama.start.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dialog2.UserPrivacyDialog;
import app.route.MineNavigator;

/** The settings page from the me page: each row a finger taps opens its own page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void cleanUp() {
        AppHost.end();
        SignedInUser.signOut();
    }

    @Test
    public void eachRowOpensItsPage() throws Exception {
        TestBackend.get();
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        SignedInUser.signIn(4242);
        new MineNavigator(home).openSettings();
        Activity settings = host.follow(5000);
        host.idle(500);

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
        for (Object[] row : rows) {
            View view = settings.findViewById((Integer) row[0]);
            // as a person scrolls the list to the row
            ScrollView list = (ScrollView) view.getParent().getParent();
            list.scrollTo(0, view.getTop());
            host.idle(100);
            AppHost.tap(view);
            host.idle(300);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(row[1].toString(), next);
            String url = next.getStringExtra("url");
            String page = url != null && url.endsWith((String) row[1]) ? url.substring(url.length() - ((String) row[1]).length())
                    : next.getComponent().getClassName().replaceAll(".*\\.", "");
            assertEquals(row[1], page);
        }
    }
}

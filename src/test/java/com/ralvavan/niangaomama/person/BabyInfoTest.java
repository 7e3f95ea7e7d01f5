package com.ralvavan.niangaomama.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
 * A signed-in user's babies: the baby list shows the babies of the server's answer; adding a baby
 * on the baby info page sends the entered name and the birthday picked in the date dialog to the
 * server, with the sex tapped, or, for an expected baby (怀孕中), the due date worked out from the
 * last period picked in its row; editing a baby sends the changed name. (The test writes the session
 * that a sign-in leaves, once the app is on its main home; it does not sign in.)
 */
@RunWith(RobolectricTestRunner.class)
public class BabyInfoTest {

    private final ServerFiles server = new ServerFiles();

    @After
    public void signOut() throws Exception {
        AppHost.end();
        // the session store outlives the test (one per process): take the session out again
        SignedInUser.signOut();
        server.restore();
    }

    @Test
    public void theBabyListShowsTheBabiesOfItsAnswer() throws Exception {
        TestBackend.get();
        MeTab.serve(server);
        server.serve("education/common/baby/getUserBabyInfo", "{\"currentBabyId\":11,\"babyList\":["
                + "{\"babyId\":11,\"babyName\":\"Doudou\",\"phase\":1,\"babyBirthday\":\"2024-03-01\",\"ageDesc\":\"1岁\"},"
                + "{\"babyId\":12,\"babyName\":\"Mimi\",\"phase\":1,\"babyBirthday\":\"2025-06-01\"}]}");
        AppHost host = new AppHost();
        Activity page = openTheBabyList(host);
        assertEquals("com.dorrotor.app.person.birthstatus.home.MyBirthStatusActivity", page.getClass().getName());
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());

        RecyclerView list = page.findViewById(R.id.person_activity_my_conceive_content_recycler);
        List<String> texts = AppHost.visibleTexts(list);
        assertTrue("the list is 0 high", list.getHeight() > 0);
        assertTrue(texts.toString(), texts.contains("Doudou") && texts.contains("Mimi"));
        assertFalse(AppHost.showsEmptyRefreshNotice(page.getWindow().getDecorView()));
    }

    @Test
    public void addingABabySendsTheEnteredNameAndBirthday() throws Exception {
        BackendStandIn backend = TestBackend.get();
        AppHost host = new AppHost();
        Activity page = openTheAddPage(host);
        int firstRequest = backend.requests().size();

        AppHost.tap(page.findViewById(R.id.person_activity_my_conceive_info_status_born));
        host.idle(300);
        // 已出生 shows the birthday row, the name and the sex: each a finger can use
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
        ((EditText) page.findViewById(R.id.person_activity_my_conceive_info_name)).setText("Doudou");
        AppHost.tap(page.findViewById(R.id.person_activity_my_conceive_info_birthday_container));
        host.idle(300);
        Dialog picker = AppHost.shownDialog();
        assertNotNull("the date picker shows", picker);
        AppHost.assertNoDeadControls(picker.getWindow().getDecorView());
        AppHost.tap(picker.findViewById(R.id.btn_date_picker_dialog_confirm));
        host.idle(300);
        String birthday = ((TextView) page.findViewById(R.id.person_activity_my_conceive_info_birthday_info)).getText().toString();
        assertTrue(birthday, birthday.matches("\\d{4}-\\d{2}-\\d{2}"));
        // scrolled down to the sex, as a person does
        View sex = page.findViewById(R.id.person_activity_my_conceive_sex);
        ((ScrollView) sex.getParent().getParent()).scrollTo(0, sex.getTop());
        host.idle(100);
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
        List<String> shown = AppHost.visibleTexts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("男孩") && shown.contains("女孩") && shown.contains("保存"));
        AppHost.tap(page.findViewById(R.id.person_activity_my_conceive_sex_girl_container));
        host.idle(300);
        assertTrue(page.findViewById(R.id.person_activity_my_conceive_info_sex_girl_img).isSelected());
        AppHost.tap(page.findViewById(R.id.person_activity_my_conceive_confirm));
        host.idle(1500);

        List<BackendStandIn.Request> requests = backend.requests();
        List<BackendStandIn.Request> sent = requests.subList(firstRequest, requests.size());
        assertTrue(sent.toString(), sent.stream().anyMatch(r -> r.path.endsWith("/baby/addBaby")
                && r.body.contains("Doudou") && r.body.contains(birthday) && r.body.contains("\"sexId\":1")));
    }

    @Test
    public void addingAnExpectedBabySendsTheDueDateOfTheLastPeriod() throws Exception {
        BackendStandIn backend = TestBackend.get();
        AppHost host = new AppHost();
        Activity page = openTheAddPage(host);
        int firstRequest = backend.requests().size();

        // 怀孕中 shows the last-period row, with its word and arrow, which opens its date picker
        AppHost.tap(page.findViewById(R.id.person_activity_my_conceive_info_status_pregnant));
        host.idle(300);
        View lastPeriod = page.findViewById(R.id.person_activity_my_conceive_info_birthday_preproduction);
        assertTrue(AppHost.visibleTexts(lastPeriod).toString(), AppHost.visibleTexts(lastPeriod).contains("按末次月经日期计算"));
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
        ((EditText) page.findViewById(R.id.person_activity_my_conceive_info_name)).setText("Bean");
        AppHost.tap(lastPeriod);
        host.idle(300);
        Dialog picker = AppHost.shownDialog();
        assertNotNull("the last-period picker shows", picker);
        AppHost.assertNoDeadControls(picker.getWindow().getDecorView());
        AppHost.tap(picker.findViewById(R.id.btn_date_picker_dialog_confirm));
        host.idle(300);
        String dueDate = ((TextView) page.findViewById(R.id.person_activity_my_conceive_info_birthday_info)).getText().toString();
        assertTrue(dueDate, dueDate.matches("\\d{4}-\\d{2}-\\d{2}"));
        AppHost.tap(page.findViewById(R.id.person_activity_my_conceive_confirm));
        host.idle(1500);

        List<BackendStandIn.Request> requests = backend.requests();
        List<BackendStandIn.Request> sent = requests.subList(firstRequest, requests.size());
        assertTrue(sent.toString(), sent.stream().anyMatch(r -> r.path.endsWith("/baby/addBaby")
                && r.body.contains("Bean") && r.body.contains(dueDate)));
    }

    @Test
    public void editingABabySendsTheChangedName() throws Exception {
        BackendStandIn backend = TestBackend.get();
        MeTab.serve(server);
        AppHost host = new AppHost();
        Activity list = openTheBabyList(host);

        // the baby's 编辑 opens the edit page with the baby
        RecyclerView rows = list.findViewById(R.id.person_activity_my_conceive_content_recycler);
        AppHost.tap(rows.getChildAt(0).findViewById(R.id.select_text));
        Activity page = host.follow(5000);
        assertEquals("com.dorrotor.app.person.birthstatus.edit.BirthStatusEditActivity", page.getClass().getName());
        host.idle(500);
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
        assertEquals("2024-03-01", ((TextView) page.findViewById(R.id.person_activity_my_conceive_info_birthday_info)).getText().toString());
        int firstRequest = backend.requests().size();

        ((EditText) page.findViewById(R.id.person_activity_my_conceive_info_name)).setText("Dudu");
        AppHost.tap(page.findViewById(R.id.person_activity_my_conceive_confirm));
        host.idle(1500);

        List<BackendStandIn.Request> requests = backend.requests();
        List<BackendStandIn.Request> sent = requests.subList(firstRequest, requests.size());
        assertTrue(sent.toString(), sent.stream().anyMatch(r -> r.path.endsWith("/babyinfo/updateBabyInfo")
                && r.body.contains("Dudu") && r.body.contains("\"babyId\":11")));
    }

    /** A user with no baby yet: from the baby list, its add row opens the edit page with no baby. */
    private Activity openTheAddPage(AppHost host) throws Exception {
        MeTab.serve(server);
        server.serve("education/common/baby/getUserBabyInfo", "{\"babyList\":[]}");
        Activity list = openTheBabyList(host);
        RecyclerView rows = list.findViewById(R.id.person_activity_my_conceive_content_recycler);
        AppHost.tap(rows.getChildAt(rows.getChildCount() - 1));
        Activity page = host.follow(5000);
        assertEquals("com.dorrotor.app.person.birthstatus.edit.BirthStatusEditActivity", page.getClass().getName());
        host.idle(500);
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
        return page;
    }

    /** Starts the app signed in and opens the baby list from the me page's baby line (its edit icon). */
    private static Activity openTheBabyList(AppHost host) throws Exception {
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        // a session as a sign-in leaves it (the sign-in stand-ins never pass)
        MeTab.signIn(host);
        MeTab.open(host, home);
        AppHost.tap(home.findViewById(R.id.iv_person_fragment_me_component_account_info_edit));
        Activity list = host.follow(5000);
        host.idle(1500);
        return list;
    }
}

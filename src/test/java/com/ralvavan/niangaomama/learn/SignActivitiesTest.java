package com.ralvavan.niangaomama.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dorrotor.base_lib.link.H5LinkSkipper;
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
import standin.backend.BackendStandIn;

/**
 * The early-education check-in activities: the link to the activity list opens the list page,
 * which shows one card for each activity the server lists; the button of an activity the user
 * has started opens that activity's detail page, which loads and shows that subscription.
 */
@RunWith(RobolectricTestRunner.class)
public class SignActivitiesTest {

    private final ServerFiles server = new ServerFiles();

    @After
    public void removeData() throws Exception {
        server.restore();
    }

    @Test
    public void theListShowsTheServersActivitiesAndAStartedOneOpensItsDetail() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("earlylearning/signActivity/activityList", "["
                + "{\"activityId\":1,\"activityName\":\"21天打卡\",\"activityType\":1,\"activityStatus\":2,"
                + "\"subscriptionId\":55,\"signTimes\":3,\"successTimes\":3},"
                + "{\"activityId\":2,\"activityName\":\"300天打卡\",\"activityType\":2,\"activityStatus\":1,"
                + "\"subscriptionId\":0}]");
        server.serve("earlylearning/signActivity/getUserActivity", "{\"activityId\":1,"
                + "\"activityName\":\"21天打卡\",\"activityType\":1,\"activityStatus\":2,\"subscriptionId\":55,"
                + "\"signTimes\":3,\"successTimes\":3}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);

        assertTrue(H5LinkSkipper.getInstance().handleEducationLink("https://h5.example.com/education/signActivityNative/0"));
        Activity list = host.follow(3000);
        host.idle(1500);

        assertEquals("SignActivityListActivity", list.getClass().getSimpleName());
        List<View> buttons = Screens.withId(list.getWindow().getDecorView(), R.id.learn_reward_list_item_top_btn);
        assertEquals(2, buttons.size());

        int firstRequest = backend.requests().size();
        buttons.get(0).performClick();
        Activity detail = host.follow(3000);
        host.idle(1500);

        assertEquals("SignActivityDetailActivity", detail.getClass().getSimpleName());
        assertEquals(55L, detail.getIntent().getLongExtra("subscriptionId", -1));
        List<BackendStandIn.Request> requests = backend.requests();
        assertTrue(requests.toString(), requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.equals("/earlylearning/signActivity/getUserActivity") && r.body.replace(" ", "").contains(":55")));
        assertTrue(((FragmentActivity) detail).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getClass().getSimpleName().equals("SignDetail21Fragment")));
    }
}

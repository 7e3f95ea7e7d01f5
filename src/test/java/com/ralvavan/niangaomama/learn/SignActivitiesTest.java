package com.ralvavan.niangaomama.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.niangaomama.learn.sign.widget.sign.change.calendar.SignCalendarView;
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

import java.util.Calendar;
import java.util.List;
import java.util.Map;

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
        AppHost.end();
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
        assertTrue(buttons.stream().allMatch(AppHost::onScreen));

        int firstRequest = backend.requests().size();
        AppHost.tap(buttons.get(0));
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

    /** With no activity joined yet, tapping the 21-day activity's button joins that activity. */
    @Test
    public void anActivitysButtonJoinsIt() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("earlylearning/signActivity/activityList", "["
                + "{\"activityId\":7,\"activityName\":\"21天打卡\",\"activityType\":1,\"activityStatus\":1,\"subscriptionId\":0},"
                + "{\"activityId\":8,\"activityName\":\"300天打卡\",\"activityType\":2,\"activityStatus\":1,\"subscriptionId\":0}]");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        host.launchUntil(MainHomeActivity.class);
        H5LinkSkipper.getInstance().handleEducationLink("https://h5.example.com/education/signActivityNative/0");
        Activity list = host.follow(3000);
        host.idle(1500);
        int firstRequest = backend.requests().size();

        AppHost.tap(Screens.withId(list.getWindow().getDecorView(), R.id.learn_reward_list_item_top_btn).get(0));
        host.idle(1500);

        List<BackendStandIn.Request> requests = backend.requests();
        assertTrue(requests.toString(), requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.endsWith("/joinSignActivity") && r.body.replace(" ", "").contains("\"activityId\":7")));
    }

    /**
     * A 300-day activity with a make-up card: its calendar asks for this month, and a missed day
     * tapped in it, once confirmed, is sent to be made up for that subscription.
     */
    @Test
    public void aMissedDayIsTappedInTheCalendarAndMadeUp() throws Exception {
        BackendStandIn backend = TestBackend.get();
        long now = System.currentTimeMillis();
        String activity = "{\"activityId\":3,\"activityName\":\"300天打卡\",\"activityType\":2,\"activityStatus\":2,"
                + "\"subscriptionId\":56,\"compensateCardCount\":1,\"joinTime\":" + (now - 20L * 86400000L)
                + ",\"finishTime\":" + (now + 280L * 86400000L) + "}";
        server.serve("earlylearning/signActivity/activityList", "[" + activity + ","
                + "{\"activityId\":4,\"activityName\":\"21天打卡\",\"activityType\":1,\"activityStatus\":1,\"subscriptionId\":0}]");
        server.serve("earlylearning/signActivity/getUserActivity", activity);
        server.serve("earlylearning/signActivity/calendar", "[]");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        host.launchUntil(MainHomeActivity.class);
        H5LinkSkipper.getInstance().handleEducationLink("https://h5.example.com/education/signActivityNative/0");
        Activity list = host.follow(3000);
        host.idle(1500);
        int firstRequest = backend.requests().size();
        AppHost.tap(Screens.withId(list.getWindow().getDecorView(), R.id.learn_reward_list_item_top_btn).get(0));
        Activity detail = host.follow(3000);
        host.idle(1500);

        Calendar today = Calendar.getInstance();
        assertTrue(backend.requests().subList(firstRequest, backend.requests().size()).stream().anyMatch(r ->
                r.path.equals("/earlylearning/signActivity/calendar")
                        && r.body.replace(" ", "").contains("\"month\":" + (today.get(Calendar.MONTH) + 1))
                        && r.body.replace(" ", "").contains("\"year\":" + today.get(Calendar.YEAR))));
        Calendar missed = Calendar.getInstance();
        missed.add(Calendar.DAY_OF_MONTH, -1);
        if (missed.get(Calendar.MONTH) != today.get(Calendar.MONTH)) {
            detail.findViewById(R.id.learn_sign_switch_calendar_left).performClick();
            host.idle(1000);
        }
        SignCalendarView calendar = Screens.ofType(detail.getWindow().getDecorView(), SignCalendarView.class).get(0);
        View root = detail.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        RectF cell = null;
        for (Map.Entry<Long, RectF> e : calendar.cellRects.entrySet()) {
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(e.getKey());
            if (day.get(Calendar.DAY_OF_MONTH) == missed.get(Calendar.DAY_OF_MONTH)) {
                cell = e.getValue();
            }
        }
        long t = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cell.centerX(), cell.centerY(), 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, cell.centerX(), cell.centerY(), 0));
        host.idle(300);
        AppHost.shownDialog().findViewById(R.id.base_dialog_common_yellow_two_view_btn_sure).performClick();
        host.idle(1500);

        String date = String.format("%d-%02d-%02d", missed.get(Calendar.YEAR), missed.get(Calendar.MONTH) + 1, missed.get(Calendar.DAY_OF_MONTH));
        List<BackendStandIn.Request> requests = backend.requests();
        assertTrue(requests.toString(), requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.equals("/earlylearning/signActivity/compensate")
                        && r.body.replace(" ", "").contains("\"date\":\"" + date + "\"")
                        && r.body.replace(" ", "").contains("\"subscriptionId\":56")));
    }
}

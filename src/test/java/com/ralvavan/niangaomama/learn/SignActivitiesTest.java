package com.ralvavan.niangaomama.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.niangaomama.learn.sign.v2.detail.base.SignDetailBaseFragment;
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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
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

    /** The 21-day activity runs (subscription 55); the 300-day one is open to join. */
    private static final String A_21_DAY_ONE_RUNS = "["
            + "{\"activityId\":1,\"activityName\":\"21天打卡\",\"activityType\":1,\"activityStatus\":2,"
            + "\"subscriptionId\":55,\"signTimes\":3,\"successTimes\":3,\"opportunity\":2},"
            + "{\"activityId\":2,\"activityName\":\"300天打卡\",\"activityType\":2,\"activityStatus\":1,"
            + "\"subscriptionId\":0,\"lastOpenTime\":1796000000000}]";

    /**
     * A running or succeeded 300-day card's hint is blank (SignActivityConverter); its click hook
     * acts only for an enabled style, which nothing sets: the one entry the list's check gives.
     */
    private static final String A_300_DAY_CARDS_HINT = "[AppCompatTextView learn_reward_list_item_bottom_desc: draws nothing]";

    private final ServerFiles server = new ServerFiles();
    private final Locale locale = Locale.getDefault();

    @After
    public void removeData() throws Exception {
        AppHost.end();
        server.restore();
        Locale.setDefault(locale);
    }

    @Test
    public void theListShowsTheServersActivitiesAndAStartedOneOpensItsDetail() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("earlylearning/signActivity/activityList", A_21_DAY_ONE_RUNS);
        server.serve("earlylearning/signActivity/getUserActivity", "{\"activityId\":1,"
                + "\"activityName\":\"21天打卡\",\"activityType\":1,\"activityStatus\":2,\"subscriptionId\":55,"
                + "\"signTimes\":3,\"successTimes\":3,\"opportunity\":1,\"rewardRecordList\":["
                + "{\"recordType\":1,\"recordStatus\":1,\"recordId\":81,\"couponVO\":{\"name\":\"满100减20\",\"validTime\":7,\"valueType\":1,\"value\":2000}},"
                + "{\"recordType\":2,\"recordStatus\":1,\"recordId\":82,\"goodsVO\":{\"itemName\":\"早教绘本\",\"itemPrice\":3900,\"stock\":1}},"
                + "{\"recordType\":1,\"recordStatus\":1,\"recordId\":83,\"couponVO\":{\"name\":\"全场折扣\",\"validTime\":7,\"valueType\":4,\"value\":85}}]}");
        server.serve("earlylearning/signActivity/pageQueryCompensateCard", "{\"data\":[]}");
        AppHost host = new AppHost();
        Activity list = openTheList(host);
        AppHost.assertNoDeadControls(list.getWindow().getDecorView());

        assertEquals("SignActivityListActivity", list.getClass().getSimpleName());
        // a card's 规则 opens its rules, and 我的补签卡 the cards (none here), each closed by its close
        AppHost.tap(Screens.withId(list.getWindow().getDecorView(), R.id.learn_reward_list_item_top_rule).get(0));
        host.idle(300);
        PopupWindow rules = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(rules.isShowing());
        AppHost.assertNoDeadControls(rules.getContentView().getRootView());
        AppHost.tap(rules.getContentView().findViewById(R.id.learn_sign_rule_layout_close));
        assertFalse(rules.isShowing());
        AppHost.tap(list.findViewById(R.id.learn_sign_activity_list_layout_my_card_container));
        host.idle(1000);
        PopupWindow cards = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<String> cardTexts = AppHost.visibleTexts(cards.getContentView());
        assertTrue(cardTexts.toString(), cardTexts.contains("补签卡") && cardTexts.contains("暂无补签卡"));
        AppHost.assertNoDeadControls(cards.getContentView().getRootView());
        AppHost.tap(cards.getContentView().findViewById(R.id.learn_sign_reward_sign_card_bar_close));
        assertFalse(cards.isShowing());

        List<View> buttons = Screens.withId(list.getWindow().getDecorView(), R.id.learn_reward_list_item_top_btn);
        assertEquals(2, buttons.size());
        assertTrue(buttons.stream().allMatch(AppHost::onScreen));

        int firstRequest = backend.requests().size();
        // the phone is set to German, whose decimals take a comma
        Locale.setDefault(Locale.GERMANY);
        AppHost.tap(buttons.get(0));
        Activity detail = host.follow(3000);
        host.idle(1500);

        assertEquals("SignActivityDetailActivity", detail.getClass().getSimpleName());
        AppHost.assertNoDeadControls(detail.getWindow().getDecorView());
        assertEquals(55L, detail.getIntent().getLongExtra("subscriptionId", -1));
        List<BackendStandIn.Request> requests = backend.requests();
        assertTrue(requests.toString(), requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.equals("/earlylearning/signActivity/getUserActivity") && r.body.replace(" ", "").contains(":55")));
        assertTrue(((FragmentActivity) detail).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getClass().getSimpleName().equals("SignDetail21Fragment")));

        // swiped up to the mission and the rewards: each dot beside its text, the coupon and the goods
        // in their rows, and the coupon's take button asks for it (what scrolls under the title bar
        // lies under it, as designed)
        View rewards = detail.findViewById(R.id.learn_sign_detail_fragment_base_scholarship);
        host.swipeUntilShown(detail, rewards.findViewById(R.id.learn_sign_goods_item_sku_take));
        List<String> dead = AppHost.deadControls(detail.getWindow().getDecorView());
        dead.removeIf(d -> d.endsWith("lies under TitleBar learn_sign_detail_activity_layout_title"));
        assertTrue(dead.toString(), dead.isEmpty());
        List<String> texts = AppHost.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("●", "每天打卡记录，坚持21天，得超值奖学金", "漏打卡可用补签卡补签",
                "满100减20", "领取后7天内有效", "早教绘本")));
        firstRequest = backend.requests().size();
        AppHost.tap(rewards.findViewById(R.id.learn_sign_goods_item_coupon_take));
        host.idle(1000);
        requests = backend.requests();
        assertTrue(requests.toString(), requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.equals("/earlylearning/signActivity/receiveSignReward") && r.body.replace(" ", "").contains(":81")));
        // the discount coupon below the goods shows its discount
        View discount = Screens.withId(rewards, R.id.learn_sign_goods_item_coupon_value).get(1);
        host.swipeUntilShown(detail, discount);
        assertTrue(AppHost.visibleTexts(discount).toString(), AppHost.visibleTexts(discount).contains("8.5折"));
    }

    /** The back in the list's header closes the list. */
    @Test
    public void theHeadersBackClosesTheList() throws Exception {
        TestBackend.get();
        server.serve("earlylearning/signActivity/activityList", A_21_DAY_ONE_RUNS);
        AppHost host = new AppHost();
        Activity list = openTheList(host);
        View back = list.findViewById(R.id.learn_sign_activity_list_layout_appbar).findViewById(R.id.back_container);
        assertTrue(AppHost.onScreen(back));

        AppHost.tap(back);
        host.idle(300);
        assertTrue(list.isFinishing());
    }

    /** With no activity joined yet, tapping the 21-day activity's button joins that activity. */
    @Test
    public void anActivitysButtonJoinsIt() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("earlylearning/signActivity/activityList", "["
                + "{\"activityId\":7,\"activityName\":\"21天打卡\",\"activityType\":1,\"activityStatus\":1,\"subscriptionId\":0,\"opportunity\":2},"
                + "{\"activityId\":8,\"activityName\":\"300天打卡\",\"activityType\":2,\"activityStatus\":1,\"subscriptionId\":0,"
                + "\"lastOpenTime\":1796000000000}]");
        AppHost host = new AppHost();
        Activity list = openTheList(host);
        AppHost.assertNoDeadControls(list.getWindow().getDecorView());
        int firstRequest = backend.requests().size();

        AppHost.tap(Screens.withId(list.getWindow().getDecorView(), R.id.learn_reward_list_item_top_btn).get(0));
        host.idle(1500);

        List<BackendStandIn.Request> requests = backend.requests();
        assertTrue(requests.toString(), requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.endsWith("/joinSignActivity") && r.body.replace(" ", "").contains("\"activityId\":7")));
    }

    /**
     * While the 21-day activity runs, the 300-day one's button asks first, and 放弃并加入 (the
     * dialog's left button) joins the 300-day activity.
     */
    @Test
    public void joiningAnotherActivityWhileOneRunsAsksFirstAndJoinsIt() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("earlylearning/signActivity/activityList", A_21_DAY_ONE_RUNS);
        AppHost host = new AppHost();
        Activity list = openTheList(host);
        int firstRequest = backend.requests().size();

        AppHost.tap(Screens.withId(list.getWindow().getDecorView(), R.id.learn_reward_list_item_top_btn).get(1));
        host.idle(300);
        AppHost.assertNoDeadControls(AppHost.shownDialog().getWindow().getDecorView());
        AppHost.tap(AppHost.shownDialog().findViewById(R.id.base_select_dialog_select_item_left));
        host.idle(1500);

        List<BackendStandIn.Request> requests = backend.requests();
        assertTrue(requests.toString(), requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.endsWith("/joinSignActivity") && r.body.replace(" ", "").contains("\"activityId\":2")));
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
                + "{\"activityId\":4,\"activityName\":\"21天打卡\",\"activityType\":1,\"activityStatus\":1,\"subscriptionId\":0,\"opportunity\":2}]");
        server.serve("earlylearning/signActivity/getUserActivity", activity);
        server.serve("earlylearning/signActivity/calendar", "[]");
        AppHost host = new AppHost();
        Activity list = openTheList(host);
        assertEquals(A_300_DAY_CARDS_HINT, AppHost.deadControls(list.getWindow().getDecorView()).toString());
        int firstRequest = backend.requests().size();
        AppHost.tap(Screens.withId(list.getWindow().getDecorView(), R.id.learn_reward_list_item_top_btn).get(0));
        Activity detail = host.follow(3000);
        host.idle(1500);
        AppHost.assertNoDeadControls(detail.getWindow().getDecorView());

        Calendar today = Calendar.getInstance();
        assertTrue(backend.requests().subList(firstRequest, backend.requests().size()).stream().anyMatch(r ->
                r.path.equals("/earlylearning/signActivity/calendar")
                        && r.body.replace(" ", "").contains("\"month\":" + (today.get(Calendar.MONTH) + 1))
                        && r.body.replace(" ", "").contains("\"year\":" + today.get(Calendar.YEAR))));
        // a finger swipes the page up until the calendar stands under the title bar
        SignCalendarView calendar = Screens.ofType(detail.getWindow().getDecorView(), SignCalendarView.class).get(0);
        View root = detail.getWindow().getDecorView();
        int[] at = new int[2];
        ((View) calendar.getParent()).getLocationInWindow(at);
        AppHost.swipeUp(root, at[1] - 60);
        host.idle(500);
        Calendar missed = Calendar.getInstance();
        missed.add(Calendar.DAY_OF_MONTH, -1);
        if (missed.get(Calendar.MONTH) != today.get(Calendar.MONTH)) {
            AppHost.tap(detail.findViewById(R.id.learn_sign_switch_calendar_left));
            host.idle(1000);
        }
        RectF cell = null;
        for (Map.Entry<Long, RectF> e : calendar.cellRects.entrySet()) {
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(e.getKey());
            if (day.get(Calendar.DAY_OF_MONTH) == missed.get(Calendar.DAY_OF_MONTH)) {
                cell = e.getValue();
            }
        }
        // a finger on the missed day's cell, given to the window at that place
        calendar.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + cell.centerX(), at[1] + cell.centerY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + cell.centerX(), at[1] + cell.centerY(), 0));
        host.idle(300);
        AppHost.assertNoDeadControls(AppHost.shownDialog().getWindow().getDecorView());
        AppHost.tap(AppHost.shownDialog().findViewById(R.id.base_dialog_common_yellow_two_view_btn_sure));
        host.idle(1500);

        String date = String.format("%d-%02d-%02d", missed.get(Calendar.YEAR), missed.get(Calendar.MONTH) + 1, missed.get(Calendar.DAY_OF_MONTH));
        List<BackendStandIn.Request> requests = backend.requests();
        assertTrue(requests.toString(), requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.equals("/earlylearning/signActivity/compensate")
                        && r.body.replace(" ", "").contains("\"date\":\"" + date + "\"")
                        && r.body.replace(" ", "").contains("\"subscriptionId\":56")));
    }

    /**
     * A running 300-day activity's detail: the certificate's picture, swiped up to and tapped,
     * opens the certificate page with the baby's name and the notice, and its close ends it.
     */
    @Test
    public void the300DayCertificatesPictureOpensTheCertificatePage() throws Exception {
        TestBackend.get();
        long now = System.currentTimeMillis();
        String activity = "{\"activityId\":3,\"activityName\":\"300天打卡\",\"activityType\":2,\"activityStatus\":2,"
                + "\"subscriptionId\":56,\"activityPeriod\":300,\"joinTime\":" + (now - 20L * 86400000L)
                + ",\"finishTime\":" + (now + 280L * 86400000L) + ",\"babyInfo\":{\"babyName\":\"小米\"}}";
        server.serve("earlylearning/signActivity/activityList", "[" + activity + "]");
        server.serve("earlylearning/signActivity/getUserActivity", activity);
        server.serve("earlylearning/signActivity/calendar", "[]");
        AppHost host = new AppHost();
        Activity detail = openTheFirstDetail(host);

        View picture = detail.findViewById(R.id.learn_layout_promotion_certificate_item_two);
        host.swipeUntilShown(detail, picture);
        AppHost.tap(picture);
        Activity certificate = host.follow(3000);
        host.idle(500);

        assertEquals("SignCertificateActivity", certificate.getClass().getSimpleName());
        View page = certificate.getWindow().getDecorView();
        List<String> texts = AppHost.visibleTexts(page);
        TextView notice = certificate.findViewById(R.id.learn_sign_reward_certificate_desc);
        assertTrue(texts.toString(), texts.contains("小米") && texts.contains(notice.getText().toString().trim()));
        AppHost.assertNoDeadControls(page);
        AppHost.tap(certificate.findViewById(R.id.learn_sign_reward_certificate_close));
        assertTrue(certificate.isFinishing());
    }

    /**
     * A succeeded 300-day activity's cash reward: its row shows the amount and 立即领取, whose tap
     * opens the withdraw dialog, whose 确定 keeps it open while a field is empty; the name and
     * account typed there go out with 确定, which closes it,
     * and the server's success shows no failure.
     */
    @Test
    public void aSucceeded300DaysCashRewardIsAskedForThroughTheWithdrawDialog() throws Exception {
        BackendStandIn backend = TestBackend.get();
        long now = System.currentTimeMillis();
        String activity = "{\"activityId\":3,\"activityName\":\"300天打卡\",\"activityType\":2,\"activityStatus\":3,"
                + "\"subscriptionId\":58,\"activityPeriod\":300,\"cash\":30000,\"cashReceiveStatus\":2,\"joinTime\":"
                + (now - 301L * 86400000L) + ",\"finishTime\":" + (now - 86400000L) + ",\"babyInfo\":{\"babyName\":\"小米\"}}";
        server.serve("earlylearning/signActivity/activityList", "[" + activity + "]");
        server.serve("earlylearning/signActivity/getUserActivity", activity);
        server.serve("earlylearning/signActivity/calendar", "[]");
        server.serve("earlylearning/signActivity/signActivitySuccessInfo", "{\"alipayNo\":\"\"}");
        // this answer is read without the envelope (UpdateSignActivitySuccessInfoRes): its field stands beside code and data
        server.serve("earlylearning/signActivity/updateSignActivitySuccessInfo", "null,\"success\":true");
        AppHost host = new AppHost();
        Activity detail = openTheFirstDetail(host);

        View take = detail.findViewById(R.id.learn_sign_reward_reward_item_cash_style_btn_container);
        host.swipeUntilShown(detail, take);
        List<String> texts = AppHost.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("立即领取") && texts.contains("现金返现")
                && texts.contains(((TextView) detail.findViewById(R.id.learn_sign_reward_reward_item_cash_style_value)).getText().toString()));
        AppHost.tap(take);
        host.idle(300);
        Dialog dialog = host.idleUntilDialog(5000);
        AppHost.assertNoDeadControls(dialog.getWindow().getDecorView());
        assertTrue(AppHost.visibleTexts(dialog.getWindow().getDecorView()).contains("确定"));
        // with the fields left empty, 确定 only asks for them and the dialog stays
        AppHost.tap(dialog.findViewById(R.id.learn_dialog_take_cash_normal_btn));
        host.idle(300);
        assertTrue(dialog.isShowing());

        int firstRequest = backend.requests().size();
        ((EditText) dialog.findViewById(R.id.learn_dialog_take_cash_huabei_edit_name)).setText("王小米");
        ((EditText) dialog.findViewById(R.id.learn_dialog_take_cash_huabei_edit_account)).setText("xiaomi@example.com");
        AppHost.tap(dialog.findViewById(R.id.learn_dialog_take_cash_normal_btn));
        host.idle(1000);

        assertFalse(dialog.isShowing());
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()), ShadowToast.showedToast("更新信息失败，请重试"));
        List<BackendStandIn.Request> requests = backend.requests();
        assertTrue(requests.toString(), requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.equals("/earlylearning/signActivity/updateSignActivitySuccessInfo")
                        && r.body.contains("王小米") && r.body.contains("xiaomi@example.com")
                        && r.body.replace(" ", "").contains("\"subscriptionId\":58")));
    }

    /**
     * A turn of the device makes the detail page anew: it loads the subscription again and shows
     * it in the one detail it had, not in a second one laid over the first.
     */
    @Test
    public void aTurnedDetailPageKeepsOneDetail() throws Exception {
        BackendStandIn backend = TestBackend.get();
        long now = System.currentTimeMillis();
        String activity = "{\"activityId\":3,\"activityName\":\"300天打卡\",\"activityType\":2,\"activityStatus\":2,"
                + "\"subscriptionId\":56,\"activityPeriod\":300,\"joinTime\":" + (now - 20L * 86400000L)
                + ",\"finishTime\":" + (now + 280L * 86400000L) + ",\"babyInfo\":{\"babyName\":\"小米\"}}";
        server.serve("earlylearning/signActivity/activityList", "[" + activity + "]");
        server.serve("earlylearning/signActivity/getUserActivity", activity);
        server.serve("earlylearning/signActivity/calendar", "[]");
        AppHost host = new AppHost();
        openTheFirstDetail(host);

        int beforeTurn = backend.requests().size();
        Activity detail = host.recreate();
        host.idle(1500);

        List<BackendStandIn.Request> requests = backend.requests().subList(beforeTurn, backend.requests().size());
        assertTrue(requests.toString(), requests.stream().anyMatch(r ->
                r.path.equals("/earlylearning/signActivity/getUserActivity") && r.body.replace(" ", "").contains(":56")));
        assertEquals(1, Screens.withId(detail.getWindow().getDecorView(), R.id.learn_sign_detail_fragment_base_info).size());
        assertTrue(((FragmentActivity) detail).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals("SignDetail300Fragment"))
                .allMatch(f -> ((SignDetailBaseFragment) f).activityDetail != null));
        AppHost.assertNoDeadControls(detail.getWindow().getDecorView());
    }

    /**
     * After agreeing, from the main home: the early-education pages' check-in link leads here; no
     * native control does.
     */
    /** Opens the check-in list and, from its first card (a 300-day one), that activity's detail. */
    private static Activity openTheFirstDetail(AppHost host) throws Exception {
        Activity list = openTheList(host);
        assertEquals(A_300_DAY_CARDS_HINT, AppHost.deadControls(list.getWindow().getDecorView()).toString());
        AppHost.tap(Screens.withId(list.getWindow().getDecorView(), R.id.learn_reward_list_item_top_btn).get(0));
        Activity detail = host.follow(3000);
        host.idle(1500);
        AppHost.assertNoDeadControls(detail.getWindow().getDecorView());
        return detail;
    }

    private static Activity openTheList(AppHost host) throws Exception {
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        host.launchUntil(MainHomeActivity.class);
        assertTrue(H5LinkSkipper.getInstance().handleEducationLink("https://h5.example.com/education/signActivityNative/0"));
        Activity list = host.follow(3000);
        host.idle(1500);
        return list;
    }
}

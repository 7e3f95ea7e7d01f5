/*
 * Robolectric tests open the main home's fourth bottom tab, the me page, and check what it shows,
 * which requests it sends and where its taps lead. Each test first serves its answers through
 * ServerFiles, then accepts the privacy dialog's agreement and launches MainHomeActivity with
 * AppHost, signing in with MeTab where a user is needed. Checks on requests only look at those
 * after an index taken just before the action, so requests from setup don't count. Served answers,
 * the session and AppHost outlive a single test, so the @After hook puts all three back.
 */
package com.ralvavan.niangaomama.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.CouponFloatingBannerManager;
import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.person.MeTab;
import com.ralvavan.niangaomama.start.AppHost;
import com.ralvavan.niangaomama.start.ServerFiles;
import com.ralvavan.niangaomama.start.SignedInUser;
import com.ralvavan.niangaomama.start.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/**
 * The "me" tab of the main home is a micro page that the server configures: the app asks for the
 * page of its type and shows the components the page lists, and for a guest the sign-in entry.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    private final ServerFiles server = new ServerFiles();

    /**
     * Runs after every test, failing ones included, so the next test in the same process starts
     * with no host, no session and the original answers.
     */
    @After
    public void restoreData() throws Exception {
        AppHost.end();
        SignedInUser.signOut();
        server.restore();
    }

    @Test
    public void theMeTabShowsTheComponentsOfTheServersMePage() throws Exception {
        BackendStandIn backend = TestBackend.get();
        // pageData is itself a JSON string inside the answer, hence the doubled escaping; the
        // appType 12 here is the value the request check further down looks for.
        server.serve("goods/micro_page/app", "{\"id\":7,\"title\":\"me\",\"appType\":12,"
                + "\"pageData\":\"{\\\"list\\\":[{\\\"type\\\":\\\"appMyOrder\\\"},{\\\"type\\\":\\\"knowledgeList\\\","
                + "\\\"list\\\":[{\\\"id\\\":1,\\\"name\\\":\\\"绘本精读课\\\"},{\\\"id\\\":2,\\\"name\\\":\\\"儿歌律动课\\\"}]}]}\"}");
        // The example's "my" tab is the older me page, which asks a guest to sign in; "myMicro" is this one.
        String exampleTabs = new String(Files.readAllBytes(TestBackend.data().resolve("card/banner/index.json")), "UTF-8");
        // The tab list sits inside a JSON string in the example file, so its quotes are escaped;
        // swapping the key to myMicro makes tab 3 host PersonMeMicroFragment instead of the older
        // me page.
        server.serve("card/banner/index", exampleTabs.replace("\\\"my\\\"", "\\\"myMicro\\\""));
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        // Requests already recorded during setup are skipped by taking the count here and checking
        // only the sublist after it.
        int firstRequest = backend.requests().size();

        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        ViewGroup bar = home.findViewById(R.id.ll_bottom_navigation_container);
        // Child 3 is the fourth entry of the bottom bar, the me tab in these tests.
        AppHost.tap(bar.getChildAt(3));
        // 1500 ms gives the page time to ask for its micro page and bind the answer.
        host.idle(1500);

        // Only passes if the swapped myMicro key reached the tab controller.
        assertEquals("tab_me_micro", home.tabController.currentTabKey);
        // The fragment is found by its simple class name; if it is not attached, get() throws and
        // the test fails there.
        Fragment me = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals("PersonMeMicroFragment")).findFirst().get();
        List<BackendStandIn.Request> requests = backend.requests();
        // Spaces are stripped from the body first, so both "appType": 12 and "appType":12 match.
        assertTrue(requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.equals("/goods/micro_page/app") && r.body.replace(" ", "").contains("\"appType\":12")));
        List<String> texts = new ArrayList<>(AppHost.visibleTexts(me.getView()));
        // the second course lies below the fold: a person scrolls the page down to it
        RecyclerView list = me.getView().findViewById(R.id.rv_list);
        // Jumps to the last adapter position; the texts from before and after the scroll are
        // merged, so each course only has to be visible in one of the two passes.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.idle(300);
        texts.addAll(AppHost.visibleTexts(me.getView()));
        assertTrue(texts.toString(), texts.contains("绘本精读课") && texts.contains("儿歌律动课"));
        assertFalse(texts.toString(), AppHost.showsEmptyRefreshNotice(me.getView()));
        // Checks the whole window, bottom bar included, not just the fragment.
        AppHost.assertNoDeadControls(home.getWindow().getDecorView());

        // a guest: the account line offers the sign-in, which opens the sign-in page
        View signIn = home.findViewById(R.id.tv_login);
        assertTrue(AppHost.onScreen(signIn));
        AppHost.tap(signIn);
        host.idle(300);
        // the page is asked for; it is not started here: it opens the privacy dialog at once, whose
        // link colour is one of the strings this tree hides (see the README)
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // getNextStartedActivity returns null when nothing was started, so a tap that opens
        // nothing fails here with an exception instead of an assertion message.
        assertEquals("com.dorrotor.app.guest.GuestAddUserActivity", next.getComponent().getClassName());
    }

    @Test
    public void theOrderItemsOpenTheirOwnTabsAndTheAccountAndCouponsShowApart() throws Exception {
        TestBackend.get();
        // the me page of the order component, with the user's name and baby (person/MeTab)
        MeTab.serve(server);
        server.serve("trade/myTradeNum", "{\"waitingPaymentNum\":2,\"waitingSentGoodsNum\":1}");
        // The bare count 3 must appear as 优惠券3张.
        server.serve("mall/card/coupon/myUnusedCouponNum", "3");
        // realAmount is in hundredths: 1250 must appear as 我的账户12.50元.
        server.serve("rebate/account/info", "{\"realAmount\":1250}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        MeTab.signIn(host);

        ViewGroup bar = home.findViewById(R.id.ll_bottom_navigation_container);
        AppHost.tap(bar.getChildAt(3));
        host.idle(1500);
        View me = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals("PersonMeMicroFragment")).findFirst().get().getView();
        List<String> texts = AppHost.visibleTexts(me);
        assertTrue(texts.toString(), texts.contains("优惠券3张") && texts.contains("我的账户12.50元") && texts.contains(MeTab.NAME));
        Rect account = new Rect();
        Rect coupons = new Rect();
        me.findViewById(R.id.tv_account_amount).getGlobalVisibleRect(account);
        me.findViewById(R.id.tv_coupon_count).getGlobalVisibleRect(coupons);
        // The account amount and coupon count must not overlap on screen; the message prints both
        // rectangles.
        assertFalse(account + " " + coupons, Rect.intersects(account, coupons));
        AppHost.assertNoDeadControls(home.getWindow().getDecorView());

        AppHost.tap(me.findViewById(R.id.viewOrderWaitPay));
        Activity waitPay = host.follow(5000);
        // The wait-to-pay item must open the trade list on tabCode=2, and the all-orders item
        // below must open it on tabCode=1.
        assertTrue(waitPay.getIntent().getStringExtra("url"), waitPay.getIntent().getStringExtra("url").endsWith("trade/list?tabCode=2"));
        AppHost.tap(me.findViewById(R.id.viewAllOrder));
        Activity all = host.follow(5000);
        assertTrue(all.getIntent().getStringExtra("url"), all.getIntent().getStringExtra("url").endsWith("trade/list?tabCode=1"));
    }

    @Test
    public void theMePagesRecommendedGoodsShowWhenTheirAnswerHoldsAnEmptyEntry() throws Exception {
        TestBackend.get();
        // The page lists only the order component, so the recommended goods come last in the list.
        server.serve("goods/micro_page/app", "{\"id\":7,\"title\":\"me\",\"appType\":12,"
                + "\"pageData\":\"{\\\"list\\\":[{\\\"type\\\":\\\"appMyOrder\\\"}]}\"}");
        // the goods recommended below the page: an empty entry before the one goods
        server.serve("algo/goods/myOrderRec", "[null,{\"goodsId\":71,\"title1\":\"宝宝水杯\",\"pictures\":[\"cup.png\"]}]");
        String exampleTabs = new String(Files.readAllBytes(TestBackend.data().resolve("card/banner/index.json")), "UTF-8");
        // The same tab-key swap as in the first test, so the micro me page is shown.
        server.serve("card/banner/index", exampleTabs.replace("\\\"my\\\"", "\\\"myMicro\\\""));
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);

        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        ViewGroup bar = home.findViewById(R.id.ll_bottom_navigation_container);
        AppHost.tap(bar.getChildAt(3));
        host.idle(1500);

        Fragment me = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals("PersonMeMicroFragment")).findFirst().get();
        RecyclerView list = me.getView().findViewById(R.id.rv_list);
        // The recommendations come after the page's components, so the list is scrolled to its
        // last item.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.idle(300);
        // The goods after the null entry must still show; an empty entry must not stop the rest
        // from binding.
        assertTrue(AppHost.visibleTexts(me.getView()).toString(), AppHost.visibleTexts(me.getView()).contains("宝宝水杯"));
    }

    @Test
    public void aSignedInUsersCouponPopAndThenItsBannerEachCloseByTheirClose() throws Exception {
        TestBackend.get();
        MeTab.serve(server);
        // Ends 86,400,000 ms (24 hours) from now, so no coupon has expired during the test.
        long end = System.currentTimeMillis() + 24 * 3600 * 1000L;
        // fetchStatus 2 with a popCoupon makes the pop show. Values are in hundredths: coupon 6's
        // orderLimit 5000 should read 满50元可用, and coupon 7 has no orderLimit, so it should read
        // 无门槛使用.
        server.serve("mall/fetchCouponToolQuery", "{\"fetchStatus\":2,\"popCoupon\":{\"id\":5,\"couponList\":["
                + "{\"id\":6,\"value\":1000,\"orderLimit\":5000,\"endTime\":" + end + "},"
                + "{\"id\":7,\"value\":500,\"endTime\":" + end + "}]}}");
        server.serve("mall/fetchCouponToolFloating", "{\"id\":6,\"value\":1000,\"endTime\":" + end + "}");
        // The manager is a single instance that keeps its closed flag across tests, so the flag is
        // cleared here.
        CouponFloatingBannerManager.INSTANCE.setClosed(false); // as in a new process: no banner closed yet
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        MeTab.signIn(host);
        ViewGroup bar = home.findViewById(R.id.ll_bottom_navigation_container);
        AppHost.tap(bar.getChildAt(3));
        host.idle(2500); // the pop binds its coupons once its picture is in, or after 1.5 s

        // Waits up to 5000 ms for a dialog; the pop is the one checked.
        Dialog pop = host.idleUntilDialog(5000);
        View window = pop.getWindow().getDecorView();
        List<String> texts = AppHost.visibleTexts(window);
        assertTrue(texts.toString(), texts.contains("满50元可用") && texts.contains("无门槛使用") && texts.contains("元"));
        AppHost.assertNoDeadControls(window);
        AppHost.tap(window.findViewById(R.id.iv_close));
        host.idle(1000);
        assertFalse(pop.isShowing());

        // The floating banner is only checked after the pop is closed, so it must show on its own.
        View banner = home.findViewById(R.id.coupon_fetch_tool_floating_banner_view_id);
        assertTrue(AppHost.onScreen(banner));
        assertTrue(AppHost.visibleTexts(banner).toString(), AppHost.visibleTexts(banner).contains("去下单"));
        AppHost.assertNoDeadControls(home.getWindow().getDecorView());

        // The app started again in the same process: the new main home shows the server's banner too
        server.serve("mall/fetchCouponToolQuery", "{\"fetchStatus\":3,\"floatingCoupon\":{\"id\":6,\"value\":1000,\"endTime\":" + end + "}}");
        // Ends the first host but keeps the process, so the banner manager's state carries over to
        // the second home.
        AppHost.end();
        host = new AppHost();
        home = host.launchUntil(MainHomeActivity.class);
        bar = home.findViewById(R.id.ll_bottom_navigation_container);
        AppHost.tap(bar.getChildAt(3));
        host.idle(2500);
        banner = home.findViewById(R.id.coupon_fetch_tool_floating_banner_view_id);
        assertTrue(AppHost.onScreen(banner));
        // The banner's own close button must take it off screen.
        AppHost.tap(banner.findViewById(R.id.close));
        host.idle(300);
        assertFalse(AppHost.onScreen(banner));
    }

    @Test
    public void aMemberRenewalShowsItsTitlePricesAndTickAndItsRenewOpensTheCashier() throws Exception {
        TestBackend.get();
        // a lapsed black card bought before, with a renewal offer: the older me page (the example's
        // "my" tab) shows its renew bar
        server.serve("member/personal/get", "{\"isMember\":0,\"hasBuy\":1,\"endTime\":1700000000000,"
                + "\"blackCardPrice\":19900,\"renewActivity\":{\"renewActivityPrice\":16900,\"renewTips\":\"续费立减30元\",\"dueDay\":5}}");
        // rightCount 12 is the number shown in 尊享12项黑卡权益.
        server.serve("member/cardInfo/get", "{\"rightCount\":12}");
        server.serve("member/rights/query", "{\"rightsMap\":{\"1\":{\"rightsType\":1,\"sort\":1,"
                + "\"shortTitle\":\"会员专享课\",\"shortDesc\":\"全年畅学\"}}}");
        // orderNo 778 is the value the cashier must get as its tradeId at the end.
        server.serve("member/card/buy", "{\"orderNo\":778,\"goodsId\":5}");
        // the user's name and baby on its header
        server.serve("personal/getPersonalDetail", "{\"userId\":4242,\"userName\":\"" + MeTab.NAME + "\"}");
        server.serve("education/common/baby/getUserBabyInfo", "{\"currentBabyId\":11,\"babyList\":[{\"babyId\":11,\"phase\":1,\"ageDesc\":\"1岁2个月\"}]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        MeTab.signIn(host);
        // The tab key is not swapped in this test, so the me tab holds PersonMeFragment, the page
        // with the renew bar.
        MeTab.open(host, home);
        View me = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals("PersonMeFragment")).findFirst().get().getView();

        // as over a slow network, the trade's answer comes after the renewal shows
        String tradePath = "/member/card/buy";
        // The held answer is kept back until release(), so the renewal dialog shows while the
        // trade is still pending.
        TestBackend.get().hold(tradePath);
        AppHost.tap(me.findViewById(R.id.lin_renew));
        host.idle(500);
        // The dialog is found by its fragment tag; if it never showed, the cast result is null and
        // getDialog() throws.
        Dialog renewal = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("MemberReNewBottomDialog")).getDialog();
        View card = renewal.getWindow().getDecorView();
        List<String> texts = AppHost.visibleTexts(card);
        assertTrue(texts.toString(), texts.contains("尊享12项黑卡权益") && texts.contains("¥169/年") && texts.contains("¥199")
                && texts.contains("会员专享课"));
        // The tick's image being on screen is taken as the agreement already being ticked.
        assertTrue("the agreement ticked", AppHost.onScreen(card.findViewById(R.id.img_agree)));
        AppHost.assertNoDeadControls(card);

        // 立即续费 tapped before the trade's answer opens no cashier (there is no order yet)
        try {
            AppHost.tap(card.findViewById(R.id.lin_renew));
            // follow returns null when no activity starts within 1500 ms, so this proves the early
            // tap opened nothing.
            assertNull(host.follow(1500));
        } finally {
            // Released in finally, so a failed assertion doesn't leave the trade request held for
            // later tests.
            TestBackend.get().release(tradePath);
        }
        // Gives the released trade answer time to arrive before the second tap.
        host.idle(500);
        AppHost.tap(card.findViewById(R.id.lin_renew));
        Activity cashier = host.follow(5000);
        assertEquals("PayCashierActivity", cashier.getClass().getSimpleName());
        // getLongExtra falls back to 0 when the extra is missing, so a missing trade id fails
        // against 778.
        assertEquals(778, cashier.getIntent().getLongExtra("tradeId", 0));
    }
}

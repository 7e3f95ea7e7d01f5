/*
 * Starts the app at the main home, signs in, dispatches a web link into the app's web page, and
 * then acts out the page script's pingPay navigation by handing its URL to the WebView's client.
 * It checks the cashier that opens: the backend requests it made for trade 66001, where its
 * channel list sits relative to the title bar, which channel a tap selects, and that the back
 * tap's exit dialog lets the user keep paying. The request count is taken just before pingPay, so
 * only the cashier's requests are checked.
 */
package com.ralvavan.niangaomama.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.jsbridge.NormalWebViewActivity;
import com.dorrotor.base_lib.link.H5LinkSkipper;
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

import java.util.ArrayList;
import java.util.List;

import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/**
 * A web page's pingPay bridge call opens the cashier for its trade: the cashier asks for that
 * trade's detail and pay channels and lists the channels below its title bar.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierFromPageTest {

    /**
     * Created fresh for each test, and cleanUp restores whatever the test served.
     */
    private final ServerFiles server = new ServerFiles();

    @After
    public void cleanUp() throws Exception {
        AppHost.end();
        server.restore();
        SignedInUser.signOut();
    }

    @Test
    public void aPagesPingPayOpensTheCashierOfItsTradeWithTheChannelsBelowTheTitleBar() throws Exception {
        BackendStandIn backend = TestBackend.get();
        // A payment of 1990 must show on the cashier as '19.90', the amount divided by 100 with
        // two decimals.
        server.serve("trade/getTradeDetail", "{\"trade\":{\"tradeId\":66001,\"payment\":1990,\"tradeType\":2,\"groupBuyFlag\":0}}");
        // Two channels are served, and their names must show as rows of the list.
        server.serve("pay/payment/getchannels", "[{\"channel\":\"alipay\",\"name\":\"支付宝\"},"
                + "{\"channel\":\"wx\",\"name\":\"微信支付\"}]");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        host.launchUntil(MainHomeActivity.class);
        // The user signs in only after the home has launched.
        SignedInUser.signIn(77);
        H5LinkSkipper.getInstance().dispatchUrl("https://h5.example.com/activity/buy.html");
        NormalWebViewActivity page = (NormalWebViewActivity) host.follow(5000);
        host.idle(500);
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
        // The WebView is reached through the page's bridge, and its shadow returns the client the
        // app set on it.
        WebView web = (WebView) page.bridge.getWebView().viewOfWebView();
        int firstRequest = backend.requests().size();

        // what the page's script does to pay: location.href = 'ngmall://pingPay?params=...'
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "ngmall://pingPay?params=" + Uri.encode("{\"tradeId\":66001}"));
        Activity cashier = host.follow(5000);
        host.idle(2500);

        assertEquals("PayCashierActivity", cashier.getClass().getSimpleName());
        // The slice starts at the count taken before pingPay, so the home's and the web page's
        // requests are left out.
        List<BackendStandIn.Request> requests = backend.requests().subList(firstRequest, backend.requests().size());
        // Spaces are stripped before matching, so the tradeId from the bridge params must arrive
        // as the number 66001 whether or not the body is spaced.
        assertTrue(requests.toString(), requests.stream().anyMatch(r ->
                r.path.equals("/trade/getTradeDetail") && r.body.replace(" ", "").contains("\"tradeId\":66001")));
        assertTrue(requests.toString(), requests.stream().anyMatch(r ->
                r.path.equals("/pay/payment/getchannels") && r.body.replace(" ", "").contains("66001")));
        // Among the trade and pay requests, none may carry tradeId 0 in place of the id taken from
        // the params.
        assertTrue(requests.stream().filter(r -> r.path.contains("trade") || r.path.contains("pay/"))
                .noneMatch(r -> r.body.replace(" ", "").contains("\"tradeId\":0")));
        View bar = cashier.findViewById(R.id.title_bar);
        RecyclerView channels = cashier.findViewById(R.id.rv);
        // These are window coordinates: index 0 holds x and index 1 holds y.
        int[] barAt = new int[2];
        int[] listAt = new int[2];
        bar.getLocationInWindow(barAt);
        channels.getLocationInWindow(listAt);
        // The list's top must be at or below the bar's bottom; for example, a bar at y 72 with
        // height 144 needs the list at y 216 or lower. A bar of zero height would pass that check
        // on its own, so its height must be positive as well.
        assertTrue("the channels show below the bar", listAt[1] >= barAt[1] + bar.getHeight() && bar.getHeight() > 0);
        // the two channels' rows (alipay, a divider, wx) are laid out in a list that has a height
        assertTrue("the channel list has a height", channels.getHeight() > 0);
        assertEquals(3, channels.getChildCount());
        List<String> texts = AppHost.visibleTexts(cashier.getWindow().getDecorView());
        // containsAll only checks that the texts are present, not their order.
        assertTrue(texts.toString(), texts.containsAll(List.of("19.90", "支付宝", "微信支付", "支付")));
        AppHost.assertNoDeadControls(cashier.getWindow().getDecorView());

        // a tap on the Alipay row picks it: its check is on and WeChat's is off
        ArrayList<View> alipay = new ArrayList<>();
        // The search returns views whose shown text contains the string, and the first match is
        // taken as the row to tap.
        channels.findViewsWithText(alipay, "支付宝", View.FIND_VIEWS_WITH_TEXT);
        AppHost.tap(alipay.get(0));
        host.idle(300);
        // Both check views are looked up inside the channel list.
        assertTrue(channels.findViewById(R.id.iv_check_ali_pay).isSelected());
        assertFalse(channels.findViewById(R.id.iv_check_wx_pay).isSelected());

        // the title bar's back asks first: the exit dialog offers both ways, and 继续支付 goes back to paying
        AppHost.tap(cashier.findViewById(R.id.widget_view_title_left_click_zone));
        host.idle(500);
        Dialog exit = AppHost.shownDialog();
        List<String> asked = AppHost.visibleTexts(exit.getWindow().getDecorView());
        assertTrue(asked.toString(), asked.containsAll(List.of("继续支付", "放弃支付")));
        AppHost.assertNoDeadControls(exit.getWindow().getDecorView());
        // iv_continue_pay is the 继续支付 control of the exit dialog.
        AppHost.tap(exit.findViewById(R.id.iv_continue_pay));
        host.idle(500);
        assertFalse(exit.isShowing());
        // The dialog must be closed while the cashier itself stays open.
        assertFalse(cashier.isFinishing());
    }
}

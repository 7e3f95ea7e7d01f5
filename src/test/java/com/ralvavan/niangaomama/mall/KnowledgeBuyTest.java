package com.ralvavan.niangaomama.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorrotor.base_lib.utils.ARouterEx;
import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.start.AppHost;
import com.ralvavan.niangaomama.start.SignedInUser;
import com.ralvavan.niangaomama.start.ServerFiles;
import com.ralvavan.niangaomama.start.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.config.ApiUrls;
import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/**
 * A paid knowledge column: its detail page shows what the server sells, buying goes through the
 * trade page to the cashier, and paying there ends unpaid (the Alipay SDK pays nothing here).
 */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeBuyTest {

    private final ServerFiles server = new ServerFiles();

    @After
    public void cleanUp() throws Exception {
        AppHost.end();
        server.restore();
        // the encrypted store outlives a test; leave no user behind
        SignedInUser.signOut();
    }

    private static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    private static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean asked(BackendStandIn backend, int from, String path, String bodyPart) {
        List<BackendStandIn.Request> requests = backend.requests();
        return requests.subList(from, requests.size()).stream()
                .anyMatch(r -> r.path.equals(path) && r.body.replace(" ", "").contains(bodyPart));
    }

    private static void assertBelow(View view, View bar) {
        int[] viewAt = new int[2];
        int[] barAt = new int[2];
        view.getLocationInWindow(viewAt);
        bar.getLocationInWindow(barAt);
        assertTrue(viewAt[1] + " below " + barAt[1] + "+" + bar.getHeight(), AppHost.onScreen(view) && viewAt[1] >= barAt[1] + bar.getHeight());
    }

    /**
     * A column with a share-to-get-it activity: its header's share countdown asks for the user's
     * share and opens the poster, whose share to WeChat draws the poster card and hands it to the
     * WeChat service.
     */
    @Test
    public void aFissionColumnsPosterShares() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("knowledge/commodity/getCommodityById", "{\"id\":902,\"name\":\"辅食入门专栏\",\"amount\":4900,"
                + "\"isFree\":0,\"isBuy\":false,\"periods\":8,\"type\":2,"
                + "\"fissionDetail\":{\"activityId\":31,\"activityName\":\"分享免费听\",\"fissionPrice\":0,\"remainTime\":86400000}}");
        server.serve("member/personal/get", "{}");
        server.serve("card/fission/getUserFission", "{\"id\":31,\"isFinish\":false}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        SignedInUser.signIn(77);
        int firstRequest = backend.requests().size();
        // the column's page, as the app's course links (a micro page's course) open it
        ARouterEx.Content.skipToColumnPage(902).navigation(home);
        Activity page = host.follow(3000);
        host.idle(2000);
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());

        // the header's share-now countdown
        AppHost.tap(page.findViewById(R.id.ll_content_knowledge_detail_timecounter_container));
        Activity poster = host.follow(3000);
        assertNotNull("the poster opens", poster);
        assertEquals("FissionPosterActivity", poster.getClass().getSimpleName());
        assertTrue(asked(backend, firstRequest, "/card/fission/getUserFission", "31"));
        host.idle(1000);
        AppHost.assertNoDeadControls(poster.getWindow().getDecorView());
        View image = poster.findViewById(R.id.fl_fission_image_container);
        assertTrue("the poster is drawn from a card with a size", AppHost.onScreen(image) && image.getHeight() > 0);
        AppHost.tap(poster.findViewById(R.id.ll_fission_session));
        host.idle(300);
        // the drawn poster reaches the WeChat service, which finds no WeChat on this device
        assertEquals("无法呼起微信，请检查后重试", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A column whose first request answers nothing shows its status page; its 重新加载, tapped once
     * the server answers, shows the column.
     */
    @Test
    public void aColumnReloadedFromItsStatusPageShowsTheColumn() throws Exception {
        TestBackend.get();
        server.serve("knowledge/commodity/getCommodityById", "null");
        server.serve("member/personal/get", "{}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        SignedInUser.signIn(77);
        // the column's page, as the app's course links open it
        ARouterEx.Content.skipToColumnPage(903).navigation(home);
        Activity page = host.follow(3000);
        host.idle(2000);
        View reload = page.findViewById(R.id.tv_reload);
        assertTrue("the status page's reload shows", AppHost.onScreen(reload));
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());

        server.serve("knowledge/commodity/getCommodityById", "{\"id\":903,\"name\":\"宝宝辅食专栏\","
                + "\"amount\":3900,\"isFree\":0,\"isBuy\":false,\"periods\":6,\"type\":2}");
        AppHost.tap(reload);
        host.idle(2000);
        List<String> texts = AppHost.visibleTexts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("宝宝辅食专栏"));
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
    }

    /**
     * A column whose answer holds no id: its 目录 tab, tapped, shows the empty page.
     */
    @Test
    public void aColumnWithoutAnIdShowsAnEmptyDirectory() throws Exception {
        TestBackend.get();
        server.serve("knowledge/commodity/getCommodityById", "{\"name\":\"宝宝辅食专栏\","
                + "\"amount\":3900,\"isFree\":0,\"isBuy\":false,\"periods\":6,\"type\":2}");
        server.serve("member/personal/get", "{}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        SignedInUser.signIn(77);
        // the column's page, as the app's course links open it
        ARouterEx.Content.skipToColumnPage(905).navigation(home);
        Activity page = host.follow(3000);
        host.idle(2000);
        TextView directoryTab = findText(page.getWindow().getDecorView(), "目录");
        assertNotNull("the 目录 tab shows", directoryTab);
        AppHost.tap(directoryTab);
        host.idle(1000);
        List<String> texts = AppHost.visibleTexts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("暂无内容"));
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
    }

    /**
     * A combined course whose first request answers nothing shows its status page; its 重新加载,
     * tapped once the server answers, shows the course.
     */
    @Test
    public void aCombinedCourseReloadedFromItsStatusPageShowsTheCourse() throws Exception {
        TestBackend.get();
        server.serve("knowledge/commodity/getCommodityById", "null");
        server.serve("member/personal/get", "{}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        SignedInUser.signIn(77);
        // the combined course's page, as the app's course links (a course of type 4) open it
        ARouterEx.Content.skipToCoursePage(4, 0, 906, "").navigation(home);
        Activity page = host.follow(3000);
        assertEquals("KnowledgeCombineDetailActivity", page.getClass().getSimpleName());
        host.idle(2000);
        View reload = page.findViewById(R.id.tv_reload);
        assertTrue("the status page's reload shows", AppHost.onScreen(reload));

        server.serve("knowledge/commodity/getCommodityById", "{\"id\":906,\"name\":\"辅食睡眠组合课\","
                + "\"amount\":5900,\"isFree\":0,\"isBuy\":false,\"periods\":10,\"type\":4}");
        AppHost.tap(reload);
        host.idle(2000);
        List<String> texts = AppHost.visibleTexts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("辅食睡眠组合课"));
    }

    /**
     * A column without a cover: its title bar's share opens the share panel all the same.
     */
    @Test
    public void aColumnWithoutACoverOpensItsSharePanel() throws Exception {
        TestBackend.get();
        server.serve("knowledge/commodity/getCommodityById", "{\"id\":904,\"name\":\"宝宝辅食专栏\","
                + "\"amount\":3900,\"isFree\":0,\"isBuy\":false,\"periods\":6,\"type\":2}");
        server.serve("member/personal/get", "{}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        SignedInUser.signIn(77);
        // the column's page, as the app's course links open it
        ARouterEx.Content.skipToColumnPage(904).navigation(home);
        Activity page = host.follow(3000);
        host.idle(2000);

        AppHost.tap(page.findViewById(R.id.iv_titleBar_share_container));
        host.idle(500);
        Dialog share = AppHost.shownDialog();
        assertNotNull("the share panel opens", share);
        AppHost.assertNoDeadControls(share.getWindow().getDecorView());
    }

    @Test
    public void aPaidColumnShowsTitleAndPriceAndPayingAtTheCashierEndsUnpaid() throws Exception {
        BackendStandIn backend = TestBackend.get();
        // a limited-time sale without a picture, starting in 2 days and 00:59:51
        long saleStart = System.currentTimeMillis() + (49 * 3600 - 9) * 1000L;
        server.serve("knowledge/commodity/getCommodityById", "{\"id\":901,\"name\":\"宝宝睡眠专栏\",\"subtitle\":\"十二讲\","
                + "\"frontCover\":\"" + ApiUrls.apiHost() + "column/901-w750_h500.png\","
                + "\"amount\":9900,\"originalPrice\":12900,\"isFree\":0,\"isBuy\":false,\"periods\":12,\"type\":2,"
                + "\"courseSeckillVo\":{\"id\":41,\"status\":0,\"seckillPrice\":6900,\"leftNum\":20,"
                + "\"startTime\":" + saleStart + ",\"endTime\":" + (saleStart + 86400000L) + "}}");
        server.serve("member/personal/get", "{}"); // the signed-in user is no member
        server.serve("trade/getTradeDetail", "{\"trade\":{\"tradeId\":5501,\"payment\":9900,\"tradeType\":2,\"groupBuyFlag\":0}}");
        server.serve("pay/payment/getchannels", "[{\"channel\":\"alipay\",\"name\":\"支付宝\"}]");
        server.serve("pay/payment/create", "{\"paySdk\":\"aliPay\",\"credential\":{\"alipay\":{\"paySign\":\"order-5501\"}}}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        // the user signs in (the sign-in itself is another job): the app keeps the id and token
        SignedInUser.signIn(77);
        int firstRequest = backend.requests().size();

        // the column's page, as the app's course links open it
        ARouterEx.Content.skipToColumnPage(901).navigation(home);
        Activity page = host.follow(3000);
        assertNotNull("the column page opens", page);
        assertEquals("KnowledgeColumnDetailActivity", page.getClass().getSimpleName());
        host.idle(2000);
        assertTrue(asked(backend, firstRequest, "/knowledge/commodity/getCommodityById", "\"goodsId\":901"));
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
        List<String> texts = AppHost.visibleTexts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("宝宝睡眠专栏"));
        assertTrue(texts.toString(), texts.contains("¥99"));
        // the sale's countdown reads its days, 天 and the time apart
        int day = texts.indexOf("天");
        assertTrue(texts.toString(), day > 0 && texts.get(day - 1).equals("02") && texts.get(day + 1).matches("00:5\\d:\\d\\d"));
        // the title shows below the cover, clear of the title bar over the cover
        assertBelow(page.findViewById(R.id.tv_content_knowledge_title), page.findViewById(R.id.view_content_titleBar));

        // the member line's 开卡本单预计可省 opens the saving's detail, its 开卡购买 at the bottom
        AppHost.tap(page.findViewById(R.id.content_course_detail_member_save_detail));
        Dialog saving = AppHost.shownDialog();
        assertNotNull("the member saving's detail opens", saving);
        List<String> savingTexts = AppHost.visibleTexts(saving.getWindow().getDecorView());
        assertTrue(savingTexts.toString(), savingTexts.contains("开卡购买"));
        AppHost.assertNoDeadControls(saving.getWindow().getDecorView());
        // the device's back key closes it
        View savingWindow = saving.getWindow().getDecorView();
        savingWindow.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        savingWindow.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        host.idle(300);
        assertFalse("the back key closes the detail", saving.isShowing());

        // buy: the trade page for this column opens
        AppHost.tap(page.findViewById(R.id.content_course_detail_bottom_view_buy_container));
        Activity trade = host.follow(3000);
        assertNotNull("buying opens the trade page", trade);
        assertTrue(trade.getIntent().getStringExtra("url"),
                trade.getIntent().getStringExtra("url").contains("knowledge/detail/tradeCheck?goodsId=901"));
        host.idle(500);
        AppHost.assertNoDeadControls(trade.getWindow().getDecorView());

        // the trade page places order 5501 and asks the app for its cashier, as its script does
        WebView web = findWebView(trade.getWindow().getDecorView());
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "ngmall://pingPay?params=" + Uri.encode("{\"tradeId\":5501,\"from\":\"tradeCheck\"}"));
        Activity cashier = host.follow(3000);
        assertNotNull("the cashier opens", cashier);
        assertEquals("PayCashierActivity", cashier.getClass().getSimpleName());
        assertEquals(5501L, cashier.getIntent().getLongExtra("tradeId", 0));
        host.idle(1500);
        assertTrue(AppHost.visibleTexts(cashier.getWindow().getDecorView()).contains("99.00"));
        AppHost.assertNoDeadControls(cashier.getWindow().getDecorView());

        // pay with Alipay: the charge is created, the payment does not go through
        AppHost.tap(cashier.findViewById(R.id.btn_pay));
        host.follow(5000);
        host.idle(1000);
        assertTrue(asked(backend, firstRequest, "/pay/payment/create", "\"tradeId\":5501"));
        Intent result = Shadows.shadowOf(cashier).getResultIntent();
        assertNotNull("the cashier reports the payment to the trade page", result);
        assertEquals(422, Shadows.shadowOf(cashier).getResultCode());
        assertFalse(result.getBooleanExtra("extra_pay_success", true));
        assertFalse(asked(backend, firstRequest, "/pay/payment/clientcallback", ""));
    }
}

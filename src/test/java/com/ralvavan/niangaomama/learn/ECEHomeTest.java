package com.ralvavan.niangaomama.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.webkit.WebView;

import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.niangaomama.learn.v2.common.LearnLandShareCertMonthDialog;
import com.dorrotor.niangaomama.learn.v2.home.GainCertificateView;
import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.start.AppHost;
import com.ralvavan.niangaomama.start.ServerFiles;
import com.ralvavan.niangaomama.start.SignedInUser;
import com.ralvavan.niangaomama.start.TestBackend;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/**
 * The early-education home (opened the way LearnHomeTransitActivity opens it, on the course tab):
 * for a user the server does not count as presale it shows the bought home: the baby, the sign
 * entry and the tabs above the course tab, which lists the courses the server returns; a course
 * row opens that course when tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class ECEHomeTest {

    private final ServerFiles server = new ServerFiles();

    /** The one entry the game page's check gives while the certificate shows: it lies over the whole page. */
    private static final String BACK_UNDER_CERTIFICATE = "[AppCompatImageView learn_activity_home_web_back: lies under GainCertificateView]";

    @After
    public void removeData() throws Exception {
        AppHost.end();
        server.restore();
        SignedInUser.signOut();
    }

    @Test
    public void theHomeShowsTheCoursesTheServerReturns() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("earlylearning/checkUserStatus", "false");
        server.serve("earlylearning/learning/index", "{\"isBuy\":1,\"identity\":1,\"isRightBaby\":1,"
                + "\"phaseDesc\":\"1岁2个月\",\"babyInfo\":{\"babyId\":5,\"babyName\":\"小米\"},"
                + "\"joinActivitySubId\":55,\"joinActivityType\":1,\"joinActivityTitle\":\"21天打卡\",\"consecutiveDays\":3}");
        server.serve("earlylearning/learning/courses", "{\"isBuy\":1,\"isLastMonth\":0,\"phaseMonths\":[1],\"history\":["
                + "{\"subjects\":[{\"subjectId\":9,\"subjectName\":\"语言启蒙\",\"courses\":["
                + "{\"courseId\":901,\"courseName\":\"认识小动物\",\"isLock\":0,\"phase\":1},"
                + "{\"courseId\":902,\"courseName\":\"儿歌拍手\",\"isLock\":1,\"phase\":1}]}]}]}");
        server.serve("earlylearning/learning/courses/evaluation/v2", "[]");
        server.serve("learn/getAskList", "[]");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        int firstRequest = backend.requests().size();

        // the early-education links (a push or web page's education/zaojiaoindex, through
        // LearnHomeTransitActivity) lead here; no control on a native screen does
        LearnRouter.buildEceHome(null, 2, -1).navigation(home);
        Activity ece = host.follow(3000);
        host.idle(2500);
        AppHost.assertNoDeadControls(ece.getWindow().getDecorView());

        assertEquals("ECEHomeActivityV2", ece.getClass().getSimpleName());
        List<BackendStandIn.Request> requests = backend.requests();
        assertTrue(requests.toString(), requests.subList(firstRequest, requests.size()).stream()
                .anyMatch(r -> r.path.equals("/earlylearning/learning/courses")));
        List<String> texts = AppHost.visibleTexts(ece.getWindow().getDecorView());
        // the header above the pager: the baby, the sign entry and the tabs
        assertTrue(texts.toString(), texts.contains("小米"));
        assertTrue(texts.toString(), texts.contains("1岁2个月"));
        assertTrue(texts.toString(), texts.contains("21天打卡"));
        assertTrue(texts.toString(), texts.contains("已连续3天"));
        assertTrue(AppHost.onScreen(ece.findViewById(R.id.indicator_learn_ece_home)));
        assertTrue(texts.toString(), texts.contains("认识小动物"));
        // the baby's name tag opens the name dialog, closed by its 取消
        AppHost.tap(ece.findViewById(R.id.iv_name_tag_learn_home));
        host.idle(300);
        Dialog name = AppHost.shownDialog();
        AppHost.assertNoDeadControls(name.getWindow().getDecorView());
        List<String> nameTexts = AppHost.visibleTexts(name.getWindow().getDecorView());
        assertTrue(nameTexts.toString(), nameTexts.containsAll(List.of("小米", "取消", "确定")));
        AppHost.tap(name.findViewById(R.id.tv_cancel_learn_widget_update_name_dialog));
        host.idle(300);
        assertFalse(name.isShowing());
        // a new name the server answers false to leaves the baby's name as it was
        server.serve("earlylearning/babyinfo/update", "false");
        host.idle(1000); // the tag takes one tap a second
        AppHost.tap(ece.findViewById(R.id.iv_name_tag_learn_home));
        host.idle(300);
        name = AppHost.shownDialog();
        ((EditText) name.findViewById(R.id.et_name_learn_widget_update_name_dialog)).setText("豆豆");
        AppHost.tap(name.findViewById(R.id.btn_confirm_learn_widget_update_name_dialog));
        host.idle(1000);
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.equals("/earlylearning/babyinfo/update")));
        texts = AppHost.visibleTexts(ece.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("小米") && !texts.contains("豆豆"));
        AppHost.tap(name.findViewById(R.id.tv_cancel_learn_widget_update_name_dialog));
        host.idle(300);
        // the bar's 订单 opens the trade list with two trades: the page it opens on shows them (each
        // page's request has its own tag), and so does 待发货, under its address bar; its back leads home
        String firstPage = "{\"currentPage\":1,\"pageSize\":20,\"totalPage\":2,\"data\":["
                + "{\"tradeId\":701,\"tradeState\":2,\"orderDetails\":[{\"itemTitle\":\"早教盒子一月\"}]},"
                + "{\"tradeId\":702,\"tradeState\":3,\"orderDetails\":[{\"itemTitle\":\"早教盒子二月\"}]}]}";
        server.serve("earlylearning/trade/pageQuery", firstPage);
        AppHost.tap(Screens.ofType(ece.getWindow().getDecorView(), android.widget.TextView.class).stream()
                .filter(v -> "订单".contentEquals(v.getText())).findFirst().get());
        Activity trades = host.follow(3000);
        host.idle(1500);
        assertEquals("LearnTradeListActivity", trades.getClass().getSimpleName());
        texts = AppHost.visibleTexts(trades.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("订单编号：701") && texts.contains("订单编号：702"));
        // a finger pulling the list up loads the next page, listed under the first
        server.serve("earlylearning/trade/pageQuery", "{\"currentPage\":2,\"pageSize\":20,\"totalPage\":2,\"data\":["
                + "{\"tradeId\":703,\"tradeState\":2,\"orderDetails\":[{\"itemTitle\":\"早教盒子三月\"}]}]}");
        AppHost.swipeUp(trades.getWindow().getDecorView(), trades.getWindow().getDecorView().getHeight() / 3);
        host.idle(1500);
        texts = AppHost.visibleTexts(trades.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("订单编号：701") && texts.contains("订单编号：703"));
        server.serve("earlylearning/trade/pageQuery", firstPage);
        AppHost.tap(Screens.ofType(trades.getWindow().getDecorView(), android.widget.TextView.class).stream()
                .filter(v -> "待发货".contentEquals(v.getText())).findFirst().get());
        host.idle(1000);
        texts = AppHost.visibleTexts(trades.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("收货地址", "订单编号：701", "早教盒子一月", "已发货",
                "订单编号：702", "早教盒子二月", "已收货", "查看物流", "查看详情")));
        AppHost.assertNoDeadControls(trades.getWindow().getDecorView());
        AppHost.tap(trades.findViewById(R.id.iv_back));
        host.idle(300);
        assertTrue(trades.isFinishing());
        // scrolled up, the header folds away and the tabs stay above the rest of the courses
        ((AppBarLayout) ece.findViewById(R.id.appBarLayout_learn_ece_home)).setExpanded(false, false);
        host.idle(300);
        texts = AppHost.visibleTexts(ece.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("儿歌拍手"));
        assertTrue(AppHost.onScreen(ece.findViewById(R.id.indicator_learn_ece_home)));

        View row = Screens.withId(ece.getWindow().getDecorView(), R.id.ll_learn_ece_course_item_container).stream()
                .filter(v -> AppHost.visibleTexts(v).contains("认识小动物")).findFirst().get();
        AppHost.tap(row);
        Activity course = host.follow(3000);
        host.idle(1500);

        assertEquals("LearnCourseCombineActivity", course.getClass().getSimpleName());
        AppHost.assertNoDeadControls(course.getWindow().getDecorView());
        assertEquals(901L, course.getIntent().getLongExtra("courseId", -1));
        assertEquals(9L, course.getIntent().getLongExtra("subjectId", -1));
    }

    /**
     * The trial home (its route, as links open it) stays open and shows the presale config's title
     * and subtitle, also when that config answers before the introduction page is built.
     */
    @Test
    public void theTrialHomeOpensWithThePresaleConfig() throws Exception {
        TestBackend.get();
        server.serve("earlylearning/config/getEarlyPreSaleConfig", "{\"title\":\"宝宝早教试听\","
                + "\"subTitle\":\"0-6岁每日互动\",\"detailId\":77,\"totalBuy\":2}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        SignedInUser.signIn(5);

        // the early-education links lead here (no control on a native screen does)
        ARouter.getInstance().build("/learn/home/trial").navigation(home);
        Activity trial = host.follow(3000);
        host.idle(1500);
        AppHost.assertNoDeadControls(trial.getWindow().getDecorView());

        assertEquals("LearnHomeTrialActivity", trial.getClass().getSimpleName());
        assertFalse(trial.isFinishing());
        List<String> texts = AppHost.visibleTexts(trial.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("宝宝早教试听"));
        assertTrue(texts.toString(), texts.contains("0-6岁每日互动"));
    }

    /**
     * With the learn mode off, the early-education link's transit page opens the web home for a
     * signed-in user the server does not count as presale; once the page has followed a link, the
     * back key steps back in the page and keeps it open; its back icon closes it.
     */
    @Test
    public void withTheModeOffTheWebHomeOpensAndItsBackClosesIt() throws Exception {
        TestBackend.get();
        server.serve("earlylearning/checkUserStatus", "false");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        SignedInUser.signIn(5);

        // the early-education links (a push or web page's education/zaojiaoindex) lead here
        ARouter.getInstance().build("/learn/home/transit").navigation(home);
        host.follow(3000);
        Activity web = host.follow(3000);
        host.idle(1500);

        assertEquals("LearnHomeGameActivity", web.getClass().getSimpleName());
        AppHost.assertNoDeadControls(web.getWindow().getDecorView());

        // what the game's script does to rate (location.href = 'ngmall://dorveNix?...'): the share sheet, closed by its 取消
        WebView page = Screens.ofType(web.getWindow().getDecorView(), WebView.class).get(0);
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "ngmall://dorveNix?location=1");
        host.idle(300);
        Dialog share = AppHost.shownDialog();
        assertEquals("CertShareDialog", share.getClass().getSimpleName());
        List<String> texts = AppHost.visibleTexts(share.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("微信好友", "朋友圈", "取消")));
        AppHost.assertNoDeadControls(share.getWindow().getDecorView());
        AppHost.tap(share.findViewById(R.id.learn_common_land_share_items_close_container));
        assertFalse(share.isShowing());
        // and to hand the baby its certificate (showLearnCertificate): its 分享 shows 保存相册 and 朋友圈, its close hides it
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "ngmall://showLearnCertificate?params="
                + Uri.encode("{\"babyName\":\"小米\",\"familyCount\":3}"));
        host.idle(300);
        GainCertificateView certificate = AppHost.find(web.getWindow().getDecorView(), GainCertificateView.class);
        texts = AppHost.visibleTexts(certificate);
        assertTrue(texts.toString(), texts.containsAll(List.of("小米家长:", "保存图片", "分享")));
        // the certificate lies over the page, its back included, until it is closed
        assertEquals(BACK_UNDER_CERTIFICATE, AppHost.deadControls(web.getWindow().getDecorView()).toString());
        AppHost.tap(certificate.findViewById(R.id.learn_gain_certificate_share));
        texts = AppHost.visibleTexts(certificate);
        assertTrue(texts.toString(), texts.containsAll(List.of("保存相册", "朋友圈")));
        assertEquals(BACK_UNDER_CERTIFICATE, AppHost.deadControls(web.getWindow().getDecorView()).toString());
        AppHost.tap(certificate.findViewById(R.id.learn_land_certificate_share_close_container));
        assertFalse(AppHost.onScreen(certificate));
        // a month medal (fetchEarlyCertificate) whose baby picture can't be reached still shows its poster, closed by its close
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "ngmall://fetchEarlyCertificate?params="
                + Uri.encode("{\"achieveType\":6,\"monthPhase\":3,\"babyName\":\"小米\",\"babyHead\":\"http://127.0.0.1:1/head.png\"}"));
        Dialog medal = host.idleUntilDialog(5000);
        assertTrue(String.valueOf(medal), medal instanceof LearnLandShareCertMonthDialog);
        AppHost.tap(medal.findViewById(R.id.iv_close));
        assertFalse(medal.isShowing());
        // the page follows a link (its web view holds both pages); the device's back key steps back in it
        Shadows.shadowOf(page).pushEntryToHistory("http://127.0.0.1/education/index");
        Shadows.shadowOf(page).pushEntryToHistory("http://127.0.0.1/education/course");
        web.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        web.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        host.idle(300);
        assertFalse(web.isFinishing());
        assertEquals(1, Shadows.shadowOf(page).getGoBackInvocations());
        AppHost.tap(web.findViewById(R.id.learn_activity_home_web_back));
        assertTrue(web.isFinishing());
    }
}

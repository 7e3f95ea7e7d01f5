/*
 * Each of the three tests accepts the privacy terms, launches the home, routes to a page and taps
 * a share or agreement control. The recipe and poster tests pass only when the latest toast equals
 * one fixed text. The sign-in test first replaces GuestNavigator's guest switch with an open one.
 * It then checks that the agreement opens in a NormalWebViewActivity whose page URL starts at the
 * backend's baseUrl. The switch is static state, so its earlier value is kept in fields and put
 * back in cleanUp.
 */
package com.ralvavan.niangaomama.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import com.dorrotor.base_lib.bean.AppConfigBean;
import com.dorrotor.base_lib.jsbridge.NormalWebViewActivity;
import com.dorrotor.base_lib.utils.EvaluationRouter;
import com.dorrotor.base_lib.utils.FushiRouter;
import com.dorrotor.base_lib.utils.LoginRouter;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.dialog2.UserPrivacyDialog;
import app.guest.GuestNavigator;

/**
 * What the WeChat pages do once the person has agreed to the privacy terms: a recipe's "微信"
 * share goes on to WeChat (its SDK answers that no WeChat is installed here), so does the
 * evaluation report's poster from its 微信好友 row, and the WeChat sign-in page's user agreement
 * opens on the app's own host.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatPagesTest {

    private final ServerFiles server = new ServerFiles();
    /**
     * The guest switch as it was before the sign-in test changed it.
     */
    private AppConfigBean.GuestSwitchBean switchBefore;
    /**
     * Set only once switchBefore has been saved, so tests that never touch the switch don't pass a
     * null switchBefore back to updateGuestSwitch.
     */
    private boolean restoreSwitch;

    @After
    public void cleanUp() throws Exception {
        AppHost.end();
        server.restore();
        if (restoreSwitch) {
            GuestNavigator.INSTANCE.updateGuestSwitch(switchBefore);
        }
    }

    @Test
    public void aRecipesWeChatShareGoesOnToWeChatAfterAgreeing() throws Exception {
        // A drawable from the project's sources, as an absolute path resolved against the working
        // directory, is served as the recipe's headImages.
        String cover = new File("src/main/res/drawable/app_coupon_fetch_tool_dialog_default_bg.png").getAbsolutePath();
        // Recipe 4021 is the id the route below opens.
        server.serve("solidfoods/recipe/queryRecipeById", "{\"id\":4021,\"title\":\"南瓜小米粥\",\"subTitle\":\"8月龄+\","
                + "\"headImages\":\"" + cover + "\",\"isCollect\":false,\"ingredients\":[{\"type\":1,\"name\":\"南瓜\"},"
                + "{\"type\":1,\"name\":\"小米\"}],\"steps\":[],\"tags\":[],\"ageTags\":[]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        // on a device: a recipe row of the recipe lists (RecipePostVH, RecipeAdapter)
        FushiRouter.recipeDetailPostcard(4021L, "南瓜粥").navigation(home);
        Activity recipe = host.follow(5000);
        host.idle(1500);
        AppHost.assertNoDeadControls(recipe.getWindow().getDecorView());

        // The toolbar's share icon opens the share dialog, waited for below.
        AppHost.tap(recipe.findViewById(R.id.iv_share_widget_detail_toolbar));
        host.idle(1500);
        Dialog share = host.idleUntilDialog(5000);
        assertNotNull("the share dialog shows", share);
        View sheet = share.getWindow().getDecorView();
        AppHost.assertNoDeadControls(sheet);
        assertTrue(AppHost.visibleTexts(sheet).toString(), AppHost.visibleTexts(sheet).containsAll(List.of("微信", "取消")));
        ArrayList<View> weChat = new ArrayList<>();
        sheet.findViewsWithText(weChat, "微信", View.FIND_VIEWS_WITH_TEXT);
        // The first view whose text contains 微信 is tapped.
        AppHost.tap(weChat.get(0));
        host.idle(800);

        // Only the latest toast is checked; nothing else about the share is asserted.
        assertEquals("无法呼起微信，请检查后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEvaluationReportsPosterGoesOnToWeChatFromItsShareRow() throws Exception {
        // A report with id 501, a baby and two result rows; the baby's name must show on the
        // poster.
        server.serve("evaluation/getEvResultList", "{\"id\":501,\"feature\":\"喜欢探索的小宝宝\",\"sportsScore\":60,"
                + "\"babyInfo\":{\"babyId\":21,\"babyName\":\"果果\",\"ageDesc\":\"2岁3个月\"},\"result\":["
                + "{\"type\":1,\"analyse\":\"大运动发育很好\"},{\"type\":2,\"analyse\":\"精细动作需要练习\"}]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        // on a device: a report of the evaluation home's history
        EvaluationRouter.buildReport(501).navigation(home);
        Activity report = host.follow(5000);
        host.idle(1500);
        // The share row opens the poster as a new activity, followed like any other page.
        AppHost.tap(report.findViewById(R.id.ll_eva_share));
        Activity poster = host.follow(5000);
        assertNotNull("the poster opens", poster);
        host.idle(1500);
        View page = poster.getWindow().getDecorView();
        assertTrue(AppHost.visibleTexts(page).toString(), AppHost.visibleTexts(page).containsAll(
                java.util.Arrays.asList("果果", "微信好友", "朋友圈", "保存图片")));
        AppHost.assertNoDeadControls(page);

        // The session button, the 微信好友 row, must end with the same toast as the recipe share.
        AppHost.tap(poster.findViewById(R.id.base_activity_poster_share_session));
        host.idle(800);
        assertEquals("无法呼起微信，请检查后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theWeChatSignInPagesAgreementOpensOnTheAppsHost() throws Exception {
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        // The old switch is saved and restoreSwitch set before anything changes, so cleanUp puts
        // the switch back even if a later step fails.
        switchBefore = GuestNavigator.guestSwitch;
        restoreSwitch = true;
        // An open switch: status, addBaby and addUser are all true.
        AppConfigBean.GuestSwitchBean open = new AppConfigBean.GuestSwitchBean();
        open.setStatus(true);
        open.setAddBaby(true);
        open.setAddUser(true);
        GuestNavigator.INSTANCE.updateGuestSwitch(open);
        LoginRouter.buildGuestActivate(false, true).navigation(home);
        Activity signIn = host.follow(5000);
        host.idle(500);
        AppHost.assertNoDeadControls(signIn.getWindow().getDecorView());

        // The contract text opens the agreement page.
        AppHost.tap(signIn.findViewById(R.id.tvContract));
        Activity agreement = host.follow(5000);

        assertTrue("the agreement's web page opens", agreement instanceof NormalWebViewActivity);
        host.idle(500);
        AppHost.assertNoDeadControls(agreement.getWindow().getDecorView());
        // The WebView is reached through the activity's bridge field. Its URL must start at the
        // backend's baseUrl, and its parent must be on screen.
        WebView page = (WebView) ((NormalWebViewActivity) agreement).bridge.getWebView().viewOfWebView();
        assertTrue(page.getUrl(), page.getUrl().startsWith(TestBackend.get().baseUrl()) && AppHost.onScreen((View) page.getParent()));
    }
}

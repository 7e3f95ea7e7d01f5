/*
 * Drives the home screen under Robolectric with the old encyclopedia forced on, so the second
 * bottom tab is the parent channel. Each test stores a baby, then calls openTheTab, which serves a
 * three-tab setting and two kinds, launches the home, taps the tab and returns the channel
 * fragment's view. The before step swaps this tab's route in the static tab table. The after step
 * ends the host, restores the served files, puts the saved route back and clears the baby.
 */
package com.ralvavan.niangaomama.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.MainHomeTabManager;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.start.AppHost;
import com.ralvavan.niangaomama.start.ServerFiles;
import com.ralvavan.niangaomama.start.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/**
 * The parent-channel tab of the old encyclopedia, when the server's tab setting lists "channel":
 * its food title shows the recipe page's baby card and dishes; on its encyclopedia page, tapping
 * the kind opens the kind dialog, and a kind chosen there loads its page; with a known baby the
 * dialog's 修改宝宝年龄 leads to the baby's page.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentChannelTabTest {

    /**
     * Key of this tab in MainHomeTabManager.tabRoutes, and the key the tab controller reports once
     * the tab is picked.
     */
    private static final String TAB = "tab_parentChannel";

    private final ServerFiles server = new ServerFiles();
    /**
     * Route the static table held before the test, kept so restoreServer can put it back for later
     * tests in the same JVM.
     */
    private String newWikiRoute;

    @Before
    public void oldEncyclopedia() {
        // The server's config turned the new encyclopedia off on an earlier start. The tab table
        // reads that once, when the process first uses it; this JVM's process started before.
        newWikiRoute = MainHomeTabManager.tabRoutes.get(TAB);
        AppPreferences.WikiPrefs.setOpenNewWiki(false);
        // The table is already filled, so the preference alone would not reach it; pointing the
        // key at the old channel route does.
        MainHomeTabManager.tabRoutes.put(TAB, "/fushi/channel/index");
    }

    @After
    public void restoreServer() throws Exception {
        // The host is ended first, so its activities are stopped before the files and route they
        // read are restored.
        AppHost.end();
        server.restore();
        MainHomeTabManager.tabRoutes.put(TAB, newWikiRoute);
        AppPreferences.WikiPrefs.setOpenNewWiki(true);
        // Both tests store a baby in the shared user data; clearing it keeps the baby out of the
        // next test.
        BaseApplication.getInstance().getUserLiveData().saveBabyInfo(null);
    }

    private View openTheTab(AppHost host) throws Exception {
        // Three tabs, so the bar's child at index 1 is "channel", the one tapped below.
        server.serve("card/banner/index", ParentChildTabTest.tabSetting("index", "channel", "my"));
        // Two kinds with location index 0, so the page opens on 0-1岁 (id 301) and choosing 1-3岁
        // gives id 302.
        server.serve("parentChannel/getCategoryIndex", "{\"firstCategoryLocationIndex\":0,\"firstCategoryList\":["
                + "{\"id\":301,\"name\":\"0-1岁\"},{\"id\":302,\"name\":\"1-3岁\"}]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        ViewGroup bar = home.findViewById(R.id.ll_bottom_navigation_container);
        AppHost.tap(bar.getChildAt(1));
        // Idling lets the fragment attach and its requests answer before the tab key and controls
        // are checked.
        host.idle(2000);
        assertEquals(TAB, home.tabController.currentTabKey);
        AppHost.assertNoDeadControls(home.getWindow().getDecorView());
        return home.tabController.currentFragment.getView();
    }

    @Test
    public void theFoodTitleShowsTheBabyCardAndTodaysDishes() throws Exception {
        TestBackend.get();
        server.serve("education/solidFoodsHome", FuShiRecipeTest.solidFoodsHome());
        BabyInfo baby = new BabyInfo();
        baby.setBabyId(77);
        baby.setBabyName("小米");
        baby.setPhase(1);
        // The baby card's line is checked below for this name.
        BaseApplication.getInstance().getUserLiveData().saveBabyInfo(baby);

        AppHost host = new AppHost();
        View tab = openTheTab(host);
        // The recipe page is reached by the 辅食大全 title in the page's indicator.
        AppHost.tap(FuShiRecipeTest.textView(tab.findViewById(R.id.indicator), "辅食大全"));
        host.idle(2000);

        List<String> texts = AppHost.visibleTexts(tab);
        assertTrue(texts.toString(), texts.contains("可以吃块状食物了"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("小米") && t.contains("8个月")));
        assertTrue(texts.toString(), texts.contains("南瓜小米粥"));
        assertTrue(texts.toString(), texts.contains("胡萝卜软饭"));
        assertTrue("the cart shows", AppHost.onScreen(tab.findViewById(R.id.iv_shopcar)));
        AppHost.assertNoDeadControls(tab.getRootView());
    }

    @Test
    public void tappingTheKindOpensTheKindDialogAndAKindLoadsItsPage() throws Exception {
        BackendStandIn backend = TestBackend.get();
        BabyInfo baby = new BabyInfo();
        baby.setBabyId(77);
        baby.setBabyName("小米");
        baby.setPhase(1);
        BaseApplication.getInstance().getUserLiveData().saveBabyInfo(baby);
        AppHost host = new AppHost();
        View tab = openTheTab(host);
        // Shows the kind list was requested from the backend rather than built locally.
        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(r ->
                r.path.equals("/parentChannel/getCategoryIndex")));
        assertTrue(AppHost.visibleTexts(tab).toString(), AppHost.visibleTexts(tab).contains("0-1岁"));

        // The age bar floating over the encyclopedia page is what opens the kind dialog.
        AppHost.tap(tab.findViewById(R.id.ll_baby_age_parent_channel_index_suspension));
        Dialog kinds = AppHost.shownDialog();
        List<String> texts = AppHost.visibleTexts(kinds.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("0-1岁"));
        assertTrue(texts.toString(), texts.contains("1-3岁"));
        assertTrue(texts.toString(), texts.contains("修改宝宝年龄"));
        AppHost.assertNoDeadControls(kinds.getWindow().getDecorView());
        AppHost.tap(FuShiRecipeTest.textView(kinds.getWindow().getDecorView(), "1-3岁"));
        host.idle(500);

        assertTrue(AppHost.visibleTexts(tab).toString(), AppHost.visibleTexts(tab).contains("1-3岁"));
        WebView page = AppHost.find(tab, WebView.class);
        // The chosen kind's id from the served list, 302, becomes the parentId of the loaded page.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().endsWith("baike/index?parentId=302"));
        AppHost.assertNoDeadControls(tab.getRootView());

        // Lets the page settle after the first choice before the bar is tapped again.
        host.idle(1000);
        AppHost.tap(tab.findViewById(R.id.ll_baby_age_parent_channel_index_suspension));
        kinds = AppHost.shownDialog();
        AppHost.tap(FuShiRecipeTest.textView(kinds.getWindow().getDecorView(), "修改宝宝年龄"));
        // follow waits up to three seconds for the activity the tap starts.
        Activity babyPage = host.follow(3000);
        assertNotNull("the baby's page opens", babyPage);
        assertEquals("BirthStatusEditActivity", babyPage.getClass().getSimpleName());
        assertFalse(kinds.isShowing());
    }
}

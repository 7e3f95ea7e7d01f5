/*
 * Serves a single page of two favourite recipes, starts the app with the privacy agreement
 * accepted, signs in and goes from the me tab through settings to the favourites page. It then
 * checks that both titles are visible and that the first card's title does not overlap its like
 * view. The cleanup reads the shared server field to put the served answers back.
 */
package com.ralvavan.niangaomama.person;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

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

/** "My favourites" from the me page's settings: the recipe tab's cards show each favourite recipe's title. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    private final ServerFiles server = new ServerFiles();

    /**
     * JUnit runs this after each test, even a failed one, so the next test starts with no running
     * app and no signed-in user.
     */
    @After
    public void cleanUp() throws Exception {
        AppHost.end();
        SignedInUser.signOut();
        server.restore();
    }

    @Test
    public void theRecipeCardsShowTheFavouriteRecipesTitles() throws Exception {
        TestBackend.get();
        // One page (totalPage 1) holding exactly the two recipes whose titles the checks below
        // look for.
        server.serve("knowledge/getMyCollectList", "{\"currentPage\":1,\"pageSize\":20,\"totalPage\":1,\"data\":["
                + "{\"serverId\":4021,\"title\":\"南瓜小米粥\",\"collectionNum\":\"12\",\"pageviewNum\":\"340\"},"
                + "{\"serverId\":4022,\"title\":\"胡萝卜泥\",\"collectionNum\":\"3\",\"pageviewNum\":\"50\"}]}");
        MeTab.serve(server);
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        MeTab.signIn(host);
        MeTab.open(host, home);

        // the settings' "我的收藏"
        Activity settings = MeTab.openSettings(host, home);
        Activity favourites = MeTab.tapSettingsRow(host, settings, R.id.rl_person_my_collect);
        // Gives the page's queued work time to run, so the served list can reach the cards before
        // they are read.
        host.idle(1000);
        AppHost.assertNoDeadControls(favourites.getWindow().getDecorView());

        RecyclerView list = favourites.findViewById(R.id.rv_content_all_list_recyclerview);
        assertTrue(AppHost.onScreen(list));
        List<String> texts = AppHost.visibleTexts(list);
        // The message lists every visible text, so a failure shows what the list held.
        assertTrue(texts.toString(), texts.contains("南瓜小米粥") && texts.contains("胡萝卜泥"));
        View card = list.getChildAt(0);
        Rect title = new Rect();
        Rect likes = new Rect();
        card.findViewById(R.id.tv_tag_title).getGlobalVisibleRect(title);
        card.findViewById(R.id.view_like).getGlobalVisibleRect(likes);
        // Rect.intersects counts only overlap with area, so touching edges pass: title
        // (0,0,100,40) and likes (100,0,140,40) do not intersect.
        assertFalse(title + " " + likes, Rect.intersects(title, likes));
    }
}

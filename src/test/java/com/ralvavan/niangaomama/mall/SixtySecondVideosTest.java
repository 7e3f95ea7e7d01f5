package com.ralvavan.niangaomama.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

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

import java.util.List;

import app.config.ApiUrls;
import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/**
 * The 60-second videos, opened from a video's link on a first visit (the swipe guide plays), show the
 * server's videos; a signed-in user's tap on a video's like sends the like.
 */
@RunWith(RobolectricTestRunner.class)
public class SixtySecondVideosTest {

    private final ServerFiles server = new ServerFiles();

    @After
    public void cleanUp() throws Exception {
        // Runs after every test, so the next test starts with no host running, the served answers
        // restored and nobody signed in.
        AppHost.end();
        server.restore();
        SignedInUser.signOut();
    }

    @Test
    public void aFirstVisitShowsTheVideosAndALikeIsSent() throws Exception {
        BackendStandIn backend = TestBackend.get();
        // Two videos with relaId 81 and 82, neither liked yet; the like check below expects
        // serverId 81, the first video's relaId.
        server.serve("education/5/lore/queryNgmmLoreList", "{\"currentPage\":1,\"totalPage\":1,\"totalNumber\":2,\"courseTitle\":\"一分钟课堂\",\"data\":["
                + "{\"relaId\":81,\"contentId\":\"v81\",\"title\":\"一分钟学刷牙\",\"praiseNum\":5,\"praised\":false},"
                + "{\"relaId\":82,\"contentId\":\"v82\",\"title\":\"一分钟学穿衣\",\"praiseNum\":9,\"praised\":false}]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        host.launchUntil(MainHomeActivity.class);
        SignedInUser.signIn(77);

        // as a micro page's or web page's link to the videos opens them
        H5LinkSkipper.getInstance().dispatchUrl(ApiUrls.baseUrl() + "gm60Second/detail");
        Activity page = host.follow(5000);
        assertNotNull("the videos open", page);
        host.idle(2000);

        assertEquals("VideoListActivity", page.getClass().getSimpleName());
        ListPagesTest.assertSeen(page, "一分钟学刷牙");
        // Requests sent so far, such as the list query, are skipped: only those after this index
        // are searched for the like.
        int before = backend.requests().size();
        // the first visit's swipe guide covers the videos until the person taps it away
        AppHost.tap(firstShown(page.getWindow().getDecorView(), R.id.rl_tips_bg));
        host.idle(300);
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
        View like = firstShown(page.getWindow().getDecorView(), R.id.iv_like);
        assertNotNull("a like is shown", like);
        AppHost.tap(like);
        host.idle(1000);
        List<BackendStandIn.Request> requests = backend.requests();
        // Spaces are removed from the body so both "serverId":81 and "serverId": 81 match.
        assertTrue(requests.toString(), requests.subList(before, requests.size()).stream().anyMatch(r ->
                r.path.equals("/education/5/useraction/praise") && r.body.replace(" ", "").contains("\"serverId\":81")));

        // the stand-in's video can't play, so the video shows its retry over it (the check above found it usable)
        View retry = firstShown(page.getWindow().getDecorView(), R.id.tv_retry);
        assertTrue("the retry shows", retry != null && AppHost.visibleTexts(retry).contains("重试"));
    }

    @Test
    public void theAuthorPageListsTheTwoVideosBelowItsHeader() throws Exception {
        TestBackend.get();
        // The same two videos without the praised flag; this page is checked only for its header
        // and list.
        server.serve("education/5/lore/queryNgmmLoreList", "{\"currentPage\":1,\"totalPage\":1,\"totalNumber\":2,\"courseTitle\":\"一分钟课堂\",\"data\":["
                + "{\"relaId\":81,\"contentId\":\"v81\",\"title\":\"一分钟学刷牙\",\"praiseNum\":5},"
                + "{\"relaId\":82,\"contentId\":\"v82\",\"title\":\"一分钟学穿衣\",\"praiseNum\":9}]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        host.launchUntil(MainHomeActivity.class);
        SignedInUser.signIn(77);

        // as a micro page's or web page's link to the videos opens them
        H5LinkSkipper.getInstance().dispatchUrl(ApiUrls.baseUrl() + "gm60Second/list");
        Activity page = host.follow(5000);
        assertNotNull("the videos open", page);
        host.idle(2000);

        ListPagesTest.assertSeen(page, "2个视频");
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
        View list = firstShown(page.getWindow().getDecorView(), R.id.rv_list);
        assertNotNull("the author's list is shown", list);
        // Two children means one row for each served video, so a missing or extra row fails here.
        assertTrue(list.getHeight() > 0 && ((ViewGroup) list).getChildCount() == 2);
        // the author bar's back, on screen, leaves the page
        AppHost.tap(firstShown(page.getWindow().getDecorView(), R.id.iv_back));
        assertTrue(page.isFinishing());
    }

    /**
     * Depth-first search that checks a view before its children and visits children in index
     * order. It returns the first view with the id whose isShown is true, which requires it and
     * all its ancestors to be visible. It returns null when none matches, so callers assert
     * non-null or fail on the tap.
     */
    private static View firstShown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstShown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

/*
 * Drives the app from the main home through a math course's detail page into the one-step share
 * page and then into its video player, with every backend answer served from the test's server
 * files. The test counts the backend requests just before the share tap, so only the share page's
 * requests are searched afterwards. After each test the cleanup ends the host, restores the served
 * files, signs the user out and clears the distribution membership the app keeps for the process,
 * so the next test starts without this member.
 */
package com.ralvavan.niangaomama.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotor.base_lib.global.DistributionManager;
import com.dorrotor.base_lib.utils.MathRouter;
import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.start.AppHost;
import com.ralvavan.niangaomama.start.ServerFiles;
import com.ralvavan.niangaomama.start.SignedInUser;
import com.ralvavan.niangaomama.start.TestBackend;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/**
 * A distribution member's share of a math box course opens the one-step share page, which shows
 * the server's picture and video posts for that course in its two tabs; a tap on the video post's
 * picture plays its video on a page that its close area closes.
 */
@RunWith(RobolectricTestRunner.class)
public class OneStepShareTest {

    /** A 1x1 PNG, as the course's cover. */
    private static final String COVER = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";

    /**
     * Each test gets its own server files, and whatever a test serves through them is undone by
     * restore() in the cleanup.
     */
    private final ServerFiles server = new ServerFiles();

    @After
    public void cleanUp() throws Exception {
        AppHost.end();
        server.restore();
        SignedInUser.signOut();
        // the membership the app keeps for the process
        DistributionManager.getInstance().detail = null;
        // The detail and its fetch time are both reset, so the next test starts with no membership
        // and no record of an earlier fetch.
        DistributionManager.getInstance().lastFetchTime = 0L;
    }

    @Test
    public void aMembersShareOfAMathCourseShowsTheServersPicturesAndVideo() throws Exception {
        // The backend's request log covers the whole test, which is why the share page's part of
        // it is later cut out by index.
        BackendStandIn backend = TestBackend.get();
        // This member detail makes user 5 a distribution member, and the title bar's share depends
        // on that to open the one-step share page rather than another share.
        server.serve("dist/user/detail", "{\"userId\":5,\"roleName\":\"推广员\"}");
        // Course 11 is the course the postcard opens below, and the same id is the posts answer's
        // itemId.
        server.serve("education/4/course/queryMathCourseDetailById", "{\"courseId\":11,\"title\":\"数学盒子L1\","
                + "\"subtitle\":\"思维启蒙\",\"salePrice\":19900,\"originalPrice\":29900,\"isBuy\":false,"
                + "\"frontCoverList\":[{\"picUrl\":\"" + COVER + "\"}],"
                + "\"courseList\":[{\"courseId\":11,\"title\":\"L1 启蒙\"},{\"courseId\":12,\"title\":\"L2 进阶\"}]}");
        server.serve("education/common/user/experience/info", "{}");
        // There are two posts: the first has two pictures joined by '|' and no video, and the
        // second has one picture and the video 'v.mp4', which the player must receive unchanged.
        server.serve("dist/post/resource/share", "{\"itemId\":11,\"itemName\":\"数学盒子L1\",\"posts\":["
                + "{\"postId\":1,\"postCopywriting\":\"每天十分钟的数学游戏\",\"postImages\":\"a.jpg|b.jpg\"},"
                + "{\"postId\":2,\"postCopywriting\":\"看宝宝怎么数数\",\"postImages\":\"c.jpg\",\"postVideos\":\"v.mp4\"}]}");
        // The short-link answer is a bare JSON string, not an object.
        server.serve("growth/generateShortLink", "\"https://s.example/m11\"");
        SignedInUser.signIn(5);
        // The privacy agreement is recorded before the host launches the app.
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        // a math course of the college category list leads here (MathCourseDetailTest)
        MathRouter.buildCourseDetailPostcard(11).navigation(home);
        Activity detail = host.follow(3000);
        host.idle(1500);
        // Requests made so far by the home and the detail page are skipped below by starting the
        // sublist at this count; for example, if 7 came before, only requests 7 onward are
        // checked.
        int firstRequest = backend.requests().size();

        AppHost.assertNoDeadControls(detail.getWindow().getDecorView());
        // the title bar's share
        AppHost.tap(detail.findViewById(R.id.iv_titleBar_share_container));
        Activity share = host.follow(5000);
        assertNotNull("the one-step share page opens", share);
        assertEquals("OneStepShareActivity", share.getClass().getSimpleName());
        host.idle(2000);

        List<BackendStandIn.Request> requests = backend.requests();
        // The short-link request must appear in the share page's slice with the course id in its
        // body; the body is checked as a substring, so any '11' in it passes.
        assertTrue(requests.toString(), requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.equals("/growth/generateShortLink") && r.body.contains("11")));
        View pager = share.findViewById(R.id.base_activity_one_step_share_content_pager);
        assertTrue("the pager shows", AppHost.onScreen(pager));
        AppHost.assertNoDeadControls(share.getWindow().getDecorView());
        List<String> texts = AppHost.visibleTexts(share.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("每天十分钟的数学游戏")));
        // The item name must match a visible text exactly, whereas the post text above only needs
        // to be contained in one.
        assertTrue("the post's first card shows the course: " + texts, texts.contains("数学盒子L1"));
        MagicIndicator tabs = share.findViewById(R.id.base_activity_one_step_share_magic_indicator);
        // The child at index 1 of the navigator's title container is the second tab, the one
        // holding the post with the video.
        AppHost.tap(((CommonNavigator) tabs.getNavigator()).getTitleContainer().getChildAt(1));
        host.idle(1000);
        texts = AppHost.visibleTexts(share.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("看宝宝怎么数数")));
        AppHost.assertNoDeadControls(share.getWindow().getDecorView());

        // the video tab's picture opens the post's video
        AppHost.tap(share.findViewById(R.id.base_fragment_one_step_video_bg));
        Activity player = host.follow(3000);
        assertEquals("OneStepVideoPlayActivity", player.getClass().getSimpleName());
        // The post's postVideos value reaches the player as its videoUrl extra.
        assertEquals("v.mp4", player.getIntent().getStringExtra("videoUrl"));
        host.idle(1000);
        AppHost.assertNoDeadControls(player.getWindow().getDecorView());
        // the close area around the video closes it
        AppHost.tap(((ViewGroup) player.findViewById(R.id.ngmm_player_one_step_video_playing_container)).getChildAt(0));
        // isFinishing turns true as soon as finish() is called, so no idle is needed before this
        // check.
        assertTrue("the player closes", player.isFinishing());
    }
}

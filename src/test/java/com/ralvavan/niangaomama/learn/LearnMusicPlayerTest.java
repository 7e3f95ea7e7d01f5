/*
 * Robolectric tests that drive the early-education music hall from the app's home and check both
 * the screens and the requests sent to the server. Each test first sets the server's answers,
 * accepts the privacy agreement, launches MainHomeActivity and reaches the hall through
 * openTheMusicHall. The player test notes the request count before tapping a song, so only the
 * player's own requests are searched for that song's relaId. The likes test reads the count on the
 * hall's likes entry and then checks the liked-songs screen. removeData ends the host and restores
 * the server answers after every test.
 */
package com.ralvavan.niangaomama.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.dorrotor.base_lib.utils.LearnRouter;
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

import java.util.List;

import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/**
 * The early-education music hall: a song tapped in the list opens the player on its first open,
 * which asks for the courses related to that song's relaId and shows its title, its controls, and
 * the related courses when the course entry is tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class LearnMusicPlayerTest {

    /**
     * Each test instance has its own ServerFiles; the answers a test serves last until removeData
     * calls restore.
     */
    private final ServerFiles server = new ServerFiles();

    /**
     * JUnit runs this after every test, failed ones included, so the next test starts with no host
     * running and the server answers restored.
     */
    @After
    public void removeData() throws Exception {
        AppHost.end();
        server.restore();
    }

    @Test
    public void aSongOpensThePlayerWithItsControlsAndRelatedCourses() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("earlylearning/queryIsTrial", "false");
        // The hall lists two songs. 小星星 has relaId 44, which the related-course request must carry
        // later; the second song means the tap has to pick a song by its title, not just take the
        // only row.
        server.serve("education/5/early/musicVenueIndex", "{\"courseId\":3,\"monthPhase\":1,\"musicList\":["
                + "{\"relaId\":44,\"contentId\":\"c-44\",\"title\":\"小星星\",\"courseId\":3,\"monthPhase\":1},"
                + "{\"relaId\":45,\"contentId\":\"c-45\",\"title\":\"两只老虎\",\"courseId\":3,\"monthPhase\":1}]}");
        // The player is expected to show each course as subject and title joined by a dash, for
        // example 语言 and 认识小动物 become "语言-认识小动物".
        server.serve("education/5/early/getMusicRelatedCourse", "["
                + "{\"courseId\":901,\"courseTitle\":\"认识小动物\",\"subjectTitle\":\"语言\",\"courseStatus\":11},"
                + "{\"courseId\":902,\"courseTitle\":\"儿歌拍手\",\"subjectTitle\":\"音乐\",\"courseStatus\":11}]");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);

        Activity list = openTheMusicHall(host, home);
        // Only a TextView that is on screen and reads 小星星 is taken; findFirst().get() throws if
        // none is shown, so the test stops here when the hall did not list the song.
        TextView song = Screens.ofType(list.getWindow().getDecorView(), TextView.class).stream()
                .filter(t -> AppHost.onScreen(t) && "小星星".contentEquals(t.getText())).findFirst().get();
        // Requests at or after this index are the only ones searched, so requests the hall sent
        // while loading cannot satisfy the later check.
        int firstRequest = backend.requests().size();
        AppHost.tap(song);
        Activity player = host.follow(3000);
        // the first open's guide expands and folds the related courses again within 4 s
        host.idle(4500);
        AppHost.assertNoDeadControls(player.getWindow().getDecorView());

        assertEquals("LearnMusicPlayingActivity", player.getClass().getSimpleName());
        List<BackendStandIn.Request> requests = backend.requests();
        // Spaces are removed from the body so both "relaId": 44 and "relaId":44 match; the full
        // request list becomes the failure message.
        assertTrue(requests.toString(), requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.equals("/education/5/early/getMusicRelatedCourse") && r.body.replace(" ", "").contains("\"relaId\":44")));
        assertTrue(AppHost.visibleTexts(player.getWindow().getDecorView()).contains("小星星"));
        assertTrue(AppHost.onScreen(player.findViewById(R.id.learn_music_playing_audio_play_state)));
        assertTrue(AppHost.onScreen(player.findViewById(R.id.rl_like)));

        // The texts are read after an 800 ms idle so that the opened course list is on screen when
        // they are collected.
        AppHost.tap(player.findViewById(R.id.rl_small_course));
        host.idle(800);
        List<String> texts = AppHost.visibleTexts(player.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("语言-认识小动物"));
        assertTrue(texts.toString(), texts.contains("音乐-儿歌拍手"));
    }

    /** The music hall's likes entry shows their count and opens the liked songs, which lists the server's two songs and their count. */
    @Test
    public void theLikedSongsOpenFromTheHall() throws Exception {
        TestBackend.get();
        server.serve("earlylearning/queryIsTrial", "false");
        server.serve("education/5/early/musicVenueIndex", "{\"courseId\":3,\"monthPhase\":1,\"musicList\":["
                + "{\"relaId\":44,\"contentId\":\"c-44\",\"title\":\"小星星\",\"courseId\":3,\"monthPhase\":1}]}");
        server.serve("education/5/early/getLikedMusicList", "["
                + "{\"relaId\":46,\"contentId\":\"c-46\",\"title\":\"数鸭子\",\"courseId\":3,\"monthPhase\":1},"
                + "{\"relaId\":47,\"contentId\":\"c-47\",\"title\":\"拔萝卜\",\"courseId\":3,\"monthPhase\":1}]");
        server.serve("education/getLikeMusicCount", "2");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        Activity list = openTheMusicHall(host, host.launchUntil(MainHomeActivity.class));
        assertTrue(AppHost.visibleTexts(list.findViewById(R.id.rl_like_list)).contains("2"));

        AppHost.tap(list.findViewById(R.id.rl_like_list));
        Activity likes = host.follow(3000);
        host.idle(1500);

        assertEquals("LearnMusicLikesActivity", likes.getClass().getSimpleName());
        AppHost.assertNoDeadControls(likes.getWindow().getDecorView());
        List<String> texts = AppHost.visibleTexts(likes.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("数鸭子"));
        assertTrue(texts.toString(), texts.contains("拔萝卜"));
        assertTrue(texts.toString(), texts.contains("收藏音乐 · 2"));
    }

    /**
     * Both tests start here: the router opens the music list from the home, the activity that
     * host.follow yields is idled for 1.5 s and checked for dead controls, and then it is
     * returned.
     */
    private static Activity openTheMusicHall(AppHost host, MainHomeActivity home) throws Exception {
        // the early-education web page's music link (H5LinkSkipper) and the players' list buttons lead here
        LearnRouter.buildMusicList().navigation(home);
        Activity list = host.follow(3000);
        host.idle(1500);
        AppHost.assertNoDeadControls(list.getWindow().getDecorView());
        return list;
    }
}

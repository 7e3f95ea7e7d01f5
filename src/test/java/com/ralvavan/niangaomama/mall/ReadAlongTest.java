package com.ralvavan.niangaomama.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.INgmmPlayerService;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.start.AppHost;
import com.ralvavan.niangaomama.start.ServerFiles;
import com.ralvavan.niangaomama.start.SignedInUser;
import com.ralvavan.niangaomama.start.TestBackend;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.config.ApiUrls;
import app.dialog2.UserPrivacyDialog;
import mall.dorrotor.com.gendu.compose.GenDuComposeFragment;
import mall.dorrotor.com.gendu.play.GenduPlayingActivity;
import mall.dorrotor.com.gendu.prepare.GenDuPrepareActivity;
import mall.dorrotor.com.gendu.save.GenDuSaveActivity;
import mall.dorrotor.com.gendu.score.GenDuScoreActivity;
import standin.backend.BackendStandIn;

/**
 * Read-along: a bought album's song plays in the audio player, whose playing page's read-along entry
 * opens the song's select page; it leads to the preparation, which fetches the song's two
 * recordings and copies the app's own score sounds out of its assets, then to the recording page,
 * the score and the save page; the album lists its songs.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadAlongTest {

    private final ServerFiles server = new ServerFiles();

    @BeforeClass
    public static void bindServicesAsADeviceDoes() throws Exception {
        AppHost.bindServicesAsADevice(true);
        TestBackend.get();
    }

    @AfterClass
    public static void stopBindingServices() {
        AppHost.bindServicesAsADevice(false);
    }

    @After
    public void cleanUp() throws Exception {
        AppHost.end();
        server.restore();
        // the audio service outlives a test in this JVM: release what it played, as signing out does
        ARouter.getInstance().navigation(INgmmPlayerService.class).releaseAudioPlayer();
        SignedInUser.signOut();
    }

    private static boolean allCopied(File cache) {
        for (String sound : GenDuPrepareActivity.AUDIO_FILE_NAMES) {
            if (new File(cache, sound).length() == 0) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void readAlongRunsFromThePlayingPagesEntryToSaving() throws Exception {
        TestBackend.get();
        // the app's config picks the media recorder (AAC) for read-along
        server.serve("config/app/check", "{\"configurations\":{\"guest_switch\":\"{\\\"status\\\": true, \\\"addUser\\\": false, \\\"addBaby\\\": false}\","
                + "\"gendu_audio_compose\":\"1\"}}");
        server.serve("education/10/followRead/getFollowReadCourseDetail", "{\"courseId\":6,\"courseTitle\":\"儿歌跟读\",\"isBuy\":true}");
        server.serve("education/10/followRead/getFollowReadRelaList", "{\"dataList\":{\"totalNumber\":1,\"data\":["
                + "{\"title\":\"小星星\",\"relaId\":61,\"categoryId\":3,\"contentId\":\"song61\"}]}}");
        server.serve("education/10/followRead/getFollowReadPoetryDetail", "{\"title\":\"小星星\"}");
        server.serve("education/10/followRead/getFollowReadSource", "{\"relaId\":61,\"courseId\":6,\"categoryId\":3,"
                + "\"title\":\"小星星\",\"followReadAudioInfo\":{\"contentId\":\"acc1\"},\"followReadAudioInfoOriginal\":{\"contentId\":\"ori1\"},"
                + "\"selfReadAudioInfo\":{\"contentId\":\"acc2\"},\"selfReadAudioInfoOriginal\":{\"contentId\":\"ori2\"},"
                + "\"lyricInfo\":{\"lyric\":\"{\\\"lrc\\\":[{\\\"startTime\\\":0,\\\"lineType\\\":0,\\\"lineLyric\\\":\\\"一闪一闪亮晶晶\\\"}]}\"},"
                + "\"rhythmInfo\":{\"rhythm\":\"{\\\"readyTime\\\":[500],\\\"tempoTime\\\":[1000,2000]}\"}}");
        server.serve("education/10/followRead/getFollowReadScore", "{\"baseScore\":60,\"linkScore\":30,\"score\":90,\"totalScore\":100,\"scoreLevel\":3}");
        server.serve("education/common/video/getSourcePlayAuth", "{\"playUrl\":\"" + ApiUrls.apiHost() + "gendu/song.mp3\"}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        SignedInUser.signIn(77);
        // the person has let the app record before
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        // the bought album, as a college category's read-along course (bizType 10) opens it
        RouterPostcards.navigateGenduAlbumDetail(6).navigation(home);
        Activity album = host.follow(5000);
        assertNotNull("the album opens", album);
        host.idle(2000);
        AppHost.assertNoDeadControls(album.getWindow().getDecorView());
        // its song plays and the playing page opens
        AppHost.tap(row(album.getWindow().getDecorView(), "小星星"));
        Activity playing = host.follow(5000);
        assertNotNull("the playing page opens", playing);
        assertEquals("AudioPlayingActivity2", playing.getClass().getSimpleName());
        // the read-along entry shows after its opening animation
        View entry = null;
        for (int i = 0; i < 40 && (entry == null || !AppHost.onScreen(entry)); i++) {
            host.idle(100);
            entry = playing.findViewById(R.id.ll_audio_desc_anim);
        }
        AppHost.assertNoDeadControls(playing.getWindow().getDecorView());
        AppHost.tap(entry);

        Activity select = host.follow(5000);
        assertNotNull("the select page opens", select);
        assertEquals("GenduSelectActivity", select.getClass().getSimpleName());
        host.idle(1500);
        AppHost.assertNoDeadControls(select.getWindow().getDecorView());
        AppHost.tap(select.findViewById(R.id.btn_duidu));

        Activity prepare = host.follow(5000);
        assertNotNull("the preparation opens", prepare);
        assertEquals(GenDuPrepareActivity.class, prepare.getClass());
        // the song's recordings are fetched and the app's score sounds copied beside them
        File cache = prepare.getExternalCacheDir();
        for (int i = 0; i < 50 && !allCopied(cache); i++) {
            host.idle(100);
        }
        for (String sound : GenDuPrepareActivity.AUDIO_FILE_NAMES) {
            assertTrue(sound, new File(cache, sound).length() > 0);
        }
        AppHost.assertNoDeadControls(prepare.getWindow().getDecorView());
        // the preparation's progress runs out and the recording page opens with the song's lyrics
        Activity play = host.follow(20000);
        assertNotNull("the recording page opens", play);
        assertEquals(GenduPlayingActivity.class, play.getClass());
        GenduPlayingActivity recording = (GenduPlayingActivity) play;
        host.idle(1000);
        assertTrue(AppHost.visibleTexts(recording.getWindow().getDecorView()).contains("小星星"));
        // a first visit shows the guide over the page; tapping it starts the song and the recorder
        assertEquals(View.VISIBLE, recording.guideTips.getVisibility());
        AppHost.tap(recording.guideTips.findViewById(R.id.constraintLayout));
        host.idle(500);
        assertTrue("recording", recording.recording);
        AppHost.assertNoDeadControls(recording.getWindow().getDecorView());
        // the stand-in player never reaches the song's end: do what its completion does
        recording.stopRecorder();
        recording.onRecordFinished();

        // the built-in speaker needs no compose: the score page asks for the score of the song's two beats;
        // as over a network, the answer comes after the page's first frame
        String scorePath = "/education/10/followRead/getFollowReadScore";
        TestBackend.get().hold(scorePath);
        Activity score;
        try {
            score = host.follow(5000);
            assertNotNull("the score page opens", score);
            assertEquals(GenDuScoreActivity.class, score.getClass());
            host.idle(500);
        } finally {
            TestBackend.get().release(scorePath);
        }
        assertTrue(TestBackend.get().requests().stream().anyMatch(r -> r.path.equals(scorePath)
                && r.body.contains("\"relaId\":61") && r.body.contains("\"totalTempo\":2")));
        // the score counts up to 90 under the page's title bar
        for (int i = 0; i < 120 && !"90".contentEquals(((TextView) score.findViewById(R.id.tv_score_num)).getText()); i++) {
            host.idle(100);
        }
        List<String> scoreTexts = AppHost.visibleTexts(score.getWindow().getDecorView());
        assertTrue(scoreTexts.toString(), scoreTexts.contains("小星星") && scoreTexts.contains("90"));
        assertTrue(AppHost.onScreen(score.findViewById(R.id.simpleToolBar)));
        // the top level's badge is shown
        assertNotNull(((ImageView) score.findViewById(R.id.iv_badge)).getDrawable());
        AppHost.assertNoDeadControls(score.getWindow().getDecorView());

        // saving opens the save page
        AppHost.tap(score.findViewById(R.id.ll_save_audio));
        Activity save = host.follow(5000);
        assertNotNull("the save page opens", save);
        assertEquals(GenDuSaveActivity.class, save.getClass());
        assertTrue(AppHost.visibleTexts(save.getWindow().getDecorView()).contains("作品保存中..."));
        AppHost.assertNoDeadControls(save.getWindow().getDecorView());
    }

    /** Serves a bought album's song as the first case does and goes by finger from the album to the song's select page. */
    private Activity selectPageOfABoughtSong(AppHost host) throws Exception {
        server.serve("config/app/check", "{\"configurations\":{\"guest_switch\":\"{\\\"status\\\": true, \\\"addUser\\\": false, \\\"addBaby\\\": false}\","
                + "\"gendu_audio_compose\":\"1\"}}");
        server.serve("education/10/followRead/getFollowReadCourseDetail", "{\"courseId\":6,\"courseTitle\":\"儿歌跟读\",\"isBuy\":true}");
        server.serve("education/10/followRead/getFollowReadRelaList", "{\"dataList\":{\"totalNumber\":1,\"data\":["
                + "{\"title\":\"小星星\",\"relaId\":61,\"categoryId\":3,\"contentId\":\"song61\"}]}}");
        server.serve("education/10/followRead/getFollowReadPoetryDetail", "{\"title\":\"小星星\"}");
        server.serve("education/10/followRead/getFollowReadSource", "{\"relaId\":61,\"courseId\":6,\"categoryId\":3,"
                + "\"title\":\"小星星\",\"followReadAudioInfo\":{\"contentId\":\"acc1\"},\"followReadAudioInfoOriginal\":{\"contentId\":\"ori1\"},"
                + "\"selfReadAudioInfo\":{\"contentId\":\"acc2\"},\"selfReadAudioInfoOriginal\":{\"contentId\":\"ori2\"},"
                + "\"lyricInfo\":{\"lyric\":\"{\\\"lrc\\\":[{\\\"startTime\\\":0,\\\"lineType\\\":0,\\\"lineLyric\\\":\\\"一闪一闪亮晶晶\\\"}]}\"},"
                + "\"rhythmInfo\":{\"rhythm\":\"{\\\"readyTime\\\":[500],\\\"tempoTime\\\":[1000,2000]}\"}}");
        server.serve("education/common/video/getSourcePlayAuth", "{\"playUrl\":\"" + ApiUrls.apiHost() + "gendu/song.mp3\"}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        SignedInUser.signIn(77);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        RouterPostcards.navigateGenduAlbumDetail(6).navigation(home);
        Activity album = host.follow(5000);
        assertNotNull("the album opens", album);
        host.idle(2000);
        AppHost.tap(row(album.getWindow().getDecorView(), "小星星"));
        Activity playing = host.follow(5000);
        assertNotNull("the playing page opens", playing);
        View entry = null;
        for (int i = 0; i < 40 && (entry == null || !AppHost.onScreen(entry)); i++) {
            host.idle(100);
            entry = playing.findViewById(R.id.ll_audio_desc_anim);
        }
        AppHost.tap(entry);
        Activity select = host.follow(5000);
        assertNotNull("the select page opens", select);
        host.idle(1500);
        AppHost.assertNoDeadControls(select.getWindow().getDecorView());
        return select;
    }

    /** From the select page's 跟读 through the preparation to the recording page, recording the song (past the guide on a first visit). */
    private GenduPlayingActivity recordingFrom(AppHost host, Activity select) throws Exception {
        AppHost.tap(select.findViewById(R.id.btn_duidu));
        assertEquals(GenDuPrepareActivity.class, host.follow(5000).getClass());
        Activity play = host.follow(20000);
        assertNotNull("the recording page opens", play);
        GenduPlayingActivity recording = (GenduPlayingActivity) play;
        host.idle(1000);
        if (recording.guideTips.getVisibility() == View.VISIBLE) {
            AppHost.tap(recording.guideTips.findViewById(R.id.constraintLayout));
        }
        host.idle(500);
        assertTrue("recording", recording.recording);
        AppHost.assertNoDeadControls(recording.getWindow().getDecorView());
        return recording;
    }

    /** The mic tapped to pause and tapped again to go on records on with the song's original voice muted. */
    @Test
    public void theMicTappedAgainAfterAPauseRecordsWithTheOriginalVoiceMuted() throws Exception {
        TestBackend.get();
        AppHost host = new AppHost();
        GenduPlayingActivity recording = recordingFrom(host, selectPageOfABoughtSong(host));
        assertTrue(recording.originalPlayer.isMuted());
        AppHost.tap(recording.micIcon);
        assertTrue("paused", !recording.recording);
        // past the mic's 500 ms throttle
        host.idle(700);
        AppHost.tap(recording.micIcon);
        assertTrue("recording again", recording.recording);
        assertTrue("the original voice stays muted", recording.originalPlayer.isMuted());
    }

    /** With a wired headset the recording is mixed on the compose page; the page made anew (a turn of the device) composes the same recording. */
    @Test
    public void theComposePageMadeAnewComposesTheSameRecording() throws Exception {
        TestBackend.get();
        AppHost host = new AppHost();
        Activity select = selectPageOfABoughtSong(host);
        // the person listens through a wired headset
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audio).setOutputDevices(java.util.Collections.singletonList(
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build()));
        GenduPlayingActivity recording = recordingFrom(host, select);
        // the stand-in player never reaches the song's end: do what its completion does
        recording.stopRecorder();
        recording.onRecordFinished();
        host.idle(500);
        assertNotNull("the compose page shows", recording.getSupportFragmentManager().findFragmentByTag("COMPOSE"));
        String recorded = recording.genduBO.getRecordAudioPath();

        GenduPlayingActivity turned = (GenduPlayingActivity) host.recreate();
        host.idle(500);
        GenDuComposeFragment compose = (GenDuComposeFragment) turned.getSupportFragmentManager().findFragmentByTag("COMPOSE");
        assertNotNull("the compose page is made anew", compose);
        assertEquals(recorded, compose.genduBO.getRecordAudioPath());
    }

    /** The song's recordings first come empty: the preparation asks for them again and, once they come whole, opens the recording page. */
    @Test
    public void aPreparationWhoseRecordingsComeEmptyAsksAgainAndOpensTheRecordingPage() throws Exception {
        BackendStandIn backend = TestBackend.get();
        AppHost host = new AppHost();
        Activity select = selectPageOfABoughtSong(host);
        String auth = "/education/common/video/getSourcePlayAuth";
        HttpServer empty = ServerFiles.host("");
        try {
            server.serve("education/common/video/getSourcePlayAuth", "{\"playUrl\":\"http://"
                    + empty.getAddress().getAddress().getHostAddress() + ":" + empty.getAddress().getPort() + "/gendu/song.mp3\"}");
            long asked = backend.requests().stream().filter(r -> r.path.equals(auth)).count();
            AppHost.tap(select.findViewById(R.id.btn_duidu));
            assertEquals(GenDuPrepareActivity.class, host.follow(5000).getClass());
            // both addresses of the first answers name empty files; the answers asked again name the whole song
            assertTrue(host.idleUntil(() -> backend.requests().stream().filter(r -> r.path.equals(auth)).count() >= asked + 2, 10000));
            server.serve("education/common/video/getSourcePlayAuth", "{\"playUrl\":\"" + ApiUrls.apiHost() + "gendu/song.mp3\"}");
            Activity play = host.follow(20000);
            assertNotNull("the recording page opens", play);
            assertEquals(GenduPlayingActivity.class, play.getClass());
            assertEquals(asked + 4, backend.requests().stream().filter(r -> r.path.equals(auth)).count());
        } finally {
            empty.stop(0);
        }
    }

    /** A finger's slow drag upwards from the view's middle by the given pixels, held still before it lifts (no fling). */
    private static void swipeUp(View view, int pixels) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        List<MotionEvent> events = new ArrayList<>();
        events.add(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            events.add(MotionEvent.obtain(now, now + 16 * i, MotionEvent.ACTION_MOVE, x, y - pixels * i / 10f, 0));
        }
        events.add(MotionEvent.obtain(now, now + 600, MotionEvent.ACTION_MOVE, x, y - pixels, 0));
        events.add(MotionEvent.obtain(now, now + 620, MotionEvent.ACTION_UP, x, y - pixels, 0));
        for (MotionEvent e : events) {
            root.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** The clickable row that shows the text. */
    private static View row(View view, String text) {
        if (view.hasOnClickListeners() && AppHost.visibleTexts(view).contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void readAlongAlbumListsItsSongs() throws Exception {
        TestBackend.get();
        server.serve("education/10/followRead/getFollowReadCourseDetail", "{\"courseTitle\":\"唐诗跟读\","
                + "\"courseFrontCover\":\"" + ApiUrls.apiHost() + "gendu/album-w750_h250.png\"}");
        server.serve("education/10/followRead/getFollowReadRelaList", "{\"dataList\":{\"totalNumber\":2,\"data\":["
                + "{\"title\":\"静夜思\",\"relaId\":1,\"categoryId\":3},{\"title\":\"春晓\",\"relaId\":2,\"categoryId\":3}]}}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        SignedInUser.signIn(77);

        RouterPostcards.navigateGenduAlbumDetail(6).navigation(home);
        Activity album = host.follow(5000);
        assertNotNull("the album opens", album);
        host.idle(2000);
        assertTrue("the album stays open", !album.isFinishing());
        // the album's title shows below its cover, clear of the title bar over the cover
        TextView title = album.findViewById(R.id.tv_read_after_title1);
        View bar = album.findViewById(R.id.tb_read_after_titlebar);
        int[] titleAt = new int[2];
        int[] barAt = new int[2];
        title.getLocationInWindow(titleAt);
        bar.getLocationInWindow(barAt);
        assertTrue(AppHost.onScreen(title) && "唐诗跟读".contentEquals(title.getText()));
        assertTrue(titleAt[1] + " below " + barAt[1] + "+" + bar.getHeight(), titleAt[1] >= barAt[1] + bar.getHeight());
        // the person swipes the header up until its "my works" row is just below the title bar: the tabs
        // and both songs show above the buy bar
        View mine = album.findViewById(R.id.tv_read_after_mine);
        View toolbar = album.findViewById(R.id.tb_read_after_toolbar);
        int[] mineAt = new int[2];
        toolbar.getLocationInWindow(barAt);
        mine.getLocationInWindow(mineAt);
        swipeUp(title, mineAt[1] + mine.getHeight() / 2 - (barAt[1] + toolbar.getHeight()) - 8);
        host.idle(500);
        List<String> texts = AppHost.visibleTexts(album.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("静夜思") && texts.contains("春晓"));
        View list = album.findViewById(R.id.rv_read_after_recyclerview);
        assertTrue(list.isShown() && list.getHeight() > 0);
        AppHost.assertNoDeadControls(album.getWindow().getDecorView());
        // the title bar lies over the header: a tap on its back closes the album
        AppHost.tap(bar.findViewById(R.id.iv_titleBar_back));
        assertTrue(album.isFinishing());
    }

    /** An album with a topic: its 互动 tab asks for the first page of its comments. */
    @Test
    public void anAlbumWithATopicAsksForTheFirstPageOfComments() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("education/10/followRead/getFollowReadCourseDetail", "{\"courseId\":6,\"courseTitle\":\"唐诗跟读\",\"courseTopicId\":31}");
        server.serve("education/10/followRead/getFollowReadRelaList", "{\"dataList\":{\"totalNumber\":1,\"data\":[{\"title\":\"静夜思\",\"relaId\":1}]}}");
        server.serve("topic/fetchTopicDetail", "{\"topicId\":31,\"topicName\":\"晒晒跟读\"}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        SignedInUser.signIn(77);

        RouterPostcards.navigateGenduAlbumDetail(6).navigation(home);
        Activity album = host.follow(5000);
        host.idle(2000);
        AppHost.assertNoDeadControls(album.getWindow().getDecorView());
        host.swipeUntilShown(album, album.findViewById(R.id.mi_read_after_magicindicator));
        int first = backend.requests().size();
        AppHost.tap(row(album.getWindow().getDecorView(), "互动"));
        host.idle(1500);
        List<BackendStandIn.Request> sent = backend.requests().subList(first, backend.requests().size());
        assertTrue(sent.toString(), sent.stream().anyMatch(r -> r.path.equals("/education/10/comment/pageQueryComment")
                && r.body.replace(" ", "").contains("\"currentPage\":1")));
    }

    /** An album without an intro has its song list (目录) as its first tab: the bottom bar's 试学 brings that list into view. */
    @Test
    public void anAlbumsAuditionWithoutAnIntroShowsItsSongs() throws Exception {
        TestBackend.get();
        server.serve("education/10/followRead/getFollowReadCourseDetail", "{\"courseId\":6,\"courseTitle\":\"唐诗跟读\",\"hasAudition\":true}");
        server.serve("education/10/followRead/getFollowReadRelaList", "{\"dataList\":{\"totalNumber\":2,\"data\":["
                + "{\"title\":\"静夜思\",\"relaId\":1,\"categoryId\":3},{\"title\":\"春晓\",\"relaId\":2,\"categoryId\":3}]}}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        SignedInUser.signIn(77);

        RouterPostcards.navigateGenduAlbumDetail(6).navigation(home);
        Activity album = host.follow(5000);
        assertNotNull("the album opens", album);
        host.idle(2000);
        View audition = album.findViewById(R.id.content_course_detail_bottom_view_audition_container);
        assertTrue("试学 shows", AppHost.onScreen(audition));
        AppHost.tap(audition);
        host.idle(1500);
        assertEquals("the song list's tab", 0, ((ViewPager) album.findViewById(R.id.vp_read_after_viewpager)).getCurrentItem());
        List<String> texts = AppHost.visibleTexts(album.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("静夜思") && texts.contains("春晓"));
    }
}

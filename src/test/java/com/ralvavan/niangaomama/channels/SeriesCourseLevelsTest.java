package com.ralvavan.niangaomama.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.alnefen.learn.state2.SeriesLevel2Activity;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.utils.SeriesRouter;
import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.mall.ListPagesTest;
import com.ralvavan.niangaomama.start.AppHost;
import com.ralvavan.niangaomama.start.ServerFiles;
import com.ralvavan.niangaomama.start.TestBackend;

import dyp.com.library.nico.view.NicoVideoView;
import dyp.com.library.nico.view.hierachy.impl.control.landscape.NicoVideoLandscapeControlView;
import dyp.com.library.nico.view.hierachy.impl.control.portrait.NicoVideoAbsPortraitControlView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.config.ApiUrls;
import app.dialog2.UserPrivacyDialog;
import app.series.dialog.ShareCourseDialog;
import instrument.PreferenceUtil;
import standin.backend.BackendStandIn;

/**
 * The series course (assembling blocks): its level-1 page shows the levels the server gives for
 * the course, the level being learnt opens its level-2 page, which shows the level's name above
 * the lessons; an off-sale lesson only says so and a lesson on sale opens level 3. A level-3
 * lesson shows its title and its video, whose controls show on a tap; in full screen its seek bar
 * follows a finger and its 倍速 lists the speeds, one picked by a tap, and full screen is left by
 * its back. The audition's trial video plays from its play button.
 * The art box: its level-1 stage cards show their progress; its level-2 page shows the teacher's
 * letter for an unread reply, whose 查看点评 opens the album, the level's name and lists the lessons of
 * the stage, its album button opens the art box's Flutter album, and a lesson card (its title, its
 * middle) opens level 3 with the course's bizSymbol, whose works tab lists the lesson's works; the
 * lessons' 下一阶段 goes on to the next stage, where a lesson of a stage not bought shows the buy
 * dialog, closed by its close, whose 立即购买 opens the course's payment.
 */
@RunWith(RobolectricTestRunner.class)
public class SeriesCourseLevelsTest {

    private final ServerFiles server = new ServerFiles();

    @After
    public void restoreServer() throws Exception {
        AppHost.end();
        server.restore();
        // the person's choice to play on mobile data outlives a test (booster keeps the preferences
        // for the process): forget it, as on a fresh install
        PreferenceUtil.getSharedPreferences(RuntimeEnvironment.getApplication(), "video_4g", 0).edit().clear().commit();
    }

    @Test
    public void levelOneShowsTheServersLevelsAndALevelTwoLessonOpensLevelThree() throws Exception {
        BackendStandIn backend = TestBackend.get();
        String cover = new File("src/main/res/drawable/series_level1_baby_avatar.png").toURI().toString();
        server.serve("education/13/series/getLearningInfo", "{\"alneFenId\":11,\"title\":\"拼搭盒子\",\"hasGet\":1,\"medal\":0,"
                + "\"frontCoverSquareUrl\":\"" + cover + "\","
                + "\"courseList\":["
                + "{\"alneFenId\":11,\"courseId\":501,\"title\":\"启蒙阶段\",\"stage\":1,\"stageDesc\":\"L1\",\"totalNum\":20,\"learnNum\":3,\"hasBuy\":1,\"lastLearn\":1},"
                + "{\"alneFenId\":11,\"courseId\":502,\"title\":\"进阶阶段\",\"stage\":2,\"stageDesc\":\"L2\",\"totalNum\":20,\"learnNum\":0,\"hasBuy\":0,\"lastLearn\":0}]}");
        server.serve("education/13/series/getLearningCourseAndSourse", "{\"hasBuy\":1,\"hasGet\":1,\"medal\":0,"
                + "\"categoryList\":[{\"relaList\":[{\"id\":8001,\"title\":\"搭一座小桥\",\"saleStatus\":1},"
                + "{\"id\":8002,\"title\":\"搭一座城堡\",\"saleStatus\":2}]}]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        int firstRequest = backend.requests().size();

        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        // reached on a device from a box course's row in my purchases (BoughtBoxViewHolder) or a series link
        SeriesRouter.seriesLevel1(11L, "assembling_blocks").navigation(home);
        Activity level1 = host.follow(5000);
        assertNotNull("the level-1 page opens", level1);
        assertEquals("SeriesLevel1Activity", level1.getClass().getSimpleName());
        host.idle(1500);

        List<BackendStandIn.Request> requests = backend.requests();
        requests = requests.subList(firstRequest, requests.size());
        assertTrue(requests.toString(), requests.stream().anyMatch(r ->
                r.path.equals("/education/13/series/getLearningInfo") && r.body.contains("11")));
        RecyclerView levels = level1.findViewById(R.id.rv_level);
        List<String> texts = AppHost.visibleTexts(levels);
        assertTrue(texts.toString(), texts.contains("L1 启蒙阶"));
        assertTrue(texts.toString(), texts.contains("L2 进阶阶"));
        assertTrue(texts.toString(), texts.contains("3/20"));
        AppHost.assertNoDeadControls(level1.getWindow().getDecorView());
        // its share offers WeChat friends and Moments, and its close closes it
        AppHost.tap(level1.findViewById(R.id.share_container));
        host.idle(1000);
        Dialog share = host.idleUntilDialog(5000);
        assertTrue(String.valueOf(share), share instanceof ShareCourseDialog);
        View window = share.getWindow().getDecorView();
        AppHost.assertNoDeadControls(window);
        texts = AppHost.visibleTexts(window);
        assertTrue(texts.toString(), texts.contains("微信好友") && texts.contains("朋友圈"));
        AppHost.tap(window.findViewById(R.id.iv_close));
        assertFalse("its close closes it", share.isShowing());

        AppHost.tap(levels.findViewHolderForAdapterPosition(0).itemView);
        Activity level2 = host.follow(5000);
        assertNotNull("the level-2 page opens", level2);
        assertEquals("SeriesLevel2Activity", level2.getClass().getSimpleName());
        host.idle(2000);
        View page = level2.getWindow().getDecorView();
        List<String> lessons = AppHost.visibleTexts(level2.findViewById(R.id.rv_content));
        assertTrue(lessons.toString(), lessons.contains("01 搭一座小桥"));
        assertTrue(AppHost.visibleTexts(page).toString(), AppHost.visibleTexts(page).contains("启蒙阶段"));
        AppHost.assertNoDeadControls(page);

        // an off-sale lesson only says so
        AppHost.tap(card(page, "02 搭一座城堡", R.id.content));
        host.idle(300);
        assertEquals("课程已下架~", ShadowToast.getTextOfLatestToast());
        assertNull(host.follow(500));

        AppHost.tap(card(page, "01 搭一座小桥", R.id.content));
        Activity level3 = host.follow(5000);
        assertNotNull("the level-3 page opens", level3);
        assertEquals("SeriesLevel3Activity", level3.getClass().getSimpleName());
        assertEquals(8001L, level3.getIntent().getLongExtra("relaId", 0));
    }

    /** The values of an opened page's route extras (the Flutter page's link among them). */
    private static String route(Activity page) {
        StringBuilder route = new StringBuilder();
        for (String key : page.getIntent().getExtras().keySet()) {
            route.append(page.getIntent().getExtras().get(key)).append(' ');
        }
        return route.toString();
    }

    /** The click view (by id) of the card whose text is the given one. */
    private static View card(View root, String text, int id) {
        View v = ListPagesTest.find(root, text);
        while (v != null && v.getId() != id) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull("a card shows " + text, v);
        return v;
    }

    @Test
    public void anArtBoxLessonOfLevelTwoOpensLevelThreeWithTheCoursesBizSymbol() throws Exception {
        TestBackend.get();
        server.serve("education/13/series/getLearningInfo", "{\"alneFenId\":21,\"title\":\"艺术盒子\",\"hasGet\":1,\"medal\":0,"
                + "\"courseList\":["
                + "{\"alneFenId\":21,\"courseId\":601,\"title\":\"色彩阶段\",\"stage\":1,\"stageDesc\":\"L1\",\"totalNum\":2,\"learnNum\":1,\"hasBuy\":1,\"lastLearn\":1},"
                + "{\"alneFenId\":21,\"courseId\":602,\"title\":\"造型阶段\",\"stage\":2,\"stageDesc\":\"L2\",\"totalNum\":2,\"learnNum\":0,\"hasBuy\":0,\"lastLearn\":0}]}");
        server.serve("education/13/series/getLearningCourseAndSourse", "{\"hasBuy\":1,\"hasGet\":1,\"medal\":0,"
                + "\"categoryList\":[{\"relaList\":[{\"id\":9001,\"title\":\"彩虹画\",\"saleStatus\":1},"
                + "{\"id\":9002,\"title\":\"小雨伞\",\"saleStatus\":1}]}]}");
        server.serve("education/13/series/getLearningDetail", "{\"alneFenId\":21,\"courseId\":601,\"relaId\":9001,"
                + "\"title\":\"彩虹画\",\"contentId\":\"vid-9001\",\"hasBuy\":1}");
        server.serve("education/13/series/getSubscription", "{}");
        server.serve("education/13/series/setBabyInfo", "{}");
        server.serve("content/community/post/getSeriesPostList", "{\"totalNumber\":2,\"currentPage\":1,\"data\":["
                + "{\"postId\":71,\"introduction\":\"彩虹画好了\",\"babyName\":\"豆豆\"},"
                + "{\"postId\":72,\"introduction\":\"雨伞画好了\",\"babyName\":\"果果\"}]}");
        server.serve("content/message/getUnReadMessageInfo", "{\"unReadCount\":1,\"itemId\":601,\"subItemId\":9001}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);

        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        // reached on a device from a box course's row in my purchases (BoughtBoxViewHolder) or a series link
        SeriesRouter.seriesLevel1(21L, "art_boxes").navigation(home);
        Activity level1 = host.follow(5000);
        assertEquals("ArtBoxLevel1Activity", level1.getClass().getSimpleName());
        host.idle(1500);
        AppHost.assertNoDeadControls(level1.getWindow().getDecorView());
        RecyclerView levels = level1.findViewById(R.id.rv_level);
        assertTrue(AppHost.visibleTexts(levels).toString(), AppHost.visibleTexts(levels).contains("1/2"));
        AppHost.tap(levels.findViewHolderForAdapterPosition(0).itemView);
        Activity level2 = host.follow(5000);
        assertNotNull("the level-2 page opens", level2);
        assertEquals("ArtBoxLevel2Activity", level2.getClass().getSimpleName());
        assertEquals("art_boxes", ((SeriesLevel2Activity) level2).bizSymbol);
        host.idle(2000);

        // the teacher's unread reply shows her letter, whose 查看点评 opens the album at the lesson
        Dialog letter = host.idleUntilDialog(5000);
        assertNotNull("the teacher's letter shows", letter);
        View letterWindow = letter.getWindow().getDecorView();
        assertTrue(AppHost.visibleTexts(letterWindow).toString(), AppHost.visibleTexts(letterWindow).contains("查看点评"));
        AppHost.assertNoDeadControls(letterWindow);
        AppHost.tap(letterWindow.findViewById(R.id.tv_check));
        assertFalse("查看点评 closes it", letter.isShowing());
        Activity reviewed = host.follow(5000);
        assertNotNull("the album opens", reviewed);
        assertTrue(route(reviewed), route(reviewed).contains("alneFen/my_paintings?bizType=13&bizSymbol=art_boxes&courseId=21&themeId=9001"));

        View page = level2.getWindow().getDecorView();
        assertTrue("the level's name shows", AppHost.visibleTexts(page).contains("色彩阶段"));
        RecyclerView lessons = level2.findViewById(R.id.rv_content);
        assertTrue("the lesson list is shown", lessons.isShown() && lessons.getHeight() > 0);
        assertTrue(AppHost.visibleTexts(lessons).toString(), AppHost.visibleTexts(lessons).contains("01 彩虹画"));
        lessons.scrollToPosition(1);
        host.idle(300);
        assertTrue(AppHost.visibleTexts(lessons).toString(), AppHost.visibleTexts(lessons).contains("02 小雨伞"));
        lessons.scrollToPosition(0);
        host.idle(300);
        AppHost.assertNoDeadControls(page);
        AppHost.tap(level2.findViewById(R.id.baby_product_show_lay));
        Activity album = host.follow(5000);
        assertNotNull("my paintings (我的画册) opens", album);
        assertTrue(route(album), route(album).contains("alneFen/my_paintings?bizType=13&bizSymbol=art_boxes"));

        // the card's title takes the tap
        AppHost.tap(ListPagesTest.find(page, "01 彩虹画"));
        Activity level3 = host.follow(5000);
        assertNotNull("the level-3 page opens", level3);
        assertEquals("ArtBoxLevel3Activity", level3.getClass().getSimpleName());
        assertEquals("art_boxes", level3.getIntent().getStringExtra("bizSymbol"));
        assertEquals(9001L, level3.getIntent().getLongExtra("relaId", 0));
        host.idle(1500);
        // a first open shows the tap-to-pause guide over the page: the first tap closes it
        View back = level3.findViewById(R.id.iv_back);
        AppHost.tap(back);
        AppHost.assertNoDeadControls(level3.getWindow().getDecorView());
        AppHost.tap(back);
        assertTrue("back closes level 3", level3.isFinishing());

        // and so does the card's middle
        AppHost.tap(card(page, "01 彩虹画", R.id.content_lay));
        level3 = host.follow(5000);
        assertEquals("ArtBoxLevel3Activity", level3.getClass().getSimpleName());
        assertEquals(9001L, level3.getIntent().getLongExtra("relaId", 0));
        host.idle(1500);
        AppHost.tap(level3.findViewById(R.id.tv_show_product));
        host.idle(1500);
        RecyclerView works = level3.findViewById(R.id.rv);
        assertTrue("the works tab's list is shown", works.isShown() && works.getHeight() > 0);
        List<String> workTexts = AppHost.visibleTexts(works);
        assertTrue(workTexts.toString(), workTexts.contains("彩虹画好了") && workTexts.contains("雨伞画好了"));

        // back on level 2, the lessons end in 下一阶段, which goes on to the next stage (L2, not
        // bought): a tap on its lesson shows the buy dialog, closed by its close; its 立即购买
        // opens the course's payment
        AppHost.tap(level3.findViewById(R.id.iv_back));
        assertTrue("back closes level 3", level3.isFinishing());
        server.serve("education/13/series/getLearningCourseAndSourse", "{\"hasBuy\":0,\"hasGet\":1,\"medal\":0,"
                + "\"categoryList\":[{\"relaList\":[{\"id\":9101,\"title\":\"小房子\",\"saleStatus\":1}]}]}");
        lessons.scrollToPosition(lessons.getAdapter().getItemCount() - 1);
        host.idle(300);
        View next = ListPagesTest.find(lessons, "下一阶段");
        assertNotNull("下一阶段 shows", next);
        AppHost.assertNoDeadControls(page);
        AppHost.tap(next);
        // the next stage's lessons come with the server's answer: wait for them, bounded
        host.idleUntil(() -> ListPagesTest.find(page, "01 小房子") != null, 5000);
        AppHost.tap(ListPagesTest.find(page, "01 小房子"));
        Dialog buy = AppHost.shownDialog();
        assertNotNull("the buy dialog shows", buy);
        List<String> buyTexts = AppHost.visibleTexts(buy.getWindow().getDecorView());
        assertTrue(buyTexts.toString(), buyTexts.containsAll(Arrays.asList("全套画材免邮送", "立即购买", "课程介绍")));
        AppHost.assertNoDeadControls(buy.getWindow().getDecorView());
        AppHost.tap(buy.findViewById(R.id.iv_close));
        assertFalse("the close closes it", buy.isShowing());
        host.idle(1000);
        AppHost.tap(ListPagesTest.find(page, "01 小房子"));
        buy = AppHost.shownDialog();
        AppHost.tap(buy.findViewById(R.id.tv_get));
        Activity pay = host.follow(5000);
        assertNotNull("the payment opens", pay);
        String url = pay.getIntent().getStringExtra("url");
        assertTrue(url, url.startsWith(ApiUrls.baseUrl() + "series/pay?courseId=21&bizType=13&bizSymbol=art_boxes"));
    }

    @Test
    public void aLevelThreeLessonOpensItsVideoWithItsControls() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("education/13/series/getLearningDetail", "{\"alneFenId\":11,\"courseId\":501,\"relaId\":601,"
                + "\"sourceId\":6010,\"title\":\"搭一座小桥\",\"contentId\":\"vid-601\",\"hasBuy\":1,\"detailId\":\"d601\"}");
        server.serve("education/13/series/getSubscription", "{}");
        server.serve("education/13/series/setBabyInfo", "{}");
        server.serve("education/common/video/getSourcePlayAuth", "{\"contentId\":\"vid-601\",\"playAuth\":\"auth-601\"}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);

        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        int firstRequest = backend.requests().size();
        // a level-2 lesson leads here (the first test taps one)
        SeriesRouter.seriesLevel3(11L, 501L, 601L, "assembling_blocks").navigation(home);
        Activity level3 = host.follow(5000);
        assertNotNull("the level-3 page opens", level3);
        assertEquals("SeriesLevel3Activity", level3.getClass().getSimpleName());
        host.idle(1500);

        List<BackendStandIn.Request> requests = backend.requests();
        assertTrue(requests.toString(), requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.equals("/education/13/series/getLearningDetail") && r.body.replace(" ", "").contains("\"alneFenId\":11")
                        && r.body.replace(" ", "").contains("\"courseId\":501") && r.body.replace(" ", "").contains("\"relaId\":601")));
        List<String> texts = AppHost.visibleTexts(level3.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("搭一座小桥"));
        NicoVideoAbsPortraitControlView portrait = AppHost.find(level3.getWindow().getDecorView(), NicoVideoAbsPortraitControlView.class);
        assertNotNull("the video shows its portrait controls", portrait);
        // a first open shows the tap-to-pause guide over the page: the first tap closes it; on
        // mobile data the video waits for the person to go on
        View goOn = level3.findViewById(R.id.btn_unavailable_continue);
        host.idleUntilShown(goOn, 3000);
        AppHost.tap(goOn);
        AppHost.assertNoDeadControls(level3.getWindow().getDecorView());
        AppHost.tap(goOn);
        host.idle(500);
        // a tap on the playing video pauses it and shows its controls
        AppHost.tap(AppHost.find(level3.getWindow().getDecorView(), NicoVideoView.class));
        host.idle(500);
        assertTrue("play", AppHost.onScreen(portrait.statusView));
        assertTrue("seek", AppHost.onScreen(portrait.seekBar));
        assertTrue("full screen", AppHost.onScreen(portrait.fullscreenView));
        AppHost.assertNoDeadControls(level3.getWindow().getDecorView());

        // full screen: the player covers the whole window, the page's bar and tabs under it
        AppHost.tap(portrait.fullscreenView);
        host.idle(300);
        NicoVideoLandscapeControlView landscape = AppHost.find(level3.getWindow().getDecorView(), NicoVideoLandscapeControlView.class);
        assertTrue("the full-screen controls show", landscape != null && AppHost.onScreen(landscape.backButton));
        // enterFullScreen lays the player over the page by design: the page's back and tabs under it, and nothing else
        assertEquals("[AppCompatImageView iv_back: lies under AppCompatImageView landscape_back,"
                        + " CheckedTextView tv_course_video: lies under FrameLayout, CheckedTextView tv_preparation: lies under FrameLayout,"
                        + " CheckedTextView tv_show_product: lies under FrameLayout]",
                AppHost.deadControls(level3.getWindow().getDecorView()).toString());
        // its seek bar follows a finger to the time shown, once the player reports the lesson's length (the stand-in knows none)
        landscape.updateProgress(0, 300000, 0);
        AppHost.drag(landscape.seekBar, 0.5f);
        String at = landscape.currentTimeText.getText().toString();
        assertTrue(at, at.compareTo("01:40") > 0 && at.compareTo("03:20") < 0);
        // 倍速 lists the speeds, and the one a finger picks shows as the speed
        AppHost.tap(landscape.playSpeedText);
        Dialog speeds = host.idleUntilDialog(2000);
        assertTrue(AppHost.visibleTexts(speeds.getWindow().getDecorView()).toString(), AppHost.visibleTexts(speeds.getWindow().getDecorView()).contains("0.75X"));
        AppHost.assertNoDeadControls(speeds.getWindow().getDecorView());
        AppHost.tap(ListPagesTest.find(speeds.getWindow().getDecorView(), "1.5X"));
        host.idle(300);
        assertFalse(speeds.isShowing());
        assertEquals("1.5X", landscape.playSpeedText.getText().toString());
        AppHost.tap(landscape.backButton);
        host.idle(300);
        assertFalse("full screen is left", AppHost.onScreen(landscape));
        assertTrue(AppHost.onScreen(portrait.fullscreenView));
    }

    @Test
    public void anAuditionLinkShowsTheServersLessons() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("education/13/course/series/audition/courseIndex", "{\"id\":31,\"pageTitle\":\"拼搭试学\",\"subscribers\":1234,"
                + "\"dataList\":[{\"relaId\":301,\"iconTitle\":\"第一课\",\"title\":\"认识积木\",\"subtitle\":\"颜色和形状\",\"contentId\":\"vid-301\"},"
                + "{\"relaId\":302,\"iconTitle\":\"第二课\",\"title\":\"搭高塔\",\"subtitle\":\"平衡\"}]}");
        server.serve("education/common/video/getSourcePlayAuthForVisitor", "{\"contentId\":\"vid-301\",\"playAuth\":\"auth-301\"}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        host.launchUntil(MainHomeActivity.class);
        int firstRequest = backend.requests().size();

        // a series audition link, as a micro page's or a push's
        H5LinkSkipper.getInstance().dispatchUrl(ApiUrls.baseUrl() + "alneFen/audition?id=31&bizType=13&bizSymbol=assembling_blocks");
        Activity audition = host.follow(5000);
        assertNotNull("the audition page opens", audition);
        host.idle(2000);

        List<BackendStandIn.Request> requests = backend.requests();
        assertTrue(requests.toString(), requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.equals("/education/13/course/series/audition/courseIndex") && r.body.contains("31")));
        List<String> texts = AppHost.visibleTexts(audition.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("拼搭试学"));
        assertTrue(texts.toString(), texts.contains("1234个宝贝已加入"));
        assertTrue(texts.toString(), texts.contains("认识积木"));
        // the carousel (VideoPageTransformer) stacks the second card behind the first by design: its play button, and nothing else
        assertEquals("[AppCompatImageView iv_play: lies under FrameLayout]",
                AppHost.deadControls(audition.getWindow().getDecorView()).toString());

        // the trial video shows its play button, which plays it
        NicoVideoView video = AppHost.find(audition.findViewById(R.id.view_videos_carousel), NicoVideoView.class);
        View play = video.findViewById(R.id.iv_play);
        assertTrue("the play button shows", AppHost.onScreen(play) && play.getHeight() > 0);
        AppHost.tap(play);
        host.idle(1000);
        requests = backend.requests();
        assertTrue(requests.toString(), requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.equals("/education/common/video/getSourcePlayAuthForVisitor") && r.body.contains("vid-301")));
        // on mobile data it waits for the person to go on
        View goOn = video.findViewById(R.id.btn_unavailable_continue);
        host.idleUntilShown(goOn, 3000);
        AppHost.tap(goOn);
        host.idle(500);
        assertEquals("the video plays", 2, video.getCurrentState());
    }
}

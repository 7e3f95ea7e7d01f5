package com.ralvavan.niangaomama.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrotor.base_lib.bean.PostImage;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.ChildEducationRouter;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.person.PublishPostTest;
import com.ralvavan.niangaomama.start.AppHost;
import com.ralvavan.niangaomama.start.ServerFiles;
import com.ralvavan.niangaomama.start.TestBackend;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.config.ApiUrls;
import app.dialog2.UserPrivacyDialog;
import com.sun.net.httpserver.HttpServer;
import dyp.com.library.nico.view.NicoVideoView;
import standin.backend.BackendStandIn;

/**
 * The child-education (new early education) pages as the app opens them by their routes: a trial
 * user's course detail lists the server's lessons, and its portrait cast button opens the device
 * picker; a buyer's lesson not yet recorded plays by finger, shows its rate float above its 发布记录
 * float, which opens the record post page, whose text box takes a finger's tap and typing, whose
 * 添加图片 adds a picture shown in its row, and whose 发布 sends the post; the mother courses list shows each course beside its cover; the child-education home
 * shows the trial month the server gives, under its one-row toolbar; scrolled up, its week tabs
 * stay below the toolbar and a tap on one shows its week, and its back offers the trial user to
 * stay; a buyer's month switch loads the picked month's weeks; the 准备 tab's list, dragged to its end,
 * shows its guide's title, step title and text, and its course row opens the
 * mother course page, whose rate guide opens the rate dialog with its five stars, and the fifth is sent;
 * a buyer's locked lesson tells when it unlocks, and the tip says the same after the device turns.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildEducationTest {

    private final ServerFiles server = new ServerFiles();
    private final List<File> written = new ArrayList<>();
    private HttpServer files; // the file host a month's learningThisMonthUrl names, answering the file as it is

    @After
    public void restoreServer() throws Exception {
        AppHost.end();
        server.restore();
        if (files != null) {
            files.stop(0);
        }
        for (File f : written) {
            Files.deleteIfExists(f.toPath());
        }
    }

    private Activity openCourseDetail(AppHost host, boolean buyer) throws Exception {
        TestBackend.get();
        server.serve("education/R", "{\"isBuy\":" + buyer + ",\"buyUser\":" + buyer + "}");
        server.serve("education/common/user/experience/info", "{\"count\":0,\"linkUrl\":\"https://m.app.example/camp\"}");
        server.serve("education/14/course/early/" + (buyer ? "" : "audition/") + "getWeekCourseSourceList", "{\"categoryId\":7,"
                + "\"categoryName\":\"第一周\",\"hasTryNum\":1,\"totalTryNum\":3,\"courseSourceList\":["
                + "{\"relaId\":71,\"sourceId\":710,\"title\":\"认识颜色\",\"isPublishingWorks\":false,\"contentId\":\"vid-71\",\"detailId\":\"d71\"},"
                + "{\"relaId\":72,\"sourceId\":720,\"title\":\"认识形状\",\"contentId\":\"vid-72\",\"detailId\":\"d72\"}]}");
        server.serve("education/common/video/getSourcePlayAuth", "{\"contentId\":\"vid-71\",\"playAuth\":\"auth-71\"}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        // reached on a device from a recently studied course in my purchases, or a course link
        ChildEducationRouter.buildCourseDetailRoute(9L, 8L, 7L, 71L, "app").navigation(home);
        Activity detail = host.follow(5000);
        assertNotNull("the course detail opens", detail);
        assertEquals("ChildEducationCourseDetailActivity", detail.getClass().getSimpleName());
        host.idle(1500);
        AppHost.assertNoDeadControls(detail.getWindow().getDecorView());
        return detail;
    }

    @Test
    public void aTrialUsersCourseDetailShowsTheLessonTitles() throws Exception {
        AppHost host = new AppHost();
        Activity detail = openCourseDetail(host, false);

        RecyclerView lessons = detail.findViewById(R.id.rv_play_list);
        assertEquals(2, lessons.getAdapter().getItemCount());
        List<String> texts = AppHost.visibleTexts(lessons);
        assertTrue(texts.toString(), texts.contains("1. 认识颜色"));
        assertTrue(texts.toString(), texts.contains("2. 认识形状"));
        assertTrue("the list has a height", lessons.getHeight() > 0);
        View essence = detail.findViewById(R.id.center_fl);
        assertTrue("the course essence below the list has room", essence.isShown() && essence.getHeight() > 0);
        // Opening an unlearnt lesson uses one of the trial's tries: 1 used becomes 2 of 3.
        assertEquals("2", ((TextView) detail.findViewById(R.id.tv_trail_count)).getText().toString());
        assertEquals("3", ((TextView) detail.findViewById(R.id.tv_total_count)).getText().toString());
    }

    @Test
    public void thePortraitCastButtonOpensTheDevicePicker() throws Exception {
        AppHost host = new AppHost();
        Activity detail = openCourseDetail(host, false);

        View cast = detail.findViewById(R.id.control_portrait_dlan);
        AppHost.tap(cast);
        host.idle(500);
        assertNotNull("the device picker shows", AppHost.shownDialog());
        AppHost.assertNoDeadControls(AppHost.shownDialog().getWindow().getDecorView());
        assertEquals("PortraitDevicePickerDialog", AppHost.shownDialog().getClass().getSimpleName());
    }

    @Test
    public void aBuyerPlaysALessonNotYetRecordedAndTapsPublishRecord() throws Exception {
        AppHost host = new AppHost();
        server.serve("education/common/rate/isRated", "false");
        server.serve("upload/uploadImage", "{\"url\":\"http://img.example.com/p/71.png\"}");
        server.serve("content/community/post/create", "79");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity detail = openCourseDetail(host, true);
        View root = detail.getWindow().getDecorView();

        // the lesson's video by finger: on mobile data it waits for 继续播放, and then plays
        NicoVideoView video = AppHost.find(detail.findViewById(R.id.video_seek_bar), NicoVideoView.class);
        View goOn = video.findViewById(R.id.btn_unavailable_continue);
        host.idleUntilShown(goOn, 3000);
        AppHost.tap(goOn);
        host.idle(500);
        assertEquals("the video plays", 2, video.getCurrentState());
        AppHost.assertNoDeadControls(root);

        // the 发布记录 float, small at the bottom end, opens the lesson's record post page
        View record = detail.findViewById(R.id.record_container);
        assertTrue(AppHost.visibleTexts(record).toString(), AppHost.visibleTexts(record).contains("发布记录"));
        int[] at = new int[2];
        record.getLocationInWindow(at);
        assertTrue("at the bottom end: " + at[0] + "," + at[1], record.getWidth() < root.getWidth() / 2
                && at[0] > root.getWidth() / 2 && at[1] > root.getHeight() * 3 / 4);
        // the lesson is not rated yet: the rate float shows at the bottom end, above 发布记录
        View rate = detail.findViewById(R.id.rate);
        Rect rateAt = new Rect();
        Rect recordAt = new Rect();
        assertTrue("the rate float shows", AppHost.onScreen(rate) && rate.getGlobalVisibleRect(rateAt) && record.getGlobalVisibleRect(recordAt));
        assertTrue(rateAt + " above " + recordAt, rateAt.height() > 0 && rateAt.bottom <= recordAt.top && rateAt.left > root.getWidth() / 2);
        AppHost.assertNoDeadControls(root);
        AppHost.tap(record);
        Activity post = host.follow(5000);
        assertNotNull("the post page opens", post);
        assertEquals("SeriesPostActivity", post.getClass().getSimpleName());
        host.idle(1000);
        List<String> texts = AppHost.visibleTexts(post.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("认识颜色", "发布", "添加图片", "添加视频")));
        AppHost.assertNoDeadControls(post.getWindow().getDecorView());

        // a finger's tap on the text box gives it focus, and the keyboard types into it
        EditText box = post.findViewById(R.id.etContent);
        assertFalse("not focused before the tap", box.isFocused());
        AppHost.tap(box);
        assertTrue("a tap focuses the text box", box.isFocused());
        box.onCreateInputConnection(new EditorInfo()).commitText("宝贝认出了红色", 1);
        // 添加图片 opens the gallery; the picture picked there shows in its row, with its delete and the add tile
        written.add(PublishPostTest.DeviceMediaStore.holdsOnePicture("colors.png"));
        PostImage image = PublishPostTest.pickAPicture(host, post, post.findViewById(R.id.llAddImage));
        RecyclerView images = post.findViewById(R.id.imageRecycler);
        assertTrue("the pictures' row shows", AppHost.onScreen(images) && images.getHeight() > 0 && images.getChildCount() == 2);
        assertTrue("the picture shows", AppHost.onScreen(images.getChildAt(0).findViewById(R.id.post_learn_sign_img_item_img)));
        assertTrue("its delete shows", AppHost.onScreen(images.getChildAt(0).findViewById(R.id.view_item__delete)));
        assertTrue("the add tile shows", AppHost.onScreen(images.getChildAt(1)) && images.getChildAt(1).getHeight() > 0);
        AppHost.assertNoDeadControls(post.getWindow().getDecorView());
        // 发布 uploads the picture and sends the post with the typed text
        AppHost.tap(post.findViewById(R.id.tvPublish));
        host.idle(3000);
        if (image.getUploadLocalPath() != null) {
            written.add(new File(image.getUploadLocalPath())); // the app's compressed copy
        }
        assertTrue(TestBackend.get().requests().toString(), TestBackend.get().requests().stream().anyMatch(r ->
                r.path.equals("/content/community/post/create") && r.body.contains("宝贝认出了红色") && r.body.contains("71.png")));
        assertTrue("发布成功 shows", ShadowToast.showedToast("发布成功"));
        assertTrue("the post page closes", post.isFinishing());
    }

    @Test
    public void theMotherCoursesLinkListsBothCourses() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("education/getMotherCourse", "[{\"courseId\":\"61\",\"courseTitle\":\"孕期营养课\",\"totalNum\":12,\"hasLearnNum\":3,"
                + "\"courseCoverUrl\":\"https://img.example/61.jpg\"},"
                + "{\"courseId\":\"62\",\"courseTitle\":\"产后恢复课\",\"totalNum\":8,\"hasLearnNum\":0}]");
        server.serve("education/getMotherCourseDetail", "{\"categoryName\":\"孕期营养课\",\"courseSourceList\":["
                + "{\"relaId\":81,\"sourceId\":810,\"title\":\"孕早期吃什么\",\"contentId\":\"vid-81\",\"detailId\":\"d81\"},"
                + "{\"relaId\":82,\"sourceId\":820,\"title\":\"补铁与补钙\",\"contentId\":\"vid-82\",\"detailId\":\"d82\"}]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        host.launchUntil(MainHomeActivity.class);
        int firstRequest = backend.requests().size();

        H5LinkSkipper.getInstance().dispatchUrl(ApiUrls.baseUrl() + "earlyEducation_new/mother/list");
        Activity page = host.follow(5000);
        assertNotNull("the mother courses page opens", page);
        host.idle(1500);

        List<BackendStandIn.Request> requests = backend.requests();
        assertTrue(requests.toString(), requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.equals("/education/getMotherCourse")));
        RecyclerView list = page.findViewById(R.id.motherRv);
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
        assertTrue("the list shows", AppHost.onScreen(list));
        List<String> texts = AppHost.visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("孕期营养课"));
        assertTrue(texts.toString(), texts.contains("产后恢复课"));

        // the first course by finger: its detail loads once its cover's enter transition has run
        AppHost.tap(list.getChildAt(0));
        Activity detail = host.follow(5000);
        assertNotNull("the mother course detail opens", detail);
        assertEquals("ChildEducationMomCourseDetailActivity", detail.getClass().getSimpleName());
        host.idle(1500);
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.equals("/education/getMotherCourseDetail")));
        List<String> lessons = AppHost.visibleTexts(detail.findViewById(R.id.rv_play_list));
        assertTrue(lessons.toString(), lessons.contains("孕早期吃什么"));
        assertTrue(lessons.toString(), lessons.contains("补铁与补钙"));
        AppHost.assertNoDeadControls(detail.getWindow().getDecorView());
    }

    @Test
    public void theChildEducationHomeShowsTheTrialMonthAndTheTeacherFloat() throws Exception {
        TestBackend.get();
        server.serve("education/R", "{\"isBuy\":false,\"buyUser\":false}");
        server.serve("education/common/user/experience/info", "{\"count\":0}");
        server.serve("education/14/course/early/audition/getPhaseMonthCourse", "{\"courseId\":9,\"phaseMonth\":3,"
                + "\"title\":\"三月龄的小探索\",\"introduction\":\"抬头和追视\",\"backgroundColor\":\"#FFA0C371\","
                + "\"openCommunityTime\":" + (System.currentTimeMillis() - 3600000L) + ","
                + "\"weekList\":[{\"categoryId\":71,\"sortValue\":1,\"isUnlock\":true},{\"categoryId\":72,\"sortValue\":2}]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        // reached on a device from a box course's row in my purchases (BoughtBoxViewHolder)
        ChildEducationRouter.buildHomeRoute(9L, "early_formal_course", 14, "app").navigation(home);
        Activity page = host.follow(5000);
        assertNotNull("the child-education home opens", page);
        assertEquals("ChildEducationMainActivity", page.getClass().getSimpleName());
        host.idle(1500);

        List<String> texts = AppHost.visibleTexts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("三月龄的小探索"));
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
        // The month's tab and its two weeks show in the tab row.
        MagicIndicator indicator = page.findViewById(R.id.magic_indicator);
        LinearLayout tabs = ((CommonNavigator) indicator.getNavigator()).getTitleContainer();
        assertEquals(3, tabs.getChildCount());
        for (int i = 0; i < tabs.getChildCount(); i++) {
            assertTrue("tab " + i + " shows", AppHost.onScreen(tabs.getChildAt(i)) && tabs.getChildAt(i).getWidth() > 0);
        }
        // A non-buyer with no camp place is offered the teacher: the float shows, with its close button.
        View teacher = page.findViewById(R.id.educatopn_placeHolderView);
        assertTrue(AppHost.onScreen(teacher));
        AppHost.tap(teacher.findViewById(R.id.iv_close_person_widget_person_home));
        assertEquals(View.GONE, teacher.getVisibility());
        // the month switcher offers a trial user the camp, and its close closes the offer
        AppHost.tap(page.findViewById(R.id.lin_switch_age));
        host.idle(500);
        Dialog offer = AppHost.shownDialog();
        assertNotNull("the month offer shows", offer);
        View window = offer.getWindow().getDecorView();
        AppHost.assertNoDeadControls(window);
        texts = AppHost.visibleTexts(window);
        assertTrue(texts.toString(), texts.contains("立即加入"));
        AppHost.tap(window.findViewById(R.id.dialog_close));
        host.idle(300);
        assertFalse("its close closes it", offer.isShowing());

        // a finger scrolls the page up: the header goes, the week tabs stay below the toolbar
        int[] tab = new int[2];
        tabs.getChildAt(2).getLocationInWindow(tab);
        int before = tab[1];
        View header = page.findViewById(R.id.tv_title);
        drag(header, -header.getRootView().getHeight() / 2);
        host.idle(1000);
        View toolbar = page.findViewById(R.id.toolbar);
        int[] bar = new int[2];
        toolbar.getLocationInWindow(bar);
        tabs.getChildAt(2).getLocationInWindow(tab);
        assertTrue("the page scrolled up: " + before + " -> " + tab[1], tab[1] < before);
        assertTrue("the tabs lie below the toolbar: " + tab[1] + " / " + (bar[1] + toolbar.getHeight()),
                tab[1] >= bar[1] + toolbar.getHeight());
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
        AppHost.tap(tabs.getChildAt(2));
        host.idle(500);
        assertEquals("the second week shows", 2, ((ViewPager) page.findViewById(R.id.view_page)).getCurrentItem());

        // leaving within the camp's first day: the offer to stay shows its countdown and both choices,
        // and its close keeps the page
        AppHost.tap(page.findViewById(R.id.container_back));
        host.idle(500);
        Dialog leave = AppHost.shownDialog();
        assertNotNull("the leave dialog shows", leave);
        window = leave.getWindow().getDecorView();
        AppHost.assertNoDeadControls(window);
        texts = AppHost.visibleTexts(window);
        assertTrue(texts.toString(), texts.contains("免费加入") && texts.contains("残忍离开"));
        AppHost.tap(window.findViewById(R.id.dialog_close));
        host.idle(300);
        assertFalse("its close closes it", leave.isShowing());
        assertFalse("the page stays", page.isFinishing());
    }

    @Test
    public void aBuyerSwitchesTheMonthAndSeesItsWeeks() throws Exception {
        TestBackend.get();
        server.serve("education/14/course/early/timetable", "[{\"phaseMonth\":3,\"monthIsUnlock\":true},"
                + "{\"phaseMonth\":9,\"monthIsUnlock\":true}]");
        AppHost host = new AppHost();
        Activity page = openBuyersHome(host, "{\"courseId\":9,\"phaseMonth\":3,"
                + "\"title\":\"三月龄的小探索\",\"weekList\":[{\"categoryId\":71,\"sortValue\":1,\"isUnlock\":true},"
                + "{\"categoryId\":72,\"sortValue\":2}]}");
        assertTrue(AppHost.visibleTexts(page.getWindow().getDecorView()).contains("三月龄的小探索"));

        // the month switcher lists the buyer's months; 9月龄 loads that month's three weeks
        server.serve("education/14/course/early/getPhaseMonthCourse", "{\"courseId\":9,\"phaseMonth\":9,"
                + "\"title\":\"九月龄的小探索\",\"weekList\":[{\"categoryId\":91,\"sortValue\":1,\"isUnlock\":true},"
                + "{\"categoryId\":92,\"sortValue\":2},{\"categoryId\":93,\"sortValue\":3}]}");
        AppHost.tap(page.findViewById(R.id.lin_switch_age));
        host.idle(500);
        Dialog months = AppHost.shownDialog();
        assertNotNull("the month picker shows", months);
        View window = months.getWindow().getDecorView();
        AppHost.assertNoDeadControls(window);
        RecyclerView unlocked = window.findViewById(R.id.age_rv_unlock);
        assertTrue(AppHost.visibleTexts(unlocked).toString(), AppHost.visibleTexts(unlocked).contains("9月龄"));
        AppHost.tap(unlocked.getChildAt(1));
        host.idle(1500);
        assertFalse("the picker closes", months.isShowing());
        List<String> texts = AppHost.visibleTexts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("九月龄的小探索"));
        MagicIndicator indicator = page.findViewById(R.id.magic_indicator);
        assertEquals("the month's tab and its three weeks", 4,
                ((CommonNavigator) indicator.getNavigator()).getTitleContainer().getChildCount());
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
    }

    @Test
    public void aBuyerRatesTheCourseOfTheHomesFirstTab() throws Exception {
        TestBackend.get();
        server.serve("education/common/rate/isRated", "false");
        server.serve("education/common/rate/getRateOptionInfo", "{\"rateItemList\":[{\"optionCode\":\"clear\",\"optionName\":\"讲得清楚\"}]}");
        server.serve("education/common/config/getConfig", "\"{\\\"rate_star_level_five\\\":\\\"非常满意\\\"}\"");
        // the month's guide file: a title, a group of a step title and a text, and an audio
        files = ServerFiles.host("[{\"extendType\":1015,\"textContent\":\"本月导学\"},{\"extendType\":1018,\"textContent\":\"和宝宝对视\"},"
                + "{\"extendType\":1017,\"textContent\":\"每天三次\"},{\"extendType\":1019,\"contentName\":\"摇篮曲\",\"contentId\":\"aud-1\"}]");
        AppHost host = new AppHost();
        View screen = openBuyersHome(host, "{\"courseId\":9,\"phaseMonth\":3,\"title\":\"三月龄的小探索\","
                + "\"learningThisMonthUrl\":\"http://127.0.0.1:" + files.getAddress().getPort() + "/guide/3.json\",\"parentingCourse\":{\"relaId\":55,"
                + "\"sourceId\":550,\"title\":\"妈妈的第一课\",\"contentId\":\"vid-55\",\"detailId\":\"d55\"},"
                + "\"weekList\":[{\"categoryId\":71,\"sortValue\":1,\"isUnlock\":true}]}").getWindow().getDecorView();

        // the 准备 list, dragged to its end by finger, shows the guide's title, step title and text
        RecyclerView list = screen.findViewById(R.id.rvContent);
        drag(list, -list.getHeight());
        drag(list, -list.getHeight());
        host.idle(500);
        List<String> texts = AppHost.visibleTexts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("本月导学", "和宝宝对视", "每天三次")));
        AppHost.assertNoDeadControls(screen);
        drag(list, list.getHeight());
        drag(list, list.getHeight());
        host.idle(500);

        // the 准备 tab's course row, tapped, opens the mother course page, not yet rated: its rate guide shows
        ArrayList<View> row = new ArrayList<>();
        screen.findViewsWithText(row, "妈妈的第一课", View.FIND_VIEWS_WITH_TEXT);
        AppHost.tap(row.get(0));
        Activity detail = host.follow(5000);
        assertEquals("ChildEducationMomCourseDetailActivity", detail.getClass().getSimpleName());
        host.idle(1500);
        View rateGuide = detail.findViewById(R.id.rateGuide);
        assertTrue("the rate guide shows", AppHost.onScreen(rateGuide));
        AppHost.assertNoDeadControls(detail.getWindow().getDecorView());

        // the rate dialog stands its five stars in the row; the fifth and 提交 send the rating
        AppHost.tap(rateGuide);
        View window = host.idleUntilDialog(3000).getWindow().getDecorView();
        AppHost.assertNoDeadControls(window);
        RecyclerView stars = window.findViewById(R.id.rv_score);
        assertEquals("five stars in the row", 5, stars.getChildCount());
        for (int i = 0; i < 5; i++) {
            assertTrue("star " + (i + 1) + " shows", AppHost.onScreen(stars.getChildAt(i)));
        }
        AppHost.tap(stars.getChildAt(4));
        AppHost.tap(window.findViewById(R.id.submit));
        host.idle(1000);
        assertTrue(TestBackend.get().requests().toString(), TestBackend.get().requests().stream().anyMatch(r ->
                r.path.equals("/education/rate") && r.body.contains("\"starLevel\":5") && r.body.contains("\"serverId\":55")));
    }

    @Test
    public void theWeekTabsFollowTheWeeksSortValues() throws Exception {
        int first = TestBackend.get().requests().size();
        AppHost host = new AppHost();
        // the server lists the second week first
        Activity page = openBuyersHome(host, "{\"courseId\":9,\"phaseMonth\":3,\"title\":\"三月龄的小探索\","
                + "\"weekList\":[{\"categoryId\":72,\"sortValue\":2},{\"categoryId\":71,\"sortValue\":1,\"isUnlock\":true}]}");
        MagicIndicator indicator = page.findViewById(R.id.magic_indicator);
        AppHost.tap(((CommonNavigator) indicator.getNavigator()).getTitleContainer().getChildAt(1));
        host.idle(1500);
        // the 第1周 tab loads the week whose sortValue is 1
        List<BackendStandIn.Request> requests = TestBackend.get().requests();
        BackendStandIn.Request week = requests.subList(first, requests.size()).stream()
                .filter(r -> r.path.startsWith("/education/getWeekCourse")).findFirst().orElse(null);
        assertNotNull("the first week loads", week);
        assertTrue(week.body, week.body.contains("\"categoryId\":71"));
    }

    @Test
    public void theUnlockDateTipOfALockedLessonStaysWhenTheDeviceTurns() throws Exception {
        TestBackend.get();
        long unlockDate = 1767225600000L;
        server.serve("education/getWeekCourse", "{\"categoryId\":72,\"categoryName\":\"第二周\","
                + "\"courseSourceList\":[{\"relaId\":81,\"sourceId\":810,\"title\":\"认识数字\",\"sortValue\":1}]}");
        server.serve("education/getWeekCourseV2", "{\"categoryId\":72,\"categoryName\":\"第二周\","
                + "\"courseSourceList\":[{\"relaId\":81,\"sourceId\":810,\"title\":\"认识数字\",\"sortValue\":1}]}");
        AppHost host = new AppHost();
        Activity page = openBuyersHome(host, "{\"courseId\":9,\"phaseMonth\":3,\"title\":\"三月龄的小探索\","
                + "\"weekList\":[{\"categoryId\":71,\"sortValue\":1,\"isUnlock\":true},"
                + "{\"categoryId\":72,\"sortValue\":2,\"unlockDate\":" + unlockDate + "}]}");
        MagicIndicator indicator = page.findViewById(R.id.magic_indicator);
        AppHost.tap(((CommonNavigator) indicator.getNavigator()).getTitleContainer().getChildAt(2));
        host.idle(1500);
        // the locked week's lesson tells a buyer when it unlocks
        TextView lesson = textWith(page.getWindow().getDecorView(), "认识数字");
        assertNotNull("the lesson's row", lesson);
        host.swipeUntilShown(page, lesson);
        assertTrue(AppHost.visibleTexts(page.getWindow().getDecorView()).toString(), AppHost.onScreen(lesson));
        AppHost.tap(lesson);
        host.idle(500);
        Dialog tip = AppHost.shownDialog();
        assertNotNull("the unlock tip shows", tip);
        String text = textWith(tip.getWindow().getDecorView(), "解锁").getText().toString();
        assertTrue(text, text.startsWith("本课程将在") && text.contains(DateTimeUtils.formatMonthDayChinese(unlockDate)));
        AppHost.assertNoDeadControls(tip.getWindow().getDecorView());

        // the device turns: the page is made anew with the tip on it, saying the same
        page = host.recreate();
        host.idle(1500);
        tip = AppHost.shownDialog();
        assertNotNull("the unlock tip shows again", tip);
        assertEquals(text, textWith(tip.getWindow().getDecorView(), "解锁").getText().toString());
        AppHost.tap(tip.findViewById(R.id.tv_know));
        host.idle(300);
        assertFalse("its button closes it", tip.isShowing());
    }

    /** The shown text view whose text holds the given words, or null. */
    private static TextView textWith(View view, String words) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(words) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textWith(((ViewGroup) view).getChildAt(i), words);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aMonthsFirstVisitKeepsTheGuideTabAfterMonthTwelve() throws Exception {
        TestBackend.get();
        AppPreferences.EducationPrefs.setWelbeRaEnter("+12");
        AppHost host = new AppHost();
        Activity page = openBuyersHome(host, "{\"courseId\":9,\"phaseMonth\":1,\"title\":\"一月龄的小探索\","
                + "\"weekList\":[{\"categoryId\":71,\"sortValue\":1,\"isUnlock\":true}]}");
        assertEquals("the guide tab shows", 0, ((ViewPager) page.findViewById(R.id.view_page)).getCurrentItem());
        assertEquals("+12+1", AppPreferences.EducationPrefs.getWelbeRaEnter());
    }

    /**
     * A buyer's child-education home, after agreeing, with the given month's answer; reached on a device
     * from a box course's row in my purchases (BoughtBoxViewHolder).
     */
    private Activity openBuyersHome(AppHost host, String month) throws Exception {
        server.serve("education/R", "{\"isBuy\":true,\"buyUser\":true}");
        server.serve("education/common/user/experience/info", "{\"count\":0}");
        server.serve("education/14/course/early/getPhaseMonthCourse", month);
        server.serve("education/5/course/early/checkIsSubMomCourse", "false");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        ChildEducationRouter.buildHomeRoute(9L, "early_formal_course", 14, "app").navigation(home);
        Activity page = host.follow(5000);
        assertNotNull("the child-education home opens", page);
        host.idle(1500);
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
        return page;
    }

    /** A finger's drag from the middle of the view by the given distance (up when negative). */
    private static void drag(View view, int dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(down);
        down.recycle();
        for (int i = 1; i <= 10; i++) {
            MotionEvent move = MotionEvent.obtain(now, now + i * 16, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0);
            root.dispatchTouchEvent(move);
            move.recycle();
        }
        MotionEvent up = MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, y + dy, 0);
        root.dispatchTouchEvent(up);
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

package com.ralvavan.niangaomama.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.ChildEducationRouter;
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

/**
 * The child-education (new early education) pages as the app opens them by their routes: a trial
 * user's course detail lists the server's lessons, and its portrait cast button opens the device
 * picker; the child-education home shows the trial month the server gives.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildEducationTest {

    private final ServerFiles server = new ServerFiles();

    @After
    public void restoreServer() throws Exception {
        AppHost.end();
        server.restore();
    }

    private Activity openTrialCourseDetail(AppHost host) throws Exception {
        TestBackend.get();
        server.serve("education/R", "{\"isBuy\":false,\"buyUser\":false}");
        server.serve("education/common/user/experience/info", "{\"count\":0,\"linkUrl\":\"https://m.app.example/camp\"}");
        server.serve("education/14/course/early/audition/getWeekCourseSourceList", "{\"categoryId\":7,"
                + "\"categoryName\":\"第一周\",\"hasTryNum\":1,\"totalTryNum\":3,\"courseSourceList\":["
                + "{\"relaId\":71,\"sourceId\":710,\"title\":\"认识颜色\",\"contentId\":\"vid-71\",\"detailId\":\"d71\"},"
                + "{\"relaId\":72,\"sourceId\":720,\"title\":\"认识形状\",\"contentId\":\"vid-72\",\"detailId\":\"d72\"}]}");
        server.serve("education/common/video/getSourcePlayAuth", "{\"contentId\":\"vid-71\",\"playAuth\":\"auth-71\"}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        ChildEducationRouter.buildCourseDetailRoute(9L, 8L, 7L, 71L, "app").navigation(home);
        Activity detail = host.follow(5000);
        assertNotNull("the course detail opens", detail);
        assertEquals("ChildEducationCourseDetailActivity", detail.getClass().getSimpleName());
        host.idle(1500);
        return detail;
    }

    @Test
    public void aTrialUsersCourseDetailShowsTheLessonTitles() throws Exception {
        AppHost host = new AppHost();
        Activity detail = openTrialCourseDetail(host);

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
        Activity detail = openTrialCourseDetail(host);

        View cast = detail.findViewById(R.id.control_portrait_dlan);
        assertEquals("the cast button shows", View.VISIBLE, cast.getVisibility());
        cast.performClick();
        host.idle(500);
        assertNotNull("the device picker shows", AppHost.shownDialog());
        assertEquals("PortraitDevicePickerDialog", AppHost.shownDialog().getClass().getSimpleName());
    }

    @Test
    public void theChildEducationHomeShowsTheTrialMonthAndTheTeacherFloat() throws Exception {
        TestBackend.get();
        server.serve("education/R", "{\"isBuy\":false,\"buyUser\":false}");
        server.serve("education/common/user/experience/info", "{\"count\":0}");
        server.serve("education/14/course/early/audition/getPhaseMonthCourse", "{\"courseId\":9,\"phaseMonth\":3,"
                + "\"title\":\"三月龄的小探索\",\"introduction\":\"抬头和追视\",\"backgroundColor\":\"#FFA0C371\"}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        ChildEducationRouter.buildHomeRoute(9L, "early_formal_course", 14, "app").navigation(home);
        Activity page = host.follow(5000);
        assertNotNull("the child-education home opens", page);
        assertEquals("ChildEducationMainActivity", page.getClass().getSimpleName());
        host.idle(1500);

        List<String> texts = AppHost.visibleTexts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("三月龄的小探索"));
        // A non-buyer with no camp place is offered the teacher: the float shows, with its close button.
        View teacher = page.findViewById(R.id.educatopn_placeHolderView);
        assertEquals(View.VISIBLE, teacher.getVisibility());
        teacher.findViewById(R.id.iv_close_person_widget_person_home).performClick();
        assertEquals(View.GONE, teacher.getVisibility());
    }
}
